/*
 * Shows parent targets with a title, a rounded-corner picture loaded by Glide and a selection
 * mark, and reports taps on the picture by position. Updating isSelect and rebinding is left to
 * the listener set through setTargetData.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.TestTargetList;

public class TestTargetAdapter extends SuperBaseAdapter<TestTargetList> {

    private Context context;

    public TestTargetAdapter(Context context, List<TestTargetList> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TestTargetList model, int position) {

        holder.setText(R.id.target_partent_title, model.getName());

        ImageView img = holder.getView(R.id.target_partent_img);
        ImageView select = holder.getView(R.id.target_partent_select);

        // Loads through the application context, so the request is not tied to the lifetime of the
        // context passed in; the same placeholder covers both loading and failure.
        Glide.with(context.getApplicationContext())
                .load(model.getImg_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                //缓存
                .placeholder(R.drawable.bg_morentu)
                //默认图
                .error(R.drawable.bg_morentu)
                //加载失败
                .transform(new CenterCrop(), new RoundedCorners(10))
                //圆角10
                .into(img);

        // 1 shows the selected mark and 0 the unselected one; any other value leaves whatever
        // background the reused view already had.
        if (model.getIsSelect() == 1) {
            select.setBackgroundResource(R.drawable.target_parten_yes);
        } else if (model.getIsSelect() == 0) {
            select.setBackgroundResource(R.drawable.target_parten_no);
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the picture reacts to taps, not the title or the mark; the listener must be
                // set before the first tap.
                onSetTargetData.setSetTarget(position);
            }
        });
    }


    @Override
    protected int getItemViewLayoutId(int position, TestTargetList item) {
        return R.layout.item_test_target;
    }

    onSetTargetData onSetTargetData;

    public void setTargetData(TestTargetAdapter.onSetTargetData RclassName){
        onSetTargetData = RclassName;
    }
    public interface onSetTargetData{
           void setSetTarget(int position);
    }
}
