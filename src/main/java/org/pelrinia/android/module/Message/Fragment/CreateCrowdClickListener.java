/*
 * Handles taps on the study-group create/join entry by sending them through the SingleClick aspect
 * before the real body runs. onClick builds a join point from the static part set up at class
 * load, packs it with the listener and view into a ClickClosure, and hands that to the aspect,
 * which may proceed into onClick_aroundBody0. That body builds the popup on the host fragment when
 * none exists, shows it if hidden, and clears the field on dismiss so the next tap starts fresh.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.pop.CreateOrAddCrowdPopWindows;
import org.pelrinia.android.module.Crowd.Activity.AddStudyCrowdActivity;
import org.pelrinia.android.module.Crowd.Activity.CreateStudyCrowdActivity;

class CreateCrowdClickListener implements View.OnClickListener{
    final PageChangeListener pageListener;
    CreateCrowdClickListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    //点击先经过SingleClick切面防抖，再执行onClick_aroundBody0
    @SingleClick(300L)
    @Override
    public void onClick(View v) {
        try {
            // ajc$tjp_0 is set by the static initializer, which runs before any instance can
            // exist.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order matters: ClickClosure.run reads index 0 as the listener, 1 as the view and 2
            // as the join point.
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable without declaring it, because the cast to T is unchecked; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FishbubbleFragment.java", CreateCrowdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Message.Fragment.FishbubbleFragment$2$1", "android.view.View", "v", "", "void"), 198);
    }


    static final void onClick_aroundBody0(CreateCrowdClickListener listener, View v, JoinPoint point) {
        // Null means no popup is alive, either on the first tap or after a dismiss reset the
        // field.
        if (listener.pageListener.fragment.createOrAddCrowdPopWindows== null) {
            listener.pageListener.fragment.createOrAddCrowdPopWindows = new CreateOrAddCrowdPopWindows(listener.pageListener.fragment.context, new CreateOrAddCrowdPopWindows.onSubmitListener() {
                @Override
                public void onSubmit(View view, int clickType) {
                    // Type 1 opens the create screen, 2 the join screen; any other value does
                    // nothing.
                    switch (clickType) {
                        case 1://创建学习群
                            CreateStudyCrowdActivity.show(listener.pageListener.fragment.context);
                            break;
                        case 2://加入学习群
                            AddStudyCrowdActivity.show(listener.pageListener.fragment.context);
                            break;
                    }
                }
            });
        }
        // Stops a second tap from showing the same popup again while it is open.
        if (!listener.pageListener.fragment.createOrAddCrowdPopWindows.isShowing()) {
            listener.pageListener.fragment.createOrAddCrowdPopWindows.showAtLocation((View) listener.pageListener.fragment.getActivity().findViewById(R.id.study_crowd_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            listener.pageListener.fragment.createOrAddCrowdPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dropping the instance makes the next tap build a new popup with its own
                    // submit listener.
                    listener.pageListener.fragment.createOrAddCrowdPopWindows = null;
                }
            });
        }

    }

}
