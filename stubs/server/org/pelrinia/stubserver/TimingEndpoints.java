package org.pelrinia.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

/**
 * Stand-in server endpoints of the Timing part: todos (timing_todo/*, measure_word/*), study
 * timers (timing/*), study rooms (timingroom/*), statistics (statistics/*) and the exam calendar
 * (examination/*), on state they share.
 *
 * A timer ("timing") belongs to a room: timing/create and timing_todo/begin open a new room unless
 * a timing_room_id is given, so the rooms list the users studying together. A timer runs (status
 * 0), is paused (2) or finished (1), the codes the app reads; its minutes count in the statistics
 * once finished, with the minutes the app measured (actual_minute). The user's running timer is
 * kept in the user's "timing_uid" for home/index_new. Exams are the user's own (examination/add_examination):
 * one added from the catalog keeps the catalog's examination_id, a custom one has examination_id 0, as the
 * app reads it; examination/examination_list lists the exams of the catalog (State.catalog), empty unless
 * a test adds some.
 */
public class TimingEndpoints implements Endpoints {

    /** Plans (todos) a user without VIP may create. */
    public static final int NO_VIP_CREATE_MAX_NUMS = 8;

    public static class State {
        public final Map<Integer, Map<String, Object>> todos = new LinkedHashMap<>();
        public final Map<Integer, Map<String, Object>> timings = new LinkedHashMap<>();
        /** Rooms by id: "id", "name", "invitation_code", "create_time". */
        public final Map<Integer, Map<String, Object>> rooms = new LinkedHashMap<>();
        public final List<Map<String, Object>> measureWords = new ArrayList<>();
        /** The user's exams (user_examination rows), by user_examination_id. */
        public final Map<Integer, Map<String, Object>> exams = new LinkedHashMap<>();
        /** Exams anyone may add (examination_list), each shaped like AllCalenderBean. */
        public final List<Map<String, Object>> catalog = new ArrayList<>();
        /** Record exports (ExportRecordList-shaped), oldest first. */
        public final List<Map<String, Object>> exports = new ArrayList<>();
        /** App whitelists (JSON) by todo id. */
        public final Map<String, String> whitelists = new LinkedHashMap<>();
        /** The operator's background-music catalog (music/list), MusicListBean-shaped. */
        public final List<Map<String, Object>> music = new ArrayList<>();
    }

