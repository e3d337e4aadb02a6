/*
 * Stores a listener, a view and a join point, and run calls the listener's click body with them,
 * returning null.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteListAdapter$22$AjcClosure1 extends AroundClosure {
    public MyNoteListAdapter$22$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on onClick's array order: listener, view, join point.
        MyNoteListAdapter$22.onClick_aroundBody0((MyNoteListAdapter$22) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
