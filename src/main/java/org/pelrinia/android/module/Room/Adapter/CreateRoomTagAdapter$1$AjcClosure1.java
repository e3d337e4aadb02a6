/*
 * Holds a pending onClick call so SingleClickAspect can run it: run unpacks the listener, view and
 * join point from the state array and invokes the listener's click body.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateRoomTagAdapter$1$AjcClosure1 extends AroundClosure {
    public CreateRoomTagAdapter$1$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        // The slot order 0, 1, 2 must match the args array built in
        // CreateRoomTagAdapter$1.onClick.
        Object[] state = (Object[])this.state;
        CreateRoomTagAdapter$1.onClick_aroundBody0((CreateRoomTagAdapter$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
