package org.pelrinia.stubserver;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server endpoints of the messages part: feedback (its types, sending one, the user's
 * list of what they sent, newest first, and the latest one).
 */
public class MessagesEndpoints implements Endpoints {

    /** Feedback sent, oldest first, with the sender's uid, type and text. */
    public static class Feedback {
        public final List<String> types = new ArrayList<>(Arrays.asList("功能异常", "产品建议", "其他问题"));
        public final List<Map<String, Object>> sent = new ArrayList<>();
    }

    @Override
    public void register(StubServer server) {
        Feedback feedback = server.state(Feedback.class);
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
