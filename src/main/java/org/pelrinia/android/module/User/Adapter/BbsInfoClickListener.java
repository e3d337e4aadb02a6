/*
 * Click listener that reports its stored position to the adapter's mBbsInfoListener, routed
 * through the SingleClickAspect around advice. onClick builds a join point, packs itself, the view
 * and that join point into a BbsInfoClickListenerClosure, and hands it to the aspect; handleClick
 * runs only if the advice proceeds through the closure.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BbsInfoClickListener implements View.OnClickListener {
    final UserNoteAdapter adapter;
    final int position;

    private static void initJoinPoints() {
        Factory factory = new Factory("UserNoteAdapter.java", BbsInfoClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$18", "android.view.View", "v", "", "void"), 699);
    }

    BbsInfoClickListener(UserNoteAdapter userNoteAdapter, int i) {
        this.adapter = userNoteAdapter;
        this.position = i;
    }

    static final void handleClick(BbsInfoClickListener bbsInfoClickListener, View view, JoinPoint joinPoint) {
        // The adapter's mBbsInfoListener must be set before any click reaches here.
        bbsInfoClickListener.adapter.mBbsInfoListener.onbbsInfo(bbsInfoClickListener.position);
    }

    @Override 
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new BbsInfoClickListenerClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // aroundJoinPoint declares Throwable, and rethrow passes it on unwrapped, so a
            // RuntimeException from handleClick reaches the view that dispatched the click as is.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Must stay above the static block: static initializers run in text order, so if this null
     * assignment came after the block it would wipe the join point set by initJoinPoints.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }
}
