/*
 * Pops up a three-column grid of gifts for the given list so the user can pick one and send it.
 * The adapter and both click handlers work on the askGiftListBean entries, and selection lives in
 * each entry's isSelect flag: a grid tap rewrites the flags and refreshes the grid, and the send
 * button reads them back. Send reports the list index of each flagged entry to sendGiftListener
 * and closes the popup; with nothing flagged it does nothing and the popup stays open. Showing and
 * dismissing change the activity window's alpha as a pair.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Adapter.AskLiveGiftAdapter;
import org.pelrinia.android.module.Ask.Model.AskGiftBean;
import org.pelrinia.android.module.Ask.Model.AskGiftListBean;

public class AskLiveGiftPopWindows extends PopupWindow {
    private View mMenuView;
    private Activity context;
    @BindView(R.id.ask_live_gift_recyclerview)
    RecyclerView askLiveGiftRecyclerview;
    @BindView(R.id.ask_live_gift_send)
    TextView askLiveGiftSend;
    private int index;
    private AskLiveGiftAdapter askLiveGiftAdapter;
    private List<AskGiftBean> lists;

    public void setSendGiftListener(AskLiveGiftPopWindows.sendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }

    /**
     * Called from the send handler, so it must be set before the user taps send.
     */
    private sendGiftListener sendGiftListener;

    public AskLiveGiftPopWindows(Activity context, List<AskGiftListBean> askGiftListBean) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_ask_live_gift, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        askLiveGiftAdapter = new AskLiveGiftAdapter(context, askGiftListBean);
       // Three columns per grid row.
       GridLayoutManager  manager=new GridLayoutManager(context,3);
        askLiveGiftRecyclerview.setAdapter(askLiveGiftAdapter);
        askLiveGiftRecyclerview.setLayoutManager(manager);
        askLiveGiftAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < askGiftListBean.size(); i++) {
                    // The flagged entry is at position + 1: a tap at position 0 flags entry 1 and
                    // clears entry 0 and all the others, while a tap on the last position matches
                    // no index and clears every flag.
                    if (i == position + 1) {
                        askGiftListBean.get(i).setIsSelect(1);
                    } else {
                        askGiftListBean.get(i).setIsSelect(0);

                    }

                }
                // Redraws every row so the grid shows the rewritten flags.
                askLiveGiftAdapter.notifyDataSetChanged();
            }
        });
        askLiveGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i = 0; i < askGiftListBean.size(); i++) {
                    // After any grid tap at most one entry is flagged, so send then fires at most
                    // once, passing the list index i rather than any field of the entry.
                    if (askGiftListBean.get(i).getIsSelect()==1){
                        sendGiftListener.sendGift(i);
                        // dismiss also restores the activity window's opacity, not just closing
                        // the popup.
                        dismiss();
                    }

                }
            }
        });


        //获取屏幕尺寸
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        //设置透明度
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Back to full opacity before the popup closes.
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    public interface sendGiftListener {

        void sendGift(int giftId);
    }
}
