/*
 * Carries a BbsListAdapterRoomStudyClick call through SingleClickAspect: run ignores its args,
 * reads the state array built in onClick, casts index 0, 1 and 2 to the click object, View and
 * JoinPoint, calls onClickBody and returns null.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class BbsListAdapterRoomStudyClickClosure extends AroundClosure {
                    public BbsListAdapterRoomStudyClickClosure(Object[] methodArgs) {
                      super(methodArgs);
                    }
                    @Override public Object run(Object[] args) {
                      Object[] state = (Object[]) getState();
                      {
                        BbsListAdapterRoomStudyClick.onClickBody((BbsListAdapterRoomStudyClick) state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
                      }
                      return null;
                    }
                  }
