package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * The app's title for its home-screen tab strips, placed in the indicator library's package: a
 * SimplePagerTitleView that the screens set up in bold with their normal and selected colours.
 */
public class SimplePagerHomeTitleView extends SimplePagerTitleView {

    public SimplePagerHomeTitleView(Context context) {
        super(context);
    }
}
