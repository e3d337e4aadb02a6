package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries onClick's arguments so SingleClickAspect can decide whether onClickBody runs.
 */
public class TodoModePopWindowsClickClosure extends AroundClosure {

    public TodoModePopWindowsClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state is the array built in onClick, in the order popup, view, join point.
        TodoModePopWindows.onClickBody((TodoModePopWindows) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
