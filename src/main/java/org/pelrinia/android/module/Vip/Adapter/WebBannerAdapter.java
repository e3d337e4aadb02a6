/*
 * Cards are built in code as bare TextViews, so no layout resource is involved: onCreateViewHolder
 * fixes size, margins and text style, and onBindViewHolder picks label and colour from the header
 * type and forwards taps, by position, to the listener from setOnBannerItemClickListener. The
 * headers list is kept by reference, so edits to it reach the cards only after the owner notifies
 * the adapter.
 */
package org.pelrinia.android.module.Vip.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.banner.BannerLayout;

import java.util.List;

import org.pelrinia.android.module.Vip.Model.BuyVipHeader;

/**
 * The cards at the top of the buy pages: one per BuyVipHeader, its kind (1 SVIP, 2 VIP, 3 room
 * card, otherwise study-time card) over its state (expiry date, "未开通", cards held).
 */
public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.CardHolder> {
    private final Context context;
    private final List<BuyVipHeader> headers;
    /**
     * Read at tap time, not at bind time, so setting it after binding still takes effect; null
     * means taps do nothing.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<BuyVipHeader> headers) {
        this.context = context;
        this.headers = headers;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        onBannerItemClickListener = listener;
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView card;

        CardHolder(TextView card) {
            super(card);
            this.card = card;
        }
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView card = new TextView(context);
        // 120 dp in pixels: at density 3.0 that is 360 px, and the int cast drops any fraction.
        int height = (int) (120 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // These margins are raw pixels, not dp, so they shrink visually on denser screens.
        params.setMargins(24, 12, 24, 12);
        card.setLayoutParams(params);
        card.setGravity(Gravity.CENTER);
        card.setTextColor(Color.WHITE);
        card.setTextSize(16);
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, final int position) {
        BuyVipHeader header = headers.get(position);
        String kind;
        int colour;
        // Types other than 1, 2 and 3, including 0, all fall through to the study-time card.
        if (header.getType() == 1) {
            kind = "SVIP";
            colour = Color.parseColor("#3C3B44");
        } else if (header.getType() == 2) {
            kind = "VIP";
            colour = Color.parseColor("#C9A063");
        } else if (header.getType() == 3) {
            kind = "房间卡";
            colour = Color.parseColor("#5B8DEF");
        } else {
            kind = "学时卡";
            colour = Color.parseColor("#4CAF7A");
        }
        holder.card.setBackgroundColor(colour);
        // The kind label sits on the first line and the header title on the second.
        holder.card.setText(kind + "\n" + header.getTitle());
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards rather than throwing.
        return headers == null ? 0 : headers.size();
    }
}
