package org.pelrinia.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

/**
 * Stand-in server endpoints for the app's start and log-in: SMS codes, SMS and password log-in,
 * register, forget password, log-in help and feedback, IM signature, youth-mode flag, the user's
 * study targets, one-tap log-in (unavailable here) and MainActivity's start-up call home/index_new.
 *
 * Users are maps of the Account bean's fields (uid, mobile, nickname, im_id, im_sign,
 * access_token, is_first_login, ...), kept in StubServer.users; other parts read and add fields.
 * The keys "targets" (a list of UserTargetBean-shaped maps), "is_youth_mode", "timing_uid" and
 * "room_in_room" (the running timer and the room the user is in, or absent) are shared with the
 * parts that create them.
 */
public class StartEndpoints implements Endpoints {

    /** SMS codes made by the server, by phone number; readable with smsCode(). */
    public static class Sms {
        final Map<String, String> codes = new ConcurrentHashMap<>();
        final SecureRandom random = new SecureRandom();
    }

    /** Log-in help: the problems users report, and what they sent for each. */
    public static class Help {
        final List<Map<String, Object>> problems = new ArrayList<>();
        public final List<Map<String, Object>> feedback = new ArrayList<>();
    }

    /** The last SMS code the server sent to this phone number, or null. */
    public static String smsCode(StubServer server, String mobile) {
        return server.state(Sms.class).codes.get(mobile);
    }

    /** The user with this phone number, or null. */
    public static Map<String, Object> userByMobile(StubServer server, String mobile) {
        for (Map<String, Object> user : server.users.values()) {
            if (mobile != null && mobile.equals(user.get("mobile"))) return user;
        }
        return null;
    }

    @Override
    public void register(StubServer server) {
        Help help = server.state(Help.class);
        if (help.problems.isEmpty()) {
            help.problems.add(map("id", 1, "title", "收不到验证码"));
            help.problems.add(map("id", 2, "title", "手机号已停用"));
            help.problems.add(map("id", 3, "title", "忘记密码"));
        }

        server.route("GET", "user/send_sms/{mobile}", r -> sendCode(server, r.get("mobile")));
        server.route("GET", "user/send_vms/{mobile}", r -> sendCode(server, r.get("mobile")));
        server.route("GET", "user/send_out_sms/{mobile}/{area_code}", r -> sendCode(server, r.get("mobile")));

        server.route("POST", "user/sms_login", r -> {
            String mobile = r.get("mobile");
            if (!useCode(server, mobile, r.get("code"))) return error(1002, "验证码错误");
            Map<String, Object> user = userByMobile(server, mobile);
            if (user == null) {
                user = newUser(server, mobile);
                if (r.get("area_code") != null) user.put("area_code", r.get("area_code"));
                user.put("is_first_login", 1);
            } else {
                user.put("is_first_login", 0);
            }
            return ok("登录成功", logIn(server, user));
        });

        server.route("POST", "user/login", r -> {
            Map<String, Object> user = userByMobile(server, r.get("mobile"));
            // the number is the user's under the area code it was first logged in with (86 when none was sent)
            String area = r.get("area_code") == null ? "86" : r.get("area_code");
            if (user == null || !area.equals(user.getOrDefault("area_code", "86"))
                    || r.get("password") == null || !r.get("password").equals(user.get("password"))) {
                return error(1003, "账号或密码错误");
            }
            user.put("is_first_login", 0);
            return ok("登录成功", logIn(server, user));
        });

        server.route("POST", "user/register", r -> {
            String mobile = r.get("mobile");
            if (userByMobile(server, mobile) != null) return error(1004, "该手机号已注册");
            if (!useCode(server, mobile, r.get("code"))) return error(1002, "验证码错误");
            Map<String, Object> user = newUser(server, mobile);
            user.put("password", r.get("password"));
            user.put("is_set_password", 1);
            user.put("is_first_login", 1);
            return ok("注册成功", logIn(server, user));
        });

        server.route("PUT", "user/forget_password", r -> {
            Map<String, Object> user = userByMobile(server, r.get("mobile"));
            if (user == null) return error(1005, "该手机号未注册");
            if (!useCode(server, r.get("mobile"), r.get("code"))) return error(1002, "验证码错误");
            user.put("password", r.get("new_password"));
            user.put("is_set_password", 1);
            return ok("密码修改成功", null);
        });

        server.route("POST", "user/problem_list", r -> ok(map("list", help.problems)));

        server.route("POST", "user/add_feedback", r -> {
            if (r.get("content") == null || r.get("content").trim().isEmpty()) return error(1006, "请填写问题描述");
            help.feedback.add(map("id", server.nextId(), "problem_id", r.get("problem_id"),
                    "content", r.get("content"), "mobile", r.get("mobile")));
            return ok("提交成功", null);
        });

        server.route("POST", "aurora/get_phone", r -> error(1007, "一键登录不可用"));

        server.userRoute("POST", "user/im_sign", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            user.put("im_sign", UUID.randomUUID().toString());
            return ok(map("im_sign", user.get("im_sign")));
        });

