/*
 * Lists wallet transactions. Each row shows a signed amount, a label and an icon chosen by the
 * record's source and type, then the update time reformatted to month, day and time, and the
 * consume name. sdf parses the stored time and format renders it; both are created once per
 * adapter.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.UseOfListBean;

public class UseOfAdapter extends SuperBaseAdapter<UseOfListBean> {

    /**
     * Input pattern for update_time, with a 24-hour clock.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Output pattern; H gives the hour without a leading zero.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MM月dd日 H:mm");
    public UseOfAdapter(Context context, List<UseOfListBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UseOfListBean model, int position) {
        ImageView imgIv = holder.getView(R.id.item_use_of_img);

        // Stays 0 if parsing fails, so the row then shows the start of the epoch in the device's
        // time zone instead of throwing.
        long time = 0;
        try {
            time = sdf.parse(model.getUpdate_time()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Sources 1 to 4 each use their own unit text and icon pair. Type 2 means spent and gets a
        // minus sign; any other type means gained and gets a plus sign. For example, source 3,
        // type 2, amount 30 shows "-30分钟". Sources outside 1 to 4 set none of these views.
        if(model.getSource() == 1){
            if(model.getType() == 2){
                holder.setText(R.id.use_of_time_tv,"-"+model.getDeal_amount()+"番币")
                        .setText(R.id.consumption_time_tv,"消耗番币");
                imgIv.setImageResource(R.drawable.use_fanbi_icon);
            } else {
                holder.setText(R.id.use_of_time_tv,"+"+model.getDeal_amount()+"番币")
                        .setText(R.id.consumption_time_tv,"获得番币");
                imgIv.setImageResource(R.drawable.get_fanbi_icon);
            }

        } else if(model.getSource() == 2){
            if(model.getType() == 2){
                holder.setText(R.id.use_of_time_tv,"-"+model.getDeal_amount()+"张")
                        .setText(R.id.consumption_time_tv,"消耗房间卡");
                imgIv.setImageResource(R.drawable.use_room_card_icon);
            } else {
                holder.setText(R.id.use_of_time_tv,"+"+model.getDeal_amount()+"张")
                        .setText(R.id.consumption_time_tv,"获得房间卡");
                imgIv.setImageResource(R.drawable.get_room_card_icon);
            }

        } else if(model.getSource() == 3){
            if(model.getType() == 2){
                holder.setText(R.id.use_of_time_tv,"-"+model.getDeal_amount()+"分钟")
                        .setText(R.id.consumption_time_tv,"消耗时长");
                imgIv.setImageResource(R.drawable.use_study_time_icon);

            } else {
                holder.setText(R.id.use_of_time_tv,"+"+model.getDeal_amount()+"分钟")
                        .setText(R.id.consumption_time_tv,"获得时长");
                imgIv.setImageResource(R.drawable.get_study_time_icon);
            }

        } else if(model.getSource() == 4){
            if(model.getType() == 2){
                holder.setText(R.id.use_of_time_tv,"-"+model.getDeal_amount()+"张")
                        .setText(R.id.consumption_time_tv,"消耗礼品卡");
                imgIv.setImageResource(R.drawable.use_gift_cate_icon);
            } else {
                holder.setText(R.id.use_of_time_tv,"+"+model.getDeal_amount()+"张")
                        .setText(R.id.consumption_time_tv,"获得礼品卡");
                imgIv.setImageResource(R.drawable.get_gift_cate_icon);
            }

        }

        // The two setText calls can be chained because holder.setText returns the holder.
        holder.setText(R.id.use_of_create_time,format.format(time))
                .setText(R.id.use_of_tv,model.getConsume_name());


    }


    @Override
    protected int getItemViewLayoutId(int position, UseOfListBean item) {

        return R.layout.item_wallet_use_of;
    }
}
