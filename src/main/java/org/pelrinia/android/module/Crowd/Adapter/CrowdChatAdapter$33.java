/*
 * Wraps clicks on an adapter view so they pass through SingleClickAspect's around advice before
 * reaching onClick_aroundBody0, whose body reads nothing from the adapter and makes no calls. Only
 * the adapter reference is captured, and the static join-point part is built once at class load.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CrowdChatAdapter$33 implements View.OnClickListener {
    CrowdChatAdapter$33(CrowdChatAdapter adapter) {
        this.adapter = adapter;
    }    final CrowdChatAdapter adapter;
    private static JoinPoint.StaticPart staticPart = null;
    static {
        preClinit();
    }
    private static void preClinit() {
        Factory fact = new Factory("CrowdChatAdapter.java", CrowdChatAdapter$33.class);
        staticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Adapter.CrowdChatAdapter$33", "android.view.View", "v", "", "void"), 1157);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its only argument.
            JoinPoint join = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, join};
            aspect.aroundJoinPoint(new CrowdChatAdapter$33$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    static final void onClick_aroundBody0(CrowdChatAdapter$33 o, View v, JoinPoint thisJoinPoint) {
    }

    /**
     * Rethrows the original throwable; the generic signature lets checked exceptions leave onClick
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
