/*
 * Lists export records, each row showing its creation time after a fixed label, with a tappable
 * detail area. Tapping that area hands the tapped view and the row's ExportRecordList to
 * itemOutDetailClickListener, if one is set when the tap happens.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.ExportRecordList;

public class OldRecordAdapter extends SuperBaseAdapter<ExportRecordList> {

  itemOutDetailClickListener itemOutDetailClickListener;

  public OldRecordAdapter(Context context, List<ExportRecordList> list) {
    super(context, list);
  }

  @Override
  protected int getItemViewLayoutId(int position, ExportRecordList item) {
    return R.layout.item_old_record;
  }

  @Override
  protected void convert(BaseViewHolder holder, ExportRecordList item, int position) {
    holder.setText(R.id.data_out_time_tv, "导出时间：" + item.getCreate_time());
    // The listener is replaced on every bind, so a recycled row always reports the item it
    // currently shows.
    holder.getView(R.id.data_out_detail_ll).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemOutDetailClickListener != null) {
          itemOutDetailClickListener.onClick(view, item);
        }
      }
    });
  }


  public void setItemOutDetailClickListener(OldRecordAdapter.itemOutDetailClickListener itemOutDetailClickListener) {
    this.itemOutDetailClickListener = itemOutDetailClickListener;
  }

  public interface itemOutDetailClickListener {
    void onClick(View view, ExportRecordList item);
  }
}
