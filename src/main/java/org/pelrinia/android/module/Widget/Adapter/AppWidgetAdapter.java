package org.pelrinia.android.module.Widget.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Widget.Model.AppWidgetSetInfo;
import org.melrodor.mvp.GlideApp;

public class AppWidgetAdapter extends SuperBaseAdapter<AppWidgetSetInfo> {

    private Context mContext;

    public AppWidgetAdapter(Context context, List<AppWidgetSetInfo> data) {
        super(context, data);
        this.mContext = context;
    }

    /**
     * Looks up views by id in the layout that getItemViewLayoutId picked for the same item. If a
     * type's branch here did not match that mapping, it would look up ids that are not in the
     * inflated row.
     */
    @Override
    protected void convert(BaseViewHolder holder, AppWidgetSetInfo item, int position) {
        if (item.getType() == 4){
            //睡觉记录 sleep_date,sleep_title,sleep_day,sleep_content
            TextView sleep_date = holder.getView(R.id.sleep_date);
            TextView sleep_title = holder.getView(R.id.sleep_title);
            TextView sleep_day = holder.getView(R.id.sleep_day);
            TextView sleep_content = holder.getView(R.id.sleep_content);
            // A text colour of 0 leaves the layout's own text colour untouched. When isResText is
            // set, the colour is first rewritten to white and stored back into the item, so the
            // item keeps white after this row is bound.
            if (item.getColor_text() != 0) {
                if (item.isResText()){
                    item.setColor_text(Color.parseColor("#FFFFFF"));
                }
                sleep_date.setTextColor(item.getColor_text());
                sleep_title.setTextColor(item.getColor_text());
                sleep_day.setTextColor(item.getColor_text());
                sleep_content.setTextColor(item.getColor_text());
            }

            // imageView carries pictures and colorBgRl carries solid colours; most branches below
            // show one of them and hide the other or make it transparent.
            ImageView imageView = holder.getView(R.id.app_widget_img);
            RelativeLayout colorBgRl = holder.getView(R.id.color_bg_rl);

            // setImageAlpha takes 0 to 255. The same alpha is reused below as the alpha channel of
            // the colorBgStr background.
            imageView.setImageAlpha(item.getAlpha());
            // Background sources are tried in order: a decodable image file, then a non-zero
            // color_bg, then the layout's default drawable.
            if (!TextUtils.isEmpty(item.getImgPath())){
                Bitmap myBitmap = BitmapFactory.decodeFile(item.getImgPath());
                // decodeFile returns null for a missing or undecodable file. In that case neither
                // the image nor the background is touched, so the row keeps whatever a recycled
                // holder last showed.
                if (myBitmap != null){
                    imageView.setImageBitmap(myBitmap);
                    imageView.setVisibility(View.VISIBLE);
                    colorBgRl.setBackgroundColor(Color.TRANSPARENT);
                }
            }else if(item.getColor_bg() != 0){
                // isRes is checked before isColor and ignores the actual color_bg value. It shows
                // a plain white background with the image hidden.
                if (item.isRes()){
                    imageView.setVisibility(View.GONE);
                    colorBgRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }else {
                    // With isColor, color_bg is used as a colour int. Otherwise the same int is
                    // handed to Glide, which loads an Integer as a drawable resource id.
                    if (item.isColor()){
                        imageView.setVisibility(View.GONE);
                        colorBgRl.setBackgroundColor(item.getColor_bg());
                    }else {
                        imageView.setVisibility(View.VISIBLE);
                        GlideApp.with(imageView.getContext()).load(item.getColor_bg()).into(imageView);
                        colorBgRl.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

            }else {
                // Only the image is set here. The container background is left as it was unless
                // colorBgStr overrides it below.
                imageView.setVisibility(View.VISIBLE);
                GlideApp.with(imageView.getContext()).load(R.drawable.app_widget_bg2).into(imageView);
            }

            // Runs after every background branch, so a parseable colour string wins over all of
            // them. For "#3A7BD5" with alpha 128, getRgb gives {58, 123, 213} and the background
            // becomes Color.argb(128, 58, 123, 213).
            if (!TextUtils.isEmpty(item.getColorBgStr())){
                int[] colors = getRgb(item.getColorBgStr());
                if (colors != null && colors.length == 3){
                    colorBgRl.setBackgroundColor(Color.argb(item.getAlpha(),colors[0],colors[1],colors[2]));
                }
            }
        }else if (item.getType() == 3){
            //起床记录 wake_date,wake_title,wake_day,wake_content
            TextView wake_date = holder.getView(R.id.wake_date);
            // Same sequence as the type 4 branch, using the wake text ids and app_widget_bg1 as
            // the default image.
            TextView wake_title = holder.getView(R.id.wake_title);
            TextView wake_day = holder.getView(R.id.wake_day);
            TextView sleep_content = holder.getView(R.id.wake_content);
            if (item.getColor_text() != 0) {
                if (item.isResText()){
                    item.setColor_text(Color.parseColor("#FFFFFF"));
                }
                wake_date.setTextColor(item.getColor_text());
                wake_title.setTextColor(item.getColor_text());
                wake_day.setTextColor(item.getColor_text());
                sleep_content.setTextColor(item.getColor_text());
            }

            ImageView imageView = holder.getView(R.id.app_widget_img);
            RelativeLayout colorBgRl = holder.getView(R.id.color_bg_rl);

            imageView.setImageAlpha(item.getAlpha());
            if (!TextUtils.isEmpty(item.getImgPath())){
                Bitmap myBitmap = BitmapFactory.decodeFile(item.getImgPath());
                if (myBitmap != null){
                    imageView.setImageBitmap(myBitmap);
                    imageView.setVisibility(View.VISIBLE);
                    colorBgRl.setBackgroundColor(Color.TRANSPARENT);
                }
            }else if(item.getColor_bg() != 0){
                if (item.isRes()){
                    imageView.setVisibility(View.GONE);
                    colorBgRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }else {
                    if (item.isColor()){
                        imageView.setVisibility(View.GONE);
                        colorBgRl.setBackgroundColor(item.getColor_bg());
                    }else {
                        imageView.setVisibility(View.VISIBLE);
                        GlideApp.with(imageView.getContext()).load(item.getColor_bg()).into(imageView);
                        colorBgRl.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

            }else {
                imageView.setVisibility(View.VISIBLE);
                GlideApp.with(imageView.getContext()).load(R.drawable.app_widget_bg1).into(imageView);
            }

            if (!TextUtils.isEmpty(item.getColorBgStr())){
                int[] colors = getRgb(item.getColorBgStr());
                if (colors != null && colors.length == 3){
                    colorBgRl.setBackgroundColor(Color.argb(item.getAlpha(),colors[0],colors[1],colors[2]));
                }
            }
        }
        else if (item.getType() == 2){
            //考试时间倒计时 app_widget_exam_day,app_widget_exam_name
            TextView app_widget_sign = holder.getView(R.id.app_widget_exam_day);
            // Same sequence as the type 4 branch with two text views, defaulting to
            // app_widget_bg4.
            TextView app_widget_exam_name = holder.getView(R.id.app_widget_exam_name);
            if (item.getColor_text() != 0) {
                if (item.isResText()){
                    item.setColor_text(Color.parseColor("#FFFFFF"));
                }
                app_widget_sign.setTextColor(item.getColor_text());
                app_widget_exam_name.setTextColor(item.getColor_text());
            }
            ImageView imageView = holder.getView(R.id.app_widget_img);
            RelativeLayout colorBgRl = holder.getView(R.id.color_bg_rl);

            imageView.setImageAlpha(item.getAlpha());
            if (!TextUtils.isEmpty(item.getImgPath())){
                Bitmap myBitmap = BitmapFactory.decodeFile(item.getImgPath());
                if (myBitmap != null){
                    imageView.setImageBitmap(myBitmap);
                    imageView.setVisibility(View.VISIBLE);
                    colorBgRl.setBackgroundColor(Color.TRANSPARENT);
                }
            }else if(item.getColor_bg() != 0){
                if (item.isRes()){
                    imageView.setVisibility(View.GONE);
                    colorBgRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }else {
                    if (item.isColor()){
                        imageView.setVisibility(View.GONE);
                        colorBgRl.setBackgroundColor(item.getColor_bg());
                    }else {
                        imageView.setVisibility(View.VISIBLE);
                        GlideApp.with(imageView.getContext()).load(item.getColor_bg()).into(imageView);
                        colorBgRl.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

            }else {
                imageView.setVisibility(View.VISIBLE);
                GlideApp.with(imageView.getContext()).load(R.drawable.app_widget_bg4).into(imageView);
            }

            if (!TextUtils.isEmpty(item.getColorBgStr())){
                int[] colors = getRgb(item.getColorBgStr());
                if (colors != null && colors.length == 3){
                    colorBgRl.setBackgroundColor(Color.argb(item.getAlpha(),colors[0],colors[1],colors[2]));
                }
            }
            }else if (item.getType() == 1){
            ImageView imageView = holder.getView(R.id.app_widget_img);
            TextView textView = holder.getView(R.id.app_widget_sign_tv);
            if (item.getColor_text() != 0) {
                if (item.isResText()){
                    item.setColor_text(Color.parseColor("#FFFFFF"));
                }
                textView.setTextColor(item.getColor_text());
            }

            imageView.setImageAlpha(item.getAlpha());
            if (!TextUtils.isEmpty(item.getImgPath())){
                Bitmap myBitmap = BitmapFactory.decodeFile(item.getImgPath());
                if (myBitmap != null){
                    imageView.setImageBitmap(myBitmap);
                    imageView.setVisibility(View.VISIBLE);
                    textView.setBackgroundColor(Color.TRANSPARENT);
                }
            }else if(item.getColor_bg() != 0){
                if (item.isRes()){
                    imageView.setVisibility(View.GONE);
                    textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }else {
                    if (item.isColor()){
                        imageView.setVisibility(View.GONE);
                        textView.setBackgroundColor(item.getColor_bg());
                    }else {
                        imageView.setVisibility(View.VISIBLE);
                        GlideApp.with(imageView.getContext()).load(item.getColor_bg()).into(imageView);
                        textView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

            }else {
                imageView.setVisibility(View.VISIBLE);
                GlideApp.with(imageView.getContext()).load(R.drawable.app_widget_bg3).into(imageView);
            }

            if (!TextUtils.isEmpty(item.getColorBgStr())){
                int[] colors = getRgb(item.getColorBgStr());
                if (colors != null && colors.length == 3){
                    textView.setBackgroundColor(Color.argb(item.getAlpha(),colors[0],colors[1],colors[2]));
                }
            }
        } else {
            TextView tv_title = holder.getView(R.id.app_widget_title);
            TextView tv_provider_title = holder.getView(R.id.tv_provider_title);
            TextView tv_provider_content = holder.getView(R.id.tv_provider_content);
            TextView tv_right_content = holder.getView(R.id.tv_right_content);
            TextView tv_provider_title2 = holder.getView(R.id.tv_provider_title2);
            TextView tv_provider_content2 = holder.getView(R.id.tv_provider_content2);
            TextView tv_right_content2 = holder.getView(R.id.tv_right_content2);

            if (item.getColor_text() != 0) {
                if (item.isResText()){
                    item.setColor_text(Color.parseColor("#FFFFFF"));
                }
                tv_title.setTextColor(item.getColor_text());
                tv_provider_title.setTextColor(item.getColor_text());
                tv_provider_content.setTextColor(item.getColor_text());
                tv_right_content.setTextColor(item.getColor_text());

                tv_provider_title2.setTextColor(item.getColor_text());
                tv_provider_content2.setTextColor(item.getColor_text());
                tv_right_content2.setTextColor(item.getColor_text());
            }

            ImageView imageView = holder.getView(R.id.app_widget_img);
            LinearLayout colorBgLl = holder.getView(R.id.color_bg_lay);
            imageView.setImageAlpha(item.getAlpha());
            if (!TextUtils.isEmpty(item.getImgPath())){
                Bitmap myBitmap = BitmapFactory.decodeFile(item.getImgPath());
                if (myBitmap != null){
                    imageView.setImageBitmap(myBitmap);
                    imageView.setVisibility(View.VISIBLE);
                    colorBgLl.setBackgroundColor(Color.TRANSPARENT);
                }
            }else if(item.getColor_bg() != 0){
                if (item.isRes()){
                    imageView.setVisibility(View.GONE);
                    colorBgLl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }else {
                    if (item.isColor()){
                        imageView.setVisibility(View.GONE);
                        colorBgLl.setBackgroundColor(item.getColor_bg());
                    }else {
                        imageView.setVisibility(View.VISIBLE);
                        // Unlike the other branches, this one loads the item's img_bg value rather
                        // than color_bg, and calls Glide directly instead of GlideApp.
                        Glide.with(imageView.getContext()).load(item.getImg_bg()).into(imageView);
                        colorBgLl.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext()).load(R.drawable.app_widget_todo_bg5).into(imageView);
            }

            if (!TextUtils.isEmpty(item.getColorBgStr())){
                int[] colors = getRgb(item.getColorBgStr());
                if (colors != null && colors.length == 3){
                    colorBgLl.setBackgroundColor(Color.argb(item.getAlpha(),colors[0],colors[1],colors[2]));
                }
            }
        }

    }

    /**
     * Splits a "#RRGGBB" string into red, green and blue values from 0 to 255; for example
     * "#FF8000" gives {255, 128, 0}. Returns null for a null or empty string or any length other
     * than 7, so "#FFF" or "#80FF8000" are rejected.
     */
    private int[] getRgb(String colorStr) {
        int[] rgb = new int[3];
        // Only the length is checked. Character 0 is skipped without being tested, and a non-hex
        // pair makes Integer.parseInt throw NumberFormatException, which propagates out of
        // convert.
        if (!TextUtils.isEmpty(colorStr) && colorStr.length() == 7) {
            String r = colorStr.substring(1,3);
            String g = colorStr.substring(3,5);
            String b = colorStr.substring(5,7);
            rgb[0] = Integer.parseInt(r, 16);
            rgb[1] = Integer.parseInt(g, 16);
            rgb[2] = Integer.parseInt(b, 16);
            return rgb;
        }
        return null;
    }

    @Override
    protected int getItemViewLayoutId(int position, AppWidgetSetInfo item) {
        if (item.getType() == 4){
            //睡觉
            return R.layout.item_app_widget_sleep;
        }else if (item.getType() == 3){
            //起床
            return R.layout.item_app_widget_wake;
        }else if (item.getType() == 2){
            //考试时间
            return R.layout.item_app_widget_exam_time;
        }else if (item.getType() == 1){
            //签到
            return R.layout.item_app_widget_sign;
        }
        return R.layout.item_app_widget_todo;
    }
}
