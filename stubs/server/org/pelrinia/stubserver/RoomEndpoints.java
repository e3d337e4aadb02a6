/*
 * Serves the room, tag and Q&A routes from one shared in-memory State. register seeds two official
 * rooms, one help category with one room in it, and two tag lists, but only while no room exists;
 * it then binds each route to a lambda that reads and changes that State and the server's user
 * maps. Joining and leaving a room open and close seat records, and only those seat records feed
 * the study-minute totals for today and this week. Room listings skip any room whose close_time
 * has passed.
 */
package org.pelrinia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

/**
 * Stand-in server endpoints of the Rooms part: live study rooms (room/*, category/*, tag/*,
 * user/today_learn_minute) and live Q&A rooms (answer_room*), on state they share.
 *
 * A room is "official" (room/list), made by a user with room cards (room/card_create, listed by
 * room/card_list) or belongs to a help category (category/get_help_list, listed by "room"). Its
 * members are the users who entered it (room/member_add) and not yet left (room/member_remove),
 * each on a seat in joining order; the room's chat is the IM group named by its group_id. A room
 * card is spent per created room: the user's "room_cards" (0 unless a test's own call sets it,
 * see setRoomCards) must cover room_card_nums. The user's room is kept in "room_in_room" for
 * home/index_new. Official rooms and help categories are the operator's catalog, made by
 * addOfficialRoom / addHelpCategory (register() adds a small one).
 *
 * A room's invitation code is "PelriNia" and its id. Its entry rules come from its own state and
 * the user's: is_under_age and force_authentication_date (yyyy-MM-dd: the room's own, set by the
 * operator with forceAuthentication, else the platform's State.forceAuthenticationDate) are the
 * room's; the user is allowed to join unless the room's creator has the user on the black list
 * (MeEndpoints); the user's age comes from the birthday and authentication_type is 1 once the
 * real-name certification (MeEndpoints, product 500) has passed.
 */
public class RoomEndpoints implements Endpoints {

    public static class State {
        public final Map<Integer, Map<String, Object>> rooms = new LinkedHashMap<>();
        /** Members by room id, in joining order (the seat order). */
        public final Map<Integer, List<Map<String, Object>>> members = new LinkedHashMap<>();
        public final Map<Integer, Map<String, Object>> categories = new LinkedHashMap<>();
        public final List<Map<String, Object>> tags = new ArrayList<>();
        public final Map<Integer, Map<String, Object>> askRooms = new LinkedHashMap<>();
        public final List<Map<String, Object>> askTags = new ArrayList<>();
        /** Q&A bookings as "uid>answer_room_id". */
        public final List<String> bookings = new ArrayList<>();
        /** Every seat taken: "uid", "room_id", "join_timestamp", "minutes" (set when left, else absent). */
        public final List<Map<String, Object>> seats = new ArrayList<>();
        /** Applications to a seat (room/apply_add): "room_id", "uid", "status" (0 open, 1 agreed, 2 refused). */
        public final List<Map<String, Object>> applies = new ArrayList<>();
        /** Room-minute records (room/record): "uid", "room_minutes", "type" (1 got, 2 spent), "source", "create_time". */
        public final List<Map<String, Object>> records = new ArrayList<>();
        /** Minors' certification applications (room/set_auth): "uid", "user_img", "status" (0 under review, 1 approved). */
        public final List<Map<String, Object>> roomAuths = new ArrayList<>();
        /** The platform's date (yyyy-MM-dd) from which a room without its own date asks for certification (the operator's setting). */
        public String forceAuthenticationDate = java.time.LocalDate.now().plusMonths(1).toString();
    }

    /** The operator makes a room one for minors (is_under_age 1: certified users of 16 or less). */
    public static void setUnderAge(StubServer server, int roomId) {
        server.state(State.class).rooms.get(roomId).put("is_under_age", 1);
    }

    /** The operator approves the user's minors' certification applications (room/set_auth): is_room_auth 1. */
    public static void approveRoomAuth(StubServer server, int uid) {
        for (Map<String, Object> apply : server.state(State.class).roomAuths) {
            if (apply.get("uid").equals(uid)) apply.put("status", 1);
        }
    }

