/*
 * Displays a screen holding one card, and tapping that card finishes the activity. The night
 * widget's click target opens it outside its evening window. No presenter is created, since newP
 * returns null.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;

public class NightWidgetClockActivity extends XActivity {
    @BindView(R.id.cd_widget_morning_clock)
    CardView cd_widget_morning_clock;
    @Override
    public void initData(Bundle savedInstanceState) {
        cd_widget_morning_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_night_clock_activity;
    }

    @Override
    public Object newP() {
        return null;
    }
}
