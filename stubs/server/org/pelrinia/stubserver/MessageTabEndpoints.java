package org.pelrinia.stubserver;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server endpoints of the message tab: its unread counts (message/interact), the
 * assistant's latest notice (message/latest_aide), the friend requests waiting (message/new_friend),
 * the system notices (message/system_message), and the lists behind the interaction count:
 * comments on the user's posts, replies to the user, likes and reposts of the user's posts, new
 * fans (message/comment_list, reply_list, diary_fav, diary_forward, fan_list). Listing a kind marks
 * what it lists read. All of it is read from the forum (HomeEndpoints), the social graph
 * (MeEndpoints) and the messages part's friend requests and assistant notices (MessagesEndpoints).
 *
 * The weekly reports (message/weekly_list, statistics/user_weekly): one per week (Monday to Sunday)
 * finished since the user's account was made, newest first, each computed from the records dated
 * in its week: finished timers (a todo's included), check-ins, posts and their likes, comments and
 * reposts, and the exams to come. The weeks pass on the report clock, which is the real time plus
 * an offset that a test's own call moves on (passTime), as the records can't be a week old.
 */
public class MessageTabEndpoints implements Endpoints {

    /** Read marks, the times items were first met, and the system notices given to users. */
    public static class Tab {
        /** "uid:kind" -> the keys of the items of that kind that the user has had listed. */
        final Map<String, Set<String>> read = new HashMap<>();
        /** Likes carry no time: the time (seconds) each key was first met. */
        final Map<String, Long> firstMet = new HashMap<>();
        /** System notices by uid, oldest first: title, content, create_time. */
        final Map<Integer, List<Map<String, Object>>> system = new LinkedHashMap<>();
    }

    /** The weekly reports: the report clock's offset (seconds) and the reports' ids by "uid:monday" and back. */
    public static class Weekly {
        long offset;
        final Map<String, Integer> ids = new HashMap<>();
        final Map<Integer, String> weeks = new HashMap<>();
    }

    /** One item of a kind: its key, its time (seconds) and its row as the app's bean reads it. */
    private static class Item {
        final String key;
        final long time;
        final Map<String, Object> row;

        Item(String key, long time, Map<String, Object> row) {
            this.key = key;
            this.time = time;
            this.row = row;
        }
    }

    /** Gives a user a system notice, dated now (the operators send them; tests give them here). */
    public static void systemNotice(StubServer server, int uid, String title, String content) {
        Tab tab = server.state(Tab.class);
        synchronized (tab) {
            tab.system.computeIfAbsent(uid, k -> new ArrayList<>()).add(map("title", title, "content", content,
                    "create_time", HomeEndpoints.date(HomeEndpoints.now())));
        }
    }

    /** Moves the report clock on (a test can't wait a week for a week to finish). */
    public static void passTime(StubServer server, long seconds) {
        Weekly weekly = server.state(Weekly.class);
        synchronized (weekly) {
            weekly.offset += seconds;
        }
    }

    /** Marks every item of a kind as read for the user ("aide" for the assistant's notices, ...). */
    public static void readAll(StubServer server, int uid, String kind) {
        markRead(server, uid, kind, items(server, uid, kind));
    }

    /**
     * What the user has not read, as the message tab counts it (home/index_new's message_unread):
     * system notices, interactions, the assistant's notices, weekly reports, the friend requests and group notices waiting.
     */
    public static int unread(StubServer server, int uid) {
        int count = items(server, uid, "friend").size() + GroupsEndpoints.unhandledNotices(server, uid);
        for (String kind : new String[]{"system", "comment", "reply", "fav", "forward", "fans", "aide", "weekly"}) {
            count += unread(server, uid, kind);
        }
        return count;
    }

    @Override
    public void register(StubServer server) {
        server.userRoute("POST", "message/interact", r -> ok(map(
                "system_nums", unread(server, r.uid, "system"),
                "comment_nums", unread(server, r.uid, "comment"),
                "reply_nums", unread(server, r.uid, "reply"),
                "fav_nums", unread(server, r.uid, "fav"),
                "forward_nums", unread(server, r.uid, "forward"),
                "fans_nums", unread(server, r.uid, "fans"),
                "weekly_nums", unread(server, r.uid, "weekly"))));
        server.userRoute("POST", "message/unread", r -> ok(map("unread_nums", unread(server, r.uid))));
        // The user's reports, newest first; those listed become read.
        server.userRoute("POST", "message/weekly_list", r -> ok(rows(list(server, r, r.uid, "weekly"))));
        // One report, whoever opens it (a report shared into a group chat is opened by its members).
        server.userRoute("PUT", "statistics/user_weekly", r -> {
            Weekly weekly = server.state(Weekly.class);
            String week;
            synchronized (weekly) {
                week = weekly.weeks.get(r.getInt("user_weekly_id", 0));
            }
            if (week == null) return error(1004, "周报不存在");
            String[] key = week.split(":");
            return ok(report(server, r.getInt("user_weekly_id", 0), Integer.parseInt(key[0]), Long.parseLong(key[1])));
        });
        server.userRoute("POST", "message/latest_aide", r -> {
            List<Item> aides = items(server, r.uid, "aide");
            if (aides.isEmpty()) return ok(null);
            Item latest = aides.get(0);
            Map<?, ?> activity = (Map<?, ?>) latest.row.get("activity");
            return ok(map("content", activity.get("name"), "time", latest.time, "unread_nums", unread(server, r.uid, "aide")));
        });
        server.userRoute("POST", "message/new_friend", r -> {
            List<Item> requests = items(server, r.uid, "friend");
            if (requests.isEmpty()) return ok(null);
            Map<String, Object> from = HomeEndpoints.user(server, MeEndpoints.parse(requests.get(0).key.split(">")[0]));
            return ok(map("nums", requests.size(), "nickname", from.get("nickname"), "avatar", from.get("avatar"),
                    "time", requests.get(0).time));
        });
        server.userRoute("POST", "message/system_message", r -> ok(rows(list(server, r, r.uid, "system"))));
        server.userRoute("POST", "message/comment_list", r -> ok(map("comment_list", rows(list(server, r, r.uid, "comment")))));
        server.userRoute("POST", "message/reply_list", r -> {
            List<Item> all = items(server, r.uid, "reply");
            return ok(map("total_nums", all.size(), "reply_list", rows(list(server, r, r.uid, "reply"))));
        });
        // Also the likes a profile has received (MyGiveActivity sends that user's uid).
        server.userRoute("POST", "message/diary_fav", r -> {
            int uid = r.getInt("uid", r.uid);
            List<Item> all = items(server, uid, "fav");
            return ok(map("total_nums", all.size(), "fav_list", rows(list(server, r, uid, "fav"))));
        });
        server.userRoute("POST", "message/diary_forward", r -> {
            List<Item> all = items(server, r.uid, "forward");
            return ok(map("total_nums", all.size(), "forward_list", rows(list(server, r, r.uid, "forward"))));
        });
        server.userRoute("POST", "message/fan_list", r -> {
            List<Item> all = items(server, r.uid, "fans");
            return ok(map("total_nums", all.size(), "fan_list", rows(list(server, r, r.uid, "fans"))));
        });
    }

    /** One page of a kind (page, limit), newest first; the requester's own items listed become read. */
    private static List<Item> list(StubServer server, StubServer.Request r, int uid, String kind) {
        List<Item> page = HomeEndpoints.page(items(server, uid, kind), r, 10);
        if (uid == r.uid) markRead(server, uid, kind, page);
        return page;
    }

    private static List<Object> rows(List<Item> items) {
        List<Object> rows = new ArrayList<>();
        for (Item item : items) rows.add(item.row);
        return rows;
    }

    private static void markRead(StubServer server, int uid, String kind, List<Item> items) {
        Tab tab = server.state(Tab.class);
        synchronized (tab) {
            Set<String> read = tab.read.computeIfAbsent(uid + ":" + kind, k -> new HashSet<>());
            for (Item item : items) read.add(item.key);
        }
    }

    private static int unread(StubServer server, int uid, String kind) {
        List<Item> items = items(server, uid, kind);
        Tab tab = server.state(Tab.class);
        int count = 0;
        synchronized (tab) {
            Set<String> read = tab.read.getOrDefault(uid + ":" + kind, new HashSet<>());
            for (Item item : items) if (!read.contains(item.key)) count++;
        }
        return count;
    }

    /** Every item of a kind for the user, newest first. */
    private static List<Item> items(StubServer server, int uid, String kind) {
        HomeEndpoints.Forum f = server.state(HomeEndpoints.Forum.class);
        Tab tab = server.state(Tab.class);
        Map<String, Object> me = HomeEndpoints.user(server, uid);
        List<Item> items = new ArrayList<>();
        synchronized (f) {
            switch (kind) {
                case "comment":
                    for (HomeEndpoints.Post p : f.posts.values()) {
                        if (p.uid != uid) continue;
                        for (HomeEndpoints.Comment c : p.comments) {
                            if (c.uid == uid) continue;
                            items.add(new Item(String.valueOf(c.id), c.time, map("id", c.id, "content", c.content,
                                    "create_time", HomeEndpoints.date(c.time), "status", 1, "diary_id", p.diaryId,
                                    "dynamic_id", p.dynamicId, "from_user", HomeEndpoints.user(server, c.uid), "to_user", me,
                                    "diary", map("content", p.content, "img_arr", p.images))));
                        }
                    }
                    break;
                case "reply":
                    for (HomeEndpoints.Post p : f.posts.values()) {
                        for (HomeEndpoints.Comment c : p.comments) {
                            for (HomeEndpoints.Comment x : c.replies) {
                                if (x.toUid != uid || x.uid == uid) continue;
                                items.add(new Item(String.valueOf(x.id), x.time, map("id", x.id, "comment_id", c.id,
                                        "content", x.content, "create_time", HomeEndpoints.date(x.time), "status", 1,
                                        "diary_id", p.diaryId, "dynamic_id", p.dynamicId, "from_uid", x.uid,
                                        "from_user", HomeEndpoints.user(server, x.uid), "to_user", me,
                                        "diary", map("content", p.content, "img_arr", p.images, "user", HomeEndpoints.user(server, p.uid)))));
                            }
                        }
                    }
                    break;
                case "fav":
                    for (HomeEndpoints.Post p : f.posts.values()) {
                        if (p.uid != uid) continue;
                        for (int liker : p.likes) {
                            if (liker == uid) continue;
                            long time = firstMet(tab, "fav:" + p.dynamicId + ":" + liker);
                            items.add(new Item(p.dynamicId + ":" + liker, time, map("create_time", HomeEndpoints.date(time),
                                    "dynamic_id", p.dynamicId, "from_user", HomeEndpoints.user(server, liker), "to_user", me,
                                    "diary", map("content", p.content, "img_arr", p.images))));
                        }
                    }
                    break;
                case "forward":
                    for (HomeEndpoints.Post q : f.posts.values()) {
                        HomeEndpoints.Post p = q.type == 4 ? f.posts.get(q.originDynamicId) : null;
                        if (p == null || p.uid != uid || q.uid == uid) continue;
                        items.add(new Item(String.valueOf(q.dynamicId), q.time, map("create_time", HomeEndpoints.date(q.time),
                                "dynamic_id", q.dynamicId, "from_user", HomeEndpoints.user(server, q.uid), "to_user", me,
                                "origin_diary", map("content", p.content, "img_arr", p.images))));
                    }
                    break;
                case "fans":
                case "friend":
                    MeEndpoints.Social social = server.state(MeEndpoints.Social.class);
                    MessagesEndpoints.Applies applies = server.state(MessagesEndpoints.Applies.class);
                    for (String pair : new ArrayList<>(social.follows)) {
                        int from = MeEndpoints.parse(pair.split(">")[0]);
                        if (!pair.equals(from + ">" + uid)) continue;
                        boolean followedBack = MeEndpoints.follows(server, uid, from);
                        // A request is a follow not followed back nor refused (see MessagesEndpoints.Applies).
                        if (kind.equals("friend") && (followedBack || applies.refused.contains(pair))) continue;
                        long time = social.made.get(pair);
                        items.add(new Item(pair, time, map("create_time", HomeEndpoints.date(time), "from_uid", from,
                                "from_user", HomeEndpoints.user(server, from), "user_attention", followedBack ? 1 : 0)));
                    }
                    break;
                case "aide":
                    MessagesEndpoints.Aides aides = server.state(MessagesEndpoints.Aides.class);
                    synchronized (aides) {
                        List<Map<String, Object>> notices = aides.notices.getOrDefault(uid, new ArrayList<>());
                        for (int i = 0; i < notices.size(); i++) {
                            items.add(new Item(String.valueOf(i), seconds(String.valueOf(notices.get(i).get("create_time"))), notices.get(i)));
                        }
                    }
                    break;
                case "weekly":
                    Weekly weekly = server.state(Weekly.class);
                    synchronized (weekly) {
                        long now = HomeEndpoints.now() + weekly.offset;
                        Calendar c = monday(seconds(String.valueOf(server.users.get(uid).get("create_time"))));
                        for (Calendar next = monday(c.getTimeInMillis() / 1000 + 7 * 86400 + 3600);
                             next.getTimeInMillis() / 1000 <= now; c = next, next = monday(next.getTimeInMillis() / 1000 + 7 * 86400 + 3600)) {
                            long start = c.getTimeInMillis() / 1000;
                            String key = uid + ":" + start;
                            Integer id = weekly.ids.get(key);
                            if (id == null) {
                                id = server.nextId();
                                weekly.ids.put(key, id);
                                weekly.weeks.put(id, key);
                            }
                            long made = next.getTimeInMillis() / 1000;
                            items.add(new Item(String.valueOf(id), made, map("id", id, "bg_img", "",
                                    "create_time", String.valueOf(made), "data_json", map("weekly",
                                            map("start_date", day(start), "end_date", day(made - 86400))))));
                        }
                    }
                    break;
                case "system":
                    synchronized (tab) {
                        List<Map<String, Object>> notices = tab.system.getOrDefault(uid, new ArrayList<>());
                        for (int i = 0; i < notices.size(); i++) {
                            items.add(new Item(String.valueOf(i), seconds(String.valueOf(notices.get(i).get("create_time"))), notices.get(i)));
                        }
                    }
                    break;
            }
        }
        // Newest first; items of the same second keep the later-made one first.
        List<Item> sorted = new ArrayList<>();
        for (Item item : items) {
            int at = 0;
            while (at < sorted.size() && sorted.get(at).time > item.time) at++;
            sorted.add(at, item);
        }
        return sorted;
    }

    /**
     * A user's report of the week from "start" (a Monday 00:00, seconds), in the fields of the
     * app's WeeklyResultBean. "Defeated" is the share of the other users who did less that week.
     */
    private static Map<String, Object> report(StubServer server, int id, int uid, long start) {
        long end = monday(start + 7 * 86400 + 3600).getTimeInMillis() / 1000;
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        double[] minutes = new double[7];
        int[] postsOn = new int[7];
        int timers = 0;
        for (Map<String, Object> t : server.state(TimingEndpoints.State.class).timings.values()) {
            long at = TimingEndpoints.longOf(t.get("end_time"));
            if (!t.get("uid").equals(uid) || TimingEndpoints.intOf(t.get("status")) != 1 || at < start || at >= end) continue;
            minutes[dayOf(at)] += TimingEndpoints.doubleOf(t.get("actual_minute"));
            timers++;
        }
        double minuteSum = 0;
        List<Object> studyDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            minuteSum += minutes[i];
            studyDays.add(map("week", names[i], "current_minute", minutes[i]));
        }

        // The week's posts and what they received.
        HomeEndpoints.Forum f = server.state(HomeEndpoints.Forum.class);
        int posts = 0, likes = 0, comments = 0, forwards = 0;
        HomeEndpoints.Post mostLiked = null, mostCommented = null, mostForwarded = null;
        Map<Integer, Integer> topicUses = new LinkedHashMap<>();
        synchronized (f) {
            for (HomeEndpoints.Post p : f.posts.values()) {
                if (p.time < start || p.time >= end) continue;
                for (int topic : p.topics) topicUses.merge(topic, 1, Integer::sum);
                if (p.uid != uid) continue;
                posts++;
                postsOn[dayOf(p.time)]++;
                likes += likesOf(p);
                comments += commentsOf(p);
                forwards += p.forwards;
                if (likesOf(p) > 0 && (mostLiked == null || likesOf(p) > likesOf(mostLiked))) mostLiked = p;
                if (commentsOf(p) > 0 && (mostCommented == null || commentsOf(p) > commentsOf(mostCommented))) mostCommented = p;
                if (p.forwards > 0 && (mostForwarded == null || p.forwards > mostForwarded.forwards)) mostForwarded = p;
            }
        }
        List<Object> postDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) postDays.add(map("week", names[i], "current_number", postsOn[i]));
        List<Object> topics = new ArrayList<>();
        topicUses.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(6).forEach(e -> {
            HomeEndpoints.Topic t = f.topics.get(e.getKey());
            if (t != null) topics.add(map("topic_id", t.id, "name", t.name));
        });

        // Check-ins: morning (1) and night (2).
        Map<String, Object> morning = routine(server, uid, 1, start, end);
        Map<String, Object> night = routine(server, uid, 2, start, end);
        night.put("defeat_ratios", night.remove("defeat_ratio"));

        // The user's exams from this week on, soonest first.
        List<Object> exams = new ArrayList<>();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : server.state(TimingEndpoints.State.class).exams.values()) {
            if (e.get("uid").equals(uid) && TimingEndpoints.longOf(e.get("examination_time")) >= start) mine.add(e);
        }
        mine.sort((a, b) -> Long.compare(TimingEndpoints.longOf(a.get("examination_time")), TimingEndpoints.longOf(b.get("examination_time"))));
        for (Map<String, Object> e : mine) {
            exams.add(map("examination_id", e.get("examination_id"), "examination_img", e.get("examination_img"),
                    "examination_time", e.get("examination_time"), "is_specific", e.get("is_specific"),
                    "is_unified", e.get("is_unified"), "title", e.get("title"), "week", e.get("week")));
        }

        // How many of the other users did less that week.
        int others = 0, lessStudy = 0, fewerTimers = 0, fewerPosts = 0;
        for (Integer other : server.users.keySet()) {
            if (other == uid) continue;
            others++;
            double[] theirs = studied(server, other, start, end);
            if (theirs[0] < minuteSum) lessStudy++;
            if (theirs[1] < timers) fewerTimers++;
            int theirPosts = 0;
            synchronized (f) {
                for (HomeEndpoints.Post p : f.posts.values()) if (p.uid == other && p.time >= start && p.time < end) theirPosts++;
            }
            if (theirPosts < posts) fewerPosts++;
        }

        Map<String, Object> user = server.users.get(uid);
        String nickname = String.valueOf(user.get("nickname"));
        return map("now_time", (int) end,
                "share", map("share_title", nickname + "的番鱼周报（" + day(start) + "至" + day(end - 86400) + "）",
                        "share_describe", "本周学习" + Math.round(minuteSum) + "分钟，发布日记" + posts + "篇",
                        "share_icon", user.get("avatar"), "share_h5", server.baseUrl() + "share/weekly/" + id),
                "weekly", map("nickname", nickname, "avatar", user.get("avatar"), "start_date", day(start),
                        "end_date", day(end - 86400)),
                "weekly_learning_sum", map("Minute", minuteSum > 0, "Hour", minuteSum >= 60, "learning_sum", timers,
                        "minute_sum", minuteSum),
                "weekly_learning_details", map("learning_defeat_percent", percent(lessStudy, others),
                        "timing_defeat_percent", percent(fewerTimers, others), "total_num", timers,
                        "total_minute", minuteSum, "day_interval", studyDays),
                "weekly_diary_details", map("learning_defeat_percent", (int) percent(fewerPosts, others),
                        "day_interval", postDays, "most_fav_diary", mostLiked == null ? "" : mostLiked.content,
                        "most_cmnt_diary", mostCommented == null ? "" : mostCommented.content,
                        "most_forward_diary", mostForwarded == null ? "" : mostForwarded.content),
                "weekly_data_unite", map("morning_early_date", morning.get("early_date"),
                        "total_morning_clockin_nums", morning.get("punch_days"), "night_early_date", night.get("early_date"),
                        "total_night_clockin_nums", night.get("punch_days"), "total_diary_sum", posts, "fav_nums", likes,
                        "cmnt_nums", comments, "forward_nums", forwards),
                "weekly_routine", map("morning", morning, "night", night),
                "topic_list", topics,
                "weekly_activity", new ArrayList<>(),
                "weekly_examination_list", exams);
    }

    /** A user's check-ins of a type (1 morning, 2 night) in a week, in the fields of MorningBean / NightBean. */
    private static Map<String, Object> routine(StubServer server, int uid, int type, long start, long end) {
        List<Object> list = new ArrayList<>();
        String early = "", late = "";
        int mine = checkIns(server, uid, type, start, end);
        for (long[] check : server.state(HomeEndpoints.Forum.class).checkIns.getOrDefault(uid, new ArrayList<>())) {
            if (check[0] != type || check[1] < start || check[1] >= end) continue;
            String time = new SimpleDateFormat("HH:mm").format(new Date(check[1] * 1000));
            list.add(map("create_time", HomeEndpoints.date(check[1]),
                    "week", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}[dayOf(check[1])]));
            // A night check-in after midnight is a late one.
            String order = type == 2 && time.compareTo("12:00") < 0 ? "b" + time : "a" + time;
            if (early.isEmpty() || order.compareTo(early) < 0) early = order;
            if (late.isEmpty() || order.compareTo(late) > 0) late = order;
        }
        int others = 0, fewer = 0;
        for (Integer other : server.users.keySet()) {
            if (other == uid) continue;
            others++;
            if (checkIns(server, other, type, start, end) < mine) fewer++;
        }
        int defeat = (int) percent(fewer, others);
        return map("early_date", early.isEmpty() ? "" : early.substring(1), "late_date", late.isEmpty() ? "" : late.substring(1),
                "defeat_ratio", String.valueOf(defeat), "punch_days", String.valueOf(mine), "defeat_percent", defeat, "list", list);
    }

    private static int checkIns(StubServer server, int uid, int type, long start, long end) {
        int count = 0;
        for (long[] check : server.state(HomeEndpoints.Forum.class).checkIns.getOrDefault(uid, new ArrayList<>())) {
            if (check[0] == type && check[1] >= start && check[1] < end) count++;
        }
        return count;
    }

    /** A user's minutes and finished timers in a week. */
    private static double[] studied(StubServer server, int uid, long start, long end) {
        double[] sum = new double[2];
        for (Map<String, Object> t : server.state(TimingEndpoints.State.class).timings.values()) {
            long at = TimingEndpoints.longOf(t.get("end_time"));
            if (!t.get("uid").equals(uid) || TimingEndpoints.intOf(t.get("status")) != 1 || at < start || at >= end) continue;
            sum[0] += TimingEndpoints.doubleOf(t.get("actual_minute"));
            sum[1]++;
        }
        return sum;
    }

    /** The likes a post got from others (the interactions list leaves the author's own out too). */
    private static int likesOf(HomeEndpoints.Post p) {
        return p.likes.size() - (p.likes.contains(p.uid) ? 1 : 0);
    }

    /** The comments and replies that others wrote on a post (the writer's own are not counted). */
    private static int commentsOf(HomeEndpoints.Post p) {
        int count = 0;
        for (HomeEndpoints.Comment c : p.comments) {
            if (c.uid != p.uid) count++;
            for (HomeEndpoints.Comment reply : c.replies) {
                if (reply.uid != p.uid) count++;
            }
        }
        return count;
    }

    private static double percent(int part, int all) {
        return all == 0 ? 0 : part * 100.0 / all;
    }

    /** 00:00 of the Monday of the week that holds the time (seconds). */
    private static Calendar monday(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The day of the week of a time (0 Monday). */
    private static int dayOf(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static long firstMet(Tab tab, String key) {
        synchronized (tab) {
            return tab.firstMet.computeIfAbsent(key, k -> HomeEndpoints.now());
        }
    }

    private static long seconds(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
