/*
 * Lists MeasureWordResult.ResultBean names, one text row each, and appends a single footer view
 * built in the constructor. A click on the footer's item_diy_complete_lay area goes to
 * footerViewOnClickListener. That listener is read at click time, so it can be set after
 * construction, and the click does nothing while it is null.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;

public class DiyCompleteAdapter extends SuperBaseAdapter<MeasureWordResult.ResultBean> {

  footerViewOnClickListener footerViewOnClickListener;

  public DiyCompleteAdapter(Context context, List<MeasureWordResult.ResultBean> list) {
    super(context, list);
    View headerView = LayoutInflater.from(context).inflate(R.layout.diy_complete_footerview, null);
    View touch_view_rl = headerView.findViewById(R.id.item_diy_complete_lay);
    touch_view_rl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (footerViewOnClickListener != null) {
          footerViewOnClickListener.onClick(v);
        }
      }
    });
    // The view inflated above is added as a footer, so it follows the last data row.
    addFooterView(headerView);
  }

  @Override
  protected int getItemViewLayoutId(int position, MeasureWordResult.ResultBean item) {
    return R.layout.item_diy_complete;
  }

  @Override
  protected void convert(BaseViewHolder holder, MeasureWordResult.ResultBean data, int position) {
    holder.setText(R.id.item_diy_complete_name, data.getName());
  }

  public void setFooterViewOnClickListener(DiyCompleteAdapter.footerViewOnClickListener footerViewOnClickListener) {
    this.footerViewOnClickListener = footerViewOnClickListener;
  }

  public interface footerViewOnClickListener {
    void onClick(View view);
  }

}
