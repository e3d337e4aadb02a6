/*
 * Continuation handed to SingleClickAspect for an avatar tap: run reads the listener, view and
 * join point from its state array and calls AvatarClickListener.onClickBody.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AvatarClickListenerAjcClosure1 extends AroundClosure { public AvatarClickListenerAjcClosure1(Object[] args) { super(args); } @Override public Object run(Object[] args) { Object[] state = this.state; AvatarClickListener.onClickBody((AvatarClickListener)state[0],(View)state[1],(JoinPoint) state[2]); return null; } }
