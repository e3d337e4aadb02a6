/*
 * Carries the arguments of one onClick call for AspectJ around advice and replays it through
 * onClick_aroundBody0.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TheTomatoTimerActivity$AjcClosure1 extends AroundClosure {
     public TheTomatoTimerActivity$AjcClosure1(Object[] args){ 
         super(args);
     }     
     @Override
     public Object run(Object[] args) {
            Object[]         state   = (Object[])this.state;
            TheTomatoTimerActivity    activity = (TheTomatoTimerActivity      )state[0];
            View       v       = (View             )state[1];
            JoinPoint  anchor  = (JoinPoint        )state[2];
            TheTomatoTimerActivity.onClick_aroundBody0(activity, v, anchor);
            return null;
     }
}
