package org.pelrinia.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

/**
 * Stand-in server endpoints of the home feed and forum part: posts (diary/publish, diary/update,
 * reposts with diary/forward, pinned with diary/set_top), their feeds (home/rec_cache, home/square, with
 * rows of the rooms open now, the timers running, users, topics and exams of the other parts' state;
 * dynamic/attention for the authors one follows, dynamic/topic), a post's detail, comments and
 * replies, likes, topics (created by topic/add, followed, searched), the search of topics and users,
 * the image upload settings, server drafts, the morning / night check-in (pto/*), a user's pages
 * (posts, notes, likes, what a visitor may see) and the me tab's banner; the activity pages' calls
 * are HomeExtraEndpoints'.
 * Everything answered is made from what the requests created.
 */
public class HomeEndpoints implements Endpoints {
    static final int ERROR = 1301;

    /** A post; a repost (type 4) names the post it repeats. */
    public static class Post {
        int diaryId, dynamicId, uid, type = 1, originDynamicId, forwards;
        long time;
        boolean top;
        String content = "", address = "";
        List<Map<String, Object>> images = new ArrayList<>();
        List<Integer> topics = new ArrayList<>();
        final Set<Integer> likes = ConcurrentHashMap.newKeySet();
        final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        int id, diaryId, uid, parentId, toUid, commentId;
        long time;
        String content;
        final List<Comment> replies = new ArrayList<>();
    }

    public static class Topic {
        int id;
        String name;
        final Set<Integer> followers = ConcurrentHashMap.newKeySet();
    }

    /** The part's shared state. */
    public static class Forum {
        public final Map<Integer, Post> posts = new LinkedHashMap<>();
        public final Map<Integer, Topic> topics = new LinkedHashMap<>();
        /** Server drafts by user: id -> content. */
        public final Map<Integer, Map<Integer, String>> drafts = new ConcurrentHashMap<>();
        /** Check-ins by user: {type (1 morning, 2 night), time in seconds}. */
        public final Map<Integer, List<long[]>> checkIns = new ConcurrentHashMap<>();
        /** The me tab's banner (img_url, h5_url), set by the operator; none by default. */
        public Map<String, Object> banner;
        /** The check-in card's lines of the day, set by the operator; none by default. */
        public final List<String> quotes = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    /** A test's hook: while set, dynamic/advice waits (10 s at most) for the test to count it down, then answers from the state; it holds the server's one request thread, so requests sent meanwhile are answered after it. */
    public static volatile java.util.concurrent.CountDownLatch adviceHeld;

    /** Operator: the me tab's banner, its picture and the page it opens. */
    public static void setBanner(StubServer server, String imgUrl, String h5Url) {
        server.state(Forum.class).banner = map("img_url", imgUrl, "h5_url", h5Url);
    }

    /** Operator: the lines that the check-in card and the night widget show, one a day in turn. */
    public static void setQuotes(StubServer server, String... lines) {
        server.state(Forum.class).quotes.addAll(java.util.Arrays.asList(lines));
    }

    /** The line of the day, "" when the operator set none (the app then shows one of its own). */
    static String quote(Forum f) {
        return f.quotes.isEmpty() ? "" : f.quotes.get((int) (day(now()) % f.quotes.size()));
    }

