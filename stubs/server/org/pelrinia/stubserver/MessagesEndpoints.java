package org.pelrinia.stubserver;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server endpoints of the messages part: feedback (its types, sending one, the user's
 * list of what they sent, newest first, and the latest one); the friends to share with (mutual
 * follows of MeEndpoints' social graph); friend requests and their answers; the assistant's
 * notices to a user; a chat partner looked up by IM id, and blocking from a chat; the payment
 * messages (the user's paid orders of MeEndpoints: none, as nothing is paid here).
 */
public class MessagesEndpoints implements Endpoints {

    /** Feedback sent, oldest first, with the sender's uid, type and text. */
    public static class Feedback {
        public final List<String> types = new ArrayList<>(Arrays.asList("功能异常", "产品建议", "其他问题"));
        public final List<Map<String, Object>> sent = new ArrayList<>();
    }

    /**
     * Friend requests. A follow that is not followed back is its follower's request to be friends
     * (friends are mutual follows); it is kept here, "from>to" -> the time it was made (MeEndpoints.Social),
     * once listed. The request answered by the follow back is not a request itself. Refused ones are
     * kept as "from>to".
     */
    public static class Applies {
        final Map<String, String> seen = new LinkedHashMap<>();
        final Set<String> refused = new HashSet<>();
    }

    /** The assistant's notices by uid, oldest first: "type", "create_time", "activity" (name, img_url). */
    public static class Aides {
        final Map<Integer, List<Map<String, Object>>> notices = new LinkedHashMap<>();
    }

    /** Gives a user a notice of the assistant (type 1 is the yearly report), dated now. */
    public static void notice(StubServer server, int uid, int type, String name, String imgUrl) {
        Aides aides = server.state(Aides.class);
        synchronized (aides) {
            aides.notices.computeIfAbsent(uid, k -> new ArrayList<>()).add(map("type", type, "create_time", now(),
                    "activity", map("name", name, "img_url", imgUrl)));
        }
    }

    @Override
    public void register(StubServer server) {
        Feedback feedback = server.state(Feedback.class);
        MeEndpoints.Social social = server.state(MeEndpoints.Social.class);
        Applies applies = server.state(Applies.class);
        Aides aides = server.state(Aides.class);
        server.route("POST", "feedback/type_list", r -> ok(feedback.types));
        server.userRoute("POST", "feedback/create", r -> {
            String type = r.get("type");
            String content = r.get("content");
            if (type == null || !feedback.types.contains(type)) return error(1, "请选择反馈类型");
            if (content == null || content.trim().isEmpty()) return error(1, "请填写反馈内容");
            synchronized (feedback) {
                feedback.sent.add(map("id", server.nextId(), "uid", r.uid, "type", type, "content", content,
                        "feedback_img", r.get("feedback_img"), "reason", "",
                        "update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())));
            }
            return ok("提交成功", null);
        });
        server.userRoute("POST", "message/back_list", r -> {
            List<Map<String, Object>> mine = mine(feedback, r.uid);
            int limit = Math.max(1, r.getInt("limit", 10));
            int from = Math.min(mine.size(), (Math.max(1, r.getInt("page", 1)) - 1) * limit);
            return ok(map("total_nums", mine.size(), "feedback_list", mine.subList(from, Math.min(mine.size(), from + limit))));
        });
        server.userRoute("POST", "message/back_msg", r -> {
            List<Map<String, Object>> mine = mine(feedback, r.uid);
            return ok(mine.isEmpty() ? null : mine.get(0));
        });

        server.userRoute("POST", "user/mutual", r -> {
            List<Object> friends = new ArrayList<>();
            for (Map<String, Object> other : server.users.values()) {
                int uid = MeEndpoints.num(other.get("uid"));
                if (MeEndpoints.follows(server, r.uid, uid) && MeEndpoints.follows(server, uid, r.uid)) {
                    friends.add(map("to_uid", uid, "to_user", MeEndpoints.brief(other)));
                }
            }
            int limit = Math.max(1, r.getInt("limit", 30));
            int start = Math.min(friends.size(), (Math.max(1, r.getInt("page", 1)) - 1) * limit);
            return ok(friends.subList(start, Math.min(friends.size(), start + limit)));
        });
        server.userRoute("POST", "friend/get_apply_list", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map.Entry<String, String> apply : seen(social, applies).entrySet()) {
                String[] pair = apply.getKey().split(">");
                int from = Integer.parseInt(pair[0]);
                int to = Integer.parseInt(pair[1]);
                if (from != r.uid && to != r.uid) continue;
                int status;
                if (applies.refused.contains(apply.getKey())) status = 2;
                else if (MeEndpoints.follows(server, to, from)) status = 1;
                else if (MeEndpoints.follows(server, from, to)) status = 0;
                else continue; // withdrawn: the follow was cancelled unanswered
                mine.add(0, map("from_uid", from, "to_uid", to, "status", status, "create_time", apply.getValue(),
                        "from_user", MeEndpoints.brief(server.users.get(from)), "to_user", MeEndpoints.brief(server.users.get(to))));
            }
            int limit = Math.max(1, r.getInt("limit", 20));
            int start = Math.min(mine.size(), (Math.max(1, r.getInt("page", 1)) - 1) * limit);
            return ok(map("total_nums", mine.size(), "apply_list", mine.subList(start, Math.min(mine.size(), start + limit))));
        });
        server.userRoute("POST", "friend/handle", r -> {
            int from = MeEndpoints.parse(r.get("from_uid"));
            String key = from + ">" + r.uid;
            if (!seen(social, applies).containsKey(key) || applies.refused.contains(key)
                    || !MeEndpoints.follows(server, from, r.uid) || MeEndpoints.follows(server, r.uid, from)) {
                return error(1301, "该申请已处理");
            }
            int type = r.getInt("type", 0);
            if (type == 1) {
                social.follow(r.uid, from);
                return ok("已同意", null);
            } else if (type == 2) {
                applies.refused.add(key);
                return ok("已拒绝", null);
            }
            return error(1302, "无效的操作");
        });
        // A chat's partner by IM id (ChatFragment's menu, a group member's card): who they are to the requester.
        server.userRoute("POST", "user/tourist", r -> {
            for (Map<String, Object> other : server.users.values()) {
                if (r.get("im_id") == null || !r.get("im_id").equals(other.get("im_id"))) continue;
                int uid = MeEndpoints.num(other.get("uid"));
                Map<String, Object> info = MeEndpoints.brief(other);
                boolean following = MeEndpoints.follows(server, r.uid, uid);
                info.put("user_attention", following ? 1 : 0);
                info.put("user_friend", following && MeEndpoints.follows(server, uid, r.uid) ? 1 : 0);
                return ok(info);
            }
            return error(1201, "用户不存在");
        });
        // Blocking from a chat's menu; the black list is MeEndpoints' (attention/black_list).
        server.userRoute("POST", "attention/create_black_list", r -> {
            int other = MeEndpoints.parse(r.get("blacklist_uid"));
            if (server.users.get(other) == null) return error(1201, "用户不存在");
            social.blocked.add(r.uid + ">" + other);
            return ok("已加入黑名单", null);
        });
        server.userRoute("POST", "message/pay_message", r -> {
            MeEndpoints.Shop shop = server.state(MeEndpoints.Shop.class);
            List<Map<String, Object>> paid = new ArrayList<>();
            for (Map<String, Object> order : shop.orders) {
                if (MeEndpoints.num(order.get("uid")) != r.uid || MeEndpoints.num(order.get("pay_status")) != 1) continue;
                Map<String, Object> product = map("product_name", "", "product_price", "0.00");
                for (Map<String, Object> p : shop.products) {
                    if (String.valueOf(p.get("product_id")).equals(String.valueOf(order.get("product_id")))) product = p;
                }
                paid.add(0, map("product_name", product.get("product_name"), "money", product.get("product_price"),
                        "pay_type", order.get("payment_method"), "update_time", order.get("create_time")));
            }
            return ok(HomeEndpoints.page(paid, r, 30));
        });
        server.userRoute("POST", "message/aide_list", r -> {
            MessageTabEndpoints.readAll(server, r.uid, "aide"); // the message tab's unread count
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (aides) {
                for (Map<String, Object> notice : aides.notices.getOrDefault(r.uid, new ArrayList<>())) mine.add(0, notice);
            }
            int limit = Math.max(1, r.getInt("limit", 20));
            int start = Math.min(mine.size(), (Math.max(1, r.getInt("page", 1)) - 1) * limit);
            return ok(map("total_nums", mine.size(), "aide_list", mine.subList(start, Math.min(mine.size(), start + limit))));
        });
    }

    /** The requests, oldest first, after recording the follows not yet seen in the order made (see Applies). */
    private static Map<String, String> seen(MeEndpoints.Social social, Applies applies) {
        for (String pair : new ArrayList<>(social.follows)) {
            String[] users = pair.split(">");
            String made = HomeEndpoints.date(social.made.get(pair));
            if (!applies.seen.containsKey(users[1] + ">" + users[0]) && !made.equals(applies.seen.get(pair))) {
                applies.seen.remove(pair); // a follow made again is asked anew, after the others
                applies.seen.put(pair, made);
            }
        }
        return applies.seen;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** This user's feedback, newest first. */
    private static List<Map<String, Object>> mine(Feedback feedback, int uid) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (feedback) {
            for (Map<String, Object> item : feedback.sent) {
                if (Integer.valueOf(uid).equals(item.get("uid"))) mine.add(0, item);
            }
        }
        return mine;
    }
}
