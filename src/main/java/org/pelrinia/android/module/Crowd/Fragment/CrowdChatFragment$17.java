/*
 * Click listener that, through SingleClickAspect around advice, requests external storage
 * management and camera permissions for the owning fragment; CrowdChatFragment$17$1 opens the
 * camera once all are granted. The join-point setup and closure steps are the same as in
 * CrowdChatFragment$16; only the click body differs.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.runtime.reflect.Factory;

class CrowdChatFragment$17 implements View.OnClickListener {

    final CrowdChatFragment fragment;

    CrowdChatFragment$17(CrowdChatFragment fragment) {
        this.fragment = fragment;
    }

    private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CrowdChatFragment.java", CrowdChatFragment$17.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick",
                "org.pelrinia.android.module.Crowd.Fragment.CrowdChatFragment$17",
                "android.view.View", "v", "", "void"), 1254);
    }

    /**
     * The request runs against the fragment's current activity; the callback keeps this listener
     * so it can reach the fragment when the result arrives.
     */
    static final void onClick_aroundBody0(CrowdChatFragment$17 this_ajc,View v, org.aspectj.lang.JoinPoint jp) {
        XXPermissions.with(this_ajc.fragment.getActivity())
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .request(new CrowdChatFragment$17$1(this_ajc));
    }

    @Override
    @SingleClick()
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order must match what CrowdChatFragment$17$AjcClosure1.run reads: listener, view,
            // join point.
            Object[] state = {this, v, joinPoint};
            aspect.aroundJoinPoint(new CrowdChatFragment$17$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the aspect or body throws, checked or not, reaches the caller unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
