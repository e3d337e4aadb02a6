/*
 * Wraps an IM V2TIMMessage whose custom element carries JSON bytes, and draws that message in the
 * chat list. When built from a received message, it decodes the bytes right away and sets the type
 * to TYPING or INVALID. When built from a Type, it writes the typing-notice JSON into a fresh
 * message. showMessage reads separate share_* keys from the same bytes. For share types 1503 to
 * 1506 it draws a clickable card, and a tap opens the matching activity.
 */
package org.pelrinia.android.module.Message.Model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Message.Adapter.ChatAdapter;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */
public class CustomMessage extends Message {
    /**
     * Taken from getClass, so a subclass logs under its own runtime name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * 自定义消息类型
     */
    public enum Type {
        TYPING,  // 对方正在输入状态
        INVALID, // 非法数据
        SHOP, // 商城
        Order; // 订单
    }

    private Type type;
    /**
     * After parse, holds the actionParam string of a typing message.
     */
    private String data;//未知类型
    private String desc;//说明啥的

    /**
     * The userAction value that the TYPING constructor writes and that parse matches.
     */
    private final int TYPE_TYPING = 14;

    /**
     * parse runs here, so type is already decided by the time a received message is wrapped.
     */
    public CustomMessage(V2TIMMessage message) {
        this.message = message;
        V2TIMCustomElem elem = message.getCustomElem();
        parse(elem.getData());
    }

    /**
     * 创建自定义消息
     * @param type 消息类型
     */
    public CustomMessage(Type type) {
        message = new V2TIMMessage();
        // For any Type other than TYPING, or if building the JSON fails, the element is given
        // empty bytes.
        String dataStr = "";
        JSONObject json = new JSONObject();
        switch (type) {
            case TYPING:
                try {
                    json.put("userAction", TYPE_TYPING);
                    json.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    dataStr = json.toString();
                } catch (JSONException e) {
                    Log.e(TAG, "generate json error");
                }
                break;
        }

        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(dataStr.getBytes());
        message.getCustomElem().appendElem(elem);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * 解析自定义消息
     * @param data
     */
    private void parse(byte[] data) {
        // INVALID is the fallback for malformed JSON, a missing or non-numeric userAction, and any
        // userAction other than 14.
        type = Type.INVALID;

        //try parse json
        try {
            String dataStr = new String(data, StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(dataStr);
            int action = json.getInt("userAction");
            if (action == TYPE_TYPING) {
                type = Type.TYPING;
                this.data = json.getString("actionParam");
                // An end-of-input actionParam turns the message back to INVALID, so only the
                // in-progress status counts as TYPING.
                if (this.data.equals("EIMAMSG_InputStatus_End")) {
                    type = Type.INVALID;
                }
                return;
            }
        } catch (JSONException e) {
            Log.e(TAG, "parse json error");
        }
    }

    // 展示消息，根据具体的消息类型构建消息view
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        V2TIMCustomElem customElem = this.message.getCustomElem();
        JSONObject jsonData = null;
        try {
            // If the bytes are not JSON, an empty object is used instead; every opt lookup then
            // falls back, share_type becomes -1, and no card is attached.
            jsonData = new JSONObject(new String(customElem.getData()));
        } catch (JSONException e) {
            e.printStackTrace();
            jsonData = new JSONObject();
        }
        final String title = jsonData.optString("share_title");
        final String thumb = jsonData.optString("share_thumb", "");
        final String id = jsonData.optString("share_id", "");
        final int type = jsonData.optInt("share_type", -1);

        // The bubble is cleared first. A revoked message then returns before any card is built, so
        // showStatus is skipped for it.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_custom, null);
        TextView titleTV = (TextView) view.findViewById(R.id.chat_custom_title);
        ImageView thumbIV = (ImageView) view.findViewById(R.id.chat_custom_thumb);
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        // Type 1503 loads share_thumb through ImageLoader. Type 1504 uses the timing drawable, and
        // 1505 and 1506 both use the room drawable. Any other type sets no image.
        if (type == 1503){
            ImageLoader.getSingleton().displayImage(thumb, context, thumbIV);
        }else if (type == 1504){
            thumbIV.setImageResource(R.drawable.home_time_bg);
        }else if (type == 1505){
            thumbIV.setImageResource(R.drawable.home_room_bg);
        }else if (type == 1506){
            thumbIV.setImageResource(R.drawable.home_room_bg);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter's context to be an Activity.
                Activity mActivity = (Activity) context;
                if (type == 1503) {
                    BbsInfoActivity.show(mActivity, id);
                } else if (type == 1504) {
                    TimingRoomActivity.show(mActivity, id);
                }else if (type == 1505) {
                    RoomLiveActivity.show(mActivity, id);
                }else if (type == 1506) {
                    RoomLiveActivity.show(mActivity, id);
                }
            }
        });

        // Only these four share types attach the card to the bubble; any other type shows just the
        // status.
        if (type == 1503 ||type == 1504 ||type==1505 || type == 1506) {
            getBubbleView(viewHolder).addView(view);
        }
        showStatus(viewHolder);
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating; for
     * example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public String getSummary() {
        // Returns null, so callers get no summary text from this message.
        return null;
    }

    @Override
    public void save() {

    }
}