    /**
     * Adds to (type 1) or spends from (type 2) the user's room minutes ("room_minutes", shown by
     * user/vip) and records it for room/record; source as the app names them (1 VIP, 3 a room's use,
     * 4 a room created, 6 minutes bought, 7 a gift card...). Other parts call it where minutes change.
     */
    public static void addRecord(StubServer server, int uid, int minutes, int type, int source) {
        Map<String, Object> user = server.users.get(uid);
        user.put("room_minutes", MeEndpoints.num(user.get("room_minutes")) + (type == 1 ? minutes : -minutes));
        server.state(State.class).records.add(0, map("uid", uid, "room_minutes", minutes, "type", type, "source", source,
                "create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
    }

    /** A test's own call: the user's real-name certification (product 500) has passed, with this birthday. */
    public static void certify(StubServer server, int uid, String birthday) {
        MeEndpoints.Shop shop = server.state(MeEndpoints.Shop.class);
        Map<String, Object> cert = MeEndpoints.certification(shop, uid, 500);
        if (cert == null) shop.certifications.add(cert = map("id", server.nextId(), "uid", uid, "product_id", 500));
        cert.put("status", 1);
        server.users.get(uid).put("birthday", birthday);
    }

    /** A test's own call: the number of room cards a user holds. */
    public static void setRoomCards(StubServer server, int uid, int cards) {
        server.users.get(uid).put("room_cards", cards);
    }

    /** The operator adds an official room; returns its id. */
    public static int addOfficialRoom(StubServer server, String name, int type) {
        return (Integer) newRoom(server, "official", name, 4, type, 0, 0).get("room_id");
    }

    /** The operator adds a help category; returns its id. */
    public static int addHelpCategory(StubServer server, String name) {
        State s = server.state(State.class);
        int id = server.nextId();
        s.categories.put(id, map("category_id", id, "name", name, "url", "", "open_time", "08:00",
                "close_time", "22:00", "introduction", name, "type", 2));
        return id;
    }

    /** The operator adds a room to a help category; returns its id. */
    public static int addHelpRoom(StubServer server, int categoryId, String name) {
        return (Integer) newRoom(server, "help", name, 4, 1, 0, categoryId).get("room_id");
    }

    /** The operator makes a room require real-name certification from the date (yyyy-MM-dd) on. */
    public static void forceAuthentication(StubServer server, int roomId, String date) {
        server.state(State.class).rooms.get(roomId).put("force_authentication_date", date);
    }

    public static List<Map<String, Object>> members(StubServer server, int roomId) {
        return server.state(State.class).members.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    private static Map<String, Object> newRoom(StubServer server, String kind, String name, int maxNum, int type,
                                               int createUid, int categoryId) {
        State s = server.state(State.class);
        int id = server.nextId();
        long dayStart = now() - now() % 86400;
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", id);
        room.put("kind", kind);
        room.put("name", name);
        room.put("group_id", "room" + id);
        room.put("max_num", maxNum);
        room.put("type", type);
        room.put("is_lock", 0);
        room.put("is_under_age", 0);
        room.put("category_id", categoryId);
        room.put("create_uid", createUid);
        room.put("open_time", dayStart);
        room.put("close_time", dayStart + 2 * 86400 - 1); // to the end of the next day: open past midnight
        room.put("invitation_code", "PelriNia" + id);
        room.put("force_authentication_date", "");
        room.put("tag", new ArrayList<>());
        room.put("identity", null);
        s.rooms.put(id, room);
        s.members.put(id, new ArrayList<>());
        return room;
    }

    @Override
    public void register(StubServer server) {
        State s = server.state(State.class);
        if (s.rooms.isEmpty()) {
            addOfficialRoom(server, "晨读自习室", 1);
            addOfficialRoom(server, "考研冲刺自习室", 1);
            addHelpRoom(server, addHelpCategory(server, "考研答疑"), "考研答疑自习室");
            for (String tag : new String[]{"考研", "四六级", "考公", "晨读"}) {
                s.tags.add(map("tag_id", server.nextId(), "name", tag, "type", 0));
            }
            for (String tag : new String[]{"数学", "英语", "政治", "专业课"}) {
                s.askTags.add(map("tag_id", server.nextId(), "tag_name", tag));
            }
        }

        // ---- room lists ----
        server.userRoute("POST", "room/list", r -> ok(map("room_list", listRooms(server, s, "official", 0))));
        server.userRoute("POST", "room/card_list", r -> ok(map("room_list", listRooms(server, s, "card", 0))));
        server.userRoute("POST", "category/get_help_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : s.categories.values()) {
                Map<String, Object> item = new LinkedHashMap<>(c);
                List<Object> avatars = new ArrayList<>();
                for (Map<String, Object> room : listRooms(server, s, "help", (Integer) c.get("category_id"))) {
                    for (Object m : (List<?>) room.get("member")) avatars.add(map("avatar", ((Map<?, ?>) m).get("avatar")));
                }
                item.put("member", avatars);
                list.add(item);
            }
            return ok(list);
        });
        server.userRoute("POST", "room", r -> {
            Map<String, Object> c = s.categories.get(r.getInt("category_id", 0));
            if (c == null) return error(1004, "分类不存在");
            List<Object> rooms = new ArrayList<>();
            int vacancy = 0;
            for (Map<String, Object> room : listRooms(server, s, "help", (Integer) c.get("category_id"))) {
                List<Object> users = new ArrayList<>();
                for (Object m : (List<?>) room.get("member")) users.add(map("avatar", ((Map<?, ?>) m).get("avatar")));
                vacancy += (Integer) room.get("max_num") - users.size();
                rooms.add(map("room_id", room.get("room_id"), "open_time", room.get("open_time"),
                        "close_time", room.get("close_time"), "user", users));
            }
            Map<String, Object> result = new LinkedHashMap<>(c);
            result.put("room", rooms);
            result.put("vacancy_num", vacancy);
            return ok(result);
        });
        server.userRoute("GET", "user/today_learn_minute", r -> {
            java.util.Set<Object> studied = new java.util.HashSet<>();
            for (Map<String, Object> seat : s.seats) {
                if (MeEndpoints.num(seat.get("join_timestamp")) >= GroupsEndpoints.dayStart(now())) studied.add(seat.get("uid"));
            }
            return ok(map("today_study_minute", minutes(s, r.uid, GroupsEndpoints.dayStart(now())), "today_study_num", studied.size()));
        });
        server.userRoute("POST", "room/invitation_code", r -> {
            for (Map<String, Object> room : s.rooms.values()) {
                String code = (String) room.get("invitation_code");
                if (!code.isEmpty() && code.equals(r.get("invitation_code"))) return ok(map("room_id", room.get("room_id")));
            }
            return error(1004, "邀请码不存在");
        });
        server.userRoute("GET", "room/is_have_created", r -> {
            for (Map<String, Object> room : s.rooms.values()) {
                if (room.get("create_uid").equals(r.uid)) return ok(map("room_id", room.get("room_id")));
            }
            return ok(null);
        });

        // ---- one room ----
        server.userRoute("POST", "room/info", r -> {
            Map<String, Object> room = s.rooms.get(r.getInt("room_id", 0));
            if (room == null) return error(1004, "自习室不存在");
            Map<String, Object> info = roomView(server, s, room);
            Map<String, Object> creator = server.users.get((Integer) room.get("create_uid"));
            info.put("create_user", creator == null ? map("uid", 0, "nickname", "官方", "avatar", "", "im_id", "")
                    : userView(creator));
            info.put("current_time", now());
            info.put("vacancy_num", (Integer) room.get("max_num") - members(server, (Integer) room.get("room_id")).size());
            MeEndpoints.Social social = server.state(MeEndpoints.Social.class);
            info.put("is_allowed_join", social.blocked.contains(room.get("create_uid") + ">" + r.uid) ? 0 : 1);
            info.put("is_chat_allowed", 1);
            info.put("is_camera_allowed", 1);
            info.put("is_microphone_allowed", room.containsKey("is_microphone_allowed") ? room.get("is_microphone_allowed") : 1);
            info.putIfAbsent("img_url", "");
            info.put("tip", new ArrayList<>());
            String forceDate = forceDate(s, room);
            long forceAt = seconds(forceDate);
            info.put("authentication_data", map("is_force_authentication", forceAt <= now() ? 1 : 0,
                    "force_authentication_date", forceDate, "force_authentication_timestamp", forceAt));
            info.put("user", userState(server, r.uid));
            return ok(info);
        });
        // The live room's share text (type 1), a classroom's (type 2, TimingEndpoints); others keep the app's own text.
        server.userRoute("POST", "timingroom/room_share", r -> {
            Map<String, Object> room = s.rooms.get(r.getInt("room_id", 0));
            if (r.getInt("type", 0) == 2) return TimingEndpoints.roomShare(server, r.getInt("room_id", 0));
            if (r.getInt("type", 0) != 1 || room == null) return ok(map("str", ""));
            return ok(map("str", "我在「" + room.get("name") + "」自习，邀请码" + room.get("invitation_code") + "，一起来学习吧！"));
        });
        server.userRoute("POST", "room/member_add", r -> {
            int roomId = r.getInt("room_id", 0);
            Map<String, Object> room = s.rooms.get(roomId);
            if (room == null) return error(1004, "自习室不存在");
            List<Map<String, Object>> members = members(server, roomId);
            Map<String, Object> me = findMember(members, r.uid);
            if (me == null) {
                if (members.size() >= (Integer) room.get("max_num")) return error(1005, "自习室已满员");
                Map<String, Object> state = userState(server, r.uid);
                boolean certified = MeEndpoints.num(state.get("authentication_type")) == 1;
                if (!certified && seconds(forceDate(s, room)) <= now()) {
                    return error(1007, "您还未通过实名认证，认证成功后即可上麦");
                }
                if (MeEndpoints.num(room.get("is_under_age")) == 1 && (!certified || MeEndpoints.num(state.get("age")) > 16)) {
                    return error(1007, "本自习室仅限16岁及以下的实名认证用户上麦");
                }
                Map<String, Object> user = server.users.get(r.uid);
                me = userView(user);
                me.put("is_owner", members.isEmpty() ? 1 : 0);
                me.put("join_timestamp", now());
                me.put("target_name", r.get("target_name"));
                members.add(me);
                s.seats.add(map("uid", r.uid, "room_id", roomId, "join_timestamp", me.get("join_timestamp")));
                user.put("room_in_room", map("room_id", roomId));
            }
            return ok(memberResult(server, roomId, r.uid, 0));
        });
        server.userRoute("DELETE", "room/member_remove", r -> {
            int roomId = r.getInt("room_id", 0);
            int uid = r.getInt("uid", r.uid);
            List<Map<String, Object>> members = members(server, roomId);
            Map<String, Object> gone = findMember(members, uid);
            if (gone == null) return error(1004, "不在自习室中");
            members.remove(gone);
            if (MeEndpoints.num(gone.get("is_owner")) == 1 && !members.isEmpty()) members.get(0).put("is_owner", 1);
            Map<String, Object> user = server.users.get(uid);
            user.remove("room_in_room");
            long minutes = Math.max(0, now() - MeEndpoints.num(gone.get("join_timestamp"))) / 60;
            for (Map<String, Object> seat : s.seats) {
                if (seat.get("uid").equals(uid) && seat.get("room_id").equals(roomId) && !seat.containsKey("minutes")) {
                    seat.put("join_timestamp", gone.get("join_timestamp"));
                    seat.put("minutes", (int) minutes);
                }
            }
            return ok(memberResult(server, roomId, uid, minutes));
        });

        server.userRoute("GET", "room/in_room", r -> ok(server.users.get(r.uid).get("room_in_room")));
        server.userRoute("POST", "room/help_room_list", r ->
                ok(map("room_list", listRooms(server, s, "help", r.getInt("category_id", -1)))));
        // An application to a seat; the room's owner (first member) hands it on (room/apply_handle).
        server.userRoute("POST", "room/apply_add", r -> {
            int roomId = r.getInt("room_id", 0);
            if (!s.rooms.containsKey(roomId)) return error(1004, "自习室不存在");
            Map<String, Object> apply = findApply(s, roomId, r.uid);
            if (apply == null) s.applies.add(apply = map("room_id", roomId, "uid", r.uid));
            apply.put("status", 0);
            return ok("申请已发送", null);
        });
        // room_apply_id is the applicant's uid (as the app sends it); status 1 agrees, 2 refuses.
        server.userRoute("POST", "room/apply_handle", r -> {
            int roomId = r.getInt("room_id", 0);
            List<Map<String, Object>> members = members(server, roomId);
            Map<String, Object> me = findMember(members, r.uid);
            if (me == null || MeEndpoints.num(me.get("is_owner")) != 1) return error(1003, "只有学委可以处理申请");
            int status = r.getInt("status", 0);
            if (status != 1 && status != 2) return error(1001, "参数错误");
            int uid = r.getInt("room_apply_id", 0);
            if (!server.users.containsKey(uid)) return error(1004, "用户不存在");
            Map<String, Object> apply = findApply(s, roomId, uid);
            if (apply == null) s.applies.add(apply = map("room_id", roomId, "uid", uid));
            apply.put("status", status);
            apply.put("handler_uid", r.uid);
            return ok(status == 1 ? "已同意" : "已拒绝", null);
        });
        // The owner switches the room's microphones (the app keeps its own state of the switch).
        server.userRoute("POST", "room/microphone", r -> {
            int roomId = r.getInt("room_id", 0);
            Map<String, Object> room = s.rooms.get(roomId);
            Map<String, Object> me = findMember(members(server, roomId), r.uid);
            if (room == null || me == null || MeEndpoints.num(me.get("is_owner")) != 1) return error(1003, "只有学委可以开关麦");
            room.put("is_microphone_allowed", MeEndpoints.num(room.get("is_microphone_allowed")) == 0 ? 1 : 0);
            return ok(map("is_microphone_allowed", room.get("is_microphone_allowed")));
        });
        server.userRoute("POST", "room/vip_forward", r -> {
            Map<String, Object> room = s.rooms.get(r.getInt("room_id", 0));
            if (room == null) return error(1004, "自习室不存在");
            Map<String, Object> user = server.users.get(r.uid);
            return ok(map("share_title", user.get("nickname") + "邀请你加入「" + room.get("name") + "」",
                    "share_describe", "邀请码：" + room.get("invitation_code"), "share_icon", user.get("avatar"),
                    "share_h5", ""));
        });
        server.userRoute("POST", "room/set_auth", r -> {
            String images = r.get("user_img");
            if (images == null || images.isEmpty()) return error(1001, "请完善资料！");
            s.roomAuths.add(map("uid", r.uid, "user_img", images, "status", 0));
            return ok("提交成功，请等待审核", null);
        });
        server.userRoute("POST", "room/record", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> record : s.records) {
                if (record.get("uid").equals(r.uid)) list.add(record);
            }
            Map<String, Object> user = server.users.get(r.uid);
            return ok(map("room_record_list", HomeEndpoints.page(list, r, 15),
                    "user", map("vip", map("room_minutes", MeEndpoints.num(user.get("room_minutes"))))));
        });