    @Override
    public void register(StubServer server) {
        Forum f = server.state(Forum.class);

        server.userRoute("GET", "tencent/img_config", r -> ok(map("bucket", "local", "region", "local",
                "path", "upload/image", "msg", "")));

        server.userRoute("POST", "diary/publish", r -> {
            String content = r.get("content") == null ? "" : r.get("content").trim();
            List<Map<String, Object>> images = json(r.get("img_arr"), new TypeToken<List<Map<String, Object>>>() { });
            if (content.isEmpty() && images.isEmpty()) return error(ERROR, "请输入发布内容");
            Post p = new Post();
            synchronized (f) {
                p.diaryId = server.nextId();
                p.dynamicId = server.nextId();
                p.uid = r.uid;
                p.time = now();
                p.content = content;
                p.images = images;
                p.topics = topicIds(f, r.get("topic_arr"));
                p.address = r.get("address_name") == null || "null".equals(r.get("address_name")) ? "" : r.get("address_name");
                f.posts.put(p.dynamicId, p);
            }
            return ok("发布成功", map("dynamic", map("dynamic_id", p.dynamicId, "uid", p.uid, "fav_nums", 0,
                    "relation_id", p.diaryId, "create_time", date(p.time), "update_time", date(p.time),
                    "diary", map("diary_id", p.diaryId, "content", p.content))));
        });

        server.userRoute("PUT", "diary/update", r -> {
            Post p = byDiary(f, r.getInt("diary_id", 0));
            if (p == null || p.uid != r.uid) return error(ERROR, "动态不存在");
            synchronized (f) {
                if (r.get("content") != null) p.content = r.get("content").trim();
                if (r.get("img_arr") != null) p.images = json(r.get("img_arr"), new TypeToken<List<Map<String, Object>>>() { });
                if (r.get("topic_arr") != null) p.topics = topicIds(f, r.get("topic_arr"));
            }
            return ok("编辑成功", map("diary_id", p.diaryId));
        });

        server.userRoute("POST", "diary/forward", r -> {
            Post origin = f.posts.get(r.getInt("dynamic_id", 0));
            if (origin == null) return error(ERROR, "原动态已删除");
            Post root = origin.type == 4 && f.posts.get(origin.originDynamicId) != null ? f.posts.get(origin.originDynamicId) : origin;
            Post p = new Post();
            synchronized (f) {
                p.type = 4;
                p.diaryId = server.nextId();
                p.dynamicId = server.nextId();
                p.uid = r.uid;
                p.time = now();
                p.content = r.get("content") == null ? "" : r.get("content").trim();
                p.topics = topicIds(f, r.get("topic_arr"));
                p.originDynamicId = root.dynamicId;
                root.forwards++;
                f.posts.put(p.dynamicId, p);
            }
            return ok("转发成功", null);
        });

        server.userRoute("DELETE", "dynamic/delete_diary", r -> {
            Post p = byDiary(f, r.getInt("diary_id", 0));
            if (p == null) p = f.posts.get(r.getInt("dynamic_id", 0));
            if (p == null || p.uid != r.uid) return error(ERROR, "动态不存在");
            synchronized (f) {
                f.posts.remove(p.dynamicId);
            }
            return ok("删除成功", null);
        });

        // The author pins (type 1) or unpins (type 2) a post.
        server.userRoute("POST", "diary/set_top", r -> {
            Post p = f.posts.get(r.getInt("dynamic_id", 0));
            if (p == null || p.uid != r.uid) return error(ERROR, "动态不存在");
            if (!"1".equals(r.get("type")) && !"2".equals(r.get("type"))) return error(ERROR, "参数错误");
            p.top = "1".equals(r.get("type"));
            return ok(p.top ? "置顶成功" : "已取消置顶", null);
        });

        server.userRoute("POST", "diary/fav", r -> {
            Post p = byDiary(f, r.getInt("diary_id", 0));
            if (p == null) return error(ERROR, "动态不存在");
            if (!p.likes.add(r.uid)) return error(ERROR, "已点赞");
            return ok("点赞成功", null);
        });

        server.userRoute("DELETE", "diary/cancel", r -> {
            Post p = byDiary(f, r.getInt("diary_id", 0));
            if (p == null) return error(ERROR, "动态不存在");
            if (!p.likes.remove(r.uid)) return error(ERROR, "未点赞");
            return ok("取消成功", null);
        });

        server.userRoute("POST", "diary/cmnt", r -> {
            Post p = byDiary(f, r.getInt("diary_id", 0));
            String content = r.get("content") == null ? "" : r.get("content").trim();
            if (p == null) return error(ERROR, "动态不存在");
            if (content.isEmpty()) return error(ERROR, "请输入评论内容");
            Comment c = new Comment();
            synchronized (f) {
                c.id = server.nextId();
                c.diaryId = p.diaryId;
                c.uid = r.uid;
                c.time = now();
                c.content = content;
                p.comments.add(c);
            }
            return ok("评论成功", map("author_uid", p.uid, "content", c.content, "create_time", date(c.time),
                    "diary_id", p.diaryId + "", "dynamic_id", p.dynamicId + "", "id", c.id + "", "timestamp", c.time,
                    "uid", r.uid + ""));
        });

        server.userRoute("POST", "diary/reply", r -> {
            Post p = byDiary(f, r.getInt("diary_id", 0));
            Comment comment = p == null ? null : comment(p, r.getInt("comment_id", 0));
            String content = r.get("content") == null ? "" : r.get("content").trim();
            if (comment == null) return error(ERROR, "评论不存在");
            if (content.isEmpty()) return error(ERROR, "请输入回复内容");
            Comment reply = new Comment();
            synchronized (f) {
                reply.id = server.nextId();
                reply.diaryId = p.diaryId;
                reply.commentId = comment.id;
                reply.uid = r.uid;
                reply.toUid = r.getInt("to_uid", comment.uid);
                reply.parentId = r.getInt("parent_id", 0);
                reply.time = now();
                reply.content = content;
                comment.replies.add(reply);
            }
            return ok("回复成功", map("comment_id", comment.id + "", "content", reply.content,
                    "create_time", date(reply.time), "from_uid", r.uid + "", "id", reply.id + "",
                    "parent_id", reply.parentId + "", "timestamp", reply.time, "to_uid", reply.toUid + ""));
        });

        server.userRoute("DELETE", "diary/remove_cmt_reply", r -> {
            int id = r.getInt("delete_id", 0);
            synchronized (f) {
                for (Post p : f.posts.values()) {
                    if (p.comments.removeIf(c -> c.id == id && (c.uid == r.uid || p.uid == r.uid))) return ok("删除成功", null);
                    for (Comment c : p.comments) {
                        if (c.replies.removeIf(x -> x.id == id && (x.uid == r.uid || p.uid == r.uid))) return ok("删除成功", null);
                    }
                }
            }
            return error(ERROR, "评论不存在");
        });

        server.userRoute("POST", "diary/comment", r -> {
            Post p = byDiary(f, r.getInt("diary_id", 0));
            if (p == null) return error(ERROR, "动态不存在");
            List<Object> list = new ArrayList<>();
            for (Comment c : page(p.comments, r, 10)) list.add(comment(server, p, c));
            return ok(list);
        });

        server.userRoute("POST", "dynamic/detail", r -> {
            Post p = f.posts.get(r.getInt("dynamic_id", 0));
            if (p == null) return error(ERROR, "该动态已删除");
            return ok(dynamic(server, f, p, r.uid));
        });

        server.userRoute("POST", "dynamic/forward", r -> {
            Post p = f.posts.get(r.getInt("dynamic_id", 0));
            if (p == null) return error(ERROR, "该动态已删除");
            return ok(map("share_title", nickname(server, p.uid) + "的动态", "share_describe", p.content,
                    "share_icon", p.images.isEmpty() ? "" : p.images.get(0).get("src"),
                    "share_h5", server.baseUrl() + "share/dynamic/" + p.dynamicId));
        });

        server.userRoute("POST", "dynamic/publisher_detail", r -> {
            if (r.get("dynamic_id") == null) return TimingStatsEndpoints.publisherDetail(server, r.getInt("uid", r.uid));
            Post p = f.posts.get(r.getInt("dynamic_id", 0));
            if (p == null) return error(ERROR, "该动态已删除");
            return ok(map("uid", p.uid, "user_attention", MeEndpoints.follows(server, r.uid, p.uid) ? 1 : 0));
        });

        // The feeds, newest first.
        server.userRoute("POST", "dynamic/attention", r -> {
            List<Object> list = new ArrayList<>();
            List<Post> mine = posts(f, p -> p.uid == r.uid || MeEndpoints.follows(server, r.uid, p.uid));
            for (Post p : page(mine, r, 15)) list.add(dynamic(server, f, p, r.uid));
            return ok(map("total_nums", mine.size(), "dynamic", list));
        });

        server.userRoute("POST", "dynamic/topic", r -> {
            int topic = r.getInt("topic_id", 0);
            List<Post> all = posts(f, p -> p.topics.contains(topic));
            if ("1".equals(r.get("type"))) {
                all.sort(Comparator.comparingInt((Post p) -> p.likes.size() + p.comments.size() + p.forwards).reversed());
            }
            List<Object> list = new ArrayList<>();
            for (Post p : page(all, r, 10)) list.add(dynamic(server, f, p, r.uid));
            return ok(map("total_nums", all.size(), "dynamic", list));
        });

        // The pinned notes (diary/set_top) head a session's first page; the others follow page by page.
        server.userRoute("POST", "home/rec_cache", r -> {
            List<Object> notes = new ArrayList<>(), top = new ArrayList<>();
            for (Post p : feedPage(posts(f, p -> p.type == 1 && !p.top), r, 30)) {
                Map<String, Object> d = diary(server, f, p, r.uid);
                d.put("dynamic_id", p.dynamicId);
                notes.add(d);
            }
            for (Post p : r.getInt("page", 1) == r.getInt("init_page", 1) ? posts(f, p -> p.type == 1 && p.top) : new ArrayList<Post>()) {
                Map<String, Object> d = diary(server, f, p, r.uid);
                d.put("dynamic_id", p.dynamicId);
                top.add(map("diary", d));
            }
            List<Object> rooms = openRooms(server);
            return ok(map("home_top_list", top, "top_room_list", rooms, "diary_list", notes,
                    "room_list", rooms, "timing_list", studyRooms(server, true), "activity_list", HomeExtraEndpoints.activityList(server),
                    "user_list", users(server, r.uid), "topic_list", topicList(f, null), "exam_list", exams(server, r.uid)));
        });

        server.userRoute("POST", "home/square", r -> {
            List<Object> notes = new ArrayList<>();
            for (Post p : feedPage(posts(f, p -> true), r, 15)) {
                Map<String, Object> d = dynamic(server, f, p, r.uid);
                Map<String, Object> note = new LinkedHashMap<>(cast(d.get("diary")));
                note.put("dynamic_id", p.dynamicId);
                note.put("time_stamp", p.time);
                notes.add(note);
            }
            return ok(map("priority_type", 0, "diary_list", notes, "user_list", users(server, r.uid),
                    "topic_list", topicList(f, null), "timing_list", studyRooms(server, false), "activity_list", HomeExtraEndpoints.activityList(server),
                    "room_list", openRooms(server), "exam_list", exams(server, r.uid)));
        });

        server.userRoute("GET", "home/roll", r -> ok(map("total_nums", f.topics.size(), "topic", topicList(f, null))));
        server.userRoute("GET", "search/key_word", r -> ok(map("total_nums", f.topics.size(), "topic", topicList(f, null))));

        // Topics.
        server.userRoute("POST", "topic/add", r -> {
            String name = r.get("name") == null ? "" : r.get("name").trim();
            if (name.isEmpty()) return error(ERROR, "请输入话题名称");
            Topic t = topic(server, f, name);
            return ok(map("name", t.name, "topic_id", t.id));
        });

        server.userRoute("POST", "topic/hot", r -> ok(map("total_nums", f.topics.size(), "topic", topicList(f, null))));

        server.userRoute("POST", "topic/seek", r -> {
            List<Object> list = topicList(f, r.get("name"));
            return ok(map("total_nums", list.size(), "topic", list));
        });

        server.userRoute("POST", "topic/activity", r -> {
            long first = Long.MAX_VALUE;
            for (Post p : f.posts.values()) if (p.uid == r.uid) first = Math.min(first, p.time);
            int day = first == Long.MAX_VALUE ? 1 : (int) ((now() - first) / 86400) + 1;
            return ok(map("total_nums", f.topics.size(), "topic", topicList(f, null), "day", day));
        });

        server.userRoute("POST", "topic/info", r -> {
            Topic t = f.topics.get(r.getInt("topic_id", 0));
            if (t == null) return error(ERROR, "话题不存在");
            return ok(topicInfo(f, t, r.uid));
        });

        server.userRoute("POST", "topic/attention", r -> {
            Topic t = f.topics.get(r.getInt("topic_id", 0));
            if (t == null) return error(ERROR, "话题不存在");
            t.followers.add(r.uid);
            return ok("关注成功", topicInfo(f, t, r.uid));
        });

        server.userRoute("POST", "topic/cancel", r -> {
            Topic t = f.topics.get(r.getInt("topic_id", 0));
            if (t == null) return error(ERROR, "话题不存在");
            t.followers.remove(r.uid);
            return ok("已取消关注", topicInfo(f, t, r.uid));
        });

        // Search: type 1 topics, type 2 users, by a part of the name.
        server.userRoute("POST", "search", r -> {
            String name = r.get("name") == null ? "" : r.get("name").trim();
            if (name.isEmpty()) return error(ERROR, "请输入搜索内容");
            List<Object> list = new ArrayList<>();
            if ("2".equals(r.get("type"))) {
                for (Map<String, Object> u : server.users.values()) {
                    if (!String.valueOf(u.get("nickname")).contains(name)) continue;
                    int uid = MeEndpoints.num(u.get("uid"));
                    list.add(map("uid", uid, "nickname", u.get("nickname"), "avatar", u.get("avatar"), "sex", u.get("sex"),
                            "im_id", u.get("im_id"), "user_attention", MeEndpoints.follows(server, r.uid, uid) ? 1 : 0,
                            "statistics", MeEndpoints.statistics(server, uid)));
                }
            } else {
                for (Topic t : f.topics.values()) if (t.name.contains(name)) list.add(topicInfo(f, t, r.uid));
            }
            return ok(map("total_nums", list.size(), "list", page(list, r, 15)));
        });

        // The following tab's header: followed users studying now (in a room, or with a timer running), and
        // users one doesn't follow yet, a page of them: the app asks a page 1-4 at random, and the pages go round.
        server.userRoute("POST", "dynamic/advice", r -> {
            java.util.concurrent.CountDownLatch held = adviceHeld;
            try {
                if (held != null) held.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            List<Object> rooms = new ArrayList<>(), timings = new ArrayList<>(), others = new ArrayList<>();
            for (Map<String, Object> u : server.users.values()) {
                int uid = MeEndpoints.num(u.get("uid"));
                if (uid == r.uid) continue;
                if (!MeEndpoints.follows(server, r.uid, uid)) {
                    others.add(map("uid", uid, "im_id", u.get("im_id"), "nickname", u.get("nickname"), "avatar", u.get("avatar"), "sign", u.get("sign")));
                    continue;
                }
                if (u.get("room_in_room") instanceof Map) rooms.add(map("room_id", ((Map<?, ?>) u.get("room_in_room")).get("room_id"), "uid", uid,
                        "im_id", u.get("im_id"), "nickname", u.get("nickname"), "avatar", u.get("avatar"), "sign", u.get("sign")));
                if (u.get("timing_uid") instanceof Map) timings.add(map("id", ((Map<?, ?>) u.get("timing_uid")).get("timing_id"), "uid", uid,
                        "user", map("nickname", u.get("nickname"), "avatar", u.get("avatar"), "sign", u.get("sign"))));
            }
            int limit = Math.max(1, r.getInt("limit", 15)), pages = Math.max(1, (others.size() + limit - 1) / limit);
            int from = (Math.max(1, r.getInt("page", 1)) - 1) % pages * limit;
            return ok(map("friend_list", map("room", rooms, "timing", timings),
                    "recommend_list", new ArrayList<>(others.subList(from, Math.min(others.size(), from + limit)))));
        });

        // A user's pages (the me tab's and a profile's): posts with study records and check-ins, notes, liked posts.
        server.userRoute("POST", "dynamic/info", r -> {
            int uid = r.getInt("uid", r.uid);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Post p : posts(f, p -> p.uid == uid)) all.add(dynamic(server, f, p, r.uid));
            for (Map<String, Object> t : server.state(TimingEndpoints.State.class).timings.values()) {
                if (MeEndpoints.num(t.get("uid")) != uid || MeEndpoints.num(t.get("status")) != 1) continue;
                long end = MeEndpoints.num(t.get("end_time"));
                boolean tomato = MeEndpoints.num(t.get("tomato_nums")) > 0;
                all.add(map("type", tomato ? 6 : 2, "dynamic_id", t.get("id"), "uid", uid, "time_stamp", end,
                        "create_time", date(end), tomato ? "tomato_timing" : "study_timing",
                        map("name", t.get("name"), "actual_minute", t.get("actual_minute"), "create_time", date(end))));
            }
            for (long[] c : f.checkIns.getOrDefault(uid, new ArrayList<>())) {
                all.add(map("type", 3, "uid", uid, "time_stamp", c[1], "create_time", date(c[1]),
                        "pto", map("type", (int) c[0], "create_time", date(c[1]))));
            }
            all.sort(Comparator.comparingLong((Map<String, Object> d) -> ((Number) d.get("time_stamp")).longValue()).reversed());
            return ok(map("total_nums", all.size(), "dynamic", page(all, r, 15)));
        });

        server.userRoute("POST", "dynamic/diary", r -> {
            int uid = r.getInt("uid", r.uid);
            List<Post> notes = posts(f, p -> p.uid == uid && p.type == 1);
            List<Object> list = new ArrayList<>();
            for (Post p : page(notes, r, 10)) list.add(dynamic(server, f, p, r.uid));
            int drafts = uid == r.uid ? f.drafts.getOrDefault(uid, new LinkedHashMap<>()).size() : 0;
            return ok(map("draft_nums", drafts, "total_nums", notes.size(), "dynamic", list));
        });

        server.userRoute("POST", "dynamic/fav", r -> {
            int uid = r.getInt("uid", r.uid);
            List<Post> liked = posts(f, p -> p.likes.contains(uid));
            List<Object> list = new ArrayList<>();
            for (Post p : page(liked, r, 10)) {
                Map<String, Object> d = dynamic(server, f, p, r.uid);
                List<Object> fans = new ArrayList<>();
                for (int fan : p.likes) fans.add(map("avatar", user(server, fan).get("avatar")));
                cast(d.get("diary")).put("diary_fav", fans);
                d.put("diary_id", p.diaryId);
                list.add(d);
            }
            return ok(map("total_nums", liked.size(), "dynamic", list));
        });

        // What a visitor may see of a user's page (types 2 notes, 3 likes, 4 posts), by that user's rule
        // (user/update_power: 1 everyone, 2 who follows them, 3 mutual friends, 4 no one).
        server.userRoute("POST", "user/find_power", r -> {
            int owner = r.getInt("to_uid", 0);
            Map<String, Object> u = server.users.get(owner);
            if (u == null) return error(ERROR, "用户不存在");
            int rule = u.get("power_" + r.get("types")) == null ? 1 : MeEndpoints.num(u.get("power_" + r.get("types")));
            boolean follows = MeEndpoints.follows(server, r.uid, owner);
            boolean look = owner == r.uid || rule == 1 || rule == 2 && follows
                    || rule == 3 && follows && MeEndpoints.follows(server, owner, r.uid);
            return ok(map("is_look", look ? 1 : 0));
        });

        server.userRoute("GET", "activity/fix_banner", r -> ok(f.banner));

        // Server drafts of a post being written.
        server.userRoute("POST", "draft/set_draft", r -> {
            f.drafts.computeIfAbsent(r.uid, k -> new LinkedHashMap<>()).put(server.nextId(), r.get("content") == null ? "" : r.get("content"));
            return ok("已保存", null);
        });

        server.userRoute("POST", "draft/draft_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> d : f.drafts.getOrDefault(r.uid, new LinkedHashMap<>()).entrySet()) {
                list.add(map("id", d.getKey(), "content", d.getValue()));
            }
            return ok(page(list, r, 10));
        });

