/*
 * Shows each InquireList in the item_my_inquire layout, with its title as text and its image URL
 * loaded through the shared ImageLoader. The context passed in is stored for the image loads.
 */
package org.pelrinia.android.module.User.Activity;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.InquireList;
import org.melrodor.mvp.imageloader.ImageLoader;

public class MyInquireAdapter extends SuperBaseAdapter<InquireList> {


    private int user_attention;
    private int to_uid;
    private Context context;

    public MyInquireAdapter(Context context, List<InquireList> items) {
        super(context, items);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InquireList item, int position) {

        // Concatenating with an empty string gives the text "null" for a null title, instead of
        // passing null to setText.
        viewHolder.setText(R.id.inquire_text, "" + item.getTitle());
        ImageView imageview = viewHolder.getView(R.id.inquire_image);
        // Each item must have a non-null img, because its URL is read directly here.
        ImageLoader.getSingleton().displayBbsImage(item.getImg().getUrl(), context, imageview);
    }


    @Override
    protected int getItemViewLayoutId(int position, InquireList inquireList) {
        // Every position uses the same layout, whatever the item.
        return R.layout.item_my_inquire;
    }


}
