/*
 * Turns AskChatEntity messages into chat rows, and the message's type picks both the row layout
 * and how the row is filled. getItemViewLayoutId maps types 0 to 4 to their own layouts and sends
 * any other value to the plain chat layout. convert then looks up views found only in that layout,
 * so the two type switches must stay in step. Every row shows the sender's name and a circular
 * avatar. The rest is text, an uploaded picture, an emoji drawable from a fixed table or formatted
 * message text, and a trimming helper caps the message list and a string list kept beside it.
 */
package org.pelrinia.android.module.Ask.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Model.AskChatEntity;
import org.pelrinia.android.module.Room.Adapter.LiveChatAdapter;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

public class AskChatAdapter extends SuperBaseAdapter<AskChatEntity> {
    /**
     * Cap used by clearFinishItem: 150 messages, and twice that (300) for myArray.
     */
    private static final int MAXITEMCOUNT = 150;
    private Context context;
    private RecyclerView listview;
    private List<AskChatEntity> data;
    private boolean mScrolling = false;
    /**
     * Set by the caller; in the default branch of convert a value of 2 gives text bubbles the
     * white background, and any other value gives the regular one.
     */
    private int type;
    private int isVip;

    public AskChatAdapter(Context context, RecyclerView listView, List<AskChatEntity> data,int type) {
        super(context,data);
        this.context = context;
        this.listview = listView;
        this.data = data;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder holder, AskChatEntity item, int position) {
        // Type 1 rows may carry text, a picture or both; each part is set GONE when its value is
        // empty and VISIBLE otherwise, so a recycled row never keeps a part from an earlier
        // message.
        if(item.getType()==1) {
            holder.setText(R.id.item_ask_user_name,item.getSenderName());
            ImageView ImgFace=holder.getView(R.id.item_ask_user_header);
            ImageLoader.getSingleton().displayCircleImage(context, item.getFaceFile(),ImgFace);
            ImageView ItemImg=holder.getView(R.id.item_ask_chat_img);
            TextView textView =holder.getView(R.id.item_ask_user_content);
            if(TextUtils.isEmpty(item.getContent())){
                textView.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.getContent());
            }
            if(TextUtils.isEmpty(item.getSrc())){
                ItemImg.setVisibility(View.GONE);
            }else {
                ItemImg.setVisibility(View.VISIBLE);
                // skipMemoryCache(true) makes Glide bypass its memory cache for this load, and the
                // 500 ms cross-fade blends the picture in.
                GlideApp.with(context).load(item.getSrc()).skipMemoryCache(true).transition(DrawableTransitionOptions.withCrossFade(500)).into(ItemImg);
            }
        }else if(item.getType()==2) {
            holder.setText(R.id.item_ask_user_name,item.getSenderName());
            ImageView ImgFace=holder.getView(R.id.item_ask_user_header);
            ImageLoader.getSingleton().displayCircleImage(context, item.getFaceFile(),ImgFace);
            TextView textView =holder.getView(R.id.item_ask_user_finish_content);
            textView.setText(item.getContent());
        }else if(item.getType()==3) {
            holder.setText(R.id.item_ask_user_name,item.getSenderName());
            ImageView ImgFace=holder.getView(R.id.item_ask_user_header);
            ImageLoader.getSingleton().displayCircleImage(context, item.getFaceFile(),ImgFace);
            ImageView ItemImg=holder.getView(R.id.item_ask_chat_img);
            // Type 3 always loads src with no emptiness check, unlike type 1.
            GlideApp.with(context).load(item.getSrc()).skipMemoryCache(true).transition(DrawableTransitionOptions.withCrossFade(500)).into(ItemImg);
        } else if(item.getType()==4) {
            holder.setText(R.id.item_ask_user_name,item.getSenderName());
            ImageView ImgFace=holder.getView(R.id.item_ask_user_header);
            ImageLoader.getSingleton().displayCircleImage(context, item.getFaceFile(),ImgFace);
            ImageView ItemImg=holder.getView(R.id.item_ask_chat_img);
            // getBigEmojiconIndex must lie in 0 to 15, the sixteen entries of big_emoji; Glide is
            // given the drawable resource id instead of a URL.
            GlideApp.with(context).load(big_emoji[item.getBigEmojiconIndex()])
                    .skipMemoryCache(true).into(ItemImg);
        } else{
            holder.setText(R.id.item_ask_user_name,item.getSenderName());
            TextView textView =holder.getView(R.id.item_ask_user_content);
            // Type 0 and every unrecognized type end up here, matching the fallback layout in
            // getItemViewLayoutId.
            if(type==2){
                textView.setBackgroundResource(R.drawable.bg_ask_chat_white);
            }else {
                textView.setBackgroundResource(R.drawable.bg_ask_chat);
            }
            ImageView ImgFace=holder.getView(R.id.item_ask_user_header);
            ImageLoader.getSingleton().displayCircleImage(context, item.getFaceFile(),ImgFace);
            // The single message is wrapped in a one-element list to suit
            // LiveChatAdapter.getString, and its result becomes the bubble text.
            textView.setText(LiveChatAdapter.getString(Collections.singletonList(item.getMessage()), context));
        }
    }
    @Override
    protected int getItemViewLayoutId(int viewType, AskChatEntity item) {
        // Example: type 3 yields item_ask_chat_img, while type 7 fails every test and yields
        // item_ask_chat, the same layout as type 0.
        int ret = (item.getType()==0)?R.layout.item_ask_chat:
                (item.getType()==1)?R.layout.item_ask_chat_up:
                (item.getType()==2)?R.layout.item_ask_chat_finish:
                (item.getType()==3)?R.layout.item_ask_chat_img:
                (item.getType()==4)?R.layout.item_ask_chat_gif:
                R.layout.item_ask_chat;
        return ret;
    }
    private static int getNumLength(int num) {
        // Counts the characters of the decimal form, so 250 gives 3 and -5 gives 2 because the
        // minus sign counts.
        String str = String.valueOf(num);
        return str.length();
    }
    private int[] big_emoji = new int[]{
            R.drawable.live_emoji_00,R.drawable.live_emoji_01,
            R.drawable.live_emoji_02,R.drawable.live_emoji_03,
            R.drawable.live_emoji_04,R.drawable.live_emoji_05,
            R.drawable.live_emoji_06,R.drawable.live_emoji_07,
            R.drawable.live_emoji_08,R.drawable.live_emoji_09,
            R.drawable.live_emoji_10,R.drawable.live_emoji_11,
            R.drawable.live_emoji_12,R.drawable.live_emoji_13,
            R.drawable.live_emoji_14,R.drawable.live_emoji_15
    };
    /**
     * Both loops remove index 0, so the oldest entries go first; with 153 messages, three removals
     * leave 150, and a list already at or under the cap is left untouched.
     */
    private void clearFinishItem() {
        //移除历史悬浮的消息
        while (data.size() > MAXITEMCOUNT){
            data.remove(0);
        }
        //移除notify数据
        while (myArray.size() > MAXITEMCOUNT*2){
            myArray.remove(0);
        }
    }
    private ArrayList<String> myArray = new ArrayList<>();
}
