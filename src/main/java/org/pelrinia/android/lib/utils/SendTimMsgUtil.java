/*
 * Sends study-share messages through the Tencent IM SDK as custom messages whose payload is a JSON
 * object. One method sends to a single user and one sends to a group. Both pick a share_content
 * slogan from a fixed array by index. Both report the outcome to one static listener, which is
 * cleared after its first success or error, so it has to be set again before each send whose
 * result matters. The send methods are static, and the instance serves only to set that listener.
 */
package org.pelrinia.android.lib.utils;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SendTimMsgUtil {
    private static SendTimMsgUtil instance = null;

    /**
     * Creates the instance on the first call. The second null check inside the class lock stops a
     * thread that waited on the lock from creating another one.
     */
    public static SendTimMsgUtil getInstance() {
        if (instance == null) {
            synchronized (SendTimMsgUtil.class) {
                if (instance == null) {
                    instance = new SendTimMsgUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Ten slogans, so formPos must be 0 to 9 in both send methods.
     */
    public static String[] shareContent = {"各自努力，顶峰相见",
            "快乐学习，一起上岸",
            "世上无难事，只要肯攀登",
            "今天一起学，明天会更好",
            "学习氛围拉满，只差你一个",
            "一起悄悄拔尖，惊艳所有人",
            "跟我自律学习，一起悄悄逆袭",
            "努力只能及格，尽力才能优秀",
            "书山有路勤为径，学海无涯苦作舟",
            "黑发不知勤学早，白首方悔读书迟"};

    public static void sendTimeC2cMessage(String share_title, String shareId, String receiverId, int formPos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("share_type", 2001);
            jsonObject.put("share_title", share_title);
            jsonObject.put("share_id", shareId);
            // An out-of-range formPos throws here, and the JSONException catch does not handle it,
            // so no message is sent.
            jsonObject.put("share_content", shareContent[formPos]);
        } catch (JSONException e) {
            // A JSONException is only printed. The message is still sent with whatever keys were
            // added before it.
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes());
        // receiverId is used as the user id and the group id is null, which makes this a
        // one-to-one message.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, receiverId, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("xxxxxxxxxx", "onSuccess: ");
                if (onSendMsgListener != null) {
                    onSendMsgListener.onSuccess();
                    // Clearing the listener means a later send made without setting a new one
                    // reports to nobody.
                    onSendMsgListener = null;
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e("xxxxxxxxxx", "onError: " + "code=" + i + "desc=" + s);
                if (onSendMsgListener != null) {
                    onSendMsgListener.onError();
                    onSendMsgListener = null;
                }
            }
        });
    }

    /**
     * The share_type parameter is passed as the group id at the send call, while the payload
     * carries the 2001 marker under the key "type".
     */
    public static void sendTimeGroupMessage(String share_type, int plan_time, String share_title, int share_id, int timing_type, int formPos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 2001);
            jsonObject.put("plan_time", plan_time);
            jsonObject.put("onging_time", 0);

            jsonObject.put("share_title", share_title);
            jsonObject.put("share_id", share_id);
            // Milliseconds divided by 1000 with integer truncation, so 12,345 ms becomes 12.
            jsonObject.put("start_time", System.currentTimeMillis() / 1000);
            jsonObject.put("timing_type", timing_type);
            jsonObject.put("share_content", shareContent[formPos]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This custom message also carries the string "200" as its description and no extension.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "200", null);
        // The receiver is null and share_type is the group id, so this goes to a group.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, share_type, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("xxxxxxxxxx", "onSuccess: ");
                if (onSendMsgListener != null) {
                    onSendMsgListener.onSuccess();
                    onSendMsgListener = null;
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e("xxxxxxxxxx", "onError: " + "code=" + i + "desc=" + s);
                if (onSendMsgListener != null) {
                    onSendMsgListener.onError();
                    onSendMsgListener = null;
                }
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }

    public interface onSendMsgListener {
        void onSuccess();

        void onError();
    }

    /**
     * Static and shared by every send. The instance setter below writes this same field.
     */
    public static onSendMsgListener onSendMsgListener;

    public void setOnSendMsgListener(SendTimMsgUtil.onSendMsgListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }
}
