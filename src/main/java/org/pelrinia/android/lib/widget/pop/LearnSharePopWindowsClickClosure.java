/*
 * Closure passed to SingleClickAspect that runs LearnSharePopWindows.handleClick when invoked.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LearnSharePopWindowsClickClosure extends AroundClosure {

    public LearnSharePopWindowsClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses the array stored at construction, ordered pop, view, join point, and ignores run's
        // own args.
        LearnSharePopWindows.handleClick((LearnSharePopWindows) state[0],(View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
