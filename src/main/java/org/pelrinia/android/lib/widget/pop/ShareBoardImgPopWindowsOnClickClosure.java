/*
 * Carries the popup, the clicked view and the join point from onClick into the around advice. When
 * the advice proceeds, run unpacks them by position and calls handleOnClick; it ignores args and
 * returns null.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareBoardImgPopWindowsOnClickClosure extends AroundClosure {
    public ShareBoardImgPopWindowsOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareBoardImgPopWindows.handleOnClick((ShareBoardImgPopWindows) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
