/*
 * Continuation handed to SingleClickAspect for a join-button tap: run takes the listener, view and
 * join point from its stored state array, calls TogetherRoomClickListener.onClickBody, and returns
 * null.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TogetherRoomClickListenerAjcClosure1 extends AroundClosure { public TogetherRoomClickListenerAjcClosure1(Object[] args) { super(args); } @Override public Object run(Object[] args) { Object[] state = this.state; TogetherRoomClickListener.onClickBody((TogetherRoomClickListener)state[0],(View)state[1],(JoinPoint) state[2]); return null; } }