        // ---- create a room ----
        // A VIP room (type 3) paid with the user's room minutes (user/vip's room_minutes).
        server.userRoute("POST", "room/create", r -> {
            String name = r.get("name");
            int minutes = r.getInt("minute", 0);
            int maxNum = r.getInt("max_num", 0);
            if (name == null || name.trim().isEmpty()) return error(1001, "请输入自习室名称");
            if (maxNum <= 0 || minutes <= 0) return error(1001, "请输入人数和时长");
            if (MeEndpoints.num(server.users.get(r.uid).get("room_minutes")) < minutes) return error(1006, "自习室时长不足，请先充值");
            addRecord(server, r.uid, minutes, 2, 4);
            Map<String, Object> room = newRoom(server, "card", name.trim(), maxNum, 3, r.uid, 0);
            room.put("is_lock", r.getInt("is_lock", 0));
            room.put("open_time", now());
            room.put("close_time", now() + minutes * 60L);
            if (r.get("img_url") != null) room.put("img_url", r.get("img_url"));
            return ok("创建成功", map("room_id", room.get("room_id")));
        });
        server.userRoute("POST", "room/card_create", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            int cards = r.getInt("room_card_nums", 0);
            String name = r.get("name");
            if (cards <= 0 || MeEndpoints.num(user.get("room_cards")) < cards) return error(1006, "房间卡不足，请先购买");
            if (name == null || name.trim().isEmpty()) return error(1001, "请输入自习室房间");
            user.put("room_cards", MeEndpoints.num(user.get("room_cards")) - cards);
            Map<String, Object> room = newRoom(server, "card", name.trim(), r.getInt("max_num", 4), 1, r.uid, 0);
            room.put("is_lock", r.getInt("is_lock", 0));
            room.put("open_time", now()); // open from when it is made, for the hours its cards buy
            room.put("close_time", now() + cards * 3600L);
            room.put("is_attention_homeowners", r.getInt("is_attention_homeowners", 0));
            List<Object> tags = new ArrayList<>();
            String ids = r.get("tag_ids") == null ? "" : r.get("tag_ids");
            for (String id : ids.split(",")) {
                for (Map<String, Object> tag : s.tags) {
                    if (String.valueOf(tag.get("tag_id")).equals(id.trim())) {
                        tags.add(map("room_id", room.get("room_id"), "tag_id", tag.get("tag_id"), "name", tag.get("name")));
                    }
                }
            }
            room.put("tag", tags);
            int identity = r.getInt("identity_id", 0);
            room.put("identity", identity == 0 ? null : map("id", identity, "name", gradeName(identity)));
            return ok("创建成功", map("room_id", room.get("room_id"), "room", roomView(server, s, room)));
        });
        // The user's grade (identity/save, MeEndpoints) for the room's tags.
        server.userRoute("GET", "identity", r -> {
            int grade = MeEndpoints.num(server.users.get(r.uid).get("grade_id"));
            return ok(map("identity_id", grade, "identity_name", gradeName(grade)));
        });
        server.userRoute("POST", "tag/hot", r -> ok(map("total_nums", s.tags.size(), "tag_list", s.tags)));
        server.userRoute("POST", "tag/seek", r -> {
            List<Object> found = new ArrayList<>();
            String word = r.get("name") == null ? r.get("keyword") : r.get("name");
            for (Map<String, Object> tag : s.tags) {
                if (word == null || ((String) tag.get("name")).contains(word)) found.add(tag);
            }
            return ok(map("total_nums", found.size(), "tag_list", found));
        });
        server.userRoute("POST", "tag/add", r -> {
            String name = r.get("name");
            if (name == null || name.trim().isEmpty()) return error(1001, "请输入标签");
            for (Map<String, Object> tag : s.tags) {
                if (tag.get("name").equals(name.trim())) return ok(map("tag_id", tag.get("tag_id"), "name", tag.get("name")));
            }
            Map<String, Object> tag = map("tag_id", server.nextId(), "name", name.trim(), "type", 0);
            s.tags.add(tag);
            return ok(map("tag_id", tag.get("tag_id"), "name", tag.get("name")));
        });

        // ---- live Q&A ----
        server.userRoute("GET", "answer_room/tag", r -> ok(map("tag_list", s.askTags)));
        server.userRoute("POST", "answer_room/create", r -> {
            String title = r.get("title_name");
            if (title == null || title.trim().isEmpty()) return error(1001, "请输入答疑标题");
            int start = r.getInt("plan_start_time", 0);
            int end = r.getInt("plan_end_time", 0);
            if (end <= start) return error(1001, "请选择答疑时间");
            Map<String, Object> tag = null;
            for (Map<String, Object> t : s.askTags) {
                if (String.valueOf(t.get("tag_id")).equals(r.get("tag_id"))) tag = t;
            }
            if (tag == null) return error(1001, "请选择答疑标签");
            Map<String, Object> user = server.users.get(r.uid);
            int id = server.nextId();
            s.askRooms.put(id, map("id", id, "title_name", title.trim(), "scope_of_answer", r.get("scope_of_answer"),
                    "tag_id", tag.get("tag_id"), "tag", map("tag_name", tag.get("tag_name")),
                    "plan_start_time", start, "plan_end_time", end, "create_uid", r.uid,
                    "create_user", map("nickname", user.get("nickname"), "avatar", user.get("avatar")),
                    "education", map("school_name", user.get("school_name")), "audit_status", 0,
                    "live_status", 0, "reason", "", "group_id", "answer" + id));
            return ok("创建成功", map("answer_room_id", id));
        });
        // Approved rooms, and the user's own while they wait for review.
        server.userRoute("POST", "answer_room/list", r -> askList(server, s, r, room ->
                MeEndpoints.num(room.get("audit_status")) == 1 || room.get("create_uid").equals(r.uid)));
        server.userRoute("POST", "answer_room/my_list", r -> askList(server, s, r, room -> room.get("create_uid").equals(r.uid)));
        server.userRoute("POST", "answer_room_appt/my_list", r ->
                askList(server, s, r, room -> s.bookings.contains(r.uid + ">" + room.get("id"))));
        server.userRoute("POST", "answer_room_appt/create", r -> {
            Map<String, Object> room = s.askRooms.get(r.getInt("answer_room_id", 0));
            if (room == null) return error(1004, "答疑室不存在");
            String key = r.uid + ">" + room.get("id");
            if (!s.bookings.contains(key)) s.bookings.add(key);
            return ok("预约成功", null);
        });
        server.userRoute("DELETE", "answer_room_appt/cancel", r -> {
            s.bookings.remove(r.uid + ">" + r.get("answer_room_id"));
            return ok("已取消预约", null);
        });
    }

    interface RoomFilter {
        boolean test(Map<String, Object> room);
    }

    private static Map<String, Object> askList(StubServer server, State s, StubServer.Request r, RoomFilter filter) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> room : s.askRooms.values()) {
            if (filter != null && !filter.test(room)) continue;
            Map<String, Object> item = new LinkedHashMap<>(room);
            item.put("is_appt", s.bookings.contains(r.uid + ">" + room.get("id")) ? 1 : 0);
            item.put("participants_nums", AskRoomEndpoints.participants(server, room));
            list.add(item);
        }
        int limit = Math.max(1, r.getInt("limit", 10));
        int from = Math.max(0, (r.getInt("page", 1) - 1) * limit);
        List<Object> page = from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + limit));
        return ok(map("total_nums", list.size(), "answer_room_list", page));
    }

    private static List<Map<String, Object>> listRooms(StubServer server, State s, String kind, int categoryId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> room : s.rooms.values()) {
            if (!room.get("kind").equals(kind)) continue;
            if (categoryId != 0 && !room.get("category_id").equals(categoryId)) continue;
            if (MeEndpoints.num(room.get("close_time")) < now()) continue;
            Map<String, Object> item = roomView(server, s, room);
            item.put("open_time", hhmm(MeEndpoints.num(room.get("open_time"))));
            item.put("close_time", hhmm(MeEndpoints.num(room.get("close_time"))));
            Map<String, Object> creator = server.users.get((Integer) room.get("create_uid"));
            item.put("create_user", creator == null ? null : userView(creator));
            list.add(item);
        }
        return list;
    }

    private static Map<String, Object> roomView(StubServer server, State s, Map<String, Object> room) {
        Map<String, Object> view = new LinkedHashMap<>(room);
        view.remove("kind");
        List<Map<String, Object>> members = members(server, (Integer) room.get("room_id"));
        view.put("member", new ArrayList<>(members));
        view.put("popularity_value", members.size());
        return view;
    }

    private static Map<String, Object> memberResult(StubServer server, int roomId, int uid, long minutes) {
        State s = server.state(State.class);
        int todayNum = 0;
        for (Map<String, Object> seat : s.seats) {
            if (seat.get("uid").equals(uid) && MeEndpoints.num(seat.get("join_timestamp")) >= GroupsEndpoints.dayStart(now())) todayNum++;
        }
        long weekStart = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
                .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        return map("member", new ArrayList<>(members(server, roomId)), "current_time", now(),
                "current_join_minute", (double) minutes,
                "today_minute", String.valueOf(minutes(s, uid, GroupsEndpoints.dayStart(now()))), "today_num", todayNum,
                "week_minute", String.valueOf(minutes(s, uid, weekStart)),
                "user", userState(server, uid));
    }

    /** The minutes of the user's seats left since the time (seconds). */
    static int minutes(State s, int uid, long since) {
        int sum = 0;
        for (Map<String, Object> seat : s.seats) {
            if (seat.get("uid").equals(uid) && MeEndpoints.num(seat.get("join_timestamp")) + 60L * MeEndpoints.num(seat.get("minutes")) >= since) {
                sum += MeEndpoints.num(seat.get("minutes"));
            }
        }
        return sum;
    }

    /** The user's age (from the birthday, 0 when unknown), certification, approved minors' application and room minutes. */
    private static Map<String, Object> userState(StubServer server, int uid) {
        Map<String, Object> user = server.users.get(uid);
        String birthday = String.valueOf(user.get("birthday"));
        int age = 0;
        if (birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            java.time.LocalDate born = java.time.LocalDate.parse(birthday.substring(0, 10));
            age = java.time.Period.between(born, java.time.LocalDate.now()).getYears();
        }
        Map<String, Object> cert = MeEndpoints.certification(server.state(MeEndpoints.Shop.class), uid, 500);
        int roomAuth = 0;
        for (Map<String, Object> apply : server.state(State.class).roomAuths) {
            if (apply.get("uid").equals(uid) && MeEndpoints.num(apply.get("status")) == 1) roomAuth = 1;
        }
        return map("age", age, "authentication_type", cert != null && MeEndpoints.num(cert.get("status")) == 1 ? 1 : 0,
                "is_microphone_allowed", 1, "is_room_auth", roomAuth,
                "vip", map("room_minutes", MeEndpoints.num(user.get("room_minutes"))));
    }

    /** A grade's name by its id in identity/list (MeEndpoints.GRADES numbered from 101), "" if none. */
    private static String gradeName(int id) {
        int n = 100;
        for (String[] school : MeEndpoints.GRADES) {
            for (int g = 1; g < school.length; g++) {
                if (++n == id) return school[g];
            }
        }
        return "";
    }

    /** The date from which the room asks for certification: its own, else the platform's. */
    private static String forceDate(State s, Map<String, Object> room) {
        String own = (String) room.get("force_authentication_date");
        return own.isEmpty() ? s.forceAuthenticationDate : own;
    }

    private static long seconds(String day) {
        return java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    private static Map<String, Object> findApply(State s, int roomId, int uid) {
        for (Map<String, Object> apply : s.applies) {
            if (apply.get("room_id").equals(roomId) && apply.get("uid").equals(uid)) return apply;
        }
        return null;
    }

    private static Map<String, Object> findMember(List<Map<String, Object>> members, int uid) {
        for (Map<String, Object> m : members) {
            if (m.get("uid").equals(uid)) return m;
        }
        return null;
    }

    private static Map<String, Object> userView(Map<String, Object> user) {
        return map("uid", user.get("uid"), "nickname", user.get("nickname"), "avatar", user.get("avatar"),
                "im_id", user.get("im_id"), "sex", user.get("sex"), "is_certified", user.get("is_certified"));
    }

    private static String hhmm(long seconds) {
        return new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(seconds * 1000L));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