    @Override
    public void register(StubServer server) {
        State s = server.state(State.class);
        shift = 0;
        if (s.measureWords.isEmpty()) {
            for (String name : new String[]{"页", "个", "公里", "分钟"}) {
                s.measureWords.add(map("measure_word_id", s.measureWords.size() + 1, "name", name, "create_uid", 0));
            }
        }

        // ---- todos ----
        server.userRoute("POST", "timing_todo/list", r -> ok(todoList(server, s, r.uid)));
        server.userRoute("POST", "timing_todo/create", r -> {
            String name = r.get("name");
            if (name == null || name.trim().isEmpty()) return error(1001, "请设置学习目标！");
            Map<String, Object> todo = new LinkedHashMap<>();
            todo.put("id", server.nextId());
            todo.put("uid", r.uid);
            todo.put("seq", s.todos.size());
            todo.put("create_time", dateTime(now()));
            applyTodo(s, todo, r);
            s.todos.put((Integer) todo.get("id"), todo);
            return ok("创建成功", map("todo_id", todo.get("id")));
        });
        server.userRoute("PUT", "timing_todo/update", r -> {
            Map<String, Object> todo = ownTodo(s, r);
            if (todo == null) return error(1004, "计划不存在");
            applyTodo(s, todo, r);
            return ok("修改成功", map("id", todo.get("id"), "todo_id", String.valueOf(todo.get("id"))));
        });
        server.userRoute("DELETE", "timing_todo/remove", r -> {
            Map<String, Object> todo = ownTodo(s, r);
            if (todo == null) return error(1004, "计划不存在");
            s.todos.remove(todo.get("id"));
            return ok("删除成功", null);
        });
        server.userRoute("PUT", "timing_todo/edit_seq", r -> {
            String list = r.get("timing_todo_list");
            int seq = 0;
            if (list != null) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"id\"\\s*:\\s*(\\d+)").matcher(list);
                while (m.find()) {
                    Map<String, Object> todo = s.todos.get(Integer.parseInt(m.group(1)));
                    if (todo != null && todo.get("uid").equals(r.uid)) todo.put("seq", seq++);
                }
            }
            return ok(null);
        });
        server.userRoute("POST", "timing_todo/begin", r -> {
            Map<String, Object> todo = ownTodo(s, r);
            if (todo == null) return error(1004, "计划不存在");
            Map<String, Object> timing = startTiming(server, s, r.uid, (String) todo.get("name"), r.getInt("timing_room_id", 0));
            timing.put("todo_id", todo.get("id"));
            timing.put("type", 3);
            for (String key : new String[]{"timer_mode", "learn_mode", "tomato_nums", "plan_minute", "is_strict_mode", "is_xueba_mode"}) {
                timing.put(key, todo.get(key));
            }
            todo.put("status", 0);
            return ok(map("id", String.valueOf(timing.get("id")), "name", todo.get("name"),
                    "plan_minute", todo.get("plan_minute"), "timing_room_id", String.valueOf(timing.get("timing_room_id"))));
        });
        server.userRoute("PUT", "timing_todo/finish", r -> finish(server, s, r));
        server.userRoute("GET", "timing_todo/whitelist", r -> ok(map("whitelist", s.whitelists.getOrDefault(r.get("todo_id"), ""))));
        server.userRoute("POST", "timing_todo/whitelist", r -> saveWhitelist(s, r));
        server.userRoute("PUT", "timing_todo/whitelist", r -> saveWhitelist(s, r));
        server.userRoute("DELETE", "timing_todo/whitelist", r -> {
            s.whitelists.remove(r.get("todo_id"));
            return ok(map("whitelist", ""));
        });
        server.userRoute("POST", "measure_word/list", r -> {
            List<Object> words = new ArrayList<>();
            for (Map<String, Object> word : s.measureWords) {
                int owner = (Integer) word.get("create_uid");
                if (owner == 0 || owner == r.uid) words.add(word);
            }
            return ok(words);
        });
        server.userRoute("POST", "measure_word/create", r -> {
            String name = r.get("name");
            if (name == null || name.trim().isEmpty()) return error(1001, "请输入量词");
            int id = s.measureWords.size() + 1;
            s.measureWords.add(map("measure_word_id", id, "name", name.trim(), "create_uid", r.uid));
            return ok(map("id", String.valueOf(id), "name", name.trim()));
        });

        // ---- timers ----
        server.userRoute("POST", "timing/create", r -> {
            String name = r.get("name");
            if (name == null || name.trim().isEmpty()) return error(1001, "请输入学习内容");
            Map<String, Object> timing = startTiming(server, s, r.uid, name.trim(), r.getInt("timing_room_id", 0));
            int start = r.getInt("start_time", (int) now());
            int end = r.getInt("end_time", start);
            timing.put("start_time", start);
            timing.put("resume_time", (long) start);
            timing.put("type", 1);
            timing.put("timer_mode", r.getInt("timer_mode", 1));
            timing.put("tomato_nums", r.getInt("tomato_nums", 0));
            timing.put("plan_minute", Math.max(0, end - start) / 60.0);
            timing.put("is_strict_mode", r.getInt("is_strict_mode", 0));
            timing.put("is_xueba_mode", r.getInt("is_xueba_mode", 0));
            return ok(map("timing_room_id", timing.get("timing_room_id"), "todo_id", 0, "timing_id", timing.get("id")));
        });
        server.userRoute("POST", "timing/info", r -> {
            Map<String, Object> t = s.timings.get(r.getInt("timing_id", 0));
            if (t == null) return error(1004, "计时不存在");
            Map<String, Object> user = server.users.get((Integer) t.get("uid"));
            Map<String, Object> result = timingState(t);
            result.put("actual_minute", Math.round(doubleOf(t.get("actual_minute"))));
            result.put("onging_minute", Math.round(ongoing(t)));
            result.put("plan_minute", (int) doubleOf(t.get("plan_minute")));
            result.put("start_time", t.get("start_time"));
            result.put("end_time", t.get("end_time"));
            result.put("fav_nums", t.get("fav_nums"));
            result.put("invitation_code", s.rooms.get((Integer) t.get("timing_room_id")).get("invitation_code"));
            result.put("user", map("uid", t.get("uid"), "nickname", user.get("nickname"), "avatar", user.get("avatar"),
                    "sex", user.get("sex"), "vip", map("is_vip", intOf(user.get("is_vip")))));
            Map<String, Object> tdl = (Map<String, Object>) result.get("tdl");
            Map<String, Object> todo = s.todos.get(intOf(t.get("todo_id")));
            tdl.put("id", t.get("todo_id"));
            tdl.put("is_alone_whitelist", todo == null ? 0 : todo.get("is_alone_whitelist"));
            tdl.put("measure_word_id", todo == null ? 0 : todo.get("measure_word_id"));
            tdl.put("measure_word_name", todo == null ? "" : todo.get("measure_word_name"));
            tdl.put("actual_completed_quantity", "");
            tdl.put("is_default", 0);
            return ok(result);
        });
        server.userRoute("POST", "timing/stop", r -> {
            Map<String, Object> t = ownTiming(s, r);
            if (t == null) return error(1004, "计时不存在");
            if (intOf(t.get("status")) == 0) {
                t.put("onging_minute", ongoing(t));
                t.put("status", 2);
                setRunning(server, t);
            }
            return ok(timingState(t));
        });
        server.userRoute("POST", "timing/continue", r -> {
            Map<String, Object> t = ownTiming(s, r);
            if (t == null) return error(1004, "计时不存在");
            if (intOf(t.get("status")) == 2) {
                t.put("resume_time", now());
                t.put("status", 0);
                setRunning(server, t);
            }
            return ok(timingState(t));
        });
        server.userRoute("PUT", "timing/finish", r -> finish(server, s, r));
        server.userRoute("PUT", "timing/tomato_finish", r -> finish(server, s, r));
        server.userRoute("POST", "timing/uid", r -> {
            Map<String, Object> running = running(s, r.uid);
            return ok(running == null ? map("status", -1, "timing_id", 0)
                    : map("status", running.get("status"), "timing_id", running.get("id")));
        });
        server.userRoute("POST", "timing/member", r -> {
            Map<String, Object> t = s.timings.get(r.getInt("timing_id", 0));
            List<Object> members = new ArrayList<>();
            if (t != null) {
                for (Map<String, Object> m : roomTimings(s, (Integer) t.get("timing_room_id"))) {
                    Map<String, Object> user = server.users.get((Integer) m.get("uid"));
                    members.add(map("uid", m.get("uid"), "timing_room_id", m.get("timing_room_id"),
                            "onging_minute", (int) Math.round(ongoing(m)), "plan_minute", (int) doubleOf(m.get("plan_minute")),
                            "status", m.get("status"), "user", map("nickname", user.get("nickname"), "avatar", user.get("avatar"))));
                }
            }
            return ok(map("together_nums", members.size(), "member", members));
        });
        server.userRoute("POST", "timing/fav", r -> {
            Map<String, Object> t = s.timings.get(r.getInt("timing_id", 0));
            if (t == null) return error(1004, "计时不存在");
            t.put("fav_nums", intOf(t.get("fav_nums")) + 1);
            return ok("点赞成功", null);
        });

        // ---- rooms ----
        server.userRoute("POST", "timingroom/timing_room_list", r -> {
            List<Object> list = studyRooms(server, s);
            return ok(map("total_nums", list.size(), "now_time", (int) now(), "list", page(list, r)));
        });
        server.userRoute("POST", "timingroom/timing_room_info", r -> {
            int roomId = r.getInt("timing_room_id", 0);
            if (!s.rooms.containsKey(roomId)) return error(1004, "自习室不存在");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : roomTimings(s, roomId)) {
                Map<String, Object> user = server.users.get((Integer) m.get("uid"));
                list.add(map("id", m.get("id"), "uid", m.get("uid"), "name", m.get("name"),
                        "timer_mode", m.get("timer_mode"), "start_time", m.get("start_time"),
                        "onging_minute", ongoing(m), "plan_minute", doubleOf(m.get("plan_minute")),
                        "invitation_code", s.rooms.get(roomId).get("invitation_code"),
                        "identity", map("identity_name", user.getOrDefault("identity_name", "")),
                        "user", map("nickname", user.get("nickname"), "avatar", user.get("avatar"),
                                "im_id", user.get("im_id"), "authentication_type", 0)));
            }
            return ok(map("total_nums", list.size(), "now_time", (int) now(), "list", list));
        });
        server.userRoute("POST", "timingroom/get_timing_room", r -> {
            String code = r.get("invitation_code");
            for (Map<String, Object> room : s.rooms.values()) {
                if (room.get("invitation_code").equals(code)) return ok(map("id", room.get("id")));
            }
            return error(1004, "邀请码无效");
        });
        server.userRoute("POST", "timingroom/get_day_time", r -> {
            double today = 0, total = 0;
            int todayNum = 0, totalNum = 0;
            String day = date(now());
            for (Map<String, Object> t : finished(s, r.uid)) {
                total += doubleOf(t.get("actual_minute"));
                totalNum++;
                if (day.equals(date(intOf(t.get("end_time"))))) {
                    today += doubleOf(t.get("actual_minute"));
                    todayNum++;
                }
            }
            return ok(map("today_timing", todayNum, "today_study", today, "total_timing", totalNum, "total_study", total));
        });

        // ---- statistics ----
        server.userRoute("POST", "statistics/day", r -> {
            String day = r.get("time") == null ? date(now()) : r.get("time");
            List<Object> timings = new ArrayList<>();
            double total = 0;
            java.util.Set<String> days = new java.util.HashSet<>();
            for (Map<String, Object> t : finished(s, r.uid)) {
                days.add(date(intOf(t.get("end_time"))));
                if (!day.equals(date(intOf(t.get("end_time"))))) continue;
                timings.add(map("name", t.get("name"), "actual_minute", doubleOf(t.get("actual_minute"))));
                total += doubleOf(t.get("actual_minute"));
            }
            return ok(map("date", day, "total_minute", (int) Math.round(total), "total_num", timings.size(),
                    "total_study_days", days.size(), "timing_list", timings, "new_room_list", new ArrayList<>(), "room_list", null));
        });
        server.userRoute("POST", "statistics/week", r -> {
            Calendar c = calendarOf(r.get("time"));
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            String monday = date(c.getTimeInMillis() / 1000);
            List<Object> list = new ArrayList<>();
            double total = 0;
            int num = 0;
            String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            for (int i = 0; i < 7; i++) {
                String day = date(c.getTimeInMillis() / 1000);
                double minutes = 0;
                for (Map<String, Object> t : finished(s, r.uid)) {
                    if (day.equals(date(intOf(t.get("end_time"))))) {
                        minutes += doubleOf(t.get("actual_minute"));
                        num++;
                    }
                }
                total += minutes;
                list.add(map("week", weeks[i], "date", day, "current_minute", minutes));
                if (i < 6) c.add(Calendar.DATE, 1);
            }
            return ok(map("date", map("monday", monday, "sunday", date(c.getTimeInMillis() / 1000)),
                    "list", list, "total_minute", (int) Math.round(total), "total_num", num));
        });
        server.userRoute("POST", "statistics/month", r -> {
            String month = r.get("time") == null ? date(now()).substring(0, 7) : r.get("time");
            Calendar c = calendarOf(month + "-01");
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            double[] weeks = new double[(days + 6) / 7];
            double total = 0;
            int num = 0;
            for (Map<String, Object> t : finished(s, r.uid)) {
                String day = date(intOf(t.get("end_time")));
                if (!day.startsWith(month)) continue;
                weeks[(Integer.parseInt(day.substring(8)) - 1) / 7] += doubleOf(t.get("actual_minute"));
                total += doubleOf(t.get("actual_minute"));
                num++;
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < weeks.length; i++) {
                list.add(map("week_th", i + 1, "start_date", String.format("%s-%02d", month, i * 7 + 1),
                        "end_date", String.format("%s-%02d", month, Math.min(i * 7 + 7, days)), "current_minute", weeks[i]));
            }
            return ok(map("date", map("start", month + "-01", "end", month + "-" + days), "list", list,
                    "total_minute", (int) Math.round(total), "total_num", num));
        });
        // one row per year of study (the current year's zero row for a user without timers)
        server.userRoute("POST", "statistics/summary", r -> {
            Map<String, double[]> byYear = new java.util.TreeMap<>();
            double total = 0;
            String first = null;
            for (Map<String, Object> t : finished(s, r.uid)) {
                String day = date(intOf(t.get("end_time")));
                if (first == null || day.compareTo(first) < 0) first = day;
                byYear.computeIfAbsent(day.substring(0, 4), k -> new double[1])[0] += doubleOf(t.get("actual_minute"));
                total += doubleOf(t.get("actual_minute"));
            }
            if (byYear.isEmpty()) byYear.put(date(now()).substring(0, 4), new double[1]);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, double[]> e : byYear.entrySet()) {
                list.add(map("start_date", e.getKey() + "-01-01", "end_date", e.getKey() + "-12-31", "current_minute", e.getValue()[0]));
            }
            return ok(map("date", map("start", first == null ? date(now()) : first), "list", list,
                    "total_minute", total, "total_num", finished(s, r.uid).size()));
        });
        // the todo chart: per day of the week of "time", the finished timers of the user's todos
        server.userRoute("POST", "statistics/common_timing_todo", r -> {
            Calendar c = calendarOf(r.get("time"));
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            List<Object> list = new ArrayList<>();
            boolean any = false;
            for (int i = 0; i < 7; i++, c.add(Calendar.DATE, 1)) {
                String day = date(c.getTimeInMillis() / 1000);
                double minutes = 0;
                int num = 0;
                for (Map<String, Object> t : finished(s, r.uid)) {
                    if (intOf(t.get("todo_id")) == 0 || !day.equals(date(intOf(t.get("end_time"))))) continue;
                    minutes += doubleOf(t.get("actual_minute"));
                    num++;
                }
                any |= num > 0;
                list.add(map("date", (int) (calendarOf(day).getTimeInMillis() / 1000), "total_num", num, "total_minute", minutes));
            }
            return ok(any ? list : new ArrayList<>());
        });
        // the wake-up (type 1) or sleep (type 2) check-ins of the week of "time" (pto/clock)
        server.userRoute("POST", "statistics/routine", r -> {
            int type = r.getInt("type", 1);
            Calendar c = calendarOf(r.get("time"));
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            String monday = date(c.getTimeInMillis() / 1000);
            c.add(Calendar.DATE, 6);
            String sunday = date(c.getTimeInMillis() / 1000);
            List<Object> list = new ArrayList<>();
            int days = 0;
            String early = "", late = "";
            long sum = 0;
            for (long[] check : server.state(HomeEndpoints.Forum.class).checkIns.getOrDefault(r.uid, new ArrayList<>())) {
                if (check[0] != type) continue;
                days++;
                String day = date(check[1]);
                if (day.compareTo(monday) < 0 || day.compareTo(sunday) > 0) continue;
                String time = new SimpleDateFormat("HH:mm").format(new Date(check[1] * 1000));
                list.add(map("create_time", dateTime(check[1])));
                if (early.isEmpty() || time.compareTo(early) < 0) early = time;
                if (late.isEmpty() || time.compareTo(late) > 0) late = time;
                sum += (check[1] + java.util.TimeZone.getDefault().getOffset(check[1] * 1000) / 1000) % 86400;
            }
            String avg = list.isEmpty() ? "" : String.format("%02d:%02d", sum / list.size() / 3600, sum / list.size() % 3600 / 60);
            return ok(map("avg_date", avg, "date", map("monday", monday, "sunday", sunday),
                    "defeat_ratio", defeat(server, r.uid, type, monday, sunday),
                    "early_date", early, "late_date", late, "list", list, "punch_days", days));
        });
        server.userRoute("POST", "statistics/export", r -> {
            String email = r.get("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(1001, "请输入正确的邮箱");
            if (r.get("start_time") == null || r.get("end_time") == null) return error(1001, "请选择导出时间");
            s.exports.add(map("uid", r.uid, "email", email, "export_start_time", r.get("start_time"),
                    "export_end_time", r.get("end_time"), "create_time", dateTime(now())));
            return ok("导出成功", null);
        });
        server.userRoute("POST", "statistics/export_record", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : s.exports) {
                if (e.get("uid").equals(r.uid)) list.add(e);
            }
            return ok(list);
        });
        // ---- exam calendar ----
        server.userRoute("POST", "examination/user_examination_list", r -> {
            List<Map<String, Object>> list = userExams(s, r.uid);
            long now = now();
            for (Map<String, Object> e : list) {
                e.put("user_day", Math.max(0, (int) Math.ceil((intOf(e.get("examination_time")) - now) / 86400.0)));
            }
            // the year line: the days of this year so far, of all its days
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(now * 1000);
            int day = today.get(Calendar.DAY_OF_YEAR), days = today.getActualMaximum(Calendar.DAY_OF_YEAR);
            return ok(map("total_nums", list.size(), "now_time", (int) now, "already_day", day, "total_day", days,
                    "percentage", String.valueOf(day * 100 / days), "list", list));
        });
        server.userRoute("POST", "examination/add_examination", r -> {
            String title = r.get("title");
            if (title == null || title.trim().isEmpty()) return error(1001, "请输入您的考试名称");
            int time = r.getInt("examination_time", 0);
            if (time <= 0) return error(1001, "请选择考试时间");
            Map<String, Object> exam = s.exams.get(r.getInt("user_examination_id", 0));
            if (exam == null || !exam.get("uid").equals(r.uid)) {
                exam = new LinkedHashMap<>();
                exam.put("user_examination_id", server.nextId());
                exam.put("uid", r.uid);
                exam.put("examination_id", r.getInt("examination_id", 0));
                s.exams.put(intOf(exam.get("user_examination_id")), exam);
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time * 1000L);
            exam.put("title", title.trim());
            exam.put("type", r.getInt("type", 2));
            exam.put("examination_time", time);
            exam.put("year", c.get(Calendar.YEAR));
            exam.put("month", c.get(Calendar.MONTH) + 1);
            exam.put("day", c.get(Calendar.DATE));
            exam.put("hour", c.get(Calendar.HOUR_OF_DAY));
            exam.put("minute", c.get(Calendar.MINUTE));
            exam.put("week", week(c));
            exam.put("address", nonNull(r.get("address")));
            exam.put("remarks", nonNull(r.get("remarks")));
            exam.put("remind_time", nonNull(r.get("remind_time")));
            exam.put("examination_img", nonNull(r.get("examination_img")));
            exam.put("is_top", r.getInt("is_top", 2));
            exam.put("is_notice", r.getInt("is_notice", 2));
            exam.put("is_remind", nonNull(r.get("remind_time")).isEmpty() ? 2 : 1);
            exam.put("is_specific", 1);
            exam.put("is_unified", 1);
            exam.put("isSelected", 0);
            return ok("添加成功", null);
        });
        server.userRoute("POST", "examination/examination_info", r -> {
            Map<String, Object> exam = s.exams.get(r.getInt("user_examination_id", 0));
            if (exam == null) {
                for (Map<String, Object> e : userExams(s, r.uid)) {
                    if (intOf(e.get("examination_id")) == r.getInt("examination_id", -1)) exam = e;
                }
            }
            if (exam == null) {
                for (Map<String, Object> e : s.catalog) {
                    if (intOf(e.get("examination_id")) == r.getInt("examination_id", -1)) exam = e;
                }
            }
            if (exam == null) return error(1004, "考试不存在");
            Map<String, Object> info = new LinkedHashMap<>(exam);
            info.put("subject", new ArrayList<>());
            info.put("week", weekDay(exam));
            // a catalog exam: 1 in the user's calendar, 2 not yet; a custom one (examination_id 0) has none
            if (intOf(exam.get("examination_id")) != 0) info.put("is_use", Integer.valueOf(r.uid).equals(exam.get("uid")) ? 1 : 2);
            return ok(map("clock_num", clockNum(s, exam), "info", info, "inspirational_str", "", "now_time", (int) now(), "num", holders(s, exam)));
        });
        server.userRoute("POST", "examination/examination_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : s.catalog) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(longOf(e.get("examination_time")) * 1000L);
                if (r.get("year") != null && c.get(Calendar.YEAR) != r.getInt("year", 0)) continue;
                if (r.get("month") != null && c.get(Calendar.MONTH) + 1 != r.getInt("month", 0)) continue;
                list.add(e);
            }
            return ok(map("total_nums", list.size(), "now_time", (int) now(), "list", list));
        });
        server.userRoute("POST", "examination/background_img", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= 3; i++) list.add(map("src", "static/calendar_bg" + i + ".png", "select", 0));
            return ok(list);
        });
        server.userRoute("POST", "examination/set_top", r -> {
            Map<String, Object> exam = s.exams.get(r.getInt("user_examination_id", 0));
            if (exam == null || !exam.get("uid").equals(r.uid)) return error(1004, "考试不存在");
            exam.put("is_top", r.getInt("is_top", 2));
            return ok(null);
        });
        server.userRoute("POST", "examination/del_examination", r -> {
            Map<String, Object> exam = s.exams.get(r.getInt("user_examination_id", 0));
            if (exam == null || !exam.get("uid").equals(r.uid)) return error(1004, "考试不存在");
            s.exams.remove(exam.get("user_examination_id"));
            return ok("删除成功", null);
        });
        server.userRoute("POST", "examination/user_top_info", r -> {
            Map<String, Object> next = null;
            for (Map<String, Object> e : userExams(s, r.uid)) {
                if (intOf(e.get("examination_time")) >= now()) {
                    next = e;
                    break;
                }
            }
            return ok(map("clock_num", next == null ? 0 : clockNum(s, next), "num", next == null ? 0 : holders(s, next), "now_time", now(), "inspirational_str", "",
                    "info", next == null ? null : map("examination_id", next.get("examination_id"), "user_examination_id",
                            next.get("user_examination_id"), "title", next.get("title"), "examination_time", next.get("examination_time"),
                            "examination_img", next.get("examination_img"), "week", weekDay(next), "is_specific", 1, "is_unified", 1)));
        });
        server.userRoute("POST", "music/list", r -> ok(map("total_nums", s.music.size(), "music_list", page(new ArrayList<>(s.music), r))));

        // ---- ranks: minutes of the finished timers of the day ... year, or the days in a row ----
        String[] ranks = {"user_day_rank", "user_week_rank", "user_month_rank", "user_quarter_rank", "user_year_rank", "continuous_list"};
        for (int i = 0; i < ranks.length; i++) {
            final int period = i;
            server.userRoute("POST", "continuouslearn/" + ranks[i], r -> rank(server, s, r, period));
        }
    }

    /** The operator's call: a background-music track of the catalog (VIP only when vip). */
    public static void addMusic(StubServer server, String name, boolean vip) {
        State s = server.state(State.class);
        s.music.add(map("id", server.nextId(), "music_name", name, "is_vip", vip ? 1 : 0,
                "link_url", "music/" + (s.music.size() + 1) + ".mp3", "img", map("url", "")));
    }

    /** The room's share text (timingroom/room_share, type 2): its invitation code. */
    static Map<String, Object> roomShare(StubServer server, int roomId) {
        Map<String, Object> room = server.state(State.class).rooms.get(roomId);
        return ok(map("str", room == null ? "" : "我在「" + room.get("name") + "」自习，邀请码" + room.get("invitation_code") + "，一起来学习吧！"));
    }

    // ---- ranks ----

    /** Users with study in the period (0 day, 1 week, 2 month, 3 quarter, 4 year) or days in a row (5), most first. */
    private static Map<String, Object> rank(StubServer server, State s, StubServer.Request r, int period) {
        String today = date(now());
        Calendar monday = calendarOf(today);
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String from = period == 1 ? date(monday.getTimeInMillis() / 1000) : period == 2 ? today.substring(0, 8) + "01"
                : period == 3 ? String.format("%s-%02d-01", today.substring(0, 4), (Integer.parseInt(today.substring(5, 7)) - 1) / 3 * 3 + 1)
                : period == 4 ? today.substring(0, 5) + "01-01" : today;
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> self = null;
        for (Map<String, Object> user : server.users.values()) {
            int uid = (Integer) user.get("uid");
            double minutes = 0;
            for (Map<String, Object> t : finished(s, uid)) {
                if (date(intOf(t.get("end_time"))).compareTo(from) >= 0) minutes += doubleOf(t.get("actual_minute"));
            }
            List<Object> targets = new ArrayList<>();
            for (Map<String, Object> todo : s.todos.values()) {
                if (todo.get("uid").equals(uid) && intOf(todo.get("type")) == 2) targets.add(map("name", todo.get("name")));
            }
            int days = daysInARow(s, uid);
            Map<String, Object> row = map("uid", uid, "nickname", user.get("nickname"), "avatar", user.get("avatar"),
                    "sex", intOf(user.get("sex")), "identity", MeEndpoints.IDENTITIES[intOf(user.get("identity_id"))],
                    "study_minute", (int) Math.round(minutes), "continuous_day", days, "target", targets,
                    "mutual_attention", !MeEndpoints.follows(server, r.uid, uid) ? 0 : MeEndpoints.follows(server, uid, r.uid) ? 2 : 1);
            if (uid == r.uid) self = row;
            if ((period == 5 ? days : minutes) > 0) rows.add(row);
        }
        String key = period == 5 ? "continuous_day" : "study_minute";
        rows.sort((a, b) -> intOf(b.get(key)) - intOf(a.get(key)));
        return ok(map("self_num", rows.indexOf(self) + 1, "self_info", self, "list", page(new ArrayList<>(rows), r)));
    }

    /** Days in a row with a finished timer, up to today (or yesterday when today has none yet). */
    private static int daysInARow(State s, int uid) {
        java.util.Set<String> days = new java.util.HashSet<>();
        for (Map<String, Object> t : finished(s, uid)) days.add(date(intOf(t.get("end_time"))));
        Calendar c = Calendar.getInstance();
        if (!days.contains(date(c.getTimeInMillis() / 1000))) c.add(Calendar.DATE, -1);
        int n = 0;
        for (; days.contains(date(c.getTimeInMillis() / 1000)); c.add(Calendar.DATE, -1)) n++;
        return n;
    }

    // ---- todos ----

    private static Map<String, Object> todoList(StubServer server, State s, int uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> todo : s.todos.values()) {
            if (todo.get("uid").equals(uid)) list.add(todo);
        }
        list.sort((a, b) -> intOf(a.get("seq")) - intOf(b.get("seq")));
        String today = date(now());
        double todayMinutes = 0;
        int todayNums = 0;
        for (Map<String, Object> todo : list) {
            double sum = 0;
            int count = 0;
            java.util.Set<String> days = new java.util.HashSet<>();
            for (Map<String, Object> t : finished(s, uid)) {
                if (!todo.get("id").equals(t.get("todo_id"))) continue;
                sum += doubleOf(t.get("actual_minute"));
                count++;
                days.add(date(intOf(t.get("end_time"))));
                if (today.equals(date(intOf(t.get("end_time"))))) todayMinutes += doubleOf(t.get("actual_minute"));
            }
            todo.put("timing_nums_sum", sum);
            todo.put("complete_nums", count);
            todo.put("insist_day", days.size());
            if (days.contains(today)) todayNums++;
            Map<String, Object> running = running(s, uid);
            // the app's todo states: 0 running or 2 paused (the indicator), 3 ready to start (the play button)
            todo.put("status", running != null && todo.get("id").equals(running.get("todo_id")) ? running.get("status") : 3);
        }
        return map("no_vip_create_max_nums", NO_VIP_CREATE_MAX_NUMS, "today_todo_nums", todayNums,
                "today_todo_minutes", todayMinutes, "total_nums", list.size(), "todo_list", list);
    }

    private static void applyTodo(State s, Map<String, Object> todo, StubServer.Request r) {
        if (r.get("name") != null && !r.get("name").trim().isEmpty()) todo.put("name", r.get("name").trim());
        todo.put("plan_minute", r.get("plan_minute") == null ? doubleOf(todo.get("plan_minute")) : Double.parseDouble(r.get("plan_minute")));
        for (String key : new String[]{"img_id", "timer_mode", "learn_mode", "type", "tomato_nums", "plan_completed_quantity",
                "measure_word_id", "is_disposable", "examination_id", "is_strict_mode", "is_xueba_mode", "is_alone_whitelist"}) {
            todo.put(key, r.getInt(key, intOf(todo.get(key))));
        }
        for (String key : new String[]{"plan_expiry_date", "reminder_period", "crowd_id", "crowd_task_id", "examination_name",
                "measure_word_name", "img_url"}) {
            todo.put(key, r.get(key) != null ? r.get(key) : nonNull((String) todo.get(key)));
        }
        todo.put("dayth_arr", r.get("dayth_arr") != null ? split(r.get("dayth_arr")) : todo.getOrDefault("dayth_arr", new ArrayList<>()));
        todo.put("reminder_dayth_arr", r.get("reminder_dayth_arr") != null ? split(r.get("reminder_dayth_arr"))
                : todo.getOrDefault("reminder_dayth_arr", new ArrayList<>()));
        for (Map<String, Object> word : s.measureWords) {
            if (word.get("measure_word_id").equals(todo.get("measure_word_id"))) todo.put("measure_word_name", word.get("name"));
        }
        todo.put("update_time", dateTime(now()));
        todo.putIfAbsent("notice_imid", new ArrayList<>());
    }

    private static Map<String, Object> ownTodo(State s, StubServer.Request r) {
        Map<String, Object> todo = s.todos.get(r.getInt("todo_id", 0));
        return todo != null && todo.get("uid").equals(r.uid) ? todo : null;
    }

    private static Map<String, Object> saveWhitelist(State s, StubServer.Request r) {
        String list = nonNull(r.get("whitelist"));
        s.whitelists.put(r.get("todo_id"), list);
        return ok(map("whitelist", list));
    }

    // ---- timers ----

    private static Map<String, Object> startTiming(StubServer server, State s, int uid, String name, int roomId) {
        Map<String, Object> old = running(s, uid);
        if (old != null) stop(server, old, ongoing(old));
        if (!s.rooms.containsKey(roomId)) {
            roomId = server.nextId();
            s.rooms.put(roomId, map("id", roomId, "name", name, "invitation_code", String.format("JSRPelriNia%08d", roomId),
                    "create_time", now()));
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", server.nextId());
        t.put("uid", uid);
        t.put("name", name);
        t.put("timing_room_id", roomId);
        t.put("todo_id", 0);
        t.put("status", 0);
        t.put("start_time", (int) now());
        t.put("resume_time", now());
        t.put("onging_minute", 0.0);
        t.put("actual_minute", 0.0);
        t.put("end_time", 0);
        t.put("fav_nums", 0);
        s.timings.put((Integer) t.get("id"), t);
        setRunning(server, t);
        return t;
    }

    /** Finishes the user's timer with the minutes the app measured; returns today's and this week's totals. */
    private static Map<String, Object> finish(StubServer server, State s, StubServer.Request r) {
        Map<String, Object> t = ownTiming(s, r);
        if (t == null) return error(1004, "计时不存在");
        if (intOf(t.get("status")) == 1) return error(1005, "计时已结束");
        double minutes = r.get("actual_minute") == null ? ongoing(t) : Double.parseDouble(r.get("actual_minute"));
        stop(server, t, minutes);
        Map<String, Object> todo = s.todos.get(intOf(t.get("todo_id")));
        if (todo != null && r.get("actual_completed_quantity") != null) {
            todo.put("actual_completed_quantity", r.get("actual_completed_quantity"));
        }
        String today = date(now());
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String monday = date(c.getTimeInMillis() / 1000);
        double todayMinutes = 0, weekMinutes = 0;
        int todayNum = 0;
        for (Map<String, Object> f : finished(s, r.uid)) {
            String day = date(intOf(f.get("end_time")));
            if (day.equals(today)) {
                todayMinutes += doubleOf(f.get("actual_minute"));
                todayNum++;
            }
            if (day.compareTo(monday) >= 0 && day.compareTo(today) <= 0) weekMinutes += doubleOf(f.get("actual_minute"));
        }
        return ok(map("is_get", 0, "medal", null, "name", t.get("name"), "start_time", t.get("start_time"),
                "timing_id", t.get("id"), "today_minute", number(todayMinutes), "today_num", todayNum,
                "update_time", dateTime(now()), "week_minute", number(weekMinutes)));
    }

    private static void stop(StubServer server, Map<String, Object> t, double minutes) {
        t.put("actual_minute", Math.max(0, minutes));
        t.put("onging_minute", Math.max(0, minutes));
        t.put("status", 1);
        t.put("end_time", (int) now());
        setRunning(server, t);
    }

    /** Keeps the user's "timing_uid" (home/index_new) on the timer while it runs or is paused. */
    private static void setRunning(StubServer server, Map<String, Object> t) {
        Map<String, Object> user = server.users.get((Integer) t.get("uid"));
        if (intOf(t.get("status")) == 1) {
            Object current = user.get("timing_uid");
            if (current instanceof Map && t.get("id").equals(((Map<?, ?>) current).get("timing_id"))) user.remove("timing_uid");
        } else {
            user.put("timing_uid", map("timing_id", t.get("id"), "status", t.get("status")));
        }
    }

    private static Map<String, Object> ownTiming(State s, StubServer.Request r) {
        Map<String, Object> t = s.timings.get(r.getInt("timing_id", 0));
        return t != null && t.get("uid").equals(r.uid) ? t : null;
    }

    private static Map<String, Object> running(State s, int uid) {
        for (Map<String, Object> t : s.timings.values()) {
            if (t.get("uid").equals(uid) && intOf(t.get("status")) != 1) return t;
        }
        return null;
    }

    private static List<Map<String, Object>> finished(State s, int uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : s.timings.values()) {
            if (t.get("uid").equals(uid) && intOf(t.get("status")) == 1) list.add(t);
        }
        return list;
    }

    /** The timers of a room that are running or paused, in the order they started. */
    private static List<Map<String, Object>> roomTimings(State s, int roomId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : s.timings.values()) {
            if (intOf(t.get("timing_room_id")) == roomId && intOf(t.get("status")) != 1) list.add(t);
        }
        return list;
    }

    /** Minutes studied so far: what was counted before the last pause, plus the running stretch. */
    private static double ongoing(Map<String, Object> t) {
        double minutes = doubleOf(t.get("onging_minute"));
        if (intOf(t.get("status")) == 0) minutes += (now() - longOf(t.get("resume_time"))) / 60.0;
        return minutes;
    }

    private static Map<String, Object> timingState(Map<String, Object> t) {
        return map("timing_id", t.get("id"), "name", t.get("name"), "status", t.get("status"), "type", t.get("type"),
                "timer_mode", t.get("timer_mode"), "tomato_nums", t.get("tomato_nums"), "plan_minute", doubleOf(t.get("plan_minute")),
                "onging_minute", ongoing(t), "is_strict_mode", intOf(t.get("is_strict_mode")), "is_xueba_mode", intOf(t.get("is_xueba_mode")),
                "tdl", map("timer_mode", t.get("timer_mode"), "learn_mode", intOf(t.get("learn_mode")),
                        "is_strict_mode", intOf(t.get("is_strict_mode")), "is_xueba_mode", intOf(t.get("is_xueba_mode"))));
    }

    // ---- exams ----

    /** The user's exams: pinned ones first, then by exam time. */
    private static List<Map<String, Object>> userExams(State s, int uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : s.exams.values()) {
            if (e.get("uid").equals(uid)) list.add(e);
        }
        list.sort((a, b) -> {
            int top = (intOf(a.get("is_top")) == 1 ? 0 : 1) - (intOf(b.get("is_top")) == 1 ? 0 : 1);
            return top != 0 ? top : Integer.compare(intOf(a.get("examination_time")), intOf(b.get("examination_time")));
        });
        return list;
    }

    /**
     * The rooms with timers running or paused, a row each (timingroom/timing_room_list, and the home
     * feeds, which read onging_minute: the longest so far).
     */
    static List<Object> studyRooms(StubServer server, State s) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> room : s.rooms.values()) {
            List<Map<String, Object>> members = roomTimings(s, (Integer) room.get("id"));
            if (members.isEmpty()) continue;
            List<Object> avatars = new ArrayList<>();
            double plan = 0, minutes = 0;
            for (Map<String, Object> m : members) {
                avatars.add(server.users.get((Integer) m.get("uid")).get("avatar"));
                plan = Math.max(plan, doubleOf(m.get("plan_minute")));
                minutes = Math.max(minutes, ongoing(m));
            }
            int start = intOf(members.get(0).get("start_time"));
            list.add(map("id", room.get("id"), "name", room.get("name"), "avatar", avatars, "total_nums", members.size(),
                    "plan_minute", (int) plan, "onging_minute", minutes, "start_time", start, "ing_time", (int) now() - start, "baseTimer", 0));
        }
        return list;
    }

    /** The number of users preparing for the exam (a catalog row or a user's). */
    static int holders(State s, Map<String, Object> exam) {
        return holderUids(s, exam).size();
    }

    /** Those who hold a catalog exam (its examination_id); a custom exam (examination_id 0), its owner alone. */
    private static Set<Integer> holderUids(State s, Map<String, Object> exam) {
        int id = intOf(exam.get("examination_id"));
        return id == 0 ? Collections.singleton(intOf(exam.get("uid"))) : catalogHolders(s, id);
    }

    /** The users who added the catalog exam of this examination_id to their calendar. */
    static Set<Integer> catalogHolders(State s, int examinationId) {
        Set<Integer> users = new LinkedHashSet<>();
        for (Map<String, Object> e : s.exams.values()) {
            if (intOf(e.get("examination_id")) == examinationId) users.add(intOf(e.get("uid")));
        }
        return users;
    }

    /** The exam's check-ins of the day: the users who hold it and finished some study today. */
    private static int clockNum(State s, Map<String, Object> exam) {
        java.util.Set<Object> studied = new java.util.HashSet<>();
        for (Integer uid : holderUids(s, exam)) {
            for (Map<String, Object> t : finished(s, uid)) {
                if (date(intOf(t.get("end_time"))).equals(date(now()))) studied.add(uid);
            }
        }
        return studied.size();
    }

    // ---- check-ins ----

    /**
     * The share (percent) of the other users with fewer check-ins of the type (1 wake-up, 2 sleep)
     * than the user on the days from..to (yyyy-MM-dd), as the weekly report counts it.
     */
    static int defeat(StubServer server, int uid, int type, String from, String to) {
        Map<Integer, List<long[]>> checkIns = server.state(HomeEndpoints.Forum.class).checkIns;
        int mine = checkIns(checkIns.get(uid), type, from, to), others = 0, fewer = 0;
        for (Integer other : server.users.keySet()) {
            if (other == uid) continue;
            others++;
            if (checkIns(checkIns.get(other), type, from, to) < mine) fewer++;
        }
        return others == 0 ? 0 : fewer * 100 / others;
    }

    private static int checkIns(List<long[]> checks, int type, String from, String to) {
        int n = 0;
        for (long[] check : checks == null ? new ArrayList<long[]>() : checks) {
            if (check[0] == type && date(check[1]).compareTo(from) >= 0 && date(check[1]).compareTo(to) <= 0) n++;
        }
        return n;
    }

    // ---- helpers ----

    private static List<Object> page(List<Object> list, StubServer.Request r) {
        int limit = r.getInt("limit", 15);
        int from = Math.min(list.size(), (r.getInt("page", 1) - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static List<String> split(String csv) {
        List<String> list = new ArrayList<>();
        for (String part : csv.split(",")) {
            if (!part.trim().isEmpty()) list.add(part.trim());
        }
        return list;
    }

    private static String week(Calendar c) {
        return Arrays.asList("周日", "周一", "周二", "周三", "周四", "周五", "周六").get(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /** The exam's day of the week without "周" ("六"): the readers of user_top_info and examination_info write "星期" before it. */
    private static Object weekDay(Map<String, Object> exam) {
        return exam.get("week") instanceof String ? ((String) exam.get("week")).replace("周", "") : exam.get("week");
    }

    private static Calendar calendarOf(String day) {
        Calendar c = Calendar.getInstance();
        try {
            if (day != null) c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (java.text.ParseException e) {
            // an unreadable day means today
        }
        return c;
    }

    static long now() {
        return System.currentTimeMillis() / 1000 + shift;
    }

    /** Seconds that a test moved the phone's clock on (the host's clock), which the server's clock follows. */
    private static volatile long shift;

    /** The host's part: the phone's clock moved on by that many minutes, the server's moves with it. */
    public static void clockMoves(StubServer server, int minutes) {
        shift += minutes * 60L;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static String dateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    static int intOf(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    static long longOf(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    static double doubleOf(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
