/*
 * Builds the whole picker in code. init replaces every child with a scrolling seven-column grid,
 * 200dp high, and a bottom row of group tabs plus a delete key, then opens the first group. A tab
 * tap calls showGroup, which highlights that tab and refills the grid with one cell per emoji of
 * the group. Cell taps and delete taps go to the listener inherited from EmojiconMenuBase, which
 * may be unset. The groups list and both containers are set by init, so showGroup works only after
 * it.
 */
package org.pelrinia.android.lib.widget.emojicon;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.pelrinia.android.lib.model.Emojicon;
import org.pelrinia.android.lib.model.EmojiconGroupEntity;
import org.pelrinia.android.lib.utils.DensityUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * The emoji picker (layout_emojicon_menu): a grid of the chosen group's emojis above a tab row of
 * the groups' icons and a delete key. A small emoji shows its asset picture when there is one,
 * otherwise its group's icon; a sticker shows its group's icon with its number.
 */
public class EmojiconMenu extends EmojiconMenuBase {
    /**
     * Cells per grid row; with 44dp cells a full row is 308dp wide.
     */
    private static final int COLUMNS = 7;
    /**
     * Tab i is created from group i, so a tab's child index and its group's position always match.
     */
    private List<EmojiconGroupEntity> groups;
    private GridLayout grid;
    private LinearLayout tabs;

    public EmojiconMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(List<EmojiconGroupEntity> groupEntities) {
        groups = groupEntities;
        // Calling init again drops the old grid and tabs before building new ones, so views never
        // pile up.
        removeAllViews();
        Context context = getContext();
        ScrollView scroll = new ScrollView(context);
        grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        scroll.addView(grid);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 200)));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(HORIZONTAL);
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        tabScroll.addView(tabs);
        // The tab strip takes all the width the delete key leaves (weight 1 on zero width) and
        // scrolls sideways when the icons do not fit.
        bottom.addView(tabScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(context, 10);
        delete.setPadding(pad, pad, pad, pad);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after init.
                if (listener != null) {
                    listener.onDeleteImageClicked();
                }
            }
        });
        bottom.addView(delete);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int tabSize = DensityUtil.dip2px(context, 40);
        for (int i = 0; i < groups.size(); i++) {
            // Copied to a final local so each click listener keeps its own position instead of the
            // loop variable.
            final int index = i;
            ImageView tab = new ImageView(context);
            tab.setImageResource(groups.get(i).getIcon());
            tab.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGroup(index);
                }
            });
            tabs.addView(tab, new LayoutParams(tabSize, tabSize));
        }
        // An empty group list leaves the grid blank, since showGroup would fail on groups.get(0).
        if (!groups.isEmpty()) {
            showGroup(0);
        }
    }

    private void showGroup(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Only the tab at position gets the grey fill and every other tab is cleared, so
            // switching groups moves the mark.
            tabs.getChildAt(i).setBackgroundColor(i == position ? Color.parseColor("#E6E6E6") : Color.TRANSPARENT);
        }
        grid.removeAllViews();
        EmojiconGroupEntity group = groups.get(position);
        Context context = getContext();
        int cell = DensityUtil.dip2px(context, 44);
        for (final Emojicon emojicon : group.getEmojiconList()) {
            View view = cellView(context, group, emojicon);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExpressionClicked(emojicon);
                    }
                }
            });
            grid.addView(view, new LayoutParams(cell, cell));
        }
    }

    /**
     * Chooses the cell by type: a NORMAL emoji becomes a padded picture, and any other type
     * becomes a text cell showing its number over the group icon.
     */
    private View cellView(Context context, EmojiconGroupEntity group, Emojicon emojicon) {
        if (emojicon.getType() == Emojicon.Type.NORMAL) {
            ImageView image = new ImageView(context);
            int pad = DensityUtil.dip2px(context, 6);
            image.setPadding(pad, pad, pad, pad);
            // The asset name comes from the index, e.g. index 12 gives emoticon/emoji_12.png.
            // Locale.ROOT keeps the digits ASCII whatever the device language. When the asset
            // cannot be opened, the group's icon stands in.
            try (InputStream in = context.getAssets().open(String.format(Locale.ROOT, "emoticon/emoji_%d.png", emojicon.getIndex()))) {
                image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                image.setImageResource(group.getIcon());
            }
            image.setContentDescription(emojicon.getEmojiText());
            return image;
        }
        TextView sticker = new TextView(context);
        sticker.setGravity(Gravity.CENTER);
        // Numbers are shown counting from one: index 0 reads "1".
        sticker.setText(String.valueOf(emojicon.getIndex() + 1));
        sticker.setBackgroundResource(group.getIcon());
        return sticker;
    }
}
