/*
 * Turns a list of group members into the rows of a letter-indexed RecyclerView list and binds them
 * to views. handleContact copies each member under its pinyin name and sorts the copies with
 * ContactComparator. It then rebuilds resultList with a header row before the first contact of
 * each letter A–Z, plus one "#" header for everything else, and stores a member count on each
 * header. Rows of type 2 or 3 pass through without a header. characterList keeps the header
 * letters for getScrollPosition, and convert picks the click behaviour from the adapter's type and
 * role fields before forwarding events to the optional listeners.
 */
package org.pelrinia.android.lib.widget.letterview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;
import org.melrodor.mvp.imageloader.ImageLoader;

public class ContactAdapter extends SuperBaseAdapter<CrowdUserModel> {
    private Context mContext;
    /**
     * Header letters added by handleContact, in row order; getScrollPosition checks this list
     * before searching the rows.
     */
    private List<String> characterList;
    /**
     * Rows shown by the adapter: headers, contacts and pass-through rows, rebuilt as a new list on
     * each handleContact.
     */
    private List<CrowdUserModel> resultList;
    /**
     * Members as supplied by the caller; handleContact only reads from this list.
     */
    private List<CrowdUserModel> mContactNames;
    /**
     * Sorted copies whose nickname is the pinyin string, used only while building resultList.
     */
    private List<CrowdUserModel> mContactList;
    onDeleteMemberListener onDeleteMemberListener;
    toUserInfoListener toUserInfoListener;
    onAddAdminListener onAddAdminListener;

    /**
     * Adapter mode: 2 makes a row tap call onAddAdminListener; any other value leads to the delete
     * behaviour chosen by role.
     */
    private int type;
    /**
     * With a type other than 2, a role of 1 makes a row tap request deletion, and any other value
     * needs a long press.
     */
    private int role;


    public ContactAdapter(Context context, List<CrowdUserModel> contactNameList, int type, int role) {
        super(context);
        mContext = context;
        mContactNames = contactNameList;
        this.role = role;
        this.type = type;
        // handleContact must run before setDatas, because resultList is null until handleContact
        // has built it.
        handleContact();
        setDatas(resultList);
    }


    /**
     * Replaces the members, rebuilds every row and header from scratch, then refreshes the whole
     * list; the passed list is kept by reference.
     */
    public void notifyDataSetChanged(List<CrowdUserModel> contactNameList) {
        this.mContactNames = contactNameList;
        handleContact();
        setDatas(resultList);
        notifyDataSetChanged();
    }


