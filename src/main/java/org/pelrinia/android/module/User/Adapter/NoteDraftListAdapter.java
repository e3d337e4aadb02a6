/*
 * Binds each saved note draft to a card in a list. The card is half the screen width, and its
 * height comes from the first image's stored dimensions; the creation time and text are filled in
 * after. convert takes one of four image paths: a long image with a fixed height and centre crop,
 * an ordinary image scaled to the card width, an image list that parses empty, or no image data at
 * all. When an image fails to load, or the list parses empty, the card falls back to a square
 * placeholder and the model's image data is cleared. Later binds of that draft then take the
 * no-image path. Delete taps are not handled here but passed to the listener set through
 * setOnDraftDeleteListener.
 */
package org.pelrinia.android.module.User.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.NoteDraftHistory;
import org.pelrinia.android.lib.utils.FormatCurrentDataUtils;
import org.pelrinia.android.lib.utils.ImagePhotoUtils;
import org.pelrinia.android.module.push.Model.UploadImage;

/**
 * 草稿箱
 */

public class NoteDraftListAdapter extends SuperBaseAdapter<NoteDraftHistory> {

    private Context context;
    /**
     * Display width in pixels, read once in the constructor; every card width is computed from it.
     */
    private int screenWidth;
    /**
     * Created once per adapter and used to render creation times as year-month-day.
     */
    private SimpleDateFormat dateFormat;
    public NoteDraftListAdapter(Activity context, List<NoteDraftHistory> data) {
        super(context, data);
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Point point = new Point();
        // An Activity is needed rather than a plain Context, because the window manager supplies
        // the display size.
        context.getWindowManager().getDefaultDisplay().getSize(point);
        screenWidth = point.x;
    }

    @Override
    protected void convert(BaseViewHolder holder,
                           NoteDraftHistory model, int position) {

        ImageView imgIv = holder.getView(R.id.note_draft_img);
        CardView cardView = holder.getView(R.id.card_view);
        // Forces the card visible on every bind, as holders are reused across rows.
        cardView.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(model.getImg_arr())){
            //计算图片应该展示的大小
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            // The subtraction and halving run in int arithmetic before the result is widened, so a
            // 1080 px screen gives (1080 - 48) / 2 = 516, and a 1081 px screen also gives 516.
            float width = (screenWidth - 6 * 8) / 2;
            int wi = (int)width;
            params.width = wi;
            // The image data is a JSON array; only its first entry decides the card size and the
            // picture shown.
            List<UploadImage> list = JSON.parseArray(model.getImg_arr(), UploadImage.class);
            if(list != null && list.size() > 0){
                // Example: card width 516 and a stored image 1032 wide by 800 high give scale 0.5
                // and card height 400.
                float scale = (0f + width) / list.get(0).getWidth();  //比例 = (目标宽 ) / (原始宽)
                int fianlHeight = (int) (list.get(0).getHeight() * scale);  //高度 = 原始高 * 比例
                params.height = fianlHeight;
                cardView.setLayoutParams(params);

                //判断是不是长图
                if(ImagePhotoUtils.isLongImg(list.get(0).getWidth(),list.get(0).getHeight())){
                    //长图，固定高度，中心点截图
                    ViewGroup.LayoutParams longImageParams = cardView.getLayoutParams();
                    // A long image gets a fixed card height from the dp_280 dimension instead of
                    // its scaled height, and the decode size requested below matches it.
                    int h = (int)context.getResources().getDimension(R.dimen.dp_280);
                    longImageParams.height = h;
                    cardView.setLayoutParams(longImageParams);

                    // Centre crop fills the fixed-height card and cuts equally from top and
                    // bottom.
                    imgIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    BGAImage.display(imgIv, R.drawable.bg_morentu, list.get(0).getSrc(),
                            wi,
                            h,
                            new BGAImageLoader.DisplayDelegate() {
                                @Override
                                public void onSuccess(View view, String url) {

                                }

                                @Override
                                public void onFailed(String url) {
                                    // On failure the card becomes a width-by-width square with the
                                    // placeholder picture. Clearing img_arr on the model sends the
                                    // next bind of this draft to the no-image branch. The cast
                                    // expects the image view to sit in a FrameLayout.
                                    ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
                                    cardParams.height = (int)width;
                                    cardParams.width = (int)width;
                                    cardView.setLayoutParams(cardParams);
                                    imgIv.setImageResource(R.drawable.bg_morentu);
                                    FrameLayout.LayoutParams paramsI = (FrameLayout.LayoutParams) imgIv.getLayoutParams();
                                    paramsI.height = (int)width;
                                    paramsI.width = (int)width;
                                    imgIv.setLayoutParams(paramsI);
                                    model.setImg_arr("");
                                }
                            });
                } else {

                    // Computed the same way as the card height, so the requested decode size
                    // matches the card.
                    float height = list.get(0).getHeight() * scale;
                    BGAImage.display(imgIv, R.drawable.bg_morentu, list.get(0).getSrc(),
                            (int) width,
                            (int) (height),
                            new BGAImageLoader.DisplayDelegate() {
                                @Override
                                public void onSuccess(View view, String url) {

                                }

                                @Override
                                public void onFailed(String url) {
                                    // Same square placeholder fallback as for a failed long image.
                                    ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
                                    cardParams.height = (int)width;
                                    cardParams.width = (int)width;
                                    cardView.setLayoutParams(cardParams);
                                    imgIv.setImageResource(R.drawable.bg_morentu);
                                    FrameLayout.LayoutParams paramsI = (FrameLayout.LayoutParams) imgIv.getLayoutParams();
                                    paramsI.height = (int)width;
                                    paramsI.width = (int)width;
                                    imgIv.setLayoutParams(paramsI);
                                    model.setImg_arr("");
                                }
                            });
                }
            } else {
                // An image string that parses to null or to an empty list is treated like a failed
                // load.
                ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
                cardParams.height = wi;
                cardParams.width = wi;
                cardView.setLayoutParams(cardParams);
                imgIv.setImageResource(R.drawable.bg_morentu);
                FrameLayout.LayoutParams paramsI = (FrameLayout.LayoutParams) imgIv.getLayoutParams();
                paramsI.height = wi;
                paramsI.width = wi;
                imgIv.setLayoutParams(paramsI);
                model.setImg_arr("");
            }
        }else{
            // Without image data the card is a square of the same computed width.
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            //计算图片应该展示的大小
            float width = (screenWidth - 6 * 8) / 2;
            int wi = (int)width;
            params.height = wi;
            params.width = wi;
            cardView.setLayoutParams(params);
            // Loads the placeholder drawable itself, requested at the card width and half that
            // height, and skips the memory cache.
            Glide.with(context).load(R.drawable.bg_morentu)
                    .placeholder(R.drawable.bg_morentu)
                    .override(wi, (int)(width/2))
                    .skipMemoryCache(true)
                    .into(imgIv);

        }

