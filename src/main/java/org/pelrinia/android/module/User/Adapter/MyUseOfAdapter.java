/*
 * Lists usage-time records. Each row shows whether minutes were gained or spent, the signed minute
 * count, a month-day-time stamp and a label for where the minutes came from. Type 1 means gained
 * and every other type means spent; source codes 1 to 7 each map to one label.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyUseOfBean;

/**
 * 我的使用时长
 */

public class MyUseOfAdapter extends SuperBaseAdapter<MyUseOfBean> {
    private Context context;
    OnClickInterFace mOnClickInterFace;

    public void setmOnClickInterFace(OnClickInterFace mOnClickInterFace) {
        this.mOnClickInterFace = mOnClickInterFace;
    }
    public MyUseOfAdapter(Context context, List<MyUseOfBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyUseOfBean itemBean, int position) {
        ImageView icon= holder.getView(R.id.item_use_of_img);

        // Type 1 gets the use_of_no icon as its background and a plus sign; any other type gets
        // use_of_yes and a minus sign.
        if (itemBean.getType()==1){
            icon.setBackgroundResource(R.drawable.use_of_no);
            holder.setText(R.id.consumption_time_tv,"获得时长")
                    .setText(R.id.use_of_time_tv,"+"+itemBean.getRoom_minutes()+"分钟");
            // Splitting on dash, space and colon turns Y-M-D h:m:s into six parts, shown as M月D日
            // h:m. Fewer than five parts throws, and two separators in a row give an empty part
            // that shifts the indexes.
            String str[] = itemBean.getCreate_time().split("[- :]");

            holder.setText(R.id.use_of_create_time,str[1] + "月" + str[2] + "日  " + str[3] + ":" + str[4]);

        }else {
            icon.setBackgroundResource(R.drawable.use_of_yes);
            holder.setText(R.id.consumption_time_tv,"消耗时长")
                    .setText(R.id.use_of_time_tv,"-"+itemBean.getRoom_minutes()+"分钟");
            String str[] = itemBean.getCreate_time().split("[- :]");

            holder.setText(R.id.use_of_create_time, str[1] + "月" + str[2] + "日  " + str[3] + ":" + str[4]);
        }
        // A source outside 1 to 7 sets no label, so use_of_tv keeps its previous text.
        if (itemBean.getSource()==1){
            holder.setText(R.id.use_of_tv,"充值vip");
        }else if (itemBean.getSource()==2){
            holder.setText(R.id.use_of_tv,"积分抽奖");
        }else if (itemBean.getSource()==3){
            holder.setText(R.id.use_of_tv,"自习室消耗");
        }else if (itemBean.getSource()==4){
            holder.setText(R.id.use_of_tv,"创建自习室");
        }else if (itemBean.getSource()==5){
            holder.setText(R.id.use_of_tv,"积分兑换");
        }else if (itemBean.getSource()==6){
            holder.setText(R.id.use_of_tv,"充值时长");
        }else if (itemBean.getSource()==7){
            holder.setText(R.id.use_of_tv,"礼品卡充值");
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, MyUseOfBean item) {
        return R.layout.item_use_of;
    }

    public interface OnClickInterFace{void setOnClick(int i);}

}
