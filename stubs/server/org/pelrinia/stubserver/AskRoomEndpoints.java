package org.pelrinia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

/**
 * Stand-in server endpoints of the live Q&A rooms once made (RoomEndpoints answer_room/create and
 * lists): a room waits for review (audit_status 0) until the operator approves it (approve); its
 * creator then starts it (answer_room/begin, live_status 1) and finishes it (answer_room/finish,
 * live_status 2). Students queue with their questions (answer_room/queue) in joining order and
 * leave the queue (answer_room/cancel_queue); the teacher lets the queue in or stops it
 * (answer_room/update_queue_status, queuing_status 1/0). A room's participants_nums counts the users
 * who booked it (RoomEndpoints' bookings) or entered it (answer_room/info by anyone but its teacher).
 */
public class AskRoomEndpoints implements Endpoints {

    public static class State {
        /** Queue places: "answer_room_id", "uid", "seq" (from 1), "status" (0 waiting, 2 left). */
        public final List<Map<String, Object>> queue = new ArrayList<>();
        /** Questions: "answer_room_id", "uid", "question_content", "question_url". */
        public final List<Map<String, Object>> questions = new ArrayList<>();
        /** The users who entered a room, as "uid>answer_room_id". */
        public final java.util.Set<String> entered = new java.util.LinkedHashSet<>();
    }

    /** The users who booked or entered the room, each once. */
    static int participants(StubServer server, Map<String, Object> room) {
        java.util.Set<String> uids = new java.util.HashSet<>();
        String suffix = ">" + room.get("id");
        for (String key : server.state(RoomEndpoints.State.class).bookings) if (key.endsWith(suffix)) uids.add(key);
        for (String key : server.state(State.class).entered) if (key.endsWith(suffix)) uids.add(key);
        return uids.size();
    }

    /** The operator approves a Q&A room after review. */
    public static void approve(StubServer server, int answerRoomId) {
        server.state(RoomEndpoints.State.class).askRooms.get(answerRoomId).put("audit_status", 1);
    }

