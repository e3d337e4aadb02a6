/*
 * Registers the app's "me" routes (profile, follows, settings, youth mode, shop, certification,
 * check-ins, medals) on a StubServer. The routes keep their data in memory: user maps in
 * server.users and holder objects fetched through server.state(...). Hooks for tests and the
 * operator, such as issueVipCode, giftCard, follow, addSchool and signedInBefore, write into that
 * same state, and the routes then read it back. Every order is created with pay_status 0, and
 * nothing here ever sets it to 1. Paid-only views therefore stay empty, and VIP comes only from a
 * code issued by issueVipCode.
 */
package org.pelrinia.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

/**
 * Stand-in server endpoints of the "me" part: profile and onboarding (user, avatar, identity,
 * study targets, grade), the social graph (follows, fans, friends = mutual follows, black list),
 * settings and security (log-out, password, mobile, account cancel, privacy), youth mode, VIP and
 * products, certification, points (daily check-in), medals and score inquiry.
 *
 * Nothing is ever paid here: an order is made and reported back, but no payment is confirmed, so
 * no VIP, card or certification is granted by the app's calls. Only a redemption code that a test's
 * own call issued (issueVipCode) makes a user VIP.
 */
public class MeEndpoints implements Endpoints {

    /** Follows as "from>to", in the order made, and the time (seconds) each was made; the black list as "uid>blocked". */
    public static class Social {
        final Set<String> follows = new LinkedHashSet<>();
        final Map<String, Long> made = new HashMap<>();
        final Set<String> blocked = new HashSet<>();

        /** A follow made now, after the others; false if it stands already. */
        boolean follow(int from, int to) {
            if (!follows.add(from + ">" + to)) return false;
            made.put(from + ">" + to, System.currentTimeMillis() / 1000);
            return true;
        }
    }

    /** Orders made (paid or not), certification applications, the products on sale. */
    public static class Shop {
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> certifications = new ArrayList<>();
        final List<Map<String, Object>> products = new ArrayList<>();
    }

    /** Gift cards given by the operator (giftCard), and the operator's share picture for them. */
    public static class Gifts {
        final List<Map<String, Object>> cards = new ArrayList<>();
        String shareImage = "";
    }

    /** VIP redemption codes issued (code -> VIP days) and those already redeemed. */
    public static class Codes {
        final Map<String, Integer> issued = new LinkedHashMap<>();
        final Set<String> redeemed = new HashSet<>();
    }

    /** The operator's school catalog (addSchool), which the school search (find/get_school) looks in. */
    public static class Schools {
        final List<String> names = new ArrayList<>();
    }

    /** Check-ins by uid, as day strings yyyy-MM-dd. */
    public static class Points {
        final Map<Integer, List<String>> checkIns = new LinkedHashMap<>();
    }

    /** The points a check-in gives on the n-th day (1..7) of a run; longer runs keep the last. */
    static final int[] CHECK_IN_POINTS = {2, 3, 3, 3, 3, 10, 12};

    static final String[] TARGETS = {"考研", "考公", "四六级", "教师资格证", "高考", "雅思托福", "司法考试", "会计考试"};
    static final String[][] GRADES = {{"初中", "初一", "初二", "初三"}, {"高中", "高一", "高二", "高三"},
            {"大学", "大一", "大二", "大三", "大四"}, {"其他", "研究生", "上班族", "自由职业"}};
    static final String[] IDENTITIES = {"", "中学生", "大学生", "上班族", "自由职业"};

    /** A test's own call: issues a 16-character VIP redemption code worth the given days. */
    public static String issueVipCode(StubServer server, int days) {
        String code = String.format("%016d", server.nextId() * 7919L + 1000000000000000L);
        server.state(Codes.class).issued.put(code, days);
        return code;
    }

    /** The operator's call: gives the user a gift card of study minutes, valid for the given days; its id. */
    public static int giftCard(StubServer server, int uid, int minutes, int days) {
        int id = server.nextId();
        server.state(Gifts.class).cards.add(map("id", id, "uid", uid, "minute", minutes, "status", 1, "type", 1,
                "is_expiry_time", 1, "create_time", now(), "update_time", day(days) + " 23:59:59",
                "img", map("url", server.baseUrl() + "gift/" + id + ".png"), "image", map("url", server.baseUrl() + "gift/" + id + ".png")));
        return id;
    }

    /** A test's own call: the gift card was given to a friend through its share (type 2, sent). */
    public static void giftCardSent(StubServer server, int id) {
        for (Map<String, Object> card : server.state(Gifts.class).cards) {
            if (num(card.get("id")) == id) card.put("type", 2);
        }
    }

    /** The operator's call: the picture shared with a gift card. */
    public static void giftCardShareImage(StubServer server, String url) {
        server.state(Gifts.class).shareImage = url;
    }

    /** The operator's call: adds a school to the catalog that the school search finds by part of its name. */
    public static void addSchool(StubServer server, String name) {
        server.state(Schools.class).names.add(name);
    }

    /** Whether the user is VIP now (what user/vip answers). */
    public static boolean isVip(StubServer server, int uid) {
        Map<String, Object> user = server.users.get(uid);
        return user != null && num(user.get("is_vip")) == 1;
    }

    /** Whether the user's real-name certification (product 500) has passed. */
    public static boolean isCertified(StubServer server, int uid) {
        Map<String, Object> cert = certification(server.state(Shop.class), uid, 500);
        return cert != null && num(cert.get("status")) == 1;
    }