        server.userRoute("GET", "user/youth", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            long now = System.currentTimeMillis() / 1000;
            long dayStart = GroupsEndpoints.dayStart(now);
            Object youth = user.get("is_youth_mode");
            return ok(map("is_youth_mode", youth == null ? 0 : youth,
                    "is_right_work_rest", now >= dayStart + 6 * 3600 && now < dayStart + 22 * 3600 ? 1 : 0,
                    "date", map("current_time", now, "today_22", dayStart + 22 * 3600,
                            "tomorrow_6", dayStart + 30 * 3600)));
        });

        server.userRoute("GET", "target/user", r -> ok(targets(server.users.get(r.uid))));

        server.userRoute("POST", "home/index_new", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            HomeEndpoints.Forum forum = server.state(HomeEndpoints.Forum.class);
            return ok(map("global_group", "",
                    "message_unread", MessageTabEndpoints.unread(server, r.uid),
                    "timing_uid", user.get("timing_uid"),
                    "room_in_room", user.get("room_in_room"),
                    "topic_activity", map("total_nums", forum.topics.size(), "register_day", registerDay(user),
                            "topic", HomeEndpoints.topicList(forum, null)),
                    "identity_check", map("isValid", MeEndpoints.isCertified(server, r.uid)),
                    "examination_user_top_info", map("num", 0, "info", null),
                    "gift_card_use", null));
        });
    }

    /** The user's day in the app: 1 on the day of registering. */
    static int registerDay(Map<String, Object> user) {
        try {
            long since = new java.text.SimpleDateFormat("yyyy-MM-dd").parse((String) user.get("create_time")).getTime();
            return (int) ((System.currentTimeMillis() - since) / 86400000L) + 1;
        } catch (java.text.ParseException e) {
            return 1;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Object> targets(Map<String, Object> user) {
        return (List<Object>) user.computeIfAbsent("targets", k -> new ArrayList<>());
    }

    private static Map<String, Object> sendCode(StubServer server, String mobile) {
        if (mobile == null || !mobile.matches("\\d{5,15}")) return error(1001, "请输入正确手机号码");
        Sms sms = server.state(Sms.class);
        sms.codes.put(mobile, String.format("%04d", sms.random.nextInt(10000)));
        return ok("验证码已发送", null);
    }

    private static boolean useCode(StubServer server, String mobile, String code) {
        Sms sms = server.state(Sms.class);
        String sent = mobile == null ? null : sms.codes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        sms.codes.remove(mobile);
        return true;
    }

    private static Map<String, Object> newUser(StubServer server, String mobile) {
        int uid = server.nextId();
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        Map<String, Object> user = map("uid", uid, "username", mobile, "nickname", "用户" + uid,
                "sign", "", "email", "", "sex", 0, "mobile", mobile, "avatar", "", "birthday", "",
                "im_id", "im" + uid, "im_sign", UUID.randomUUID().toString(), "identity_id", 0,
                "school_name", "", "region", "", "attention_nums", 0, "fan_nums", 0, "fav_nums", 0,
                "sport_nums", 0, "create_time", now, "update_time", now, "is_set_password", 0,
                "is_certified", 0, "bg_img_id", 0, "background_image_url", "");
        server.users.put(uid, user);
        com.tencent.imsdk.v2.ImServerAdmin.setProfile("im" + uid, (String) user.get("nickname"), "");
        return user;
    }

    /** A new access token for the user; the account as the app's Account bean reads it. */
    private static Map<String, Object> logIn(StubServer server, Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        server.tokens.put(token, (Integer) user.get("uid"));
        user.put("access_token", token);
        Map<String, Object> account = new java.util.LinkedHashMap<>(user);
        account.remove("password");
        account.remove("targets");
        // a user who has set no avatar has the server's default one (UploadEndpoints serves it)
        if ("".equals(account.get("avatar"))) account.put("avatar", server.baseUrl() + UploadEndpoints.DEFAULT_AVATAR);
        return account;
    }
}
