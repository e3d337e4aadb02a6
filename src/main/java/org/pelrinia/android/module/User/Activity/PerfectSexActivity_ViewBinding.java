/*
 * Connects PerfectSexActivity's annotated fields to the views in its layout and forwards clicks to
 * the activity. The constructor looks up each required view and casts it into the activity's
 * field. For the four clickable views it also keeps a reference and installs a debouncing listener
 * that calls the activity's onClick. unbind reverses this by clearing the fields and detaching the
 * listeners, and it can succeed only once per instance.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class PerfectSexActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    private PerfectSexActivity target;
    /**
     * These four fields exist so unbind can later remove the listener from the same view objects
     * that received one.
     */
    private View view2131299033;
    private View view2131299034;
    private View view2131299041;
    private View view2131300449;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    public PerfectSexActivity_ViewBinding(PerfectSexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PerfectSexActivity_ViewBinding(final PerfectSexActivity target, View source) {
        this.target = target;
        // If the layout lacks this id, findRequiredView throws an exception naming the field and
        // method from this description. A missing view therefore fails at bind time, not later as
        // a null field.
        View view = Utils.findRequiredView(source, R.id.toolbar_title_besides, "field 'toolbarTitleBesides' and method 'onClick'");
        target.toolbarTitleBesides = (TextView) Utils.castView(view, R.id.toolbar_title_besides, "field 'toolbarTitleBesides'", TextView.class);
        this.view2131300449 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The toolbar is bound as a field only. It has no listener, so taps on it do not reach
        // onClick.
        target.toolbarBesides = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar_besides, "field 'toolbarBesides'", Toolbar.class);
        View view2 = Utils.findRequiredView(source, R.id.perfect_male_image, "field 'perfectMaleImage' and method 'onClick'");
        target.perfectMaleImage = (ImageView) Utils.castView(view2, R.id.perfect_male_image, "field 'perfectMaleImage'", ImageView.class);
        this.view2131299033 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two check marks are only shown or hidden by the activity, so they are bound without
        // listeners.
        target.perfectYesOne = (ImageView) Utils.findRequiredViewAsType(source, R.id.perfect_yes_one, "field 'perfectYesOne'", ImageView.class);
        target.perfectYesTwo = (ImageView) Utils.findRequiredViewAsType(source, R.id.perfect_yes_two, "field 'perfectYesTwo'", ImageView.class);
        // The submit button's click reaches the perfect_gender_btn1 case in onClick, which sends
        // the request.
        View view3 = Utils.findRequiredView(source, R.id.perfect_gender_btn1, "field 'perfectGenderBtn' and method 'onClick'");
        target.perfectGenderBtn = (Button) Utils.castView(view3, R.id.perfect_gender_btn1, "field 'perfectGenderBtn'", Button.class);
        this.view2131299041 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.perfect_female_image, "field 'perfectFemaleImage' and method 'onClick'");
        target.perfectFemaleImage = (ImageView) Utils.castView(view4, R.id.perfect_female_image, "field 'perfectFemaleImage'", ImageView.class);
        this.view2131299034 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before anything else, so a second unbind finds null and throws
        // IllegalStateException instead of touching released views.
        PerfectSexActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.toolbarTitleBesides = null;
            target.toolbarBesides = null;
            target.perfectMaleImage = null;
            target.perfectYesOne = null;
            target.perfectYesTwo = null;
            target.perfectGenderBtn = null;
            target.perfectFemaleImage = null;
            // Removing each listener breaks the chain from view to listener to activity. The
            // stored view references are then dropped as well.
            this.view2131300449.setOnClickListener(null);
            this.view2131300449 = null;
            this.view2131299033.setOnClickListener(null);
            this.view2131299033 = null;
            this.view2131299041.setOnClickListener(null);
            this.view2131299041 = null;
            this.view2131299034.setOnClickListener(null);
            this.view2131299034 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
