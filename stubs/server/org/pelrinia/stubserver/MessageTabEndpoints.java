package org.pelrinia.stubserver;

import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 */
public class MessageTabEndpoints implements Endpoints {

    /** Read marks, the times items were first met, and the system notices given to users. */
    public static class Tab {
        /** "uid:kind" -> the keys of the items of that kind that the user has had listed. */
        final Map<String, Set<String>> read = new HashMap<>();
        /** Likes, follows and requests carry no time: the time (seconds) each key was first met. */
        final Map<String, Long> firstMet = new HashMap<>();
        /** System notices by uid, oldest first: title, content, create_time. */
        final Map<Integer, List<Map<String, Object>>> system = new LinkedHashMap<>();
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

    /** Marks every item of a kind as read for the user ("aide" for the assistant's notices, ...). */
    public static void readAll(StubServer server, int uid, String kind) {
        markRead(server, uid, kind, items(server, uid, kind));
    }

    /**
     * What the user has not read, as the message tab counts it (home/index_new's message_unread):
     * system notices, interactions, the assistant's notices and the friend requests waiting.
     */
    public static int unread(StubServer server, int uid) {
        int count = items(server, uid, "friend").size();
        for (String kind : new String[]{"system", "comment", "reply", "fav", "forward", "fans", "aide"}) {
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
                "fans_nums", unread(server, r.uid, "fans"))));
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
                        long time = firstMet(tab, "follow:" + pair);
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
