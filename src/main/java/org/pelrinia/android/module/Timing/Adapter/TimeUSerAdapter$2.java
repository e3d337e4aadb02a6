/*
 * Handles taps on a row's no icon by sending each one through SingleClickAspect's around advice
 * before the real work runs. onClick builds a join point from the static part prepared at class
 * load, then packs itself, the view and that join point into TimeUSerAdapter$2$AjcClosure1 and
 * hands the linked closure to the aspect. The body runs when the aspect proceeds the closure.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.view.View;
import android.widget.ImageView;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TimeUSerAdapter$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ImageView timeOverNo;
    final ImageView timeOverYes;
    final TimeUSerAdapter adapter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TimeUSerAdapter.java", TimeUSerAdapter$2.class);
        // The onClick signature is recorded once per class, so each click only adds the target and
        // argument through makeJP.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Timing.Adapter.TimeUSerAdapter$2", "android.view.View", "v", "", "void"), 45);
    }

    TimeUSerAdapter$2(TimeUSerAdapter timeUSerAdapter, ImageView imageView, ImageView imageView2) {
        this.adapter = timeUSerAdapter;
        this.timeOverNo = imageView;
        this.timeOverYes = imageView2;
    }

    // Routed through SingleClickAspect so repeated taps are filtered
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new TimeUSerAdapter$2$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Reports type 0 to the adapter's tiemOverInterFace, which setTiemOver must have set
     * beforehand, then hides the no icon and shows the yes icon.
     */
    static final void onClick_aroundBody0(TimeUSerAdapter$2 timeUSerAdapter$2, View view, JoinPoint joinPoint) {
        timeUSerAdapter$2.adapter.tiemOverInterFace.setOnClick(0);
        timeUSerAdapter$2.timeOverNo.setVisibility(View.GONE);
        timeUSerAdapter$2.timeOverYes.setVisibility(View.VISIBLE);
    }

    /**
     * Throws the caught Throwable unchanged through an unchecked generic cast, so checked
     * exceptions from the advice leave onClick without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
