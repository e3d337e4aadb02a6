/*
 * Builds the content view of a shared-item chat message from a ShareCustomBean and adds it to the
 * IM UI's ICustomMessageViewGroup. onDraw draws a title-and-thumbnail card for share types 1503 to
 * 1507, and onDrawCustom draws a title-and-content card. In both, a tap either finishes the
 * current activity or opens the shared item by its share_id. centerSquareScaleBitmap is a separate
 * helper that scales a bitmap and crops a centered square of a given edge.
 */
package org.pelrinia.android.module.Message.Model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 自定义消息
 */
public class CustomTIMUIController {

    private static Bitmap mBitmap;
    private int isActivity;

    private static final String TAG = CustomTIMUIController.class.getSimpleName();
    // 展示消息，根据具体的消息类型构建消息view
    public static void onDraw(final Context context, ICustomMessageViewGroup parent, final ShareCustomBean data, int isActivity) {

        // Inflates with the application context from BaseApp rather than the passed context, and
        // adds the view to parent before its fields are filled.
        View view = LayoutInflater.from(BaseApp.getInstance()).inflate(R.layout.item_chat_custom, null, false);
        parent.addMessageContentView(view);
        TextView titleTV = (TextView) view.findViewById(R.id.chat_custom_title);
        ImageView thumbIV = (ImageView) view.findViewById(R.id.chat_custom_thumb);
        // CENTER_CROP fills the thumbnail frame and trims overflow rather than letterboxing.
        thumbIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(data.getShare_title())) {
            titleTV.setText(data.getShare_title());
        }
        // Type 1503 loads share_thumb remotely. Types 1504 and 1507 use the timing drawable, and
        // 1505 and 1506 use the room drawable. Other types keep the layout's default image.
        if (data.getShare_type() == 1503){
            ImageLoader.getSingleton().displayImage(data.getShare_thumb(), BaseApp.getInstance(), thumbIV);
        }else if (data.getShare_type() == 1504){
            thumbIV.setImageResource(R.drawable.home_time_bg);
        }else if (data.getShare_type() == 1505){
            thumbIV.setImageResource(R.drawable.home_room_bg);
        }else if (data.getShare_type() == 1506){
            thumbIV.setImageResource(R.drawable.home_room_bg);
        }else if (data.getShare_type() == 1507){
            thumbIV.setImageResource(R.drawable.home_time_bg);
        }



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passed context is cast to Activity, so callers must supply an Activity, not
                // the application context.
                Activity mActivity = (Activity) context;
                // When isActivity is 1, a tap only finishes the current activity. Otherwise it
                // navigates by share_type: 1503 to BbsInfoActivity, 1504 and 1507 to
                // TimingRoomActivity, and 1505 and 1506 to RoomLiveActivity; any other type does
                // nothing.
                if(isActivity ==1){
                    mActivity.finish();
                }else {
                    if (data.getShare_type() == 1503) {
                        BbsInfoActivity.show(mActivity, data.getShare_id());
                    } else if (data.getShare_type() == 1504) {
                        TimingRoomActivity.show(mActivity, data.getShare_id());
                    }else if (data.getShare_type() == 1505) {
                        RoomLiveActivity.show(mActivity, data.getShare_id());
                    }else if (data.getShare_type() == 1506) {
                        RoomLiveActivity.show(mActivity, data.getShare_id());
                    }else if (data.getShare_type() == 1507) {
                        TimingRoomActivity.show(mActivity, data.getShare_id());
                    }
                }

            }
        });
    }

    /**
     * Draws a text-only card from item_chat_custom_time. A tap follows the same isActivity rule as
     * onDraw, but navigates only for share_type 2001, which opens TimingRoomActivity.
     */
    public static void onDrawCustom(final Context context, ICustomMessageViewGroup parent, final ShareCustomBean data, int isActivity) {

        View view = LayoutInflater.from(BaseApp.getInstance()).inflate(R.layout.item_chat_custom_time, null, false);
        parent.addMessageContentView(view);
        TextView titleTV = (TextView) view.findViewById(R.id.chat_time_title);
        TextView contentTV = (TextView) view.findViewById(R.id.chat_share_content);
        // An empty title or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(data.getShare_title())) {
            titleTV.setText(data.getShare_title());
        }
        if (!TextUtils.isEmpty(data.getShare_content())) {
            contentTV.setText(data.getShare_content());
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity mActivity = (Activity) context;
                if(isActivity ==1){
                    mActivity.finish();
                }else {
                    if (data.getShare_type() == 2001) {
                        TimingRoomActivity.show(mActivity, data.getShare_id());
                    }
                }

            }
        });
    }

    /**
     * Returns null for a null bitmap, an edgeLength of zero or less, or any failure while scaling
     * or cropping.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        // Works only when both sides exceed edgeLength. Otherwise the input comes back unchanged,
        // not cropped and not necessarily square.
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // The intermediate scaled copy is recycled after cropping; the caller's bitmap is
                // not recycled here.
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }
}