        // Current time in seconds, the same unit as the draft's create_time.
        int nowSeconds = (int) (System.currentTimeMillis() / 1000);
        String post_time_str = FormatCurrentDataUtils.getTimeRange(nowSeconds, model.getCreate_time());
        TextView create_time = holder.getView(R.id.create_time);
        // When getTimeRange returns "1", the date is formatted here; any other result is shown as
        // it is.
        if (post_time_str.equals("1")) {
            // create_time is in seconds, so it is multiplied by 1000L to get the milliseconds the
            // formatter expects; the round trip through a string and Long.valueOf leaves the value
            // unchanged.
            String dataTime = model.getCreate_time() * 1000L + "";
            String createDate = dateFormat.format(Long.valueOf(dataTime));
            String now = dateFormat.format(Long.valueOf(System.currentTimeMillis() + ""));
            String[] time = createDate.split("-");
            String[] nowParts = now.split("-");
            // Compares the year parts: a draft from an earlier year shows the full year-month-day,
            // one from the current year shows only month-day.
            if (Integer.parseInt(time[0]) < Integer.parseInt(nowParts[0])) {
                create_time.setText(createDate);
            } else {
                create_time.setText(time[1]+"-"+time[2]);
            }
        } else {
            create_time.setText(post_time_str);
        }

        TextView content_tv = holder.getView(R.id.note_draft_content);
        // Empty or null content hides the text view so it takes no space.
        if(!TextUtils.isEmpty(model.getContent())){
            content_tv.setVisibility(View.VISIBLE);
            content_tv.setText(model.getContent());
        } else {
            content_tv.setVisibility(View.GONE);
        }

        // Passes on the position captured at bind time; with no listener set, the tap does
        // nothing.
        holder.getView(R.id.note_draft_delete_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDraftDeleteListener != null){
                    onDraftDeleteListener.onDraftDelete(v,position);
                }

            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, NoteDraftHistory item) {

        return R.layout.item_note_draft_list;
    }

    /**
     * Receives delete taps; stays null until setOnDraftDeleteListener is called.
     */
    onDraftDeleteListener onDraftDeleteListener;

    public void setOnDraftDeleteListener(NoteDraftListAdapter.onDraftDeleteListener listener){
        onDraftDeleteListener = listener;
    }
    public interface onDraftDeleteListener{
        void onDraftDelete(View view, int position);
    }
}
