/*
 * Binds gift choices into a single-layout list: each row shows the gift image, name and price, and
 * its background marks whether the item is the selected one.
 */
package org.pelrinia.android.module.Ask.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Model.AskGiftListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class AskLiveGiftAdapter extends SuperBaseAdapter<AskGiftListBean> {
    private Context context;
    private TextView mRoom_list_btn;

    public AskLiveGiftAdapter(Context context, List<AskGiftListBean> data) {
        super(context,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AskGiftListBean item, int position) {
        ImageView img=holder.getView(R.id.ask_live_gift_img);
        ImageLoader.getSingleton().displayImage(item.getImg_url(),context,img);
        LinearLayout lay=holder.getView(R.id.ask_live_gift_lay);
        // Only isSelect equal to 1 counts as selected; 0 or any other value gets the unselected
        // background, which is set on every bind so a recycled row loses a stale highlight.
        if(item.getIsSelect()==1){
            lay.setBackgroundResource(R.drawable.ask_live_gift_selected);
        }else {
            lay.setBackgroundResource(R.drawable.ask_live_gift_select);
        }
        holder.setText(R.id.ask_live_gift_name,item.getProduct_name());
        // The price is followed by the character 元 (yuan) through plain string concatenation.
        holder.setText(R.id.ask_live_gift_price,item.getProduct_price()+"元");
    }

    @Override
    protected int getItemViewLayoutId(int viewType, AskGiftListBean item) {
        return R.layout.item_ask_live_gift;
    }
    // 将秒级时间戳格式化为日期时间字符串
    public static String getStrTime(String timeStamp){
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Long.valueOf throws NumberFormatException for null or non-numeric text; the seconds
        // value is multiplied by 1000 because Date takes milliseconds, so "60" becomes 60000,
        // formatted in the device's default time zone.
        long  l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l*1000l));
        return timeString;
    }
    private int[] imgs = new int[]{
            R.drawable.ask_gif_tomato,R.drawable.ask_gif_lemon,
            R.drawable.ask_gif_avocado,R.drawable.ask_gif_banana,
            R.drawable.ask_gif_tangerine,R.drawable.ask_gif_grape
    };
}
