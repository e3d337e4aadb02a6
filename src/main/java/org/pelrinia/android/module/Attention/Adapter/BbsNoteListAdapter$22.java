/*
 * Click listener that never runs its body directly. onClick packs itself, the clicked view and a
 * fresh join point into a closure and hands it to SingleClickAspect, which decides whether
 * onClickBody runs. The join point's static part is built once per class and reused on every
 * click.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BbsNoteListAdapter$22 implements View.OnClickListener {
    /**
     * Set once by the static initializer and shared by every instance; each click builds a new
     * JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$22.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$22", "android.view.View", "v", "", "void"), 802);
    }

    /**
     * The adapter that created this listener.
     */
    final /* synthetic */ BbsNoteListAdapter this$0;

    BbsNoteListAdapter$22(BbsNoteListAdapter bbsNoteListAdapter) {
        this.this$0 = bbsNoteListAdapter;
    }

    @Override // android.view.View.OnClickListener
    @SingleClick(500L)
    public void onClick(View v) {
        try {
            // The listener is both this and target, and the view is the only argument, matching
            // the signature built in initJoinPoint.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            BbsNoteListAdapter$22$AjcClosure1 ajcClosure1 = new BbsNoteListAdapter$22$AjcClosure1(new Object[]{this, v, makeJP});
            // Any Throwable from the aspect or from the body leaves through the catch below.
            aspectOf.aroundJoinPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(BbsNoteListAdapter$22 bbsNoteListAdapter$22, View view, JoinPoint joinPoint) {
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception is thrown out of onClick
        // unchanged even though onClick declares none; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
