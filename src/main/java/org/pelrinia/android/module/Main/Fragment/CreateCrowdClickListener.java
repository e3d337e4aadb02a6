/*
 * Handles taps on HomeMsgFragment's create-crowd button by showing a bottom popup that opens
 * either the create or the join study-crowd screen. onClick does not do the work itself. It packs
 * itself, the view and an AspectJ join point into CreateCrowdClickListenerAjcClosure1 and hands
 * that to SingleClickAspect. The closure's run then calls back into onClick_aroundBody0, which
 * does the work. The popup lives in the fragment's createOrAddCrowdPopWindows field, which is
 * shared state: it is built here on demand and reset to null when the popup is dismissed.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.Gravity;
import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.pop.CreateOrAddCrowdPopWindows;
import org.pelrinia.android.module.Crowd.Activity.AddStudyCrowdActivity;
import org.pelrinia.android.module.Crowd.Activity.CreateStudyCrowdActivity;

import android.widget.PopupWindow;

class CreateCrowdClickListener implements View.OnClickListener {
    /**
     * Static join point for onClick. ajc$preClinit fills it in during class initialisation, so it
     * is set before the first onClick passes it to makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Owning fragment; each click reads its context and activity and reads or writes its popup
     * field.
     */
    final HomeMsgFragment fragment;

    static {
        ajc$preClinit();
    }

    // Static join point describing onClick, used by SingleClickAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("CreateCrowdClickListener.java", CreateCrowdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Main.Fragment.CreateCrowdClickListener",
                        "android.view.View", "v", "", "void"), 170);
    }

    CreateCrowdClickListener(HomeMsgFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Body of the click. It builds the popup only when the field is null, then shows it only if it
     * is not already on screen, so a tap while it is open changes nothing.
     */
    static final void onClick_aroundBody0(CreateCrowdClickListener listener, View view, JoinPoint point) {
        HomeMsgFragment fragment = listener.fragment;
        if (fragment.createOrAddCrowdPopWindows == null) {
            fragment.createOrAddCrowdPopWindows = new CreateOrAddCrowdPopWindows(fragment.context, new CreateOrAddCrowdPopWindows.onSubmitListener() {
                @Override
                public void onSubmit(View v, int position) {
                    // Position 1 opens the create screen and 2 the join screen; any other position
                    // is ignored.
                    switch (position) {
                        case 1:
                            CreateStudyCrowdActivity.show(fragment.context);
                            break;
                        case 2:
                            AddStudyCrowdActivity.show(fragment.context);
                            break;
                    }
                }
            });
        }
        if (!fragment.createOrAddCrowdPopWindows.isShowing()) {
            //参数1：parent 参数指明parent view 参数2：gravity 参数指明位置 参数3、参数4为偏移
            fragment.createOrAddCrowdPopWindows.showAtLocation((View) fragment.getActivity().findViewById(R.id.study_crowd_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Clearing the field on dismiss means the next tap builds a new popup instead of
            // reusing this one.
            fragment.createOrAddCrowdPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    fragment.createOrAddCrowdPopWindows = null;
                }
            });
        }
    }

    // The click is routed through SingleClickAspect, which debounces repeated taps
    @Override
    @SingleClick(300)
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order here must match the casts in the closure's run: state[0] is this listener,
            // state[1] the view, state[2] the join point.
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new CreateCrowdClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the click body threw, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because T is erased, the cast is unchecked, so checked exceptions pass through even though
     * onClick declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
