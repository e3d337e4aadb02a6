/*
 * Renders chat entries in a RecyclerView. ChatEntity.getType() picks one of six layouts in
 * getItemViewLayoutId, and convert fills the matching views. Gift, system, tip and welcome entries
 * show plain text. Big-emoji entries show an avatar, a name and a bundled drawable. Normal
 * messages go through getString, which turns text smileys and face elements into image spans.
 * isVip, fixed at construction, selects the name and text colors. clearFinishItem trims the oldest
 * entries to keep lists bounded.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.lib.widget.MyIm;
import org.pelrinia.android.module.Room.Model.ChatEntity;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 弹幕聊天
 */
public class LiveChatAdapter extends SuperBaseAdapter<ChatEntity> {
    private Context context;
    private RecyclerView listview;
    private boolean mScrolling = false;
    private List<ChatEntity> data;
    private ArrayList<ChatEntity> myArray = new ArrayList<>();
    private int isVip;
    /**
     * This is the size limit applied by clearFinishItem: data is kept at this many entries and
     * myArray at twice as many.
     */
    private static final int MAXITEMCOUNT = 150;
    public LiveChatAdapter(Context context, RecyclerView listview, List<ChatEntity> data,int isVip) {
        super(context, data);
        this.context = context;
        this.listview = listview;
        this.data = data;
        this.isVip=isVip;
    }

    //大表情
    private int[] big_emoji = {
            R.drawable.live_emoji_00, R.drawable.live_emoji_01, R.drawable.live_emoji_02,
            R.drawable.live_emoji_03, R.drawable.live_emoji_04, R.drawable.live_emoji_05,
            R.drawable.live_emoji_06, R.drawable.live_emoji_07, R.drawable.live_emoji_08,
            R.drawable.live_emoji_09, R.drawable.live_emoji_10, R.drawable.live_emoji_11,
            R.drawable.live_emoji_12, R.drawable.live_emoji_13, R.drawable.live_emoji_14,
            R.drawable.live_emoji_15
    };

    @Override
    protected void convert(BaseViewHolder holder, ChatEntity item, int position) {
        // Each branch looks up view ids that exist only in the layout getItemViewLayoutId returns
        // for the same type, so the two methods must stay in step.
        if (item.getType() == 1) {  //赠送礼物
            holder.setText(R.id.item_flower_user, "“" + item.getSenderName() + "”送给老师一朵");
        } else if (item.getType() == 2) { //系统消息
            TextView textView = holder.getView(R.id.item_sys_msg);
            // Types 2, 4 and 5 read the message's text element, so the entry's message must carry
            // one, or getText() fails on null.
            V2TIMTextElem custom = item.getMessage().getTextElem();
            if (isVip == 1) {
                textView.setTextColor(Color.parseColor("#858689"));
            } else {
                textView.setTextColor(Color.parseColor("#858689"));
            }
            textView.setText(custom.getText());
        } else if (item.getType() == 3) { //大表情
            ImageView imageView = holder.getView(R.id.chat_msg_headerig);
            ImageLoader.getSingleton().displayCircleImage(context, item.getFaceFile(), imageView);
            TextView textView = holder.getView(R.id.chat_msg_nickname);
            textView.setText(item.getSenderName());
            ImageView bigImageView = holder.getView(R.id.item_chat_living_bigemojicon);
            // The load uses the application context and skips the memory cache for these
            // drawables.
            GlideApp.with(BaseApp.getContext())
                    .load(big_emoji[item.getBigEmojiconIndex()])
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ease_default_expression)
                    .into(bigImageView);
            if (isVip == 1) {
                textView.setTextColor(GetResourcesUitils.getColor(context, R.color.live_chat_vip_color));
            }else {
                textView.setTextColor(Color.parseColor("#858689"));
            }
        } else if(item.getType() == 4){  //消息提示
            TextView textView = holder.getView(R.id.item_sys_msg);
            V2TIMTextElem custom = item.getMessage().getTextElem();
            if (isVip == 1) {
                textView.setTextColor(GetResourcesUitils.getColor(context, R.color.live_chat_vip_color));
            }else {
                textView.setTextColor(Color.parseColor("#ffbe81"));
            }
            textView.setText(custom.getText());
        } else if(item.getType() == 5){  //暖场弹幕
            TextView textView = holder.getView(R.id.item_sys_msg);
            V2TIMTextElem custom = item.getMessage().getTextElem();
            if (isVip == 1) {
                textView.setTextColor(Color.parseColor("#ffbe81"));
            }else {
                textView.setTextColor(Color.parseColor("#ffbe81"));
            }
            textView.setText(custom.getText());
        } else{  //普通消息
            // Type 0 and any unknown type land here, matching the default item_chatmsg layout.
            V2TIMMessage msg = (V2TIMMessage)item.getMessage();
            TextView sendcontext= holder.getView(R.id.sendcontext);
            if (isVip == 1) {
                sendcontext.setTextColor(GetResourcesUitils.getColor(context, R.color.color_ff));
            }else {
                sendcontext.setTextColor(GetResourcesUitils.getColor(context, R.color.color_ff));
            }
            List<V2TIMMessage> list=new ArrayList<V2TIMMessage>();
            list.add(msg);
            boolean flag=false;
            // A non-text message gets a leading space before its spans; text messages start
            // directly.
            if(msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT)flag=true;
            SpannableStringBuilder str = getString(list,context);
            if(flag==false)str.insert(0," ");
            ImageView imageView = holder.getView(R.id.chat_msg_headerig);
            ImageLoader.getSingleton().displayCircleImage(context, item.getFaceFile(), imageView);
            TextView textView = holder.getView(R.id.chat_msg_nickname);
            textView.setText(item.getSenderName());
            TextView chat_msg_tag = holder.getView(R.id.chat_msg_tag);
            // Tags 1 to 4 set a label and a background, and tag 0 hides the view. Any other value
            // leaves the view's visibility and text as they were.
            if (item.getTag() == 0) {
                chat_msg_tag.setVisibility(View.GONE);
            } else if (item.getTag() == 1) {
                chat_msg_tag.setVisibility(View.VISIBLE);
                chat_msg_tag.setText("学委");
                chat_msg_tag.setBackgroundResource(R.drawable.live_menber_one);
            } else if (item.getTag() == 2) {
                chat_msg_tag.setVisibility(View.VISIBLE);
                chat_msg_tag.setText("2号");
                chat_msg_tag.setBackgroundResource(R.drawable.live_menber_two);
            } else if (item.getTag() == 3) {
                chat_msg_tag.setVisibility(View.VISIBLE);
                chat_msg_tag.setText("3号");
                chat_msg_tag.setBackgroundResource(R.drawable.live_menber_three);
            } else if (item.getTag() == 4) {
                chat_msg_tag.setVisibility(View.VISIBLE);
                chat_msg_tag.setText("4号");
                chat_msg_tag.setBackgroundResource(R.drawable.live_menber_four);
            }
            if (isVip == 1) {
                textView.setTextColor(GetResourcesUitils.getColor(context, R.color.live_chat_vip_color));
            }else {
                textView.setTextColor(Color.parseColor("#858689"));
            }
            sendcontext.setText(str);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ChatEntity item) {
        // Codes 0 to 5 map to their own layouts, and any other value falls back to the normal
        // message layout.
        if(item.getType() == 0){
            return R.layout.item_chatmsg;
        }else if(item.getType() == 1){
            return R.layout.item_living_flower;
        }else if(item.getType() == 2){
            return R.layout.item_living_sys;
        }else if(item.getType() == 3){
            return R.layout.item_live_chat_bigemojicon;
        }else if(item.getType() == 4){
            return R.layout.item_living_tip;
        }else if(item.getType() == 5){ //暖场弹幕样式
            return R.layout.item_living_welcome;
        }
        return R.layout.item_chatmsg;
    }



