package org.pelrinia.stubserver;

import com.tencent.imsdk.v2.ImServerAdmin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

/**
 * Stand-in server endpoints of the Groups and buddies part: study groups (crowd/*: create, the
 * public list, applications and their handling, members and roles, notices, tasks, homework,
 * the group's study ranks in continuouslearn/crowd_*), and study buddies (find/*, friendhobby/*,
 * the friends' ranks in continuouslearn/*, the exams the buddy search and the exam's users show
 * in examination/no_over_list, month_list_examination and examination_users).
 *
 * A group's chat lives in the IM (stubs/java): the server makes its IM group with the owner, adds
 * approved members and sets their roles through ImServerAdmin, as the real backend does through
 * the IM's server API. Roles here: 1 owner, 2 admin, 0 member. Study time is the users' finished
 * timers of TimingEndpoints; who follows whom, MeEndpoints' social graph.
 */
public class GroupsEndpoints implements Endpoints {

    public static final int MAX_ADMINS = 3;

    public static class State {
        public final Map<Integer, Map<String, Object>> crowds = new LinkedHashMap<>();
        /** Members by group, in joining order: uid -> {"uid", "role", "my_name", "join_time"}. */
        public final Map<Integer, Map<Integer, Map<String, Object>>> members = new LinkedHashMap<>();
        /** Applications: "apply_id", "crowd_id", "uid", "apply_reason", "status" (0 open, 1 agreed, 2 refused). */
        public final Map<Integer, Map<String, Object>> applies = new LinkedHashMap<>();
        /** Invitations: "invite_id", "crowd_id", "uid" (invited), "invite_uid", "status". */
        public final Map<Integer, Map<String, Object>> invites = new LinkedHashMap<>();
        /** Notices by group, oldest first: "content", "uid", "update_time". */
        public final Map<Integer, List<Map<String, Object>>> notices = new LinkedHashMap<>();
        public final Map<Integer, Map<String, Object>> tasks = new LinkedHashMap<>();
        public final Map<Integer, Map<String, Object>> works = new LinkedHashMap<>();
        /** Dissolved groups (their notices still show them); members stay as they were. */
        public final Map<Integer, Map<String, Object>> dissolved = new LinkedHashMap<>();
        /** Role changes: "id", "crowd_id", "uid" (whose role), "handler_uid", "type" (1 made admin, 2 admin removed, 3 made owner). */
        public final Map<Integer, Map<String, Object>> roleChanges = new LinkedHashMap<>();
        /** Members gone: "id", "crowd_id", "uid" (who left), "handler_uid", "type" (1 removed by the handler, 2 left on their own). */
        public final Map<Integer, Map<String, Object>> quits = new LinkedHashMap<>();
        /** The group notices each user cleared: "type:relation_id". */
        public final Map<Integer, Set<String>> cleared = new LinkedHashMap<>();
    }