    @Override
    public void register(StubServer server) {
        RoomEndpoints.State rooms = server.state(RoomEndpoints.State.class);
        State s = server.state(State.class);

        server.userRoute("POST", "answer_room/begin", r -> {
            Map<String, Object> room = rooms.askRooms.get(r.getInt("answer_room_id", 0));
            if (room == null) return error(1004, "答疑室不存在");
            if (!room.get("create_uid").equals(r.uid)) return error(1003, "只有答疑老师可以开播");
            if (MeEndpoints.num(room.get("audit_status")) != 1) return error(1003, "答疑室审核中，审核通过后即可开播");
            if (MeEndpoints.num(room.get("live_status")) == 2) return error(1003, "答疑已结束");
            if (MeEndpoints.num(room.get("live_status")) == 0) {
                room.put("live_status", 1);
                room.put("actual_start_time", RoomEndpoints.now());
                room.put("queuing_status", 1);
            }
            return ok(map("answer_room_id", room.get("id")));
        });
        server.userRoute("POST", "answer_room/info", r -> {
            Map<String, Object> room = rooms.askRooms.get(r.getInt("answer_room_id", 0));
            if (room == null) return error(1004, "答疑室不存在");
            if (!room.get("create_uid").equals(r.uid)) s.entered.add(r.uid + ">" + room.get("id"));
            return ok(view(server, s, room, r.uid));
        });
        server.userRoute("PUT", "answer_room/update_queue_status", r -> {
            Map<String, Object> room = rooms.askRooms.get(r.getInt("answer_room_id", 0));
            if (room == null) return error(1004, "答疑室不存在");
            if (!room.get("create_uid").equals(r.uid)) return error(1003, "只有答疑老师可以操作");
            room.put("queuing_status", r.getInt("queuing_status", 0) == 1 ? 1 : 0);
            return ok(null);
        });
        server.userRoute("POST", "answer_room/queue", r -> {
            Map<String, Object> room = rooms.askRooms.get(r.getInt("answer_room_id", 0));
            if (room == null) return error(1004, "答疑室不存在");
            if (MeEndpoints.num(room.get("live_status")) != 1) return error(1003, "答疑尚未开始");
            if (MeEndpoints.num(room.get("queuing_status")) != 1) return error(1003, "当前房间暂时不允许排队！");
            if (room.get("create_uid").equals(r.uid)) return error(1003, "答疑老师不能排队");
            if (place(s, room, r.uid) != null) return error(1002, "您已在排队中");
            com.google.gson.JsonArray asked;
            try {
                asked = com.google.gson.JsonParser.parseString(String.valueOf(r.get("question_array"))).getAsJsonArray();
            } catch (RuntimeException e) {
                return error(1001, "请输入问题");
            }
            List<Map<String, Object>> added = new ArrayList<>();
            for (com.google.gson.JsonElement q : asked) {
                com.google.gson.JsonObject o = q.getAsJsonObject();
                String content = o.has("question_content") && !o.get("question_content").isJsonNull()
                        ? o.get("question_content").getAsString().trim() : "";
                String url = o.has("question_url") && !o.get("question_url").isJsonNull() ? o.get("question_url").getAsString() : "";
                if (!content.isEmpty() || !url.isEmpty()) {
                    added.add(map("answer_room_id", room.get("id"), "uid", r.uid, "question_content", content, "question_url", url));
                }
            }
            if (added.isEmpty()) return error(1001, "请输入问题");
            s.questions.addAll(added);
            int seq = 1;
            for (Map<String, Object> p : s.queue) {
                if (p.get("answer_room_id").equals(room.get("id")) && MeEndpoints.num(p.get("status")) != 2) seq++;
            }
            s.queue.add(map("answer_room_id", room.get("id"), "uid", r.uid, "seq", seq, "status", 0));
            return ok("排队成功", view(server, s, room, r.uid));
        });
        server.userRoute("PUT", "answer_room/cancel_queue", r -> {
            Map<String, Object> room = rooms.askRooms.get(r.getInt("answer_room_id", 0));
            if (room == null) return error(1004, "答疑室不存在");
            Map<String, Object> place = place(s, room, r.uid);
            if (place == null) return error(1004, "您不在排队中");
            place.put("status", 2);
            return ok("取消排队", null);
        });
        server.userRoute("POST", "answer_room/finish", r -> {
            Map<String, Object> room = rooms.askRooms.get(r.getInt("answer_room_id", 0));
            if (room == null) return error(1004, "答疑室不存在");
            if (!room.get("create_uid").equals(r.uid)) return error(1003, "只有答疑老师可以结束答疑");
            if (MeEndpoints.num(room.get("live_status")) == 1) {
                room.put("live_status", 2);
                room.put("actual_end_time", RoomEndpoints.now());
                for (Map<String, Object> p : s.queue) {
                    if (p.get("answer_room_id").equals(room.get("id"))) p.put("status", 2);
                }
            }
            return ok(view(server, s, room, r.uid));
        });
        server.userRoute("POST", "answer_room/attention", r -> {
            Map<String, Object> room = rooms.askRooms.get(r.getInt("answer_room_id", 0));
            if (room == null) return error(1004, "答疑室不存在");
            int teacher = (Integer) room.get("create_uid");
            if (!MeEndpoints.follows(server, r.uid, teacher)) MeEndpoints.follow(server, r.uid, teacher);
            return ok("关注成功", null);
        });
        // A room's questions (answer_room_id, if given): the teacher's rooms' all, a student's own.
        server.userRoute("POST", "answer_room_question/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> q : s.questions) {
                Map<String, Object> room = rooms.askRooms.get((Integer) q.get("answer_room_id"));
                if (r.get("answer_room_id") != null && !String.valueOf(room.get("id")).equals(r.get("answer_room_id"))) continue;
                if (!q.get("uid").equals(r.uid) && !room.get("create_uid").equals(r.uid)) continue;
                Map<String, Object> user = server.users.get((Integer) q.get("uid"));
                Map<String, Object> item = new LinkedHashMap<>(q);
                item.put("user", map("nickname", user.get("nickname"), "avatar", user.get("avatar")));
                list.add(item);
            }
            return ok(map("total_nums", list.size(), "question_list", list));
        });
    }

    /** The user's place in the room's queue while waiting, or null. */
    private static Map<String, Object> place(State s, Map<String, Object> room, int uid) {
        for (Map<String, Object> p : s.queue) {
            if (p.get("answer_room_id").equals(room.get("id")) && p.get("uid").equals(uid)
                    && MeEndpoints.num(p.get("status")) != 2) return p;
        }
        return null;
    }

    private static Map<String, Object> view(StubServer server, State s, Map<String, Object> room, int uid) {
        Map<String, Object> view = new LinkedHashMap<>(room);
        int waiting = 0;
        int current = 0;
        int answered = 0;
        Map<String, Object> place = place(s, room, uid);
        for (Map<String, Object> p : s.queue) {
            if (!p.get("answer_room_id").equals(room.get("id"))) continue;
            if (MeEndpoints.num(p.get("status")) != 2) {
                waiting++;
                if (p == place) current = waiting;
            }
        }
        for (Map<String, Object> q : s.questions) {
            if (q.get("answer_room_id").equals(room.get("id"))) answered++;
        }
        int teacher = (Integer) room.get("create_uid");
        Map<String, Object> creator = server.users.get(teacher);
        view.put("current_time", RoomEndpoints.now());
        view.put("queue_nums", waiting);
        view.put("queuing_status", MeEndpoints.num(room.get("queuing_status")));
        view.put("answer_question_nums", answered);
        view.put("participants_nums", participants(server, room));
        view.put("user_queue_info", place == null ? null
                : map("seq", place.get("seq"), "current_seq", current, "status", place.get("status")));
        view.put("user_attention", MeEndpoints.follows(server, uid, teacher) ? 1 : 0);
        view.put("user_friend", 0);
        view.put("create_user", map("uid", teacher, "nickname", creator.get("nickname"), "avatar", creator.get("avatar"),
                "is_certified", MeEndpoints.num(creator.get("is_certified"))));
        view.put("tag", map("id", room.get("tag_id"), "tag_name", ((Map<?, ?>) room.get("tag")).get("tag_name")));
        view.put("live_push_url", "");
        view.put("live_play_url_flv", "");
        view.put("gift_list", new ArrayList<>());
        return view;
    }
}
