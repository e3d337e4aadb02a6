// Stand-in for cc.shinichi.library's ImagePreviewActivity: shows the images set on ImagePreview
// full screen in a ViewPager with "n/total" on top, the watermark name in the corner and a
// download button; a tap closes it and a long press goes to the app's listener.
// Needs a manifest entry: <activity android:name="cc.shinichi.library.view.ImagePreviewActivity"/>.
package cc.shinichi.library.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

public class ImagePreviewActivity extends AppCompatActivity {
    private static String waterName = "";

    private ViewPager pager;
    private TextView indexText;

    /** The name shown as a watermark on the images of the next preview. */
    public static void waterName(String name) {
        waterName = name == null ? "" : name;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePreview preview = ImagePreview.getInstance();
        final List<ImageInfo> images = preview.getImageInfoList();
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        top.topMargin = dp(24);
        root.addView(indexText, top);

        if (!TextUtils.isEmpty(waterName)) {
            TextView mark = new TextView(this);
            mark.setText("@" + waterName);
            mark.setTextColor(0xCCFFFFFF);
            mark.setShadowLayer(2, 0, 0, Color.DKGRAY);
            FrameLayout.LayoutParams corner = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
            corner.setMargins(dp(16), 0, 0, dp(24));
            root.addView(mark, corner);
        }

        TextView download = new TextView(this);
        download.setText("Download");
        download.setTextColor(Color.WHITE);
        download.setBackgroundColor(0x66FFFFFF);
        download.setPadding(dp(12), dp(6), dp(12), dp(6));
        FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        bottom.setMargins(0, 0, dp(16), dp(20));
        root.addView(download, bottom);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = pager.getCurrentItem();
                OnDownloadClickListener listener = preview.getDownloadClickListener();
                if (listener != null) {
                    listener.onClick(ImagePreviewActivity.this, v, position);
                    if (listener.isInterceptDownload()) {
                        return;
                    }
                }
                DownloadPictureUtil.downloadPicture(ImagePreviewActivity.this, images.get(position).getOriginUrl());
            }
        });

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Each page is a plain ImageView with FIT_CENTER, so it has no pinch or double-tap
                // zoom, unlike the library's preview, which zooms large and long images.
                ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageInfo info = images.get(position);
                // Only AlwaysThumb is told apart here: any other strategy loads the original
                // whenever its address is set, falling back to the thumbnail only when it is
                // empty, where the library also weighs the chosen strategy, such as the network
                // type for NetworkAuto.
                String url = preview.getLoadStrategy() == ImagePreview.LoadStrategy.AlwaysThumb
                        || TextUtils.isEmpty(info.getOriginUrl()) ? info.getThumbnailUrl() : info.getOriginUrl();
                Glide.with(ImagePreviewActivity.this).load(url).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (preview.isEnableClickClose()) {
                            finish();
                        }
                    }
                });
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        OnBigImageLongClickListener listener = preview.getBigImageLongClickListener();
                        return listener != null && listener.onLongClick(ImagePreviewActivity.this, v, position);
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position, images.size());
            }
        });
        int start = Math.min(Math.max(preview.getIndex(), 0), images.size() - 1);
        pager.setCurrentItem(start, false);
        showIndex(start, images.size());
        setContentView(root);
    }

    private void showIndex(int position, int total) {
        indexText.setText((position + 1) + "/" + total);
        indexText.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
    }
}
