/*
 * Holds the span, the clicked widget and a join point for one BbsNoteListAdapter$24 click, and
 * calls onClickBody with them when SingleClickAspect proceeds.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class BbsNoteListAdapter$24$AjcClosure1 extends AroundClosure {
    public BbsNoteListAdapter$24$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The array order set in onClick is span, widget, join point; run reads only that stored
        // array, not its args.
        BbsNoteListAdapter$24.onClickBody((BbsNoteListAdapter$24) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
