/*
 * Closure that lets the single-click aspect run BbsNoteListAdapter$36's click body. run ignores
 * its argument and unpacks the state array, whose listener, view and join point order must match
 * the array built in onClick.
 */
package org.pelrinia.android.module.Attention.Adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class BbsNoteListAdapter$36$AjcClosure1 extends AroundClosure{
    public BbsNoteListAdapter$36$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        BbsNoteListAdapter$36.onClick_aroundBody0((BbsNoteListAdapter$36) state[0], (android.view.View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
