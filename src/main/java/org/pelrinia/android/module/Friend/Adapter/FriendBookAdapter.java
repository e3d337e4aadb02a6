/*
 * Shows a contact book grouped by first letter, as a flat list that mixes letter headers with
 * contact rows. Both kinds are FriendStudyListBean objects, told apart by itemType. handleContact
 * builds resultList and characterList from the given contacts, and the constructor and
 * notifyDataSetChanged(List) hand resultList to the base adapter. convert binds a header as a
 * plain letter and a contact as avatar, nickname and a row of tag chips. getScrollPosition maps a
 * section letter to its header index, and avatar taps reach onToUserInfoListener through
 * FriendBookClickListener.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.letterview.Utils;
import org.pelrinia.android.module.Friend.Model.FriendBookComparator;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 联系人列表
 */
public class FriendBookAdapter extends SuperBaseAdapter<FriendStudyListBean> {
    private Context mContext;
    /**
     * The caller's contact list; handleContact changes each bean's nickname and itemType in place.
     */
    private List<FriendStudyListBean> mContactNames;
    /**
     * Section letters in the order they first appear in the sorted list, with "#" standing for
     * names that do not start with A-Z.
     */
    private List<String> characterList;
    private List<FriendStudyListBean> mContactList;
    /**
     * The rows actually shown: each section header followed by its contacts.
     */
    private List<FriendStudyListBean> resultList;

    onToUserInfoListener onToUserInfoListener;

    private AccountManager accountManager;

    /**
     * The ordinal() of these values is stored in each bean's itemType: 0 for a header, 1 for a
     * contact.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }

    public FriendBookAdapter(Context context, List<FriendStudyListBean> contactList) {
        super(context);
        accountManager = AccountManager.getInstance(context);
        this.mContext = context;
        this.mContactNames = contactList;
        handleContact();
        // handleContact has to run first because it creates resultList.
        setDatas(resultList);
    }

    /**
     * Replaces the contacts, rebuilds sections and rows, then redraws; calling the plain
     * notifyDataSetChanged() alone would not regroup the list.
     */
    public void notifyDataSetChanged(List<FriendStudyListBean> contactList) {
        this.mContactNames = contactList;
        handleContact();
        setDatas(resultList);
        notifyDataSetChanged();
    }

    /**
     * 产生一个字符的集合，排好序，以键值对形式存在
     */
    private void handleContact() {

        mContactList = new ArrayList<>();
        // Keyed by object identity, so two beans that are equal by equals() still keep their own
        // original names.
        Map<FriendStudyListBean, String> zh_enMap = new IdentityHashMap<>();// 保存每个联系人的原名
        for (int i = 0; i < mContactNames.size(); i++) { // 获取拼音的Map集合

            if (mContactNames.get(i) != null) {
                // Contacts that are null or have an empty nickname are left out of the book
                // entirely.
                if (!TextUtils.isEmpty(mContactNames.get(i).getNickname())) {
                    String jianName = Utils.getPingYin(mContactNames.get(i).getNickname());
                    zh_enMap.put(mContactNames.get(i), mContactNames.get(i).getNickname());
                    // The nickname is overwritten with the value from Utils.getPingYin so that
                    // FriendBookComparator sorts on it; the original is restored further down.
                    mContactNames.get(i).setNickname(jianName);
                    mContactList.add(mContactNames.get(i));
                }
            }

        }

        Collections.sort(mContactList, new FriendBookComparator()); // 对联系人进行再次排序

        resultList = new ArrayList<>();

        characterList = new ArrayList<>();
        for (int i = 0; i < mContactList.size(); i++) {
            String name = mContactList.get(i).getNickname(); // 获取对象的拼音
            // Only the first character matters, and Locale.ENGLISH keeps the uppercasing
            // independent of the device locale.
            String str = ("" + name.charAt(0)).toUpperCase(Locale.ENGLISH);// 获取拼音的首字母，并转成大写
            if (!characterList.contains(str)) { // 判断List是否含有此str
                // For a one-character string, hashCode equals its char code, so this tests for 'A'
                // (65) through 'Z' (90). Example: "zhang" gives "Z" (90), which opens a new
                // header; "9lives" gives "9" (57), which is filed under "#".
                if (str.hashCode() >= 65 && str.hashCode() <= 90) { // 判断首字母是否A-Z
                    characterList.add(str);
                    FriendStudyListBean contactBean = new FriendStudyListBean();
                    contactBean.setNickname(str);
                    contactBean.setItemType(ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal());
                    resultList.add(contactBean);
                } else {
                    // Non-letter keys are never added to characterList, so every such contact
                    // reaches this branch. This check keeps a single "#" header, placed before the
                    // first such contact.
                    if (!characterList.contains("#")) {
                        characterList.add("#");
                        FriendStudyListBean contactBean = new FriendStudyListBean();
                        contactBean.setNickname("#");
                        contactBean.setItemType(ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal());
                        resultList.add(contactBean);
                    }
                }

            }
            // 将拼音去掉，换回原来的名字
            mContactList.get(i).setNickname(zh_enMap.get(mContactList.get(i)));
            // The header, when one is needed, has already been added, so each contact row follows
            // its section header in resultList.
            mContactList.get(i).setItemType(ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal());
            resultList.add(mContactList.get(i));

        }
    }

