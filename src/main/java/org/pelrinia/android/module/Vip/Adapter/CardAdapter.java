/*
 * Lists a card source's count, base elevation and card view at a position.
 */
package org.pelrinia.android.module.Vip.Adapter;

import android.widget.RelativeLayout;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    int getCount();

    float getBaseElevation();

    RelativeLayout getCardViewAt(int position);
}
