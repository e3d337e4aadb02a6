/*
 * AspectJ around-closure whose run ignores its argument and calls
 * CreateTimePopupWindow.onClick_aroundBody0 with the popup, the clicked view and the join point
 * kept in its state array, then returns null.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateTimePopupWindow$AjcClosure1 extends AroundClosure {
    public CreateTimePopupWindow$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateTimePopupWindow.onClick_aroundBody0((CreateTimePopupWindow) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