    /**
     * This uses the same seconds-to-milliseconds conversion as getStrTime, but the pattern has two
     * spaces between the date and the time.
     */
    public static String getStrTime1(String cc_time) {
        String re_StrTime = null;

        // 例如：cc_time=1291778220
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }

    // 转换文字、表情
    public static SpannableStringBuilder getString(List<V2TIMMessage> items,Context context) {
        // Text elements pass through SmileUtils.getSmiledText, and empty text is skipped. Face
        // elements append their index as digits and cover those characters with a MyIm image span.
        // Other element types add nothing.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < items.size(); i++) {
            switch (items.get(i).getElemType()){
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    V2TIMTextElem msgElement = (V2TIMTextElem) (items.get(i).getTextElem());
                    if (!TextUtils.isEmpty(msgElement.getText())) {
                        Spannable span = SmileUtils.getSmiledText(context, msgElement.getText());
                        builder.append(span);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FACE: //表情
                    V2TIMFaceElem faceElem=items.get(i).getFaceElem();
                    int index=faceElem.getIndex();
                    // start records where the index digits will begin, so the span covers exactly
                    // them; for index 12 that is two characters, from start to start+2.
                    int start = builder.length();
                    InputStream inputStream = null;
                    try {
                        // Locale.ROOT keeps the index in ASCII digits, so the asset path does not
                        // change with the device locale.
                        inputStream = context.getAssets().open(String.format(Locale.ROOT, "emoticon/emoji_%d.png",index));
                        if (inputStream != null) {
                            Bitmap bitmap= BitmapFactory.decodeStream(inputStream);
                            Matrix matrix = new Matrix(); // 创建缩放操作的矩阵对象
                            int scaleWidth = bitmap.getWidth();  // 原图宽度
                            int scaleHeight = bitmap.getHeight(); // 原图高度
                            // A scale of 1 on both axes makes createBitmap return a same-size copy
                            // of the decoded bitmap.
                            matrix.postScale(1, 1); // 设置缩放的比例
                            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, scaleWidth, scaleHeight, matrix, true);
                            MyIm span = new MyIm(context, bitmap1);
                            builder.append(String.valueOf(index));
                            builder.setSpan(span, start, start + getNumLength(index), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            inputStream.close();
                        }
                    }catch (IOException e){

                    }
                    break;

            }
        }
        return builder;
    }

    /**
     * Counts the characters in the decimal form, including a minus sign, so 7 gives 1 and 12 gives
     * 2.
     */
    private static int getNumLength(int value){
        return String.valueOf(value).length();
    }

    /**
     * VIP users get the VIP chat color, and everyone else gets the normal chat color.
     */
    private int userNameColor(){
        if(isVip==1){
            return GetResourcesUitils.getColor(context, R.color.live_chat_vip_color);
        }
        return GetResourcesUitils.getColor(context, R.color.live_chat_color);
    }

    /**
     * Removes entries from the front, so the newest stay: a data list of 153 entries loses its
     * first three and keeps 150, and myArray is cut down to 300.
     */
    private void clearFinishItem() {
        while(data.size()> MAXITEMCOUNT){
            data.remove(0);
        }
        while(myArray.size()>MAXITEMCOUNT*2){
            myArray.remove(0);
        }
    }

}
