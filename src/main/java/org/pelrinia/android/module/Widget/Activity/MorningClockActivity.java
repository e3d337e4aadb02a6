/*
 * Screen opened by the widget's tap target outside the morning hours. It shows the
 * widget_morning_clock_activity layout, and tapping its card closes it.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;

public class MorningClockActivity extends XActivity {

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
        return R.layout.widget_morning_clock_activity;
    }

    /**
     * The screen uses no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }
}
