/*
 * Binds system message entries to list rows, showing a creation time, the related activity's name
 * and an icon. The time string is split on dashes, spaces and colons, then rebuilt with Chinese
 * year, month and day markers. The icon is a fixed drawable for type 1 messages and the activity's
 * remote image for other types. The two static helpers parse or format times and are not used
 * during binding.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Model.SysMessageBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class SysMessageAdapter extends SuperBaseAdapter<SysMessageBean> {
    private Context context;

    public SysMessageAdapter(Context context, List<SysMessageBean> mData) {
        super(context, mData);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, SysMessageBean item) {
        return R.layout.item_sys_message;
    }

    @Override
    protected void convert(BaseViewHolder holder, SysMessageBean item, int position) {
        ImageView sys_image = holder.getView(R.id.sys_image);
        String create_time=item.getCreate_time();
        if (!TextUtils.isEmpty(create_time)){
            // Expects create_time in the form yyyy-MM-dd HH:mm:ss, which splits into six parts.
            // Parts 0 to 4 become year, month, day, hour and minute. A string with fewer than five
            // parts throws ArrayIndexOutOfBoundsException.
            String[] timeParts = create_time.split("[- :]");
            holder.setText(R.id.sys_time1, timeParts[0]+"年"+timeParts[1]+"月"+timeParts[2]+"日"+"  "+timeParts[3]+":"+timeParts[4]);
        }
        // Name and icon are set only when an activity is attached. The type check sits inside this
        // block, so a type 1 message with no activity gets no icon either.
        if (item.getActivity()!=null){
            if (!TextUtils.isEmpty(item.getActivity().getName())){
                holder.setText(R.id.sys_name1, item.getActivity().getName());
            }
            if (item.getType() == 1){
                ImageLoader.getSingleton().displayImage(context,R.drawable.home_yearly_icon, sys_image);
            }else {
                if (!TextUtils.isEmpty(item.getActivity().getImg_url())){
                    ImageLoader.getSingleton().displayImage(item.getActivity().getImg_url(),context, sys_image);
                }
            }
        }
    }
    /**
     * Parses yyyy-MM-dd HH:mm:ss text. Because a ParsePosition is passed, unreadable text returns
     * null instead of throwing.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }
    //    需要被转成时间的String
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        // Multiplies epoch seconds by 1000 and formats them as MM-dd in the default time zone.
        // Non-numeric input throws NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }
}