        server.userRoute("POST", "draft/del_draft", r -> {
            Map<Integer, String> mine = f.drafts.getOrDefault(r.uid, new LinkedHashMap<>());
            if (mine.remove(r.getInt("id", r.getInt("draft_id", 0))) == null) return error(ERROR, "草稿不存在");
            return ok("删除成功", null);
        });

        // Morning (type 1) and night (type 2) check-in.
        server.userRoute("POST", "pto/clock", r -> {
            int type = "2".equals(r.get("type")) ? 2 : 1;
            List<long[]> mine = f.checkIns.computeIfAbsent(r.uid, k -> new ArrayList<>());
            long now = now();
            synchronized (mine) {
                for (long[] c : mine) {
                    if (c[0] == type && day(c[1]) == day(now)) return error(ERROR, type == 1 ? "今天已经早起打卡了" : "今天已经晚安打卡了");
                }
                mine.add(new long[]{type, now});
            }
            int days = 0;
            for (long[] c : mine) if (c[0] == type) days++;
            return ok("打卡成功", map("punch_days", days, "create_time", now, "daily_quotations", quote(f)));
        });

        server.userRoute("GET", "pto/clock_share", r -> ok(map("str", quote(f))));

        // The "+" menu's check-in choice: the user's last wake-up (early) and sleep (late) times, and the counts.
        server.userRoute("POST", "pto/details", r -> {
            long[] last = new long[3];
            int[] days = new int[3];
            for (long[] c : f.checkIns.getOrDefault(r.uid, new ArrayList<>())) {
                last[(int) c[0]] = Math.max(last[(int) c[0]], c[1]);
                days[(int) c[0]]++;
            }
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
            return ok(map("early", last[1] == 0 ? "" : hm.format(new Date(last[1] * 1000)),
                    "late", last[2] == 0 ? "" : hm.format(new Date(last[2] * 1000)),
                    "text", days[1] + days[2] == 0 ? "" : "已早起打卡" + days[1] + "天，晚安打卡" + days[2] + "天"));
        });

