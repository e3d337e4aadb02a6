/*
 * Shows crowd member search results, mixing contact rows with a placeholder row. An item's mType
 * decides both which layout is inflated and how convert fills it. Type 1 shows the item's name as
 * the no-results message. Other types show a contact row.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.letterview.Contact;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class SearchCrowdUserAdapter extends SuperBaseAdapter<Contact> {

    public SearchCrowdUserAdapter(Context context, List<Contact> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Contact item) {
        // Type 1 selects the placeholder layout. convert tests the same value, so the ids it looks
        // up always exist in the layout inflated here.
        if(item.getmType() == 1){
            return R.layout.item_no_search_data;
        }
        return R.layout.item_contact;
    }

    @Override
    protected void convert(BaseViewHolder holder, Contact contact, int position) {
        if (contact.getmType() == 1){
            holder.setText(R.id.no_search_data,contact.getmName());
        }else {
            ImageView avatar = (ImageView) holder.getView(R.id.crowd_user_avatar);
            // The avatar shown is the signed-in account's, looked up through AccountManager on
            // each bind, not one taken from the Contact item.
            ImageLoader.getSingleton().displayCircleImage(avatar.getContext(), AccountManager.getInstance(avatar.getContext()).getAccount().getAvatar(), avatar);
            holder.setText(R.id.contact_name,contact.getmName());
        }
    }
}
