/*
 * Handles clicks on a CrowdAdminAdapter avatar and routes each one through SingleClickAspect's
 * around advice instead of running the body directly. onClick packs the listener, the view and a
 * join point into a state array, wraps it in CrowdAdminAdapter$1$AjcClosure1, and hands that to
 * the aspect. If the aspect proceeds, the closure calls onClickBody, which passes the bound
 * CrowdUserModel to the adapter's toUserInfoListener. The static join-point descriptor is built
 * once, when the class loads.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;

class CrowdAdminAdapter$1 implements View.OnClickListener {
    /**
     * Shared by all instances; it holds null until the static initializer runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final CrowdAdminAdapter adapter;
    /**
     * Holds the user captured when the row was bound; each click reports this object, not whatever
     * item later occupies that position.
     */
    final CrowdUserModel val$crowdUserModel;

    static {
        ajc$preClinit();
    }

    // Static join point describing onClick for the SingleClick aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("CrowdAdminAdapter.java", CrowdAdminAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Adapter.CrowdAdminAdapter$1",
                        "android.view.View", "v", "", "void"), 36);
    }

    CrowdAdminAdapter$1(CrowdAdminAdapter adapter, CrowdUserModel crowdUserModel) {
        this.adapter = adapter;
        val$crowdUserModel=crowdUserModel;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint _aroundJoinPointObject =  org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this,  this, v);
            SingleClickAspect _aroundJoinPointAspect = SingleClickAspect.aspectOf();
            // The order is fixed: AjcClosure1.run reads index 0 as this listener, index 1 as the
            // view and index 2 as the join point.
            final java.lang.Object _aroundJoinPointState[] = new java.lang.Object[] { this, v, _aroundJoinPointObject};
            org.aspectj.lang.ProceedingJoinPoint _aroundJoinPointPjp = new CrowdAdminAdapter$1$AjcClosure1(_aroundJoinPointState).linkClosureAndJoinPoint(69648);
            _aroundJoinPointAspect.aroundJoinPoint(_aroundJoinPointPjp);
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the aspect leave onClick unwrapped, even though
            // onClick declares none.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(CrowdAdminAdapter$1 ajc$this, View v, org.aspectj.lang.JoinPoint ajc$tjp) {
        // With no listener set, the click is dropped.
        if (ajc$this.adapter.toUserInfoListener!=null){
            ajc$this.adapter.toUserInfoListener.toUserInfo(v, ajc$this.val$crowdUserModel);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