    /** A test's own call: one user follows another (as the other user's app would). */
    public static void follow(StubServer server, int from, int to) {
        server.state(Social.class).follow(from, to);
    }

    /** A user's counts (the QR-code card, a found user's row): feed entries (posts and reposts) and own posts (diaries). */
    static Map<String, Object> statistics(StubServer server, int uid) {
        int dynamics = 0;
        int diaries = 0;
        for (HomeEndpoints.Post post : server.state(HomeEndpoints.Forum.class).posts.values()) {
            if (post.uid != uid) continue;
            dynamics++;
            if (post.type == 1) diaries++;
        }
        return map("total_dynamic_sum", dynamics, "total_diary_sum", diaries);
    }

    /** Whether a user follows another. */
    public static boolean follows(StubServer server, int from, int to) {
        return server.state(Social.class).follows.contains(from + ">" + to);
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void register(StubServer server) {
        Social social = server.state(Social.class);
        Shop shop = server.state(Shop.class);
        Points points = server.state(Points.class);

        // ---- profile and onboarding
        server.userRoute("PUT", "user", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            if (r.get("nickname") != null && r.get("nickname").trim().isEmpty()) return error(1101, "昵称不能为空");
            for (String key : new String[]{"nickname", "sign", "birthday", "region", "school_name", "background_image_url"}) {
                if (r.get(key) != null) user.put(key, r.get(key));
            }
            for (String key : new String[]{"sex", "identity_id", "bg_img_id", "is_show"}) {
                if (r.get(key) != null) user.put(key, parse(r.get(key)));
            }
            user.put("update_time", now());
            com.tencent.imsdk.v2.ImServerAdmin.setProfile((String) user.get("im_id"), (String) user.get("nickname"), null);
            return ok("修改成功", null);
        });
        server.userRoute("PUT", "user/avatar", r -> {
            server.users.get(r.uid).put("avatar", r.get("avatar"));
            com.tencent.imsdk.v2.ImServerAdmin.setProfile((String) server.users.get(r.uid).get("im_id"), null, r.get("avatar"));
            return ok("修改成功", null);
        });
        server.userRoute("POST", "user/getinformation_new", r -> {
            int uid = parse(r.get("uid"));
            Map<String, Object> user = server.users.get(uid == 0 ? r.uid : uid);
            if (user == null) return error(1102, "用户不存在");
            return ok(profile(server, user));
        });
        // MyFragment's profile: the same fields (counts, certification) as getinformation_new.
        server.userRoute("POST", "user/information", r -> {
            int uid = parse(r.get("uid"));
            Map<String, Object> user = server.users.get(uid == 0 ? r.uid : uid);
            if (user == null) return error(1102, "用户不存在");
            return ok(profile(server, user));
        });
        server.userRoute("POST", "user/get_school_info", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            return ok(map("schoolname", user.get("school_name"), "major", user.get("major"), "enter_time", user.get("enter_time")));
        });
        server.userRoute("POST", "user/update_school", r -> {
            String school = r.get("schoolname");
            if (school == null || school.trim().isEmpty() || "未设置".equals(school)) return error(1107, "请选择学校");
            Map<String, Object> user = server.users.get(r.uid);
            user.put("school_name", school.trim());
            user.put("school_id", parse(r.get("schoolid")));
            if (r.get("enter_time") != null && r.get("enter_time").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                user.put("enter_time", r.get("enter_time"));
            }
            return ok("修改成功", null);
        });
        // Education certification: 0 none, 2 in review after an application (1 passed, 3 refused).
        server.userRoute("GET", "user/education", r -> {
            Object education = server.users.get(r.uid).get("education");
            return ok(education != null ? education : map("status", 0, "school_name", "", "major_name", "",
                    "identity_card_just", "", "identity_card_back", "", "education_url", ""));
        });
        server.userRoute("POST", "user/education", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            int status = user.get("education") == null ? 0 : num(((Map<?, ?>) user.get("education")).get("status"));
            if (status == 1) return error(1108, "您的审核已通过");
            if (status == 2) return error(1109, "正在审核中");
            Map<String, Object> education = map("status", 2);
            for (String key : new String[]{"school_name", "major_name", "identity_card_just", "identity_card_back", "education_url"}) {
                education.put(key, r.get(key) == null ? "" : r.get(key));
            }
            user.put("education", education);
            return ok("提交成功", null);
        });
        // The reward for a complete profile, claimed once.
        StubServer.Handler reward = r -> {
            Map<String, Object> user = server.users.get(r.uid);
            if (completion(user) < 100) return error(1110, "请先完善个人资料");
            if (num(user.get("reward_claimed")) == 1) return error(1111, "奖励已领取");
            user.put("reward_claimed", 1);
            return ok("领取成功", null);
        };
        server.userRoute("POST", "user/get_duration", reward);
        server.userRoute("POST", "user/get_vip", reward);
        // The invitation that the points page shares: a registration page carrying the user's uid.
        server.userRoute("GET", "user/share_register", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            return ok(map("share_title", user.get("nickname") + "邀请你一起学习", "share_describe", "注册即可加入学习",
                    "share_h5", server.baseUrl() + "share/register?uid=" + r.uid, "share_icon", user.get("avatar")));
        });
        server.route("GET", "target/list", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < TARGETS.length; i++) {
                list.add(map("id", i + 1, "name", TARGETS[i], "img_url", "", "isSelect", 0,
                        "create_time", "", "update_time", ""));
            }
            return ok(list);
        });
        server.userRoute("POST", "target/save", r -> {
            String ids = r.get("target") == null ? "" : r.get("target").replaceAll("[\\[\\]\" ]", "");
            List<Object> targets = StartEndpoints.targets(server.users.get(r.uid));
            List<Object> chosen = new ArrayList<>();
            for (String id : ids.split(",")) {
                int target = parse(id);
                if (target < 1 || target > TARGETS.length) continue;
                chosen.add(map("uid", r.uid, "target_id", target, "target_name", TARGETS[target - 1],
                        "create_time", now(), "update_time", now()));
            }
            if (chosen.isEmpty()) return error(1103, "请选择学习目标");
            targets.clear();
            targets.addAll(chosen);
            return ok("保存成功", null);
        });
        server.route("GET", "identity/list", r -> {
            List<Object> list = new ArrayList<>();
            int id = 100;
            for (int s = 0; s < GRADES.length; s++) {
                List<Object> son = new ArrayList<>();
                for (int g = 1; g < GRADES[s].length; g++) {
                    son.add(map("id", ++id, "name", GRADES[s][g], "parent_id", s + 1, "isSelect", 0));
                }
                list.add(map("id", s + 1, "name", GRADES[s][0], "son", son));
            }
            return ok(list);
        });
        server.userRoute("POST", "identity/save", r -> {
            if (parse(r.get("identity_id")) <= 100) return error(1104, "请选择年级");
            server.users.get(r.uid).put("grade_id", parse(r.get("identity_id")));
            return ok("保存成功", null);
        });
        server.route("GET", "user/background_list", r -> {
            List<Object> list = new ArrayList<>();
            list.add(map("id", 0, "url", "", "isSelect", 0));
            list.add(map("id", 1, "url", "", "isSelect", 0));
            for (int i = 2; i < 8; i++) list.add(map("id", i, "url", server.baseUrl() + "bg/" + i + ".png", "isSelect", 0));
            return ok(list);
        });
        // The listed backgrounds' pictures: plain placeholders, one colour each.
        server.route("GET", "bg/{name}", r -> {
            int id = parse(r.get("name").replace(".png", ""));
            if (id < 2 || id > 7) return error(404, "文件不存在");
            return map("file", placeholder(90, 160, id / 8f));
        });
        // The operator's gift cards' pictures: plain placeholders too.
        server.route("GET", "gift/{name}", r -> {
            int id = parse(r.get("name").replace(".png", ""));
            for (Map<String, Object> card : server.state(Gifts.class).cards) {
                if (num(card.get("id")) == id) return map("file", placeholder(160, 100, 0.1f));
            }
            return error(404, "文件不存在");
        });
        server.userRoute("POST", "image/upload_one", r -> {
            if (r.get("url") == null) return error(1105, "图片为空");
            return ok(map("id", server.nextId(), "url", r.get("url")));
        });

        // The QR-code card's counts.
        server.userRoute("POST", "dynamic/statistic", r -> ok(statistics(server, parse(r.get("uid")) == 0 ? r.uid : parse(r.get("uid")))));

        // ---- social graph
        server.userRoute("POST", "attention/add", r -> {
            int to = parse(r.get("to_uid"));
            if (server.users.get(to) == null) return error(1201, "用户不存在");
            if (to == r.uid) return error(1202, "不能关注自己");
            if (!social.follow(r.uid, to)) return error(1203, "已关注");
            return ok("关注成功", null);
        });
        server.userRoute("DELETE", "attention/cancel", r -> {
            if (!social.follows.remove(r.uid + ">" + parse(r.get("to_uid")))) return error(1204, "未关注");
            return ok("已取消关注", null);
        });
        server.userRoute("POST", "user/attention_friend", r -> {
            int other = parse(r.get("check_uid"));
            boolean mine = follows(server, r.uid, other);
            boolean theirs = follows(server, other, r.uid);
            return ok(map("user_attention", mine ? 1 : 0, "user_friend", mine && theirs ? 1 : 0,
                    "mutual_attention", mine && theirs ? 1 : 0));
        });
        server.userRoute("POST", "attention/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> other : page(server, r, true)) {
                list.add(map("to_uid", other.get("uid"), "attention", brief(other)));
            }
            return ok(map("total_nums", list.size(), "attention_list", list));
        });
        server.userRoute("POST", "attention/fans", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> other : page(server, r, false)) {
                int uid = num(other.get("uid"));
                list.add(map("from_uid", uid, "user_attention", follows(server, r.uid, uid) ? 1 : 0, "fan", brief(other)));
            }
            return ok(map("total_nums", list.size(), "fan_list", list));
        });
        server.userRoute("POST", "friend/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> other : page(server, r, true)) {
                if (follows(server, num(other.get("uid")), r.uid)) list.add(map("user", brief(other)));
            }
            return ok(map("friend_list", list));
        });
        server.userRoute("DELETE", "friend/remove", r -> {
            int other = parse(r.get("friend_uid"));
            if (!(follows(server, r.uid, other) && follows(server, other, r.uid))) return error(1205, "你们还不是好友");
            social.follows.remove(r.uid + ">" + other);
            social.follows.remove(other + ">" + r.uid);
            return ok("已删除好友", null);
        });
        server.userRoute("POST", "attention/black_list", r -> {
            List<Object> list = new ArrayList<>();
            for (String pair : social.blocked) {
                if (pair.startsWith(r.uid + ">")) {
                    int uid = parse(pair.substring(pair.indexOf('>') + 1));
                    list.add(map("blacklist_uid", uid, "user", brief(server.users.get(uid))));
                }
            }
            return ok(map("total_nums", list.size(), "black_list", list));
        });
        server.userRoute("POST", "attention/add_black_list", r -> {
            int other = parse(r.get("blacklist_uid"));
            if (server.users.get(other) == null) return error(1201, "用户不存在");
            social.blocked.add(r.uid + ">" + other);
            return ok("已加入黑名单", null);
        });
        server.userRoute("DELETE", "attention/remove_black_list", r -> {
            if (!social.blocked.remove(r.uid + ">" + parse(r.get("blacklist_uid")))) return error(1206, "不在黑名单中");
            return ok("已移出黑名单", null);
        });

        // ---- settings and security
        server.userRoute("POST", "user/logout", r -> {
            server.tokens.values().removeIf(uid -> uid == r.uid);
            return ok("已退出登录", null);
        });
        server.userRoute("PUT", "user/change_password", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            String pwd = r.get("new_password");
            if (user.get("password") != null && !user.get("password").equals(r.get("old_password"))) {
                return error(1301, "原密码错误");
            }
            if (pwd == null || pwd.length() < 6 || pwd.length() > 16) return error(1302, "请输入6-16位新密码");
            user.put("password", pwd);
            user.put("is_set_password", 1);
            return ok("密码修改成功", null);
        });
        server.userRoute("POST", "user/send_change_mobile_sms", r -> {
            String mobile = r.get("mobile");
            if (mobile == null || !mobile.matches("\\d{5,15}")) return error(1001, "请输入正确手机号码");
            if (StartEndpoints.userByMobile(server, mobile) != null) return error(1303, "该手机号已注册");
            StartEndpoints.Sms sms = server.state(StartEndpoints.Sms.class);
            sms.codes.put(mobile, String.format("%04d", sms.random.nextInt(10000)));
            return ok("验证码已发送", null);
        });
        server.userRoute("POST", "user/verify_change_mobile", r -> {
            String mobile = r.get("mobile");
            String sent = mobile == null ? null : StartEndpoints.smsCode(server, mobile);
            if (sent == null || !sent.equals(r.get("code"))) return error(1002, "验证码错误");
            server.state(StartEndpoints.Sms.class).codes.remove(mobile);
            server.users.get(r.uid).put("mobile", mobile);
            server.users.get(r.uid).put("username", mobile);
            return ok("手机号更换成功，请重新登录", null);
        });
        server.userRoute("POST", "user/change_info", r -> ok(map("mobile", server.users.get(r.uid).get("mobile"))));
        server.userRoute("POST", "user/cancel_user", r -> {
            server.users.remove(r.uid);
            server.tokens.values().removeIf(uid -> uid == r.uid);
            social.follows.removeIf(pair -> pair.startsWith(r.uid + ">") || pair.endsWith(">" + r.uid));
            return ok("账号已注销", null);
        });
        server.userRoute("POST", "user/now_power", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            List<Object> list = new ArrayList<>();
            for (int types = 2; types <= 5; types++) {
                Object rule = user.get("power_" + types);
                list.add(map("types", types, "power_rule", rule == null ? 1 : rule));
            }
            return ok(list);
        });
        server.userRoute("POST", "user/update_power", r -> {
            int types = parse(r.get("types"));
            int rule = parse(r.get("power_rule"));
            if (types < 2 || types > 5 || rule < 1 || rule > 4) return error(1304, "参数错误");
            server.users.get(r.uid).put("power_" + types, rule);
            return ok("设置成功", null);
        });

        // ---- youth mode
        server.userRoute("POST", "user/create_youth_password", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            if (r.get("password") == null || !r.get("password").matches("\\d{4}")) return error(1401, "请输入4位数字密码");
            user.put("youth_password", r.get("password"));
            user.put("is_youth_mode", 1);
            return ok("设置成功", map("uid", r.uid));
        });
        server.userRoute("POST", "user/close_youth_mode", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            if (num(user.get("is_youth_mode")) != 1) return error(1402, "未开启青少年模式");
            if (!String.valueOf(user.get("youth_password")).equals(r.get("password"))) return error(1403, "密码错误");
            user.put("is_youth_mode", 0);
            return ok("关闭成功", null);
        });
        server.userRoute("POST", "user/check_youth_password", r -> ok(map("isValid",
                String.valueOf(server.users.get(r.uid).get("youth_password")).equals(r.get("password")))));
        server.userRoute("PUT", "user/save_youth_password", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            if (!String.valueOf(user.get("youth_password")).equals(r.get("old_password"))) return error(1403, "密码错误");
            if (r.get("new_password") == null || !r.get("new_password").matches("\\d{4}")) return error(1401, "请输入4位数字密码");
            user.put("youth_password", r.get("new_password"));
            return ok("修改成功", null);
        });
        server.userRoute("POST", "user/forget_youth_password", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            String mobile = String.valueOf(user.get("mobile"));
            String sent = StartEndpoints.smsCode(server, mobile);
            if (sent == null || !sent.equals(r.get("code"))) return error(1002, "验证码错误");
            if (r.get("password") == null || !r.get("password").matches("\\d{4}")) return error(1401, "请输入4位数字密码");
            server.state(StartEndpoints.Sms.class).codes.remove(mobile);
            user.put("youth_password", r.get("password"));
            return ok("密码已重置", null);
        });

        // ---- VIP, products and payment (never paid here)
        server.userRoute("POST", "user/vip", r -> ok(map("vip", vip(server.users.get(r.uid)))));
        stock(shop);
        server.userRoute("POST", "product/list", r -> {
            int type = parse(r.get("type"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> product : shop.products) {
                if (num(product.get("type")) != type) continue;
                list.add(map("product_id", product.get("product_id"), "product_name", product.get("product_name"),
                        "product_price", product.get("product_price"), "discount", "1", "is_discount", 0,
                        "isSelect", list.isEmpty() ? 1 : 0));
            }
            return ok(map("total_nums", list.size(), "product_list", list));
        });
        server.userRoute("POST", "product/privilege", r -> {
            for (Map<String, Object> product : shop.products) {
                if (String.valueOf(product.get("product_id")).equals(r.get("product_id"))) return ok(product.get("privileges"));
            }
            return error(1503, "商品不存在");
        });
        // The order_str sent back is plain text, not a signed Alipay order string, so the Alipay
        // app SDK cannot start a payment with it.
        server.userRoute("POST", "pay/alipay", r -> ok(map("order_info", map("order_no", order(server, shop, r, 2)),
                "order_str", "stand-in order " + r.get("product_id"))));
        server.userRoute("POST", "pay/renewal_alipay", r -> ok(map("order_info", map("order_no", order(server, shop, r, 2)),
                "order_str", "stand-in order " + r.get("product_id"))));
        // A real WeChat Pay prepay answer fills in partnerid, prepayid, noncestr and sign. Here
        // they are empty strings, so the WeChat app SDK rejects the request and no payment starts.
        server.userRoute("POST", "pay/wxpay", r -> ok(map("order_info", map("order_no", order(server, shop, r, 1)),
                "order_arr", map("partnerid", "", "prepayid", "", "package", "Sign=WXPay", "noncestr", "",
                        "timestamp", "" + System.currentTimeMillis() / 1000, "sign", ""))));
        // The app reports what its payment SDK said; the stand-in payments never pay, and a report
        // alone grants nothing.
        server.userRoute("POST", "alipay/return", r -> {
            for (Map<String, Object> order : shop.orders) {
                if (order.get("order_no").equals(r.get("order_no")) && num(order.get("uid")) == r.uid) {
                    order.put("reported", r.get("return_status"));
                    return ok("订单未支付", null);
                }
            }
            return error(1501, "订单不存在");
        });
        server.userRoute("POST", "order/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> order : shop.orders) {
                if (num(order.get("uid")) == r.uid) list.add(order);
            }
            return ok(map("total_nums", list.size(), "order_list", HomeEndpoints.page(list, r, 10)));
        });
        server.userRoute("POST", "order/detail", r -> {
            for (Map<String, Object> order : shop.orders) {
                if (String.valueOf(order.get("order_id")).equals(r.get("order_id")) && num(order.get("uid")) == r.uid) return ok(order);
            }
            return error(1501, "订单不存在");
        });
        // The month's spending (time "yyyy-MM"): paid orders only, and the stand-in payments never pay.
        server.userRoute("POST", "consumption/list_detail", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> order : shop.orders) {
                if (num(order.get("uid")) != r.uid || num(order.get("pay_status")) != 1) continue;
                if (r.get("time") != null && !String.valueOf(order.get("create_time")).startsWith(r.get("time"))) continue;
                list.add(map("consume_name", ((Map<?, ?>) order.get("product")).get("product_name"), "deal_amount",
                        order.get("pay_amount"), "source", order.get("payment_method"), "type", 1, "update_time", order.get("create_time")));
            }
            return ok(list);
        });
        // ---- gift cards (the operator's, see giftCard): type 0 usable, 1 sent, 2 expired or used
        Gifts gifts = server.state(Gifts.class);
        server.userRoute("POST", "gift_card/list", r -> {
            int type = parse(r.get("type"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> card : gifts.cards) {
                if (num(card.get("uid")) != r.uid) continue;
                int status = num(card.get("status"));
                int shown = num(card.get("type")) == 2 ? 1 : status == 1 ? 0 : 2;
                if (shown == type) list.add(map("id", card.get("id"), "img", card.get("img")));
            }
            return ok(map("gift_card_list", HomeEndpoints.page(list, r, 10)));
        });
        server.userRoute("POST", "gift_card/detail", r -> {
            for (Map<String, Object> card : gifts.cards) {
                if (String.valueOf(card.get("id")).equals(r.get("gift_card_id")) && num(card.get("uid")) == r.uid) return ok(card);
            }
            return error(1801, "礼品卡不存在");
        });
        server.userRoute("GET", "gift_card/share_img", r -> ok(map("url", gifts.shareImage)));
        // A code counts only if it was issued (by a test's own call) and not yet redeemed.
        server.userRoute("POST", "exchange/exchange_vip", r -> {
            Codes codes = server.state(Codes.class);
            String code = r.get("exchange_pwdcode");
            Integer days = code == null ? null : codes.issued.get(code);
            if (days == null) return error(1502, "兑换码无效");
            if (!codes.redeemed.add(code)) return error(1504, "兑换码已使用");
            Map<String, Object> user = server.users.get(r.uid);
            user.put("is_vip", 1);
            user.put("vip_end_time", day(days) + " 23:59:59");
            return ok("兑换成功", null);
        });

        // ---- certification (paid)
        server.userRoute("POST", "authentication/get_product", r -> {
            List<Object> one = new ArrayList<>();
            String[] names = {"身份认证", "学霸认证", "大V认证"};
            for (int i = 0; i < names.length; i++) {
                one.add(map("product_id", 501 + i, "product_price", "30.00",
                        "marker", Arrays.asList(map("marker_name", names[i], "marker_info", "专属认证标识", "marker_img", ""))));
            }
            List<Object> two = Arrays.asList(map("product_id", 504, "product_price", "0.00",
                    "marker", Arrays.asList(map("marker_name", "媒体认证", "marker_info", "媒体专属标识", "marker_img", ""))));
            return ok(map("product_one", one, "product_two", two));
        });
        server.userRoute("POST", "authentication/get_real_product", r -> ok(map("is_join",
                certification(shop, r.uid, 500) == null ? 0 : 1, "product_id", 500, "product_price", "10.00", "type", 9)));
        server.userRoute("POST", "authentication/get_history", r -> {
            Map<String, Object> cert = certification(shop, r.uid, parse(r.get("product_id")));
            if (cert == null) return ok(map("authentication_id", 0, "success_status", 0, "notify_status", 0, "reason", ""));
            boolean paid = false;
            for (Map<String, Object> order : shop.orders) {
                if (String.valueOf(cert.get("id")).equals(order.get("authentication_id")) && num(order.get("pay_status")) == 1) paid = true;
            }
            return ok(map("authentication_id", cert.get("id"), "examine_type", cert.get("examine_type"),
                    "success_status", cert.get("status"), "notify_status", paid ? 1 : 0, "reason", "",
                    "expiration_time", num(cert.get("expiration_time")), "product_price", cert.get("price")));
        });
        server.userRoute("POST", "authentication/get_condition", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            boolean real = isCertified(server, r.uid);
            return ok(Arrays.asList(map("marker_name", "完成实名认证", "marker_img", "", "marker_qr_code", "", "marker_condition", real ? 1 : 0),
                    map("marker_name", "完善个人资料", "marker_img", "", "marker_qr_code", "",
                            "marker_condition", completion(user) == 100 ? 1 : 0)));
        });
        server.userRoute("POST", "authentication/user_info_first", r -> {
            if (r.get("real_name") == null || r.get("real_name").isEmpty()) return error(1601, "请输入真实姓名");
            if (r.get("identity") == null || !r.get("identity").matches("\\d{17}[\\dXx]")) return error(1602, "请输入正确的身份证号");
            return ok(map("authentication_id", apply(server, shop, r, 500)));
        });
        server.userRoute("POST", "authentication/user_info_two", r -> ok(map("authentication_id",
                apply(server, shop, r, parse(r.get("product_id"))))));
        server.userRoute("POST", "authentication/user_real", r -> {
            if (!isCertified(server, r.uid)) return error(1603, "请先完成实名认证");
            apply(server, shop, r, parse(r.get("product_id")));
            return ok("提交成功", null);
        });
        // A free certification (price 0.00) needs no payment: it goes to review.
        server.userRoute("POST", "authentication/set_authentication", r -> {
            for (Map<String, Object> cert : shop.certifications) {
                if (String.valueOf(cert.get("id")).equals(r.get("authentication_id")) && num(cert.get("uid")) == r.uid) {
                    if (!"0.00".equals(cert.get("price"))) return error(1604, "请先支付认证费用");
                    cert.put("status", 4);
                    return ok("提交成功", null);
                }
            }
            return error(1605, "认证不存在");
        });

        // ---- points, medals, scores
        server.userRoute("POST", "points/week", r -> {
            List<String> days = points.checkIns.computeIfAbsent(r.uid, k -> new ArrayList<>());
            boolean today = days.contains(day(0));
            int before = Math.min(today ? run(days) - 1 : run(days), 6);
            List<Object> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                String date = day(i - before);
                week.add(map("date", date, "point", CHECK_IN_POINTS[i], "status", days.contains(date) ? 1 : 0));
            }
            return ok(map("check_in_nums", run(days), "total_points", num(server.users.get(r.uid).get("points")),
                    "today_check_in_status", today ? 1 : 0, "daily_quotations", "学如逆水行舟，不进则退。", "list", week));
        });
        server.route("GET", "points/today", r -> {
            if (r.uid == 0) return error(StubServer.ERROR_NOT_LOGGED_IN, "请重新登录");
            List<String> days = points.checkIns.computeIfAbsent(r.uid, k -> new ArrayList<>());
            boolean today = days.contains(day(0));
            return ok(map("point", CHECK_IN_POINTS[Math.min(today ? run(days) - 1 : run(days), 6)], "is_checkin", today ? 1 : 0));
        });
        server.userRoute("POST", "points/daily_checkin", r -> {
            List<String> days = points.checkIns.computeIfAbsent(r.uid, k -> new ArrayList<>());
            if (days.contains(day(0))) return error(1701, "今天已经签到过了");
            int gained = CHECK_IN_POINTS[Math.min(run(days), 6)];
            days.add(day(0));
            Map<String, Object> user = server.users.get(r.uid);
            user.put("points", num(user.get("points")) + gained);
            return ok("签到成功，积分+" + gained, null);
        });
        server.userRoute("POST", "medal/mine", r -> {
            List<Object> info = medals(server, points, r.uid);
            int nums = 0;
            for (Object medal : info) nums += num(((Map<?, ?>) medal).get("is_get"));
            return ok(map("medal_nums", nums, "medal_info", Arrays.asList(map("title", "签到徽章", "get_nums", nums,
                    "total_nums", info.size(), "info", info))));
        });
        server.userRoute("POST", "medal/wall", r -> ok(medals(server, points, r.uid)));
        // The medals' pictures: plain placeholders, a gold one once earned ("N.png"), a grey one until then ("N_grey.png").
        server.route("GET", "medal/{name}", r -> {
            int id = parse(r.get("name").replaceAll("(_grey)?\\.png$", ""));
            if (id < 1 || id > 2) return error(404, "文件不存在");
            return map("file", placeholder(80, 80, r.get("name").endsWith("_grey.png") ? java.awt.Color.LIGHT_GRAY : new java.awt.Color(0xF0B000)));
        });
        // The score inquiries of the exams the user studies for (the study targets).
        server.userRoute("GET", "score/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Object target : StartEndpoints.targets(server.users.get(r.uid))) {
                list.add(map("title", ((Map<?, ?>) target).get("target_name") + "成绩查询", "img", map("url", "")));
            }
            return ok(list);
        });
    }

    /** The products on sale: VIP (type 12), SVIP (11), study-time cards (2), room cards (10). */
    static void stock(Shop shop) {
        Object[][] products = {{12, "VIP月卡", "18.00"}, {12, "VIP季卡", "48.00"}, {12, "VIP年卡", "168.00"},
                {11, "SVIP月卡", "68.00"}, {11, "SVIP年卡", "398.00"}, {2, "学时卡10小时", "9.90"}, {2, "学时卡50小时", "39.90"},
                {10, "房间卡1张", "6.00"}, {10, "房间卡5张", "25.00"}};
        String[][] privileges = {{"免费音乐", "专属图标", "学习统计", "无限待办"}, {"免费音乐", "专属图标", "学习统计", "无限待办", "自习室免费"},
                {"创建自习室"}, {"自习室学时"}};
        for (int i = 0; i < products.length; i++) {
            int type = (Integer) products[i][0];
            List<Object> granted = new ArrayList<>();
            for (String name : privileges[type == 12 ? 0 : type == 11 ? 1 : type == 2 ? 3 : 2]) {
                granted.add(map("privilege_name", name, "privilege_img_url", ""));
            }
            shop.products.add(map("product_id", type * 100 + i + 1, "type", type, "product_name", products[i][1],
                    "product_price", products[i][2], "privileges", granted));
        }
    }

    /**
     * The sign-in medals, each with whether the user's sign-ins earned it (a first one; seven days in a row, ever)
     * and its pictures: "image" shown once earned, "img" until then.
     */
    static List<Object> medals(StubServer server, Points points, int uid) {
        List<String> days = points.checkIns.getOrDefault(uid, new ArrayList<>());
        boolean week = false;
        for (String day : days) {
            int k = 1;
            while (k < 7 && days.contains(java.time.LocalDate.parse(day).minusDays(k).toString())) k++;
            week |= k == 7;
        }
        return Arrays.asList(medal(server, 1, "初次签到", !days.isEmpty()), medal(server, 2, "连续签到7天", week));
    }

    static Map<String, Object> medal(StubServer server, int id, String title, boolean earned) {
        return map("title", title, "is_get", earned ? 1 : 0, "img", map("url", server.baseUrl() + "medal/" + id + "_grey.png"),
                "image", map("url", server.baseUrl() + "medal/" + id + ".png"));
    }

    /** The host's part: the user's sign-ins on the days before today (days that a test can't wait through). */
    public static void signedInBefore(StubServer server, int uid, int days) {
        List<String> list = server.state(Points.class).checkIns.computeIfAbsent(uid, k -> new ArrayList<>());
        for (int i = days; i > 0; i--) list.add(day(-i));
    }

    /** Consecutive check-in days ending today or yesterday. */
    static int run(List<String> days) {
        int run = 0;
        int offset = days.contains(day(0)) ? 0 : -1;
        while (days.contains(day(offset - run))) run++;
        return run;
    }

    static Map<String, Object> brief(Map<String, Object> user) {
        return map("uid", user.get("uid"), "nickname", user.get("nickname"), "avatar", user.get("avatar"),
                "sex", user.get("sex"), "im_id", user.get("im_id"));
    }

    /** The users that the requester follows (following true) or that follow the requester, paged. */
    static List<Map<String, Object>> page(StubServer server, StubServer.Request r, boolean following) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> other : server.users.values()) {
            int uid = num(other.get("uid"));
            if (following ? follows(server, r.uid, uid) : follows(server, uid, r.uid)) all.add(other);
        }
        int limit = Math.max(1, r.getInt("limit", 30));
        int from = Math.max(0, (r.getInt("page", 1) - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + limit));
    }

    static Map<String, Object> vip(Map<String, Object> user) {
        boolean vip = num(user.get("is_vip")) == 1;
        return map("is_vip", vip ? 1 : 0, "is_svip", 0, "end_time", vip ? user.get("vip_end_time") : "",
                "svip_end_time", "", "create_time", user.get("create_time"), "room_card_nums", num(user.get("room_cards")),
                "room_minutes", num(user.get("room_minutes")));
    }

    static Map<String, Object> profile(StubServer server, Map<String, Object> user) {
        int uid = num(user.get("uid"));
        Social social = server.state(Social.class);
        int attention = 0;
        int fans = 0;
        for (String pair : social.follows) {
            if (pair.startsWith(uid + ">")) attention++;
            if (pair.endsWith(">" + uid)) fans++;
        }
        int identity = num(user.get("identity_id"));
        Map<String, Object> profile = new LinkedHashMap<>(user);
        profile.remove("password");
        profile.remove("youth_password");
        profile.remove("access_token");
        profile.put("attention_nums", attention);
        profile.put("fan_nums", fans);
        profile.put("identity_nums", String.valueOf(10000 + uid));
        profile.put("identity", identity > 0 && identity < IDENTITIES.length ? map("identity_name", IDENTITIES[identity]) : null);
        profile.put("school", map("schoolname", user.get("school_name")));
        profile.put("new_region", map("region", user.get("region"), "is_show", num(user.get("is_show"))));
        profile.put("targets", StartEndpoints.targets(user));
        int friends = 0;
        for (Map<String, Object> other : server.users.values()) {
            if (follows(server, uid, num(other.get("uid"))) && follows(server, num(other.get("uid")), uid)) friends++;
        }
        int likes = 0;
        for (HomeEndpoints.Post post : server.state(HomeEndpoints.Forum.class).posts.values()) {
            if (post.uid == uid) likes += post.likes.size();
        }
        profile.put("sport_nums", friends);
        profile.put("fav_nums", likes);
        profile.put("now_time", now());
        try {
            long since = new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(user.get("create_time"))).getTime();
            profile.put("days", (int) ((System.currentTimeMillis() - since) / 86400000L) + 1);
        } catch (java.text.ParseException e) {
            profile.put("days", 1);
        }
        Object education = user.get("education");
        profile.put("is_certified", education == null ? 0 : num(((Map<?, ?>) education).get("status")));
        profile.put("is_getvip", num(user.get("reward_claimed")));
        profile.put("is_vip", num(user.get("is_vip")));
        int badge = 0;
        for (int product = 501; product <= 504; product++) {
            Map<String, Object> cert = certification(server.state(Shop.class), uid, product);
            if (cert != null && num(cert.get("status")) == 1) badge = product - 496;
        }
        profile.put("authentication_type", badge);
        profile.put("modifytage", completion(user));
        return profile;
    }

    /** Profile completion in percent: avatar, nickname, sign, sex, birthday, region, school, identity, targets. */
    static int completion(Map<String, Object> user) {
        int filled = 0;
        for (String key : new String[]{"avatar", "nickname", "sign", "birthday", "region", "school_name"}) {
            if (user.get(key) != null && !String.valueOf(user.get(key)).trim().isEmpty()) filled++;
        }
        if (num(user.get("sex")) != 0) filled++;
        if (num(user.get("identity_id")) != 0) filled++;
        if (!StartEndpoints.targets(user).isEmpty()) filled++;
        return filled * 100 / 9;
    }

    static String order(StubServer server, Shop shop, StubServer.Request r, int method) {
        String no = "SO" + System.currentTimeMillis() + server.nextId();
        Map<String, Object> product = product(shop, parse(r.get("product_id")));
        shop.orders.add(map("order_id", String.valueOf(server.nextId()), "order_no", no, "uid", r.uid,
                "product_id", r.get("product_id"), "product", map("product_name", product.get("product_name")),
                "pay_amount", product.get("product_price"), "payment_method", method,
                "authentication_id", r.get("authentication_id"), "pay_status", 0, "create_time", now()));
        return no;
    }

    /** A product on sale, or a certification (500 real name, 501-504 as authentication/get_product lists them). */
    static Map<String, Object> product(Shop shop, int id) {
        for (Map<String, Object> product : shop.products) {
            if (num(product.get("product_id")) == id) return product;
        }
        String[] certifications = {"实名认证", "身份认证", "学霸认证", "大V认证", "媒体认证"};
        if (id >= 500 && id <= 504) {
            return map("product_name", certifications[id - 500], "product_price", id == 500 ? "10.00" : id == 504 ? "0.00" : "30.00");
        }
        return map("product_name", "", "product_price", "0.00");
    }

    static Map<String, Object> certification(Shop shop, int uid, int productId) {
        for (Map<String, Object> cert : shop.certifications) {
            if (num(cert.get("uid")) == uid && num(cert.get("product_id")) == productId) return cert;
        }
        return null;
    }

    /** Records (or updates) an application; it waits for payment (status 2) until paid. */
    static int apply(StubServer server, Shop shop, StubServer.Request r, int productId) {
        Map<String, Object> cert = certification(shop, r.uid, productId);
        if (cert == null) {
            cert = map("id", server.nextId(), "uid", r.uid, "product_id", productId,
                    "price", product(shop, productId).get("product_price"));
            shop.certifications.add(cert);
        }
        cert.put("examine_type", r.getInt("examine_type", 0));
        cert.put("status", 2);
        return num(cert.get("id"));
    }

    /** A plain PNG of one colour (the hue), width x height. */
    private static byte[] placeholder(int width, int height, float hue) {
        return placeholder(width, height, java.awt.Color.getHSBColor(hue, 0.4f, 0.9f));
    }

    private static byte[] placeholder(int width, int height, java.awt.Color colour) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}
