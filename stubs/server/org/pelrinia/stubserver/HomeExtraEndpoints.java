package org.pelrinia.stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.pelrinia.stubserver.HomeEndpoints.Forum;
import org.pelrinia.stubserver.HomeEndpoints.Post;
import org.pelrinia.stubserver.HomeEndpoints.Topic;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

/**
 * Stand-in server endpoints of the home part that the forum's file lacked: the operator's activities
 * (the feeds' activity rows, the home header's seasonal page, activity/id when one is opened, the
 * home ad, an activity's code), reports (tip/offs), pinning a note, a topic by name, the topics one
 * follows, recommended users and following many at once, the buddies' posts, the app's release and
 * the background picture pack. Operator content is empty until a test's own operator call.
 */
public class HomeExtraEndpoints implements Endpoints {

    /** The part's state: the operator's content and the reports sent. */
    public static class Extra {
        final List<Map<String, Object>> activities = new ArrayList<>();
        String spring = "", newYear = "";
        Map<String, Object> backgroundPack;
        final List<Map<String, Object>> reports = new ArrayList<>();
    }

    /**
     * The operator publishes an activity: the home feed's and the square's activity row, opened at
     * appUrl; its picture's size is the one given. Its id (also its code for activity/code).
     */
    public static synchronized int publishActivity(StubServer server, String name, String appUrl, String img, int width, int height) {
        int id = server.nextId();
        server.state(Extra.class).activities.add(0, map("id", id, "code", String.valueOf(id), "name", name,
                "app_url", appUrl, "square_url", appUrl, "img_url", img, "desc", name,
                "home_activity_img", java.util.Collections.singletonList(map("src", img, "width", width, "height", height)),
                "opened", new java.util.HashSet<Integer>()));
        return id;
    }

    /** The operator's seasonal pages (activity/spring on the home header, activity/new_year); "" for none. */
    public static synchronized void setSeasonPages(StubServer server, String spring, String newYear) {
        server.state(Extra.class).spring = spring;
        server.state(Extra.class).newYear = newYear;
    }

    /** The operator's background picture pack (app/zip_info): its version and where the pack and its database are. */
    public static synchronized void setBackgroundPack(StubServer server, int version, String url, String dbUrl) {
        server.state(Extra.class).backgroundPack = map("db_url", dbUrl, "info", map("url", url, "version", String.valueOf(version)));
    }

    /** The reports sent (tip/offs), each with the reporter's uid and the form's fields. */
    public static synchronized List<Map<String, Object>> reports(StubServer server) {
        return new ArrayList<>(server.state(Extra.class).reports);
    }

