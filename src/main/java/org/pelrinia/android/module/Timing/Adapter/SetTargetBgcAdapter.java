/*
 * Shows background choices in which each item is a drawable resource id painted as its row's
 * background. Row taps are forwarded, with the bound position, to an optional listener.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;

public class SetTargetBgcAdapter extends SuperBaseAdapter<Integer> {



    public SetTargetBgcAdapter(Context pContext, List<Integer> pList) {
        super(pContext, pList);
    }


    @Override
    protected int getItemViewLayoutId(int position, Integer item) {
        return R.layout.item_target_bgc;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item, final int position) {
        LinearLayout lay = holder.getView(R.id.item_target_bgc_lay);

        // On Android M and above the drawable is fetched through the context's getDrawable; older
        // versions go through Resources.getDrawable. In both cases the item must be a valid
        // drawable resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            lay.setBackground(lay.getContext().getDrawable(item));
        }else {
            lay.setBackground(lay.getContext().getResources().getDrawable(item));
        }

        // The position is captured at bind time. With no listener set, a tap does nothing.
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickListener != null)
                itemOnClickListener.onItemClick(v,position);

            }
        });

    }


    public interface itemOnClickListener
    {
        void onItemClick(View view, int position);
    }

    public void setItemOnClickListener(itemOnClickListener pList){
        this.itemOnClickListener = pList;
    }

    itemOnClickListener itemOnClickListener;

}
