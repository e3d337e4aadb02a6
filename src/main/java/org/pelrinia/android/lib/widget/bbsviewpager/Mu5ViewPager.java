/*
 * Shows one page per URL, and leaves loading and click handling to the Mu5Interface given in
 * setData. Each page holds a photo view that fills it and a hidden second image view. Sizes
 * reported through bindSource are stored per position, and onMeasure turns the current page's
 * stored size into an exact height. Page changes, a new size for the current page, and
 * setDefaultHeight all request a new layout so the height follows. Without a stored size the
 * height falls back to defaultHeight, and without that to a square.
 */
package org.pelrinia.android.lib.widget.bbsviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures, one per page. The screen loads each page's picture (Mu5Interface) and tells
 * its size (bindSource); the pager's height follows the shown picture's aspect at the pager's
 * width, starting from the first picture's (setDefaultHeight 0 measures again).
 */
public class Mu5ViewPager extends ViewPager {
    private final List<String> urls = new ArrayList<>();
    /**
     * Width and height per page position; only positive sizes are stored.
     */
    private final SparseArray<float[]> sizes = new SparseArray<>();
    private Mu5Interface callback;
    private float defaultHeight;

    public Mu5ViewPager(Context context) {
        this(context, null);
    }

    public Mu5ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
                if (callback != null) {
                    callback.onIndexChange(position);
                }
            }
        });
    }

    public void setDefaultHeight(float height) {
        defaultHeight = height;
        // Clearing the sizes makes every page use the new default until bindSource reports them
        // again.
        sizes.clear();
        requestLayout();
    }

    public void setData(List<String> urls, Mu5Interface callback) {
        this.urls.clear();
        // Copied into this pager's own list, which the adapter reads, so later changes to the
        // caller's list do not reach the pages.
        this.urls.addAll(urls);
        this.callback = callback;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Mu5ViewPager.this.urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's FrameLayout is itself the object that ViewPager tracks.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(getContext());
                ImageView photo = new ImageView(getContext());
                photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageView longImg = new ImageView(getContext());
                // Hidden here; whether it shows is left to the callback.
                longImg.setVisibility(View.GONE);
                page.addView(photo, new FrameLayout.LayoutParams(-1, -1));
                page.addView(longImg, new FrameLayout.LayoutParams(-2, -2));
                String url = Mu5ViewPager.this.urls.get(position);
                // Uses the callback from setData with no null check, so setData must be given a
                // callback.
                photo.setOnClickListener(v -> Mu5ViewPager.this.callback.onClickImage(photo, url, position));
                photo.setOnLongClickListener(v -> {
                    Mu5ViewPager.this.callback.onLongClickImage(photo, url, position);
                    return true;
                });
                container.addView(page);
                // Called after the page is attached to the container.
                Mu5ViewPager.this.callback.onLoadImage(photo, longImg, url, position);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** The picture at position is width x height: the pager takes its aspect while it shows. */
    public void bindSource(int height, int width, int position, ImageView photo) {
        if (width > 0 && height > 0) {
            // Stored as width then height, although the parameters arrive height first.
            sizes.put(position, new float[]{width, height});
            // Only the shown page changes the pager's height; other positions take effect when
            // they are selected.
            if (position == getCurrentItem()) {
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float[] size = sizes.get(getCurrentItem());
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (size != null && width > 0) {
            // Height is width * h / w: a 1080 px wide pager showing an 800 x 600 picture gets 1080
            // * 600 / 800 = 810 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * size[1] / size[0]), MeasureSpec.EXACTLY);
        } else if (defaultHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) defaultHeight, MeasureSpec.EXACTLY);
        } else if (width > 0) {
            // With no stored size and no default, the pager is as tall as it is wide.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
