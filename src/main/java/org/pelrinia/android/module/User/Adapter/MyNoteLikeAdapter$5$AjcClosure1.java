/*
 * Closure that calls onOpen's real body when run, taking the callback from state[0] and the join
 * point from state[1], the order in which onOpen packs them.
 */
package org.pelrinia.android.module.User.Adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteLikeAdapter$5$AjcClosure1 extends AroundClosure {
    public MyNoteLikeAdapter$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MyNoteLikeAdapter$5.onOpen_aroundBody0((MyNoteLikeAdapter$5) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