        server.userRoute("POST", "topic/punch_in", r -> {
            Topic t = topic(server, f, "2".equals(r.get("type")) ? "晚安打卡" : "早起打卡");
            return ok(map("name", t.name, "topic_id", t.id));
        });

        // The activity pages: HomeExtraEndpoints (the operator's activities).
    }

    interface Filter {
        boolean accept(Post p);
    }

    static List<Post> posts(Forum f, Filter filter) {
        List<Post> list = new ArrayList<>();
        synchronized (f) {
            for (Post p : f.posts.values()) if (filter.accept(p)) list.add(p);
        }
        list.sort(Comparator.comparingLong((Post p) -> p.time).thenComparingInt(p -> p.dynamicId).reversed());
        return list;
    }

    static <T> List<T> page(List<T> all, StubServer.Request r, int defLimit) {
        int limit = Math.max(1, r.getInt("limit", defLimit));
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /**
     * A page of a recommended feed (home, square): the app starts it at a random page (init_page), which
     * the feed's first page answers, and the following pages in turn: past its last post a page is empty.
     */
    static List<Post> feedPage(List<Post> all, StubServer.Request r, int defLimit) {
        int limit = Math.max(1, r.getInt("limit", defLimit));
        int from = Math.max(0, (r.getInt("page", 1) - r.getInt("init_page", 1)) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static Post byDiary(Forum f, int diaryId) {
        synchronized (f) {
            for (Post p : f.posts.values()) if (p.diaryId == diaryId) return p;
        }
        return null;
    }

    static Comment comment(Post p, int id) {
        for (Comment c : p.comments) if (c.id == id) return c;
        return null;
    }

    static Topic topic(StubServer server, Forum f, String name) {
        synchronized (f) {
            for (Topic t : f.topics.values()) if (t.name.equals(name)) return t;
            Topic t = new Topic();
            t.id = server.nextId();
            t.name = name;
            f.topics.put(t.id, t);
            return t;
        }
    }

    /** The known topic ids of a JSON array of ids. */
    static List<Integer> topicIds(Forum f, String json) {
        List<Integer> ids = new ArrayList<>();
        for (Double id : json(json, new TypeToken<List<Double>>() { })) {
            if (f.topics.containsKey(id.intValue()) && !ids.contains(id.intValue())) ids.add(id.intValue());
        }
        return ids;
    }

    static List<Object> topicList(Forum f, String part) {
        List<Object> list = new ArrayList<>();
        synchronized (f) {
            for (Topic t : f.topics.values()) {
                if (part == null || t.name.contains(part)) list.add(map("topic_id", t.id, "name", t.name, "topic_name", t.name));
            }
        }
        return list;
    }

    /** The feeds' live rooms: those open now (RoomEndpoints), the fullest first, as the rooms' rows read them. */
    static List<Object> openRooms(StubServer server) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> room : server.state(RoomEndpoints.State.class).rooms.values()) {
            if (MeEndpoints.num(room.get("open_time")) > now() || MeEndpoints.num(room.get("close_time")) < now()) continue;
            List<Object> members = new ArrayList<>(), tags = new ArrayList<>();
            for (Map<String, Object> m : RoomEndpoints.members(server, (Integer) room.get("room_id"))) members.add(map("avatar", m.get("avatar")));
            for (Object t : (List<?>) room.get("tag")) tags.add(map("nameX", ((Map<?, ?>) t).get("name")));
            Map<?, ?> identity = (Map<?, ?>) room.get("identity");
            list.add(map("room_id", room.get("room_id"), "name", room.get("name"), "type", room.get("type"),
                    "max_num", room.get("max_num"), "img_url", room.get("img_url") == null ? "" : room.get("img_url"),
                    "member", members, "popularity_value", members.size(), "tag", tags,
                    "identity", map("nameX", identity == null ? "" : identity.get("name"))));
        }
        list.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("popularity_value")).reversed());
        return new ArrayList<>(list);
    }

    /** The feeds' study rooms with timers running (TimingEndpoints); 推荐 reads whole minutes. */
    static List<Object> studyRooms(StubServer server, boolean wholeMinutes) {
        List<Object> list = TimingEndpoints.studyRooms(server, server.state(TimingEndpoints.State.class));
        if (wholeMinutes) {
            for (Object room : list) {
                @SuppressWarnings("unchecked") Map<String, Object> row = (Map<String, Object>) room;
                row.put("onging_minute", (int) TimingEndpoints.doubleOf(row.get("onging_minute")));
            }
        }
        return list;
    }

    /** The users a viewer may meet (all others but the blocked ones), with whether the viewer follows them. */
    static List<Object> users(StubServer server, int viewer) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> u : server.users.values()) {
            int uid = MeEndpoints.num(u.get("uid"));
            if (uid == viewer || HomeExtraEndpoints.blocked(server, viewer, uid)) continue;
            Map<String, Object> profile = MeEndpoints.profile(server, u);
            list.add(map("uid", uid, "nickname", u.get("nickname"), "avatar", u.get("avatar"), "im_id", u.get("im_id"),
                    "authentication_type", profile.get("authentication_type"), "identity", profile.get("identity"),
                    "user_attention", MeEndpoints.follows(server, viewer, uid) ? 1 : 0));
        }
        return list;
    }

    /** The exams to come of the exam calendar (the catalog's and the viewer's own), soonest first, with who prepares each. */
    static List<Object> exams(StubServer server, int viewer) {
        TimingEndpoints.State s = server.state(TimingEndpoints.State.class);
        List<Map<String, Object>> all = new ArrayList<>(s.catalog);
        for (Map<String, Object> e : s.exams.values()) if (e.get("uid").equals(viewer)) all.add(e);
        all.sort(Comparator.comparingLong(e -> TimingEndpoints.longOf(e.get("examination_time"))));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : all) {
            long time = TimingEndpoints.longOf(e.get("examination_time"));
            if (time < now()) continue;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time * 1000);
            list.add(map("examination_id", e.get("examination_id"), "title", e.get("title"), "examination_time", time,
                    "examination_img", e.get("examination_img"), "week", e.get("week"), "nums", TimingEndpoints.holders(s, e),
                    "year", c.get(Calendar.YEAR), "month", c.get(Calendar.MONTH) + 1, "day", c.get(Calendar.DATE)));
        }
        return list;
    }

    static Map<String, Object> topicInfo(Forum f, Topic t, int viewer) {
        int posts = posts(f, p -> p.topics.contains(t.id)).size();
        return map("topic_id", t.id, "name", t.name, "attention_nums", t.followers.size(), "hot_key", posts,
                "back_img_url", "", "user_attention", t.followers.contains(viewer) ? 1 : 0);
    }

    static String nickname(StubServer server, int uid) {
        Map<String, Object> u = server.users.get(uid);
        return u == null ? "" : String.valueOf(u.get("nickname"));
    }

    static Map<String, Object> user(StubServer server, int uid) {
        Map<String, Object> u = server.users.get(uid);
        return map("uid", uid, "nickname", u == null ? "" : u.get("nickname"), "avatar", u == null ? "" : u.get("avatar"),
                "sign", u == null ? "" : u.get("sign"), "im_id", u == null ? "" : u.get("im_id"),
                "sex", u == null ? 0 : u.get("sex"), "authentication_type", 0,
                "vip", map("is_vip", MeEndpoints.isVip(server, uid) ? 1 : 0, "is_svip", 0, "room_minutes", 0));
    }

    static List<Object> topics(Forum f, Post p) {
        List<Object> list = new ArrayList<>();
        for (int id : p.topics) {
            Topic t = f.topics.get(id);
            if (t != null) list.add(map("topic_id", t.id, "topic_name", t.name, "name", t.name));
        }
        return list;
    }

    /** A post's own part (the "diary" of a feed row, with its last three comments in the order made), as the viewer sees it. */
    static Map<String, Object> diary(StubServer server, Forum f, Post p, int viewer) {
        int comments = 0;
        for (Comment c : p.comments) comments += 1 + c.replies.size();
        List<Object> last = new ArrayList<>();
        for (Comment c : p.comments.subList(Math.max(0, p.comments.size() - 3), p.comments.size())) last.add(comment(server, p, c));
        return map("diary_id", p.diaryId, "uid", p.uid, "content", p.content, "img_arr", p.images,
                "topic", topics(f, p), "cmnt_nums", comments, "fav_nums", p.likes.size(), "forward_nums", p.forwards,
                "like_status", p.likes.contains(viewer) ? 1 : 0, "tourist_like_status", 0,
                "user_attention", MeEndpoints.follows(server, viewer, p.uid) ? 1 : 0, "user", user(server, p.uid),
                "create_time", date(p.time), "address_name", p.address, "is_show_address", p.address.isEmpty() ? 0 : 1,
                "is_show_device", 0, "device_name", "", "comments", last);
    }

    /** A feed row / detail: the post, and for a repost the post it repeats. */
    static Map<String, Object> dynamic(StubServer server, Forum f, Post p, int viewer) {
        // is_confirm 1: a post is approved at once (the author's menu then offers share and pin).
        Map<String, Object> d = map("dynamic_id", p.dynamicId, "type", p.type, "uid", p.uid, "relation_id", p.diaryId,
                "time_stamp", p.time, "create_time", date(p.time), "update_time", date(p.time), "fav_nums", p.likes.size(),
                "top_number", p.top ? 1 : 0, "is_confirm", 1, "user", user(server, p.uid), "diary", diary(server, f, p, viewer));
        if (p.type == 4) {
            Post o = f.posts.get(p.originDynamicId);
            d.put("origin_diary", o == null ? null : map("origin_dynamic_id", o.dynamicId, "content", o.content,
                    "img_arr", o.images, "topic", topics(f, o), "user", user(server, o.uid), "article_id", 0,
                    "video_item_id", 0));
        }
        return d;
    }

    static Map<String, Object> comment(StubServer server, Post p, Comment c) {
        List<Object> replies = new ArrayList<>();
        for (Comment x : c.replies) {
            replies.add(map("id", x.id, "parent_id", x.parentId, "from_uid", x.uid, "to_uid", x.toUid, "author_uid", p.uid,
                    "content", x.content, "create_time", date(x.time), "create_time_stamp", x.time,
                    "from_user", user(server, x.uid), "to_user", user(server, x.toUid)));
        }
        return map("id", c.id, "diary_id", c.diaryId, "uid", c.uid, "author_uid", p.uid, "content", c.content,
                "create_time", date(c.time), "create_time_stamp", c.time, "user", user(server, c.uid), "replay", replies);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    static <T> List<T> json(String json, TypeToken<List<T>> type) {
        try {
            List<T> list = json == null || json.isEmpty() ? null : new Gson().fromJson(json, type.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long day(long seconds) {
        return (seconds + 8 * 3600) / 86400;
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
