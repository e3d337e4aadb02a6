/*
 * Supplies rows for a list of strings to the SuperBaseAdapter base. The base receives the context
 * and data list at construction and asks this class for each row's layout.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;

public class PushSelectAdapter extends SuperBaseAdapter<String> {
  private Context context;

  public PushSelectAdapter(Context context, List<String> data) {
    super(context, data);
    this.context = context;
  }

  @Override protected void convert(BaseViewHolder holder, String item, int position) {

  }

  /**
   * Position and item are both ignored, so every row shares the item_push_add_address layout.
   */
  @Override protected int getItemViewLayoutId(int position, String item) {
    return R.layout.item_push_add_address;
  }
}
