/*
 * The statistics routes, and publisherDetail, select the user's finished timers (status 1) from
 * TimingEndpoints.State, assign each one to the local calendar day of its end_time, and add up its
 * actual_minute. Timers with any other status count as still running. calendarOf takes today from
 * TimingEndpoints' clock when no date is given or the date cannot be read. publisherDetail also
 * reads check-ins from HomeEndpoints.Forum and room minutes from RoomEndpoints.State.
 */
package org.pelrinia.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;
import static org.pelrinia.stubserver.TimingEndpoints.doubleOf;
import static org.pelrinia.stubserver.TimingEndpoints.intOf;
import static org.pelrinia.stubserver.TimingEndpoints.now;

/**
 * Stand-in server endpoints of the Timing part's statistics and records, on TimingEndpoints' state:
 * the season and year pages (statistics/season, statistics/year), a chosen range
 * (statistics/time_scope), the record list (dynamic/learning_detail), the habit and target charts
 * (statistics/habit_timing_todo, target_timing_todo), the share and sign widget text
 * (statistics/statistics_Share: the user's own signature), the notice QR code (wxnotice/qrcode, its PNG at
 * wxnotice/qrcode/UID.png), a user's timer in a study room (timingroom/room_user_info), the user's running study
 * (timing/underway_study) and the todo icons (timing_todo/icon: the operator's catalog, empty
 * unless a test adds with addTodoIcon).
 */
public class TimingStatsEndpoints implements Endpoints {

    /** The operator's todo icons: "img_id", "img_url", "vip". */
    public static class Icons {
        public final List<Map<String, Object>> icons = new ArrayList<>();
    }

    /** The operator's call: a todo icon, for VIP users only or for everyone. */
    public static void addTodoIcon(StubServer server, String url, boolean vip) {
        List<Map<String, Object>> icons = server.state(Icons.class).icons;
        icons.add(map("img_id", icons.size() + 1, "img_url", url, "vip", vip));
    }

