/*
 * Binds each HomeMaequeeBean into the fixed item_home_marquee layout, which is passed to the
 * CommonAdapter base. It uses the same caption-by-type and circular-avatar rules as the delegate
 * form. The context passed to the constructor is stored and later used for avatar loading.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Model.HomeMaequeeBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class MarqueeAdapter extends CommonAdapter<HomeMaequeeBean> {
    private Context context;

    public MarqueeAdapter(Context context, List<HomeMaequeeBean> data) {
        super(context, R.layout.item_home_marquee, data);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, HomeMaequeeBean item, int position) {
        TextView textView = holder.getView(R.id.item_marquee_context);
        // Types 1, 2 or 3 pick their own suffix after the nickname, and any other type takes the
        // last one. Every branch and the avatar call read getUser() without a check, so each item
        // needs a non-null user here.
        if (item.getType() == 1) {
            textView.setText(item.getUser().getNickname() + ":发布了一篇日记");
        } else if (item.getType() == 2) {
            textView.setText(item.getUser().getNickname() + ":创建了学习计划");
        } else if (item.getType() == 3) {
            textView.setText(item.getUser().getNickname() + ":进行了起床入睡打卡");
        } else {
            textView.setText(item.getUser().getNickname() + ":转发了一篇日记");
        }
        ImageView avatar=holder.getView(R.id.item_marquee_headerig);
        // The avatar loads with the context stored at construction.
        ImageLoader.getSingleton().displayCircleImage(context,item.getUser().getAvatar(),avatar);
    }
}