    /** The activities for a feed's activity_list, newest first. */
    static List<Object> activityList(StubServer server) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : server.state(Extra.class).activities) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(a);
            row.remove("opened");
            list.add(row);
        }
        return list;
    }

    @Override
    public void register(StubServer server) {
        Extra x = server.state(Extra.class);
        Forum f = server.state(Forum.class);

        // The operator's activities.
        server.userRoute("GET", "home/activity", r -> ok(x.activities.isEmpty() ? null
                : map("img_url", x.activities.get(0).get("img_url"))));
        server.userRoute("POST", "activity/id", r -> {
            Map<String, Object> a = activity(x, "id", r.get("id"));
            if (a == null) return error(HomeEndpoints.ERROR, "活动不存在");
            @SuppressWarnings("unchecked") Set<Integer> opened = (Set<Integer>) a.get("opened");
            opened.add(r.uid);
            return ok(map("id", a.get("id"), "name", a.get("name"), "app_url", a.get("app_url"), "views", opened.size()));
        });
        server.userRoute("POST", "activity/code", r -> {
            Map<String, Object> a = activity(x, "code", r.get("code"));
            if (a == null) return error(HomeEndpoints.ERROR, "活动码无效");
            return ok(map("id", a.get("id"), "name", a.get("name"), "app_url", a.get("app_url")));
        });
        server.userRoute("POST", "activity/new_year", r -> ok(map("new_yearly_activity", x.newYear)));
        server.userRoute("POST", "activity/spring", r -> ok(map("spring_activity", x.spring)));
        // Without a pack, version 0: the app keeps what it has.
        server.userRoute("GET", "app/zip_info", r -> ok(x.backgroundPack != null ? x.backgroundPack
                : map("db_url", "", "info", map("url", "", "version", "0"))));
        // The stand-in holds no release newer than the app.
        server.userRoute("POST", "app/info", r -> ok("已是最新版本", null));

        // A report of a room, a user, a post, a comment or a group.
        server.userRoute("POST", "tip/offs", r -> {
            String content = r.get("content") == null ? "" : r.get("content").trim();
            if (content.isEmpty()) return error(HomeEndpoints.ERROR, "请输入举报内容");
            Map<String, Object> report = map("id", server.nextId(), "from_uid", r.uid, "time", HomeEndpoints.now());
            for (String k : new String[]{"to_uid", "type", "room_id", "diary_id", "dynamic_id", "comment_id", "reply_id",
                    "crowd_id", "reason", "img_arr", "content"}) {
                if (r.get(k) != null) report.put(k, r.get(k));
            }
            synchronized (HomeExtraEndpoints.class) {
                x.reports.add(report);
            }
            return ok("举报成功", null);
        });

        // The author pins a note, or takes the pin off.
        server.userRoute("POST", "diary/diary_top", r -> pin(f, r, true));
        server.userRoute("POST", "diary/cancel_diary_top", r -> pin(f, r, false));

        // A topic by its name (an exam's title), made when it is new.
        server.userRoute("POST", "topic/search", r -> {
            String name = r.get("name") == null ? "" : r.get("name").trim();
            if (name.isEmpty()) return error(HomeEndpoints.ERROR, "请输入话题名称");
            Topic t = HomeEndpoints.topic(server, f, name);
            return ok(map("id", String.valueOf(t.id), "name", t.name));
        });

        // The topics the user follows.
        server.userRoute("POST", "topic/user_list", r -> {
            List<Object> list = new ArrayList<>();
            synchronized (f) {
                for (Topic t : f.topics.values()) if (t.followers.contains(r.uid)) list.add(HomeEndpoints.topicInfo(f, t, r.uid));
            }
            return ok(map("total_nums", list.size(), "user_topic_list", HomeEndpoints.page(list, r, 30)));
        });

        // Users to follow: those the user neither follows nor has blocked (nor is blocked by).
        server.userRoute("POST", "attention/recommend", r -> {
            Calendar month = Calendar.getInstance();
            month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
            long now = HomeEndpoints.now();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : server.users.values()) {
                int uid = MeEndpoints.num(u.get("uid"));
                if (uid == r.uid || MeEndpoints.follows(server, r.uid, uid) || blocked(server, r.uid, uid)) continue;
                List<Object> targets = new ArrayList<>();
                for (Object t : StartEndpoints.targets(u)) targets.add(map("target_name", ((Map<?, ?>) t).get("target_name")));
                list.add(map("uid", uid, "nickname", u.get("nickname"), "avatar", u.get("avatar"), "im_id", u.get("im_id"),
                        "sex", u.get("sex"), "user_target", targets,
                        "month_study_days", (int) (GroupsEndpoints.minutes(server, uid, month.getTimeInMillis() / 1000, now + 1) / 60),
                        "total_study_days", studyDays(server, uid)));
            }
            return ok(map("user_list", HomeEndpoints.page(list, r, 15)));
        });

        // Follows each user of the list (to_uid_arr, a JSON array; the app sends those followed already too)
        // that exists and isn't the user.
        server.userRoute("POST", "attention/one_click_attention", r -> {
            for (String id : HomeEndpoints.json(r.get("to_uid_arr"), new TypeToken<List<String>>() { })) {
                int to = MeEndpoints.parse(id);
                if (server.users.get(to) != null && to != r.uid) MeEndpoints.follow(server, r.uid, to);
            }
            return ok("关注成功", null);
        });

        // The notes of other users with the identity and any of the study targets asked for, newest first.
        server.userRoute("POST", "find/get_user_diary", r -> {
            List<Object> list = new ArrayList<>();
            for (Post p : HomeEndpoints.page(HomeEndpoints.posts(f, p -> p.type == 1 && p.uid != r.uid && fits(server, p.uid, r)), r, 10)) {
                Map<String, Object> u = server.users.get(p.uid);
                Map<String, Object> d = HomeEndpoints.diary(server, f, p, r.uid);
                d.put("dynamic_id", p.dynamicId);
                list.add(map("uid", p.uid, "nickname", u.get("nickname"), "avatar", u.get("avatar"), "im_id", u.get("im_id"),
                        "sign", u.get("sign"), "time_stamp", p.time, "like_status", d.get("like_status"),
                        "user_attention", d.get("user_attention"), "vip", HomeEndpoints.user(server, p.uid).get("vip"),
                        "dynamic", d));
            }
            return ok(list);
        });
    }

    static Map<String, Object> activity(Extra x, String key, String value) {
        synchronized (HomeExtraEndpoints.class) {
            for (Map<String, Object> a : x.activities) if (String.valueOf(a.get(key)).equals(value)) return a;
        }
        return null;
    }

    static Map<String, Object> pin(Forum f, StubServer.Request r, boolean top) {
        Post p = f.posts.get(r.getInt("dynamic_id", 0));
        if (p == null || p.uid != r.uid) return error(HomeEndpoints.ERROR, "动态不存在");
        p.top = top;
        return ok(top ? "置顶成功" : "已取消置顶", null);
    }

    static boolean blocked(StubServer server, int a, int b) {
        Set<String> blocked = server.state(MeEndpoints.Social.class).blocked;
        return blocked.contains(a + ">" + b) || blocked.contains(b + ">" + a);
    }

    /** Days with some finished study (TimingEndpoints' timers). */
    static int studyDays(StubServer server, int uid) {
        Set<Long> days = new java.util.HashSet<>();
        for (Map<String, Object> t : server.state(TimingEndpoints.State.class).timings.values()) {
            if (t.get("uid").equals(uid) && MeEndpoints.num(t.get("status")) == 1) days.add(HomeEndpoints.day(MeEndpoints.num(t.get("end_time"))));
        }
        return days.size();
    }

    static boolean fits(StubServer server, int uid, StubServer.Request r) {
        Map<String, Object> u = server.users.get(uid);
        if (u == null) return false;
        if (r.get("identity") != null && r.getInt("identity", -1) != MeEndpoints.num(u.get("identity_id"))) return false;
        String target = r.get("target");
        if (target == null || target.isEmpty()) return true;
        for (Object t : StartEndpoints.targets(u)) {
            for (String id : target.split(",")) {
                if (id.trim().equals(String.valueOf(((Map<?, ?>) t).get("target_id")))) return true;
            }
        }
        return false;
    }
}