    @Override
    protected int getItemViewLayoutId(int position, FriendStudyListBean item) {
        // Any itemType other than the header ordinal gets the contact layout.
        if (item.getItemType() == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return R.layout.item_friend_book_character;
        } else {
            return R.layout.item_friend_book_contact;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendStudyListBean data, int position) {
        if (data.getItemType() == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            holder.setText(R.id.character,data.getNickname());
        } else {
            //头像
            ImageView avatar_url = (ImageView) holder.getView(R.id.friend_study_avatar);

            // A new listener on each bind ties the tap to this row's current bean.
            avatar_url.setOnClickListener(new FriendBookClickListener(this, data));

            if (!TextUtils.isEmpty(data.getAvatar())){
                ImageLoader.getSingleton().displayCircleImage(mContext,data.getAvatar(),avatar_url);
            } else {
                // Cancels a load still running for the row's previous contact.
                Glide.with(mContext.getApplicationContext()).clear(avatar_url);
                avatar_url.setImageDrawable(null);
            }

            //昵称
            if (!TextUtils.isEmpty(data.getNickname())){
                holder.setText(R.id.friend_study_nickname,data.getNickname());
            }

            FlowLayout flowLayout=holder.getView(R.id.friend_target_flow);

            // Rows are recycled, so the previous contact's tags are removed before the chips are
            // rebuilt.
            flowLayout.removeAllViews();

            //性别
            if (data.getSex()!=0){

                // The chip container wraps its width, is dp_16 high and leaves a dp_5 gap on the
                // right. getDimension returns pixels, which the cast truncates.
                LinearLayout layout=new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);
                layout.setBackgroundResource(R.drawable.shape_f8f6f9_8dp);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int)mContext.getResources().getDimension(R.dimen.dp_16));
                layoutParams.rightMargin=(int)mContext.getResources().getDimension(R.dimen.dp_5);
                layout.setLayoutParams(layoutParams);

                ImageView imageView=new ImageView(mContext);
                // Sex values 1 and 2 pick an icon; any other non-zero value still adds a chip, but
                // its image has no background.
                if (data.getSex()==1){
                    imageView.setBackgroundResource(R.drawable.my_center_man);
                }else if (data.getSex()==2){
                    imageView.setBackgroundResource(R.drawable.my_center_women);
                }

                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.dp_10_5)
                        ,(int)mContext.getResources().getDimension(R.dimen.dp_10_5));
                params.leftMargin=(int)mContext.getResources().getDimension(R.dimen.dp_5);
                params.rightMargin=(int)mContext.getResources().getDimension(R.dimen.dp_5);
                imageView.setLayoutParams(params);

                layout.addView(imageView);

                flowLayout.addView(layout);

                flowLayout.setVisibility(View.VISIBLE);

            }

            //身份
            if (!TextUtils.isEmpty(data.getIdentity())){
                // The identity chip uses the same container, holding dark 10sp text.
                LinearLayout layout=new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);
                layout.setBackgroundResource(R.drawable.shape_f8f6f9_8dp);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int)mContext.getResources().getDimension(R.dimen.dp_16));
                layoutParams.rightMargin=(int)mContext.getResources().getDimension(R.dimen.dp_5);
                layout.setLayoutParams(layoutParams);

                TextView textView=new TextView(mContext);
                textView.setText(data.getIdentity());

                textView.setTextColor(Color.parseColor("#1F1F1F"));

                textView.setTextSize(10);

                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin=(int)mContext.getResources().getDimension(R.dimen.dp_8_5);
                params.rightMargin=(int)mContext.getResources().getDimension(R.dimen.dp_8_5);
                textView.setLayoutParams(params);

                layout.addView(textView);

                flowLayout.addView(layout);

                flowLayout.setVisibility(View.VISIBLE);
            }

            //要解决的目标
            if (data.getTarget()!=null&&data.getTarget().size()>0){

                // At most three target chips are shown: five targets give chips for indexes 0 to
                // 2.
                int size=Math.min(data.getTarget().size(),3);

                for (int i = 0; i <size ; i++) {

                    LinearLayout layout=new LinearLayout(mContext);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setGravity(Gravity.CENTER);
                    layout.setBackgroundResource(R.drawable.shape_f8f6f9_8dp);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int)mContext.getResources().getDimension(R.dimen.dp_16));
                    layoutParams.rightMargin=(int)mContext.getResources().getDimension(R.dimen.dp_5);
                    layout.setLayoutParams(layoutParams);

                    TextView textView=new TextView(mContext);
                    textView.setText(data.getTarget().get(i).getName());
                    textView.setTextColor(Color.parseColor("#1F1F1F"));
                    textView.setTextSize(10);

                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin=(int)mContext.getResources().getDimension(R.dimen.dp_8_5);
                    params.rightMargin=(int)mContext.getResources().getDimension(R.dimen.dp_8_5);
                    textView.setLayoutParams(params);

                    layout.addView(textView);
                    flowLayout.addView(layout);

                }

                // Each block makes the flow layout visible after adding its chips.
                flowLayout.setVisibility(View.VISIBLE);

            }


        }
    }


    public void setOnToUserInfoListener(FriendBookAdapter.onToUserInfoListener onToUserInfoListener) {
        this.onToUserInfoListener = onToUserInfoListener;
    }

    public interface onToUserInfoListener {
        void onToUserInfo(View view,FriendStudyListBean item);
    }

    /**
     * Searches only when str is a known section letter and returns the index in resultList of the
     * first row whose nickname equals str; otherwise it returns -1. Example: with rows [A, Amy, B,
     * Bob], "B" gives 2.
     */
    public int getScrollPosition(String str) {
        if (characterList.contains(str)) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getNickname().equals(str)) {
                    return i;
                }
            }
        }
        return -1;
    }


}
