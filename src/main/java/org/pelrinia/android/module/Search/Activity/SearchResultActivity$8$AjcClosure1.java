/*
 * AspectJ around closure whose state array holds the listener, its boxed click position and the
 * join point; run unboxes the position, calls the listener's click body and returns null.
 */
package org.pelrinia.android.module.Search.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchResultActivity$8$AjcClosure1 extends AroundClosure {
    public SearchResultActivity$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchResultActivity$8.onbbsInfo_aroundBody0((SearchResultActivity$8) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
