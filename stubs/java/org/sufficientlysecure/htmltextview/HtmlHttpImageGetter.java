// Stand-in for HtmlTextView's HtmlHttpImageGetter (org.sufficientlysecure.htmltextview): loads the
// <img> pictures of an HTML text with Glide, scaled to the text's width, and redraws the text
// when each one arrives.
package org.sufficientlysecure.htmltextview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        container = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final Holder holder = new Holder();
        // Pictures come through Glide here, while the library class fetches each URL itself in a
        // background task.
        Glide.with(container.getContext()).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                if (width > 0 && w > width) {
                    h = h * width / w;
                    w = width;
                }
                resource.setBounds(0, 0, Math.max(1, w), Math.max(1, h));
                holder.inner = resource;
                holder.setBounds(0, 0, Math.max(1, w), Math.max(1, h));
                container.setText(container.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /** Shows nothing until its picture has been loaded. */
    private static class Holder extends ColorDrawable {
        Drawable inner;

        Holder() {
            super(0);
            setBounds(0, 0, 1, 1);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }
    }
}
