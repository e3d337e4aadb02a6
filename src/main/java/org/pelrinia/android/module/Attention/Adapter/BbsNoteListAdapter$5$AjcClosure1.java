/*
 * Closure used by the single-click aspect to run BbsNoteListAdapter$5's body. run ignores its
 * parameter, casts the three captured state entries back to span, widget and join point, and
 * returns null for the void click.
 */
package org.pelrinia.android.module.Attention.Adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class BbsNoteListAdapter$5$AjcClosure1 extends AroundClosure{
    public BbsNoteListAdapter$5$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        BbsNoteListAdapter$5.onClick_aroundBody0((BbsNoteListAdapter$5) state[0], (android.view.View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
