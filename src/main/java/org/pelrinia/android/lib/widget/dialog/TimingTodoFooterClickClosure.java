/*
 * Adapts the footer click for AspectJ around-advice: run unpacks the holder, view and join point
 * from state, in that order, calls handleFooterClick and returns null.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimingTodoFooterClickClosure extends AroundClosure {
    public TimingTodoFooterClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((TimingTodoListDialog.TimingTodoFooterViewHolder) state[0]).handleFooterClick((View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