    @Override
    public void register(StubServer server) {
        State s = server.state(State.class);

        // ---- groups ----
        server.userRoute("POST", "crowd/create", r -> {
            Map<String, Object> user = server.users.get(r.uid);
            boolean friends = "1".equals(r.get("type"));
            String name = r.get("name");
            if (friends) {
                name = user.get("nickname") + "的学习群";
            } else if (name == null || name.trim().isEmpty()) {
                return error(1001, "请填写群名称");
            }
            int id = server.nextId();
            Map<String, Object> crowd = map("id", id, "uid", r.uid, "group_id", "crowd" + id, "name", name.trim(),
                    "crowds_avatar", str(r.get("crowds_avatar")), "introduce", str(r.get("introduce")),
                    "is_public", friends ? 0 : r.getInt("is_public", 1), "join_type", friends ? 2 : r.getInt("join_type", 0),
                    "is_shutup", 0, "max_count", 500, "grade", 0, "crowd_number", id, "create_time", now(), "update_time", now());
            s.crowds.put(id, crowd);
            s.members.put(id, new LinkedHashMap<>());
            ImServerAdmin.createGroup((String) crowd.get("group_id"), name.trim(), (String) user.get("im_id"),
                    (String) user.get("nickname"), (String) user.get("avatar"));
            join(server, s, crowd, r.uid, 1);
            if (friends && r.get("member_uid") != null) {
                for (String uid : r.get("member_uid").split(",")) {
                    Integer member = toInt(uid);
                    if (member != null && server.users.containsKey(member)) join(server, s, crowd, member, 0);
                }
            }
            return ok("创建成功", map("id", id, "group_id", crowd.get("group_id")));
        });
        server.userRoute("POST", "crowd/public_crowd_list", r -> {
            String name = r.get("name");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> crowd : s.crowds.values()) {
                if (intOf(crowd.get("is_public")) != 1) continue;
                if (name != null && !name.isEmpty() && !((String) crowd.get("name")).contains(name)
                        && !String.valueOf(crowd.get("crowd_number")).equals(name)) continue;
                list.add(openBean(server, s, crowd, r.uid));
            }
            return ok(page(list, r));
        });
        server.userRoute("POST", "crowd/get_user_crowd", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> crowd : s.crowds.values()) {
                if (!s.members.get(crowd.get("id")).containsKey(r.uid)) continue;
                Map<String, Object> bean = openBean(server, s, crowd, r.uid);
                bean.put("crowd_task_id", "");
                list.add(bean);
            }
            return ok(list);
        });
        server.userRoute("POST", "crowd/info", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            Map<String, Object> me = s.members.get(crowd.get("id")).get(r.uid);
            List<Map<String, Object>> notices = s.notices.get(crowd.get("id"));
            Map<String, Object> info = new LinkedHashMap<>(openBean(server, s, crowd, r.uid));
            info.put("role", me == null ? 0 : me.get("role"));
            info.put("my_name", me == null ? "" : me.get("my_name"));
            Map<String, Object> notice = notices == null || notices.isEmpty() ? null : new LinkedHashMap<>(notices.get(notices.size() - 1));
            if (notice != null) notice.remove("notarized");
            info.put("notice", notice);
            return ok(info);
        });
        server.userRoute("POST", "crowd/get_crowd_id", r -> {
            for (Map<String, Object> crowd : s.crowds.values()) {
                if (crowd.get("group_id").equals(r.get("group_id"))) return ok(map("id", crowd.get("id")));
            }
            return error(1004, "该群已被解散");
        });
        server.userRoute("POST", "crowd/get_crowd_group_id", r -> {
            Map<String, Object> crowd = crowd(s, r);
            return crowd == null ? error(1004, "该群已被解散") : ok(map("group_id", crowd.get("group_id")));
        });
        server.userRoute("POST", "crowd/is_add_crowd", r -> {
            Map<String, Object> crowd = crowd(s, r);
            return ok(map("is_add", crowd != null && s.members.get(crowd.get("id")).containsKey(r.uid) ? 1 : 0));
        });

        // ---- joining ----
        server.userRoute("POST", "crowd/apply_add", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            Map<Integer, Map<String, Object>> members = s.members.get(crowd.get("id"));
            if (members.containsKey(r.uid)) return error(1002, "你已是该群成员");
            if (members.size() >= intOf(crowd.get("max_count"))) return error(1003, "该群人数已满");
            int joinType = intOf(crowd.get("join_type"));
            if (joinType == 2) return error(1003, "该群仅支持群成员邀请加入");
            if (joinType == 0) {
                join(server, s, crowd, r.uid, 0);
                return ok("加入成功", null);
            }
            for (Map<String, Object> apply : s.applies.values()) {
                if (apply.get("crowd_id").equals(crowd.get("id")) && apply.get("uid").equals(r.uid)
                        && intOf(apply.get("status")) == 0) return error(1002, "已申请，请等待审核");
            }
            int id = server.nextId();
            s.applies.put(id, map("apply_id", id, "crowd_id", crowd.get("id"), "uid", r.uid,
                    "apply_reason", str(r.get("apply_reason")), "status", 0, "create_time", now()));
            return ok("申请已发送", null);
        });
        server.userRoute("POST", "crowd/dynamic", r -> {
            List<Map<String, Object>> list = dynamic(server, s, r.uid);
            return ok(map("current_time", now(), "total_nums", list.size(), "dynamic", list));
        });
        server.userRoute("POST", "crowd/clearmsg", r -> {
            for (Map<String, Object> item : dynamic(server, s, r.uid)) {
                s.cleared.computeIfAbsent(r.uid, k -> new LinkedHashSet<>()).add(item.get("type") + ":" + item.get("relation_id"));
            }
            return ok("已清空", null);
        });
        server.userRoute("POST", "crowd/handle_apply", r -> {
            Map<String, Object> apply = s.applies.get(r.getInt("apply_id", 0));
            if (apply == null) return error(1004, "申请不存在");
            Map<String, Object> crowd = s.crowds.get(apply.get("crowd_id"));
            if (crowd == null) return error(1004, "该群已被解散");
            if (role(s, crowd, r.uid) == 0) return error(1005, "没有权限");
            if (intOf(apply.get("status")) != 0) return error(1002, "该申请已处理");
            int status = r.getInt("status", 0);
            if (status != 1 && status != 2) return error(1001, "参数错误");
            apply.put("status", status);
            apply.put("handle_uid", r.uid);
            if (status == 1) join(server, s, crowd, (Integer) apply.get("uid"), 0);
            return ok(status == 1 ? "已同意" : "已拒绝", null);
        });
        server.userRoute("POST", "crowd/invite", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            if (!s.members.get(crowd.get("id")).containsKey(r.uid)) return error(1005, "你已不在该群");
            String uids = r.get("member_uid");
            if (uids == null || uids.isEmpty()) return error(1001, "至少选择一个好友");
            for (String uid : uids.split(",")) {
                Integer invited = toInt(uid);
                if (invited == null || !server.users.containsKey(invited)) continue;
                int id = server.nextId();
                s.invites.put(id, map("invite_id", id, "crowd_id", crowd.get("id"), "uid", invited,
                        "invite_uid", r.uid, "status", 0, "create_time", now(), "update_time", now()));
            }
            return ok("邀请已发送", null);
        });
        server.userRoute("POST", "crowd/if_agree", r -> {
            Map<String, Object> invite = s.invites.get(r.getInt("invite_id", 0));
            if (invite == null || !invite.get("uid").equals(r.uid)) return error(1004, "邀请不存在");
            Map<String, Object> crowd = s.crowds.get(invite.get("crowd_id"));
            if (crowd == null) return error(1004, "该群已被解散");
            int status = r.getInt("status", 0);
            invite.put("status", status);
            if (status == 1) join(server, s, crowd, r.uid, 0);
            return ok(status == 1 ? "已加入" : "已拒绝", null);
        });
        server.userRoute("POST", "crowd/quit", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            Integer member = r.get("im_id") == null ? Integer.valueOf(r.uid) : uidByIm(server, r.get("im_id"));
            if (member == null || !s.members.get(crowd.get("id")).containsKey(member)) return error(1004, "该成员不在群内");
            if (member != r.uid && (role(s, crowd, r.uid) == 0 || role(s, crowd, member) != 0 && role(s, crowd, r.uid) != 1)) {
                return error(1005, "没有权限");
            }
            if (role(s, crowd, member) == 1) return error(1005, "群主不能退群，请先转让群主或解散该群");
            s.members.get(crowd.get("id")).remove(member);
            int quitId = server.nextId();
            s.quits.put(quitId, map("id", quitId, "crowd_id", crowd.get("id"), "uid", member, "handler_uid", r.uid,
                    "type", member == r.uid ? 2 : 1, "create_time", now()));
            ImServerAdmin.removeMember((String) crowd.get("group_id"), (String) server.users.get(member).get("im_id"));
            return ok(member == r.uid ? "已退出该群" : "已移出该群", null);
        });
        server.userRoute("POST", "crowd/destroy", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            if (role(s, crowd, r.uid) != 1) return error(1005, "只有群主可以解散该群");
            crowd.put("destroy_id", server.nextId());
            s.dissolved.put((Integer) crowd.get("id"), s.crowds.remove(crowd.get("id")));
            ImServerAdmin.dismiss((String) crowd.get("group_id"));
            return ok("已解散", null);
        });

        // ---- members and roles ----
        server.userRoute("POST", "crowd/get_crowd_members", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            List<Object> list = new ArrayList<>();
            for (Integer uid : s.members.get(crowd.get("id")).keySet()) list.add(userBean(server, uid));
            return ok(page(list, r));
        });
        server.userRoute("POST", "crowd/modify", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            int handlerRole = role(s, crowd, r.uid);
            Integer target = uidByIm(server, r.get("uid_im_id"));
            Map<Integer, Map<String, Object>> members = s.members.get(crowd.get("id"));
            if (target == null || !members.containsKey(target)) return error(1004, "该成员不在群内");
            String group = (String) crowd.get("group_id");
            String imId = r.get("uid_im_id");
            switch (r.getInt("type", 0)) {
                case 1:
                    if (handlerRole != 1) return error(1005, "只有群主可以设置管理员");
                    int admins = 0;
                    for (Map<String, Object> m : members.values()) if (intOf(m.get("role")) == 2) admins++;
                    if (admins >= MAX_ADMINS) return error(1003, "管理员已满");
                    members.get(target).put("role", 2);
                    roleChange(server, s, crowd, target, r.uid, 1);
                    ImServerAdmin.setRole(group, imId, 300);
                    return ok("设置成功", null);
                case 2:
                    if (handlerRole != 1) return error(1005, "只有群主可以移除管理员");
                    members.get(target).put("role", 0);
                    roleChange(server, s, crowd, target, r.uid, 2);
                    ImServerAdmin.setRole(group, imId, 200);
                    return ok("已移除", null);
                case 3:
                    if (handlerRole != 1) return error(1005, "只有群主可以转让群主");
                    members.get(r.uid).put("role", 0);
                    members.get(target).put("role", 1);
                    crowd.put("uid", target);
                    roleChange(server, s, crowd, target, r.uid, 3);
                    ImServerAdmin.setRole(group, (String) server.users.get(r.uid).get("im_id"), 200);
                    ImServerAdmin.setRole(group, imId, 400);
                    return ok("转让成功", null);
                default:
                    return error(1001, "参数错误");
            }
        });
        server.userRoute("POST", "crowd/modify_base_info", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            if (role(s, crowd, r.uid) == 0) return error(1005, "只有群主和管理员可以修改群资料");
            String name = r.get("name");
            if (name != null) {
                if (name.trim().isEmpty()) return error(1001, "请填写群名称");
                crowd.put("name", name.trim());
                ImServerAdmin.setName((String) crowd.get("group_id"), name.trim());
            }
            for (String key : new String[]{"introduce", "crowds_avatar"}) {
                if (r.get(key) != null) crowd.put(key, r.get(key));
            }
            for (String key : new String[]{"is_public", "join_type", "is_shutup"}) {
                if (r.get(key) != null) crowd.put(key, r.getInt(key, 0));
            }
            crowd.put("update_time", now());
            return ok("修改成功", null);
        });
        server.userRoute("POST", "crowd/update_my_name", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            Map<String, Object> me = s.members.get(crowd.get("id")).get(r.uid);
            if (me == null) return error(1005, "你已不在该群");
            me.put("my_name", str(r.get("my_name")));
            return ok("修改成功", null);
        });

        // ---- notices ----
        server.userRoute("POST", "crowd/publish_notice", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            if (role(s, crowd, r.uid) == 0) return error(1005, "只有群主和管理员可以发布公告");
            String content = r.get("notification");
            if (content == null || content.trim().isEmpty()) return error(1001, "请输入公告内容");
            s.notices.computeIfAbsent((Integer) crowd.get("id"), k -> new ArrayList<>())
                    .add(map("uid", r.uid, "crowd_id", crowd.get("id"), "content", content.trim(), "update_time", now(),
                            "notarized", new LinkedHashSet<Integer>()));
            return ok("发布成功", null);
        });
        server.userRoute("POST", "crowd/notice_list", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> notice : s.notices.getOrDefault(crowd.get("id"), new ArrayList<>())) {
                Map<String, Object> bean = new LinkedHashMap<>(notice);
                bean.put("nickname", server.users.get(notice.get("uid")).get("nickname"));
                Set<?> notarized = (Set<?>) bean.remove("notarized");
                bean.put("notarize_num", notarized.size());
                bean.put("no_notarize_num", s.members.get(crowd.get("id")).size() - notarized.size());
                list.add(0, bean);
            }
            return ok(list);
        });
        server.userRoute("PUT", "crowd/notarize_notice", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            if (!s.members.get(crowd.get("id")).containsKey(r.uid)) return error(1005, "你已不在该群");
            List<Map<String, Object>> notices = s.notices.getOrDefault(crowd.get("id"), new ArrayList<>());
            if (!notices.isEmpty()) ((Set<Integer>) notices.get(notices.size() - 1).get("notarized")).add(r.uid);
            return ok("已确认", null);
        });

        // ---- tasks ----
        server.userRoute("POST", "crowd/publish_task", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            if (role(s, crowd, r.uid) == 0) return error(1005, "只有群主和管理员可以发布任务");
            String name = r.get("name");
            if (name == null || name.trim().isEmpty()) return error(1001, "请输入任务名称");
            long start = time(r.get("start_time"), false);
            long end = time(r.get("end_time"), true);
            if (start <= 0 || end <= start) return error(1001, "请选择正确的任务时间");
            int id = server.nextId();
            s.tasks.put(id, map("crowd_task_id", String.valueOf(id), "crowd_id", crowd.get("id"), "uid", r.uid,
                    "name", name.trim(), "start_time", start, "end_time", end, "create_time", now(),
                    "least_study_hour", r.getInt("least_study_hour", 1), "finish_type", r.getInt("finish_type", 1),
                    "task_type", r.getInt("task_type", 1), "status", 0));
            return ok("发布成功", null);
        });
        server.userRoute("POST", "crowd/task_list_all", r -> taskList(server, s, r, 1));
        server.userRoute("POST", "crowd/task_list", r -> taskList(server, s, r, 2));
        server.userRoute("POST", "crowd/my_publish_task_list", r -> taskList(server, s, r, 3));
        server.userRoute("POST", "crowd/delete_task", r -> {
            Map<String, Object> task = s.tasks.get(r.getInt("crowd_task_id", 0));
            if (task == null) return error(1004, "任务不存在");
            Map<String, Object> crowd = s.crowds.get(task.get("crowd_id"));
            if (!task.get("uid").equals(r.uid) && (crowd == null || role(s, crowd, r.uid) != 1)) {
                return error(1005, "没有权限");
            }
            s.tasks.remove(r.getInt("crowd_task_id", 0));
            return ok("删除成功", null);
        });
        server.userRoute("POST", "crowd/unfinished_task_member", r -> {
            Map<String, Object> task = s.tasks.get(r.getInt("crowd_task_id", 0));
            if (task == null) return error(1004, "任务不存在");
            List<Object> list = new ArrayList<>();
            for (Integer uid : taskMembers(s, task)) {
                if (!finished(server, task, uid)) list.add(userBean(server, uid));
            }
            return ok(list);
        });

        // ---- homework ----
        server.userRoute("POST", "crowd/arrangement_work", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            if (role(s, crowd, r.uid) == 0) return error(1005, "只有群主和管理员可以布置作业");
            String name = r.get("name");
            if (name == null || name.trim().isEmpty()) return error(1001, "请输入作业标题");
            if (r.get("work_content") == null || r.get("work_content").isEmpty()) return error(1001, "请输入作业内容");
            long start = time(r.get("start_time"), false);
            long end = time(r.get("end_time"), true);
            int id = server.nextId();
            s.works.put(id, map("crowd_work_id", id, "crowd_id", crowd.get("id"), "uid", r.uid, "name", name.trim(),
                    "work_content", r.get("work_content"), "work_text", str(r.get("work_text")),
                    "work_img", images(r.get("work_img")), "start_time", start > 0 ? start : now(),
                    "end_time", end > 0 ? end : now() + 86400, "finish_type", r.getInt("finish_type", 1),
                    "answers", new LinkedHashMap<Integer, String>()));
            return ok("布置成功", null);
        });
        server.userRoute("POST", "crowd/member_work_list", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> work : s.works.values()) {
                if (work.get("crowd_id").equals(crowd.get("id")) && workMembers(s, work).contains(r.uid)) {
                    list.add(0, workBean(work, r.uid));
                }
            }
            return ok(page(list, r));
        });
        server.userRoute("POST", "crowd/leader_work_list", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> work : s.works.values()) {
                if (!work.get("crowd_id").equals(crowd.get("id")) || !work.get("uid").equals(r.uid)) continue;
                int done = 0, open = 0;
                for (Integer uid : workMembers(s, work)) {
                    if (answers(work).containsKey(uid)) done++;
                    else open++;
                }
                list.add(0, map("crowd_work_id", work.get("crowd_work_id"), "name", work.get("name"),
                        "finish_num", done, "no_finish_num", open));
            }
            return ok(page(list, r));
        });
        server.userRoute("POST", "crowd/member_work_details", r -> {
            Map<String, Object> work = s.works.get(r.getInt("crowd_work_id", 0));
            if (work == null) return error(1004, "作业不存在");
            return ok(workBean(work, r.uid));
        });

        // ---- the group's study ranks ----
        server.userRoute("POST", "crowd/ranking", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            long dayStart = dayStart(now());
            List<Map<String, Object>> ranking = new ArrayList<>();
            for (Map<String, Object> member : s.members.get(crowd.get("id")).values()) {
                int uid = (Integer) member.get("uid");
                Map<String, Object> row = new LinkedHashMap<>(userBean(server, uid));
                row.put("minutes", Math.round(minutes(server, uid, dayStart, Long.MAX_VALUE)));
                row.put("today_timing", count(server, uid, dayStart));
                row.put("total_timing", count(server, uid, 0));
                row.put("is_vip", MeEndpoints.isVip(server, uid) ? 1 : 0);
                row.put("is_svip", 0);
                row.put("role", member.get("role"));
                row.put("underway_study", underway(server, uid));
                ranking.add(row);
            }
            ranking.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("minutes")).longValue()).reversed());
            Map<String, Object> user = null;
            for (int i = 0; i < ranking.size(); i++) {
                ranking.get(i).put("rank", i + 1);
                if (ranking.get(i).get("uid").equals(r.uid)) user = ranking.get(i);
            }
            return ok(map("crowd_info", openBean(server, s, crowd, r.uid), "ranking_list", ranking, "user", user));
        });
        String[] periods = {"day", "week", "month", "quarter", "year"};
        for (String period : periods) {
            server.userRoute("POST", "continuouslearn/crowd_" + period + "_atte_rank", r -> {
                Map<String, Object> crowd = crowd(s, r);
                if (crowd == null) return error(1004, "该群已被解散");
                return ok(rank(server, new ArrayList<>(s.members.get(crowd.get("id")).keySet()), r.uid, period, r));
            });
            server.userRoute("POST", "continuouslearn/" + period + "_atte_rank", r ->
                    ok(rank(server, friendsAndSelf(server, r.uid), r.uid, period, r)));
        }
        server.userRoute("POST", "continuouslearn/crowd_continuous_list", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            return ok(rank(server, new ArrayList<>(s.members.get(crowd.get("id")).keySet()), r.uid, "continuous", r));
        });
        server.userRoute("POST", "continuouslearn/friend_continuous_list", r ->
                ok(rank(server, friendsAndSelf(server, r.uid), r.uid, "continuous", r)));

        // ---- study buddies ----
        server.userRoute("POST", "find/get_user_by_where", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> user : server.users.values()) {
                int uid = (Integer) user.get("uid");
                if (uid != r.uid && matches(user, r) && (r.get("examination") == null
                        || examUsers(server, r.getInt("examination", 0)).contains(uid))) list.add(whereBean(server, user));
            }
            return ok(map("info", page(list, r), "keywords", 0, "degree", 0, "locationtage", ""));
        });
        // the search's exam row: the exams of TimingEndpoints' catalog not over yet, by year and title
        server.userRoute("POST", "examination/no_over_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : server.state(TimingEndpoints.State.class).catalog) {
                int time = intOf(e.get("examination_time"));
                if (time < now() || !str((String) e.get("title")).contains(str(r.get("title")).trim())) continue;
                if (r.get("year") != null && !r.get("year").equals(new SimpleDateFormat("yyyy").format(time * 1000L))) continue;
                list.add(map("examination_id", e.get("examination_id"), "title", e.get("title"), "isSelected", 0));
            }
            return ok(page(list, r));
        });
        // its hot exams: the catalog's exams of this month, the most added to calendars first
        server.userRoute("POST", "examination/month_list_examination", r -> {
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : server.state(TimingEndpoints.State.class).catalog) {
                if (month.format(intOf(e.get("examination_time")) * 1000L).equals(month.format(now() * 1000L))) {
                    list.add(map("examination_id", e.get("examination_id"), "title", e.get("title")));
                }
            }
            list.sort(Comparator.comparing((Map<String, Object> e) -> examUsers(server, intOf(e.get("examination_id"))).size()).reversed());
            return ok(list);
        });
        // the users who added this exam to their calendar (the exam details' count opens them)
        server.userRoute("POST", "examination/examination_users", r -> {
            List<Object> list = new ArrayList<>();
            // a custom exam (examination_id 0) is the caller's own
            for (Integer uid : r.getInt("examination_id", 0) == 0 ? Collections.singleton(r.uid) : examUsers(server, r.getInt("examination_id", 0))) list.add(friendBean(server, s, uid, null));
            return ok(list);
        });
        server.userRoute("POST", "find/get_school", r -> {
            String key = str(r.get("keywords")).isEmpty() ? str(r.get("name")) : str(r.get("keywords"));
            List<String> schools = server.state(MeEndpoints.Schools.class).names;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < schools.size(); i++) {
                if (schools.get(i).contains(key)) list.add(map("id", i + 1, "name", schools.get(i)));
            }
            return ok(list);
        });
        server.userRoute("POST", "find/find_user_bykeywords", r -> {
            String key = str(r.get("keywords"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> user : server.users.values()) {
                if (!key.isEmpty() && (str((String) user.get("nickname")).contains(key)
                        || String.valueOf(user.get("uid")).equals(key))) {
                    list.add(map("nickname", user.get("nickname"), "identity_nums", String.valueOf(user.get("uid"))));
                }
            }
            return ok(page(list, r));
        });
        server.userRoute("POST", "friendhobby/study_friend_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Integer uid : attention(server, r.uid)) list.add(friendBean(server, s, uid, null));
            List<Object> shown = page(list, r);
            return ok(map("is_more", shown.size() < list.size() ? 1 : 0, "list", shown));
        });
        server.userRoute("POST", "friendhobby/friendhobby_list", r -> {
            Map<String, Object> crowd = crowd(s, r);
            List<Object> list = new ArrayList<>();
            for (Integer uid : attention(server, r.uid)) list.add(friendBean(server, s, uid, crowd));
            return ok(list);
        });
        server.userRoute("POST", "friendhobby/is_have_friend", r -> ok(attention(server, r.uid).size()));
        // the group's member posts (settings, "member dynamic"): the forum posts of its members
        server.userRoute("POST", "crowd/member_dynamic", r -> {
            Map<String, Object> crowd = crowd(s, r);
            if (crowd == null) return error(1004, "该群已被解散");
            HomeEndpoints.Forum f = server.state(HomeEndpoints.Forum.class);
            Set<Integer> members = s.members.get(crowd.get("id")).keySet();
            List<HomeEndpoints.Post> theirs = HomeEndpoints.posts(f, p -> members.contains(p.uid));
            List<Object> list = new ArrayList<>();
            for (HomeEndpoints.Post p : HomeEndpoints.page(theirs, r, 10)) list.add(HomeEndpoints.dynamic(server, f, p, r.uid));
            return ok(map("total_nums", theirs.size(), "dynamic", list));
        });
        // the buddies page's feed: the posts (HomeEndpoints' forum) of the users this user follows
        server.userRoute("POST", "friendhobby/friend_square", r -> {
            HomeEndpoints.Forum f = server.state(HomeEndpoints.Forum.class);
            Set<Integer> followed = attention(server, r.uid);
            List<HomeEndpoints.Post> theirs = HomeEndpoints.posts(f, p -> followed.contains(p.uid));
            List<Object> list = new ArrayList<>();
            for (HomeEndpoints.Post p : HomeEndpoints.page(theirs, r, 20)) list.add(HomeEndpoints.dynamic(server, f, p, r.uid));
            return ok(map("total_nums", theirs.size(), "dynamic", list));
        });
    }

    // ---- groups ----

    private static Map<String, Object> crowd(State s, StubServer.Request r) {
        Integer id = toInt(r.get("crowd_id"));
        return id == null ? null : s.crowds.get(id);
    }

    private static int role(State s, Map<String, Object> crowd, int uid) {
        Map<String, Object> member = s.members.get(crowd.get("id")).get(uid);
        return member == null ? 0 : intOf(member.get("role"));
    }

    /** Adds a member to the group here and in the IM. */
    private static void join(StubServer server, State s, Map<String, Object> crowd, int uid, int role) {
        Map<String, Object> user = server.users.get(uid);
        s.members.get(crowd.get("id")).put(uid, map("uid", uid, "role", role, "my_name", "", "join_time", now()));
        ImServerAdmin.addMember((String) crowd.get("group_id"), (String) user.get("im_id"),
                (String) user.get("nickname"), (String) user.get("avatar"));
    }

    private static Integer uidByIm(StubServer server, String imId) {
        for (Map<String, Object> user : server.users.values()) {
            if (imId != null && imId.equals(user.get("im_id"))) return (Integer) user.get("uid");
        }
        return null;
    }

    /** A group as the lists show it (CrowdOpenBean, CrowdResultBean). */
    private static Map<String, Object> openBean(StubServer server, State s, Map<String, Object> crowd, int viewer) {
        Map<Integer, Map<String, Object>> members = s.members.get(crowd.get("id"));
        Map<String, Object> bean = new LinkedHashMap<>(crowd);
        bean.put("now_count", members.size());
        int joinStatus = members.containsKey(viewer) ? 1 : 0;
        for (Map<String, Object> apply : s.applies.values()) {
            if (joinStatus == 0 && apply.get("crowd_id").equals(crowd.get("id")) && apply.get("uid").equals(viewer)
                    && intOf(apply.get("status")) == 0) joinStatus = 2;
        }
        bean.put("join_status", joinStatus);
        bean.put("is_show", 1);
        long dayStart = dayStart(now());
        int studying = 0;
        for (Integer uid : members.keySet()) if (minutes(server, uid, dayStart, Long.MAX_VALUE) > 0) studying++;
        bean.put("today_study_num", studying);
        int running = 0;
        for (Integer uid : members.keySet()) if (underway(server, uid) != null) running++;
        bean.put("current_study_sum", running);
        bean.put("get_member_avatar", avatars(server, members.keySet()));
        return bean;
    }

    /** The user's study running now: a timer (each runs in its classroom, study_type 2), else null. */
    private static Map<String, Object> underway(StubServer server, int uid) {
        Object running = server.users.get(uid).get("timing_uid");
        Map<String, Object> t = running instanceof Map
                ? server.state(TimingEndpoints.State.class).timings.get(((Map<?, ?>) running).get("timing_id")) : null;
        return t == null ? null : map("study_type", 2, "room_id", t.get("timing_room_id"));
    }

    private static void roleChange(StubServer server, State s, Map<String, Object> crowd, int uid, int handler, int type) {
        int id = server.nextId();
        s.roleChanges.put(id, map("id", id, "crowd_id", crowd.get("id"), "uid", uid, "handler_uid", handler, "type", type,
                "create_time", now()));
    }

    /**
     * The user's group notices, newest first (by relation_id, each made in turn by server.nextId()),
     * less those the user cleared (crowd/clearmsg). Those awaiting the user: type 1 with its
     * application's status 0 (to the owner and admins), type 5 to the invited user with status 0
     * and is_join 0 in a group not dissolved (crowd_status 0).
     */
    private static List<Map<String, Object>> dynamic(StubServer server, State s, int uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> apply : s.applies.values()) {
            Map<String, Object> crowd = anyCrowd(s, apply.get("crowd_id"));
            Map<String, Object> me = s.members.get(crowd.get("id")).get(uid);
            boolean handler = me != null && intOf(me.get("role")) != 0;
            if (handler) {
                list.add(map("type", 1, "relation_id", apply.get("apply_id"), "crowd_status", crowdStatus(s, crowd),
                        "crowd_member_apply", Collections.singletonList(applyBean(server, s, apply, crowd))));
            } else if (apply.get("uid").equals(uid) && intOf(apply.get("status")) == 1) {
                // type 6 reads "通过了你的申请": an accepted application only (the app tells no refusal)
                list.add(map("type", 6, "relation_id", apply.get("apply_id"), "crowd_status", crowdStatus(s, crowd),
                        "apply_notice", Collections.singletonList(applyBean(server, s, apply, crowd))));
            }
        }
        for (Map<String, Object> invite : s.invites.values()) {
            Map<String, Object> crowd = anyCrowd(s, invite.get("crowd_id"));
            boolean inviter = invite.get("invite_uid").equals(uid);
            if (!invite.get("uid").equals(uid) && !inviter) continue;
            Map<String, Object> bean = new LinkedHashMap<>(invite);
            // user: who invited; invite_user: who is invited (CrowdDynamicAdapter's types 5 and 7)
            bean.put("user", userBean(server, (Integer) invite.get("invite_uid")));
            bean.put("invite_user", userBean(server, (Integer) invite.get("uid")));
            bean.put("crowd", crowdBrief(server, s, crowd));
            bean.put("is_join", s.members.get(crowd.get("id")).containsKey(invite.get("uid")) ? 1 : 0);
            list.add(map("type", 5, "relation_id", invite.get("invite_id"), "crowd_status", crowdStatus(s, crowd),
                    "invite_in_crowd", Collections.singletonList(bean)));
            // the invited user's answer, to the inviter
            if (inviter && intOf(invite.get("status")) != 0) {
                list.add(map("type", 7, "relation_id", invite.get("invite_id"), "crowd_status", crowdStatus(s, crowd),
                        "invite_notice", Collections.singletonList(bean)));
            }
        }
        for (Map<String, Object> change : s.roleChanges.values()) {
            if (!change.get("uid").equals(uid) && !change.get("handler_uid").equals(uid)) continue;
            list.add(userNotice(server, s, change, 3, "crowd_role_modify"));
        }
        // a member removed or gone, to that member and to the group's owner and admins
        for (Map<String, Object> quit : s.quits.values()) {
            Map<String, Object> crowd = anyCrowd(s, quit.get("crowd_id"));
            Map<String, Object> me = s.members.get(crowd.get("id")).get(uid);
            if (!quit.get("uid").equals(uid) && (me == null || intOf(me.get("role")) == 0)) continue;
            list.add(userNotice(server, s, quit, 2, "crowd_member_quit"));
        }
        for (Map<String, Object> crowd : s.dissolved.values()) {
            if (crowd.get("uid").equals(uid) || !s.members.get(crowd.get("id")).containsKey(uid)) continue;
            list.add(map("type", 4, "relation_id", crowd.get("destroy_id"), "crowd_status", 1,
                    "crowd_destroy", Collections.singletonList(map("crowd", crowdBrief(server, s, crowd),
                            "user", userBean(server, (Integer) crowd.get("uid"))))));
        }
        Set<String> cleared = s.cleared.getOrDefault(uid, Collections.emptySet());
        list.removeIf(item -> cleared.contains(item.get("type") + ":" + item.get("relation_id")));
        list.sort(Comparator.comparing((Map<String, Object> item) -> intOf(item.get("relation_id"))));
        Collections.reverse(list);
        return list;
    }

    /**
     * A notice of what happened to a member (a role change, a removal or leaving): the record with
     * its member, its handler and the group.
     */
    private static Map<String, Object> userNotice(StubServer server, State s, Map<String, Object> record, int type, String key) {
        Map<String, Object> crowd = anyCrowd(s, record.get("crowd_id"));
        Map<String, Object> bean = new LinkedHashMap<>(record);
        bean.put("user", userBean(server, (Integer) record.get("uid")));
        bean.put("handle_user", userBean(server, (Integer) record.get("handler_uid")));
        bean.put("crowd", crowdBrief(server, s, crowd));
        return map("type", type, "relation_id", record.get("id"), "crowd_status", crowdStatus(s, crowd),
                key, Collections.singletonList(bean));
    }

    private static Map<String, Object> anyCrowd(State s, Object id) {
        return s.crowds.containsKey(id) ? s.crowds.get(id) : s.dissolved.get(id);
    }

    /** 0 the group is there, 1 it was dissolved. */
    private static int crowdStatus(State s, Map<String, Object> crowd) {
        return s.crowds.containsKey(crowd.get("id")) ? 0 : 1;
    }

    private static Map<String, Object> crowdBrief(StubServer server, State s, Map<String, Object> crowd) {
        return map("name", crowd.get("name"), "crowds_avatar", crowd.get("crowds_avatar"),
                "get_member_avatar", avatars(server, s.members.get(crowd.get("id")).keySet()));
    }

    private static List<Object> avatars(StubServer server, Set<Integer> uids) {
        List<Object> list = new ArrayList<>();
        for (Integer uid : uids) {
            if (list.size() < 9) list.add(map("avatar", server.users.get(uid).get("avatar")));
        }
        return list;
    }

    private static Map<String, Object> applyBean(StubServer server, State s, Map<String, Object> apply, Map<String, Object> crowd) {
        Map<String, Object> bean = new LinkedHashMap<>(apply);
        bean.put("user", userBean(server, (Integer) apply.get("uid")));
        bean.put("crowd", crowdBrief(server, s, crowd));
        bean.put("handle_user", apply.get("handle_uid") == null ? null : userBean(server, (Integer) apply.get("handle_uid")));
        bean.put("is_join", s.members.get(crowd.get("id")).containsKey(apply.get("uid")) ? 1 : 0);
        return bean;
    }

    private static Map<String, Object> userBean(StubServer server, int uid) {
        Map<String, Object> user = server.users.get(uid);
        return map("uid", uid, "nickname", user.get("nickname"), "avatar", user.get("avatar"), "im_id", user.get("im_id"),
                "sex", user.get("sex"));
    }

    // ---- tasks ----

    /** Which: 1 the group's tasks, 2 the user's own (those the user must do), 3 those the user published. */
    private static Map<String, Object> taskList(StubServer server, State s, StubServer.Request r, int which) {
        Map<String, Object> crowd = crowd(s, r);
        if (crowd == null) return error(1004, "该群已被解散");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> task : s.tasks.values()) {
            if (!task.get("crowd_id").equals(crowd.get("id"))) continue;
            if (which == 2 && !taskMembers(s, task).contains(r.uid)) continue;
            if (which == 3 && !task.get("uid").equals(r.uid)) continue;
            Map<String, Object> bean = new LinkedHashMap<>(task);
            int done = 0, open = 0;
            for (Integer uid : taskMembers(s, task)) {
                if (finished(server, task, uid)) done++;
                else open++;
            }
            bean.put("finish_num", done);
            bean.put("no_finish_num", open);
            bean.put("current_study_minute", (int) taskMinutes(server, task, r.uid));
            list.add(0, bean);
        }
        return ok(page(list, r));
    }

    /** The members a task or homework is for: 1 everyone, 2 all but its publisher, 3 all but the owner and admins. */
    private static List<Integer> forWhom(State s, Map<String, Object> item) {
        List<Integer> list = new ArrayList<>();
        Map<Integer, Map<String, Object>> members = s.members.get(item.get("crowd_id"));
        if (members == null) return list;
        int type = intOf(item.get("finish_type"));
        for (Map<String, Object> member : members.values()) {
            int uid = (Integer) member.get("uid");
            if (type == 2 && item.get("uid").equals(uid)) continue;
            if (type == 3 && intOf(member.get("role")) != 0) continue;
            list.add(uid);
        }
        return list;
    }

    private static List<Integer> taskMembers(State s, Map<String, Object> task) {
        return forWhom(s, task);
    }

    private static double taskMinutes(StubServer server, Map<String, Object> task, int uid) {
        return minutes(server, uid, ((Number) task.get("start_time")).longValue(), ((Number) task.get("end_time")).longValue());
    }

    private static boolean finished(StubServer server, Map<String, Object> task, int uid) {
        return taskMinutes(server, task, uid) >= intOf(task.get("least_study_hour")) * 60;
    }

    // ---- homework ----

    private static List<Integer> workMembers(State s, Map<String, Object> work) {
        return forWhom(s, work);
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, String> answers(Map<String, Object> work) {
        return (Map<Integer, String>) work.get("answers");
    }

    private static Map<String, Object> workBean(Map<String, Object> work, int uid) {
        Map<String, Object> bean = new LinkedHashMap<>(work);
        bean.remove("answers");
        String answer = answers(work).get(uid);
        bean.put("status", answer == null ? 0 : 1);
        bean.put("content", answer);
        bean.put("grade", null);
        bean.put("grade_img", null);
        bean.put("comment", null);
        return bean;
    }

    private static List<String> images(String json) {
        List<String> list = new ArrayList<>();
        if (json == null) return list;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"").matcher(json);
        while (m.find()) list.add(m.group(1));
        return list;
    }

    // ---- study time ----

    /** The user's minutes of finished study (timers of TimingEndpoints) that ended in [from, to). */
    static double minutes(StubServer server, int uid, long from, long to) {
        double total = 0;
        for (Map<String, Object> t : server.state(TimingEndpoints.State.class).timings.values()) {
            if (!t.get("uid").equals(uid) || intOf(t.get("status")) != 1) continue;
            long end = intOf(t.get("end_time"));
            if (end >= from && end < to) total += t.get("actual_minute") instanceof Number ? ((Number) t.get("actual_minute")).doubleValue() : 0;
        }
        return total;
    }

    private static int count(StubServer server, int uid, long from) {
        int n = 0;
        for (Map<String, Object> t : server.state(TimingEndpoints.State.class).timings.values()) {
            if (t.get("uid").equals(uid) && intOf(t.get("status")) == 1 && intOf(t.get("end_time")) >= from) n++;
        }
        return n;
    }

    /** Days in a row, up to today, with some finished study. */
    private static int continuousDays(StubServer server, int uid) {
        long day = dayStart(now());
        if (minutes(server, uid, day, day + 86400) <= 0) day -= 86400;
        int days = 0;
        while (minutes(server, uid, day, day + 86400) > 0) {
            days++;
            day -= 86400;
        }
        return days;
    }

    private static long periodStart(String period) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(now()) * 1000L);
        switch (period) {
            case "week":
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case "month":
                c.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case "quarter":
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
                break;
            case "year":
                c.set(Calendar.DAY_OF_YEAR, 1);
                break;
            default:
        }
        return c.getTimeInMillis() / 1000;
    }

    /** A rank of these users by study minutes in the period (or by days in a row), with the viewer's place. */
    private static Map<String, Object> rank(StubServer server, List<Integer> uids, int viewer, String period, StubServer.Request r) {
        long from = periodStart(period);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Integer uid : uids) {
            Map<String, Object> user = server.users.get(uid);
            Map<String, Object> row = map("uid", uid, "nickname", user.get("nickname"), "avatar", user.get("avatar"),
                    "im_id", user.get("im_id"), "sex", user.get("sex"), "identity", "", "target", targets(user),
                    "study_minute", (int) Math.round(minutes(server, uid, from, Long.MAX_VALUE)),
                    "continuous_day", continuousDays(server, uid),
                    "mutual_attention", attention(server, viewer).contains(uid) && attention(server, uid).contains(viewer) ? 1 : 0);
            rows.add(row);
        }
        String key = "continuous".equals(period) ? "continuous_day" : "study_minute";
        rows.sort(Comparator.comparing((Map<String, Object> m) -> (Integer) m.get(key)).reversed());
        int self = 0;
        Map<String, Object> selfInfo = null;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).get("uid").equals(viewer)) {
                self = i + 1;
                selfInfo = rows.get(i);
            }
        }
        return map("list", page(new ArrayList<>(rows), r), "total_nums", rows.size(), "self_num", self, "self_info", selfInfo);
    }

    // ---- buddies ----

    /** The users this user follows (MeEndpoints' social graph, which attention/add fills). */
    static Set<Integer> attention(StubServer server, int uid) {
        Set<Integer> followed = new LinkedHashSet<>();
        for (String follow : server.state(MeEndpoints.Social.class).follows) {
            if (follow.startsWith(uid + ">")) followed.add(Integer.valueOf(follow.substring(follow.indexOf('>') + 1)));
        }
        return followed;
    }

    /** The users who added this exam to their calendar (TimingEndpoints' exams). */
    private static Set<Integer> examUsers(StubServer server, int examinationId) {
        return TimingEndpoints.catalogHolders(server.state(TimingEndpoints.State.class), examinationId);
    }

    private static List<Integer> friendsAndSelf(StubServer server, int uid) {
        List<Integer> list = new ArrayList<>(attention(server, uid));
        list.add(0, uid);
        return list;
    }

    private static List<Object> targets(Map<String, Object> user) {
        List<Object> list = new ArrayList<>();
        for (Object target : StartEndpoints.targets(user)) {
            Map<?, ?> t = (Map<?, ?>) target;
            list.add(map("id", t.get("target_id"), "target_id", t.get("target_id"), "target_name", t.get("target_name"),
                    "name", t.get("target_name")));
        }
        return list;
    }

    /** Whether the user fits the search: nickname or number, sex, identity, target ids, school (the exam: examUsers). */
    private static boolean matches(Map<String, Object> user, StubServer.Request r) {
        String keywords = r.get("keywords");
        if (keywords != null && !keywords.isEmpty() && !str((String) user.get("nickname")).contains(keywords)) return false;
        String number = r.get("identity_nums");
        if (number != null && !number.isEmpty() && !String.valueOf(user.get("uid")).equals(number)) return false;
        if (r.get("sex") != null && r.getInt("sex", -1) != intOf(user.get("sex"))) return false;
        if (r.get("identity") != null && r.getInt("identity", -1) != intOf(user.get("identity_id"))) return false;
        String school = r.get("schoolname");
        if (school != null && !school.isEmpty() && !str((String) user.get("school_name")).contains(school)) return false;
        String target = r.get("target");
        if (target != null && !target.isEmpty()) {
            boolean any = false;
            for (Object t : StartEndpoints.targets(user)) {
                for (String id : target.split(",")) {
                    if (id.trim().equals(String.valueOf(((Map<?, ?>) t).get("target_id")))) any = true;
                }
            }
            if (!any) return false;
        }
        return true;
    }

    private static Map<String, Object> whereBean(StubServer server, Map<String, Object> user) {
        return map("uid", user.get("uid"), "nickname", user.get("nickname"), "avatar", user.get("avatar"),
                "sex", user.get("sex"), "schoolname", user.get("school_name"), "region", user.get("region"),
                "identity_name", "", "identity_nums", String.valueOf(user.get("uid")), "target", targets(user),
                "room", null, "timing", null);
    }

    private static Map<String, Object> friendBean(StubServer server, State s, int uid, Map<String, Object> crowd) {
        Map<String, Object> user = server.users.get(uid);
        // what the user studies now, as the study list reads it: type 2 a timer (its classroom), 1 a live room, else 0;
        // name is the line under the nickname there, the user's (first) study target
        Map<String, Object> timing = underway(server, uid);
        Object room = user.get("room_in_room");
        Map<?, ?> studying = timing != null ? timing : room instanceof Map ? (Map<?, ?>) room : null;
        List<Object> targets = targets(user);
        return map("uid", uid, "nickname", user.get("nickname"), "avatar", user.get("avatar"),
                "name", targets.isEmpty() ? "" : ((Map<?, ?>) targets.get(0)).get("name"),
                "im_id", user.get("im_id"), "sex", user.get("sex"), "identity", "", "target", targets,
                "is_now_study", studying != null ? 1 : 0, "is_recomond", 0, "isSelect", 0,
                "type", timing != null ? 2 : studying != null ? 1 : 0, "room_id", studying != null ? studying.get("room_id") : 0,
                "is_join_crowd", crowd != null && s.members.get(crowd.get("id")).containsKey(uid) ? 1 : 0);
    }

    // ---- helpers ----

    private static List<Object> page(List<Object> list, StubServer.Request r) {
        int limit = r.getInt("limit", 0);
        if (limit <= 0) return list;
        int from = Math.max(0, (r.getInt("page", 1) - 1) * limit);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())));
    }

    /** Epoch seconds from seconds or a date ("yyyy-MM-dd[ HH:mm[:ss]]"); an end date without time is the end of that day. */
    static long time(String value, boolean end) {
        if (value == null || value.trim().isEmpty()) return 0;
        value = value.trim();
        if (value.matches("\\d{9,}")) return Long.parseLong(value);
        String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.MM.dd"};
        for (String format : formats) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(format);
                f.setLenient(false);
                long t = f.parse(value).getTime() / 1000;
                return end && format.length() <= 10 ? t + 86400 : t;
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t * 1000L);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static Integer toInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intOf(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        Integer i = o == null ? null : toInt(String.valueOf(o));
        return i == null ? 0 : i;
    }

    /**
     * The user's group notices that still wait for the user's answer (crowd/dynamic's applications
     * to a group the user handles, invitations to the user, in a group still there): the messages
     * tab counts them, on its badge and its 群通知 row.
     */
    public static int unhandledNotices(StubServer server, int uid) {
        int count = 0;
        for (Map<String, Object> item : dynamic(server, server.state(State.class), uid)) {
            int type = intOf(item.get("type"));
            if (type != 1 && type != 5 || intOf(item.get("crowd_status")) == 1) continue;
            Map<?, ?> bean = (Map<?, ?>) ((List<?>) item.get(type == 1 ? "crowd_member_apply" : "invite_in_crowd")).get(0);
            if (intOf(bean.get("status")) == 0 && intOf(bean.get("is_join")) == 0 && (type == 1 || bean.get("uid").equals(uid))) count++;
        }
        return count;
    }
}
