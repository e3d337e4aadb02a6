/*
 * Carries one click's saved arguments into the aspect's around advice and, once run, casts them
 * back and calls the CrowdChatAdapter$3 click body.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrowdChatAdapter$3$AjcClosure1 extends AroundClosure {
        public CrowdChatAdapter$3$AjcClosure1(Object[] args) {
            super(args);
        }
        @Override
        public Object run(Object[] args) {
            // Values come from the state captured at construction; the args parameter of run is
            // not read.
            Object[] state = this.state;
            // Casts rely on the order listener, view, join point used when onClick built the
            // array.
            CrowdChatAdapter$3.onClick_aroundBody0((CrowdChatAdapter$3)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
