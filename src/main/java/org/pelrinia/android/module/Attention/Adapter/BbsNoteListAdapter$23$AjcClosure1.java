/*
 * Carries the state of one onOpen call on BbsNoteListAdapter$23 and runs onOpenBody when
 * SingleClickAspect proceeds.
 */
package org.pelrinia.android.module.Attention.Adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class BbsNoteListAdapter$23$AjcClosure1 extends AroundClosure {
    public BbsNoteListAdapter$23$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only two slots, since onOpen takes no argument: callback at 0, join point at 1.
        BbsNoteListAdapter$23.onOpenBody((BbsNoteListAdapter$23) state[0], (JoinPoint) state[1]);
        return null;
    }
}
