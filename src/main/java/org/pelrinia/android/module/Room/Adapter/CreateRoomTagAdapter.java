/*
 * Shows hot tags as rows and reports taps back through the setAddListener callback. convert sets
 * each row's label and attaches a new CreateRoomTagAdapter$1 listener carrying the row position.
 * That listener calls addListener.add(position) once the click passes SingleClickAspect.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Model.HotTagBean;

public class CreateRoomTagAdapter extends SuperBaseAdapter<HotTagBean> {
    private Context context;
    private TextView mRoom_list_btn;
    public CreateRoomTagAdapter(Context context, List<HotTagBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, HotTagBean item) {
        return R.layout.item_create_room_tag;
    }


    /**
     * This is null until setAddListener is called; a click that reaches the listener body before
     * then throws.
     */
    setAddListener addListener;

    public void setAddListener(setAddListener addListener) {
        this.addListener = addListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, HotTagBean item, int position) {
        holder.setText(R.id.create_room_tag_tv,item.getName());
        // A new listener is attached on every bind, so a recycled view always reports its current
        // position rather than the one it had before.
        holder.getView(R.id.create_room_tag_identity).setOnClickListener(new CreateRoomTagAdapter$1(this, position));
    }
    public interface setAddListener {
        void add(int position);
    }



    /**
     * Formats a seconds-since-epoch string as "yyyy-MM-dd HH:mm" in the default time zone, and
     * throws NumberFormatException on non-numeric input.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }

}