    private void handleContact() {
        mContactList = new ArrayList<>();
        // Maps each pinyin copy back to the member's original nickname so that result rows show
        // the real name; identity keys keep the copies distinct even when two of them share a
        // pinyin name or compare equal.
        Map<CrowdUserModel, String> contactMap = new IdentityHashMap<>();
        for (int i = 0; i < mContactNames.size(); i++) {
            String contactName = "";
            // The pinyin string must be non-empty, since both this method and ContactComparator
            // read its first character.
            contactName = Utils.getPingYin(mContactNames.get(i).getNickname());
            //获取名字的拼音
            CrowdUserModel crowdUserModel = new CrowdUserModel(contactName);
            contactMap.put(crowdUserModel, mContactNames.get(i).getNickname());
            crowdUserModel.setRole(mContactNames.get(i).getRole());
            crowdUserModel.setAvater(mContactNames.get(i).getAvater());
            crowdUserModel.setType(mContactNames.get(i).getType());
            crowdUserModel.setIm_id(mContactNames.get(i).getIm_id());
            mContactList.add(crowdUserModel);
        }
        // Groups the copies by first letter, with A–Z first and everything else after;
        // Collections.sort is stable, so names with the same first letter keep their input order.
        Collections.sort(mContactList, new ContactComparator());
        resultList = new ArrayList<>();
        characterList = new ArrayList<>();
        String tag = "";
        int count = 0;
        for (int i = 0; i < mContactList.size(); i++) {
            String name = mContactList.get(i).getNickname();
            // Header key: the first pinyin character, upper-cased with an English locale so that
            // the A–Z test does not depend on the device locale.
            String ch = "" + name.charAt(0);
            ch = ch.toUpperCase(Locale.ENGLISH);
            // Rows of type 2 or 3 are copied with their type and original name, but they get no
            // header and are not counted.
            if (mContactList.get(i).getType() == 2 || mContactList.get(i).getType() == 3) {
                CrowdUserModel crowdUserModel = new CrowdUserModel(contactMap.get(mContactList.get(i)), mContactList.get(i).getType());
                crowdUserModel.setRole(mContactList.get(i).getRole());
                crowdUserModel.setAvater(mContactList.get(i).getAvater());
                crowdUserModel.setIm_id(mContactList.get(i).getIm_id());
                resultList.add(crowdUserModel);
            } else {
                if (!characterList.contains(ch)) {
                    // For a one-character string, hashCode equals its char code, so 65–90 is
                    // exactly A–Z; any other first character falls under the single "#" header.
                    if (ch.hashCode() >= 65 && ch.hashCode() <= 90) {
                        characterList.add(ch);
                        CrowdUserModel crowdUserModel = new CrowdUserModel(ch, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal());
                        crowdUserModel.setAvater(mContactList.get(i).getAvater());
                        crowdUserModel.setRole(mContactList.get(i).getRole());
                        crowdUserModel.setIm_id(mContactList.get(i).getIm_id());
                        resultList.add(crowdUserModel);
                        tag = ch;
                        count = 0;
                    } else {
                        if (!characterList.contains("#")) {
                            characterList.add("#");
                            CrowdUserModel crowdUserModel = new CrowdUserModel("#", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal());
                            crowdUserModel.setAvater(mContactList.get(i).getAvater());
                            crowdUserModel.setRole(mContactList.get(i).getRole());
                            crowdUserModel.setIm_id(mContactList.get(i).getIm_id());
                            resultList.add(crowdUserModel);
                            tag = "#";
                            count = 0;
                        }
                    }
                }
                // Counts the contact under the current header and writes the running total to the
                // header row found by name. Once the "#" header exists, every later contact is
                // counted there, which matches the sort putting non-letters last. Example: members
                // whose pinyin names are li, lu, wang and 3a give the rows L(2), li, lu, W(1),
                // wang, #(1), 3a, with contacts shown by their original nicknames.
                if ((!TextUtils.isEmpty(tag) && tag.equals(ch)) || tag.equals("#")) {
                    count++;
                    for (int j = 0; j < resultList.size(); j++) {
                        if (resultList.get(j).getNickname().equals(tag)) {
                            resultList.get(j).setCount(count);
                            break;
                        }
                    }
                }
                // The contact row itself, named by the original nickname, is added after any
                // header created for it.
                CrowdUserModel crowdUserModel = new CrowdUserModel(contactMap.get(mContactList.get(i)), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal());
                crowdUserModel.setRole(mContactList.get(i).getRole());
                crowdUserModel.setAvater(mContactList.get(i).getAvater());
                crowdUserModel.setIm_id(mContactList.get(i).getIm_id());
                resultList.add(crowdUserModel);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final CrowdUserModel item, final int position) {
        // Type 2 rows only show their text; header rows show their letter followed by the member
        // count in full-width parentheses.
        if (item.getType() == 2) {
            holder.setText(R.id.no_search_data, item.getNickname());
        } else if (item.getType() == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            holder.setText(R.id.character, item.getNickname() + "（" + item.getCount() + "）");
        } else {
            ImageView avatar = holder.getView(R.id.crowd_user_avatar);
            // Listeners are set on every bind because holders are reused, and each listener
            // captures the current item and position.
            avatar.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    if (toUserInfoListener != null) {
                        toUserInfoListener.toUserInfo(v, item);
                    }
                }
            });
            ImageLoader.getSingleton().displayCircleImage(mContext, item.getAvater(), avatar);
            holder.setText(R.id.contact_name, item.getNickname());

            if (type == 2) {
                holder.getView(R.id.item_contact_ll).setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        if (onAddAdminListener != null) {
                            onAddAdminListener.AddAdmin(v, item);
                        }
                    }
                });
            } else {
                if (role == 1) {
                    holder.getView(R.id.item_contact_ll).setOnClickListener(new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View v) {
                            if (onDeleteMemberListener != null) {
                                // position is the index in resultList, so it counts header rows
                                // too.
                                onDeleteMemberListener.onDeleteMember(v, item, position);
                            }
                        }
                    });
                } else {
                    // With a role other than 1, deletion needs a long press; returning false
                    // leaves the long press unconsumed.
                    holder.getView(R.id.item_contact_ll).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (onDeleteMemberListener != null) {
                                onDeleteMemberListener.onDeleteMember(v, item, position);
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, CrowdUserModel crowdUserModel) {
        // The layout follows the row type: 2 uses the no-search-data layout, the header ordinal 0
        // uses the header layout, and everything else, including type 3, uses the contact layout.
        if (crowdUserModel.getType() == 2)
            return R.layout.item_no_search_data;
        return crowdUserModel.getType() == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal() ? R.layout.item_character : R.layout.item_contact;
    }

    /**
     * 获取字母在adapter中所在的位置，使RecyclerView滚动到该位置
     *
     * @param character 字母
     * @return 位置，不存在时为-1
     */
    public int getScrollPosition(String character) {
        int position = -1;
        // Only letters that got a header are searched, and the result is the index of the first
        // row whose name equals the letter. Example: with no member under B,
        // getScrollPosition("B") returns -1.
        if (characterList.contains(character)) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getNickname().equals(character)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    public void setToUserInfoListener(toUserInfoListener toUserInfoListener){
        this.toUserInfoListener = toUserInfoListener;
    }

    public void setOnDeleteMemberListener(onDeleteMemberListener onDeleteMemberListener) {
        this.onDeleteMemberListener = onDeleteMemberListener;
    }

    public void setOnAddAdminListener(onAddAdminListener onAddAdminListener) {
        this.onAddAdminListener = onAddAdminListener;
    }

    public interface toUserInfoListener{
        void toUserInfo(View view,CrowdUserModel userModel);
    }

    public interface onDeleteMemberListener {
        void onDeleteMember(View view ,CrowdUserModel template, int pos);
    }

    public interface onAddAdminListener {
        void AddAdmin(View view, CrowdUserModel template);
    }

    /**
     * Ordinals are stored as row types: 0 marks a header and 1 a contact, while 2 and 3 come from
     * rows passed through unchanged.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }
}