    @Override
    public void register(StubServer server) {
        TimingEndpoints.State s = server.state(TimingEndpoints.State.class);

        // the quarter of "time": one date range per month, its weeks (7-day stretches) with their minutes
        server.userRoute("POST", "statistics/season", r -> {
            Calendar c = calendarOf(r.get("time"));
            c.set(Calendar.DATE, 1);
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
            List<Object> dates = new ArrayList<>();
            List<Object> list = new ArrayList<>();
            double total = 0;
            int num = 0;
            for (int m = 0; m < 3; m++, c.add(Calendar.MONTH, 1)) {
                String month = date(c).substring(0, 7);
                int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                dates.add(map("start", month + "-01", "end", month + "-" + days));
                double[] weeks = new double[(days + 6) / 7];
                for (Map<String, Object> t : finished(s, r.uid)) {
                    String day = endDay(t);
                    if (!day.startsWith(month)) continue;
                    weeks[(Integer.parseInt(day.substring(8)) - 1) / 7] += doubleOf(t.get("actual_minute"));
                    total += doubleOf(t.get("actual_minute"));
                    num++;
                }
                for (int w = 0; w < weeks.length; w++) {
                    list.add(map("week_th", w + 1, "start_date", String.format("%s-%02d", month, w * 7 + 1),
                            "current_minute", (int) Math.round(weeks[w])));
                }
            }
            return ok(map("date", dates, "list", list, "total_minute", (int) Math.round(total), "total_num", num));
        });
        // the year of "time" (this year without it), month by month
        server.userRoute("POST", "statistics/year", r -> {
            Calendar c = calendarOf(r.get("time"));
            String year = String.valueOf(c.get(Calendar.YEAR));
            c.set(Calendar.DATE, 1);
            List<Object> list = new ArrayList<>();
            double total = 0;
            int num = 0;
            for (int m = 0; m < 12; m++) {
                c.set(Calendar.MONTH, m);
                String month = date(c).substring(0, 7);
                double minutes = 0;
                for (Map<String, Object> t : finished(s, r.uid)) {
                    if (!endDay(t).startsWith(month)) continue;
                    minutes += doubleOf(t.get("actual_minute"));
                    num++;
                }
                total += minutes;
                list.add(map("start_date", month + "-01", "end_date", month + "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH),
                        "current_minute", minutes));
            }
            return ok(map("date", map("start_date", year + "-01-01", "end_date", year + "-12-31"), "list", list,
                    "total_minute", (int) Math.round(total), "total_num", num));
        });
        server.userRoute("POST", "statistics/time_scope", r -> {
            String start = day(r.get("start")), end = day(r.get("end"));
            List<Object> timings = new ArrayList<>();
            java.util.Set<String> days = new java.util.HashSet<>();
            double total = 0;
            for (Map<String, Object> t : finished(s, r.uid)) {
                String day = endDay(t);
                if (start != null && day.compareTo(start) < 0 || end != null && day.compareTo(end) > 0) continue;
                timings.add(map("timing_id", t.get("id"), "uid", t.get("uid"), "name", t.get("name"),
                        "actual_minute", doubleOf(t.get("actual_minute")), "type", t.get("type"), "date", day));
                total += doubleOf(t.get("actual_minute"));
                days.add(day);
            }
            return ok(map("total_num", timings.size(), "total_minute", total, "total_study_days", days.size(),
                    "timing_list", timings, "room_list", null));
        });
        // the finished timers from start_date to end_date (days), newest first: 2 timer, 6 tomato timer, 7 todo
        server.userRoute("POST", "dynamic/learning_detail", r -> {
            String start = day(r.get("start_date")), end = day(r.get("end_date"));
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> timings = finished(s, r.uid);
            for (int i = timings.size() - 1; i >= 0; i--) {
                Map<String, Object> t = timings.get(i);
                String day = endDay(t);
                if (start != null && day.compareTo(start) < 0 || end != null && day.compareTo(end) > 0) continue;
                int type = intOf(t.get("todo_id")) != 0 ? 7 : intOf(t.get("timer_mode")) == 3 ? 6 : 2;
                Map<String, Object> timing = map("actual_minute", doubleOf(t.get("actual_minute")), "name", t.get("name"));
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(intOf(t.get("end_time")) * 1000L));
                list.add(map("type", type, "create_time", time, "update_time", time,
                        "study_timing", type == 2 ? timing : null, "tomato_timing", type == 6 ? timing : null,
                        "todo_timing", type == 7 ? timing : null, "study_room", null));
            }
            return ok(map("total_nums", list.size(), "dynamic", HomeEndpoints.page(list, r, list.size())));
        });
        server.userRoute("POST", "statistics/habit_timing_todo", r -> ok(todoWeek(s, r, 1)));
        server.userRoute("POST", "statistics/target_timing_todo", r -> ok(todoWeek(s, r, 2)));
        // the share card's and the sign widget's line: the user's own signature
        server.userRoute("GET", "statistics/statistics_Share", r -> {
            Object sign = server.users.get(r.uid).get("sign");
            return ok(map("str", sign == null ? "" : sign));
        });
        // the notice account's follow code: the address of a QR image of this user's follow address at the app's server
        server.userRoute("GET", "wxnotice/qrcode", r -> ok(map("url", server.baseUrl() + "wxnotice/qrcode/" + r.uid + ".png")));
        // the code's picture, made by the server, at its own address (the image loader and the download send no token)
        server.route("GET", "wxnotice/qrcode/{name}", r -> {
            int uid = Integer.parseInt(r.get("name").replace(".png", ""));
            return server.users.containsKey(uid) ? map("file", qrImage(server.baseUrl() + "wxnotice/follow?uid=" + uid)) : null;
        });
        server.userRoute("POST", "timingroom/room_user_info", r -> {
            int to = r.getInt("to_uid", 0);
            Map<String, Object> t = s.timings.get(r.getInt("timing_id", 0));
            double today = 0, total = 0;
            int todayNum = 0;
            String now = date(Calendar.getInstance());
            for (Map<String, Object> f : finished(s, to)) {
                total += doubleOf(f.get("actual_minute"));
                if (now.equals(endDay(f))) {
                    today += doubleOf(f.get("actual_minute"));
                    todayNum++;
                }
            }
            Map<String, Object> todo = t == null ? null : s.todos.get(intOf(t.get("todo_id")));
            return ok(map("attention_status", MeEndpoints.follows(server, r.uid, to) ? 1 : 0,
                    "today_study", String.valueOf((int) Math.round(today)), "today_timing", todayNum,
                    "total_study", (int) Math.round(total), "total_timing", finished(s, to).size(),
                    // the planned end: the start and the planned minutes (timing/create's end_time less its start_time)
                    "timing_info", t == null ? null : map("name", t.get("name"), "start_time", t.get("start_time"),
                            "end_time", intOf(t.get("start_time")) + (int) Math.round(doubleOf(t.get("plan_minute")) * 60),
                            "examination_name", todo == null ? "" : todo.get("examination_name"))));
        });
        // the user's study going on now: a running or paused timer and who studies in its room
        server.userRoute("POST", "timing/underway_study", r -> {
            int uid = r.getInt("uid", r.uid);
            for (Map<String, Object> t : s.timings.values()) {
                if (!t.get("uid").equals(uid) || intOf(t.get("status")) == 1) continue;
                List<Object> members = new ArrayList<>();
                List<Object> avatars = new ArrayList<>();
                for (Map<String, Object> m : s.timings.values()) {
                    if (intOf(m.get("status")) == 1 || !m.get("timing_room_id").equals(t.get("timing_room_id"))) continue;
                    Object avatar = server.users.get((Integer) m.get("uid")).get("avatar");
                    members.add(map("avatar", avatar));
                    avatars.add(avatar);
                }
                return ok(map("study_type", 1, "data", map("id", t.get("id"), "name", t.get("name"),
                        "timing_room_id", t.get("timing_room_id"), "total_nums", members.size(),
                        "current_study_sum", members.size(), "member", members, "avatar", avatars)));
            }
            return ok(map("study_type", 0, "data", null));
        });
        server.userRoute("GET", "timing_todo/icon", r -> {
            List<Object> vip = new ArrayList<>(), noVip = new ArrayList<>();
            for (Map<String, Object> icon : server.state(Icons.class).icons) {
                (Boolean.TRUE.equals(icon.get("vip")) ? vip : noVip).add(map("img_id", icon.get("img_id"), "img_url", icon.get("img_url")));
            }
            return ok(map("vip", vip, "no_vip", noVip));
        });
    }

    /**
     * The week (from Monday) of "time", day by day, with each of the user's todos of the type (1
     * habit, 2 target): its minutes and count that day, and how much of its plan was done.
     */
    private static List<Object> todoWeek(TimingEndpoints.State s, StubServer.Request r, int type) {
        Calendar c = calendarOf(r.get("time"));
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        List<Map<String, Object>> todos = new ArrayList<>();
        for (Map<String, Object> todo : s.todos.values()) {
            if (todo.get("uid").equals(r.uid) && intOf(todo.get("type")) == type) todos.add(todo);
        }
        List<Object> week = new ArrayList<>();
        if (todos.isEmpty()) return week;
        for (int i = 0; i < 7; i++, c.add(Calendar.DATE, 1)) {
            String day = date(c);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> todo : todos) {
                double minutes = 0;
                int num = 0;
                for (Map<String, Object> t : finished(s, r.uid)) {
                    if (!todo.get("id").equals(t.get("todo_id")) || !day.equals(endDay(t))) continue;
                    minutes += doubleOf(t.get("actual_minute"));
                    num++;
                }
                double plan = doubleOf(todo.get("plan_minute"));
                list.add(map("name", todo.get("name"), "actual_minute", minutes, "today_num", num,
                        "current_completed_quantity", num, "plan_completed_quantity", intOf(todo.get("plan_completed_quantity")),
                        "percentage", plan <= 0 ? (num > 0 ? 100.0 : 0.0) : Math.min(100.0, minutes * 100 / plan)));
            }
            Calendar midnight = calendarOf(day);
            week.add(map("date", (int) (midnight.getTimeInMillis() / 1000), "timing_todo_list", list));
        }
        return week;
    }

    /**
     * A user's study as their post's page and the check-in widgets show it (dynamic/publisher_detail
     * by uid): the running timer, today's and all studies, and the wake-up (1) and sleep (2) check-in days.
     */
    static Map<String, Object> publisherDetail(StubServer server, int uid) {
        TimingEndpoints.State s = server.state(TimingEndpoints.State.class);
        Map<String, Object> ongoing = null;
        for (Map<String, Object> t : s.timings.values()) {
            if (!t.get("uid").equals(uid) || intOf(t.get("status")) == 1) continue;
            Map<String, Object> todo = s.todos.get(intOf(t.get("todo_id")));
            ongoing = map("name", t.get("name"), "timing_room_id", t.get("timing_room_id"),
                    "onging_minute", doubleOf(t.get("onging_minute")), "plan_minute", doubleOf(t.get("plan_minute")),
                    "actual_minute", doubleOf(t.get("actual_minute")), "start_time", String.valueOf(t.get("start_time")),
                    "end_time", String.valueOf(t.get("end_time")), "examination_name", todo == null ? "" : todo.get("examination_name"));
        }
        // today's and all minutes; the totals and this month's of plain timers' minutes and tomatoes
        double today = 0, total = 0, normal = 0, normalMonth = 0;
        int todayNum = 0, tomatoes = 0, tomatoesMonth = 0;
        String now = date(Calendar.getInstance());
        String month = now.substring(0, 7);
        List<Map<String, Object>> finished = finished(s, uid);
        for (Map<String, Object> t : finished) {
            double minutes = doubleOf(t.get("actual_minute"));
            total += minutes;
            if (now.equals(endDay(t))) {
                today += minutes;
                todayNum++;
            }
            boolean thisMonth = endDay(t).startsWith(month);
            tomatoes += intOf(t.get("tomato_nums"));
            tomatoesMonth += thisMonth ? intOf(t.get("tomato_nums")) : 0;
            if (intOf(t.get("tomato_nums")) == 0) {
                normal += minutes;
                normalMonth += thisMonth ? minutes : 0;
            }
        }
        // the wake-up (1) and sleep (2) check-ins: their count, earliest and latest times (a sleep after midnight is a late one)
        int[] days = new int[3];
        String[] early = {"", "", ""}, late = {"", "", ""};
        for (long[] check : server.state(HomeEndpoints.Forum.class).checkIns.getOrDefault(uid, new ArrayList<>())) {
            if (check[0] != 1 && check[0] != 2) continue;
            int type = (int) check[0];
            days[type]++;
            String time = new SimpleDateFormat("HH:mm").format(new Date(check[1] * 1000));
            String order = type == 2 && time.compareTo("12:00") < 0 ? "b" + time : "a" + time;
            if (early[type].isEmpty() || order.compareTo(early[type]) < 0) early[type] = order;
            if (late[type].isEmpty() || order.compareTo(late[type]) > 0) late[type] = order;
        }
        // the todos added, all and this month's
        int todos = 0, todosMonth = 0;
        for (Map<String, Object> todo : s.todos.values()) {
            if (!todo.get("uid").equals(uid)) continue;
            todos++;
            if (String.valueOf(todo.get("create_time")).startsWith(month)) todosMonth++;
        }
        RoomEndpoints.State rooms = server.state(RoomEndpoints.State.class);
        long monthStart = java.time.LocalDate.now().withDayOfMonth(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        Map<String, Object> merged = map("normal_minutes", map("sum_normal_minutes", normal, "month_normal_minutes", normalMonth),
                "tomato_sum", map("sum_tomato_sum", tomatoes, "month_tomato_sum", tomatoesMonth),
                "room_minutes", map("sum_room_minutes", RoomEndpoints.minutes(rooms, uid, 0), "month_room_minutes", RoomEndpoints.minutes(rooms, uid, monthStart)),
                "todo_sum", map("sum_todo_sum", todos, "month_todo_sum", todosMonth));
        return ok(map("ongoing_timing", ongoing, "merge_timing", merged,
                "get_day_Time", map("today_timing", todayNum, "today_study", today, "total_timing", finished.size(), "total_study", total),
                "routine", map("morning", map("punch_days", days[1], "defeat_ratio", String.valueOf(TimingEndpoints.defeat(server, uid, 1, "", "9")),
                                "early_date", early[1].isEmpty() ? "" : early[1].substring(1), "late_date", late[1].isEmpty() ? "" : late[1].substring(1)),
                        "night", map("punch_days", days[2], "defeat_ratio", TimingEndpoints.defeat(server, uid, 2, "", "9"),
                                "early_date", early[2].isEmpty() ? "" : early[2].substring(1), "late_date", late[2].isEmpty() ? "" : late[2].substring(1)))));
    }

    /** A PNG of the text's QR code. */
    private static byte[] qrImage(String text) {
        try {
            com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Map<String, Object>> finished(TimingEndpoints.State s, int uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : s.timings.values()) {
            if (t.get("uid").equals(uid) && intOf(t.get("status")) == 1) list.add(t);
        }
        return list;
    }

    private static String endDay(Map<String, Object> t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(intOf(t.get("end_time")) * 1000L));
    }

    /** A day as the app sends it ("2024-3-01" too), as yyyy-MM-dd; null when none or unreadable. */
    private static String day(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(value.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The day given (yyyy-MM-dd, or yyyy-MM), at midnight; today when none is given. */
    private static Calendar calendarOf(String value) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now() * 1000L);
        if (value != null) {
            try {
                c.setTime(new SimpleDateFormat(value.trim().length() <= 7 ? "yyyy-MM" : "yyyy-MM-dd").parse(value.trim()));
            } catch (ParseException e) {
                // an unreadable day means today
            }
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String date(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
