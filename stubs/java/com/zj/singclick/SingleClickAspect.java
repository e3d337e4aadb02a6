// Stand-in for com.zj.singclick.SingleClickAspect (a click-debounce library, not served by any
// reachable registry). The app's classes are already woven: each @SingleClick handler hands its
// body to aspectOf().aroundJoinPoint as a ProceedingJoinPoint. The body runs on a first click and
// a repeat within the annotation's interval (from the last click that ran, for the same view, or
// the same handler when it has no view argument) is dropped.
package com.zj.singclick;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** Time of the last click that ran, per view, and per handler for clicks without a view. */
    private final Map<View, Long> lastViewClickTimes = new WeakHashMap<>();
    private final Map<String, Long> lastHandlerClickTimes = new HashMap<>();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        long interval = intervalOf(joinPoint.getSignature());
        View view = viewOf(joinPoint);
        long now = SystemClock.elapsedRealtime();
        synchronized (this) {
            Long last;
            if (view != null) {
                last = lastViewClickTimes.get(view);
            } else {
                last = lastHandlerClickTimes.get(handlerKey(joinPoint));
            }
            if (last != null && now - last < interval) {
                return null;
            }
            if (view != null) {
                lastViewClickTimes.put(view, now);
            } else {
                lastHandlerClickTimes.put(handlerKey(joinPoint), now);
            }
        }
        return joinPoint.proceed();
    }

    private static long intervalOf(Signature signature) {
        SingleClick annotation = null;
        if (signature instanceof MethodSignature) {
            try {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    annotation = method.getAnnotation(SingleClick.class);
                }
            } catch (RuntimeException e) {
                // A signature whose type does not resolve gets the default interval.
            }
        }
        if (annotation != null) {
            return annotation.value();
        }
        try {
            return ((Long) SingleClick.class.getMethod("value").getDefaultValue());
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View viewOf(ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof View) {
                    return (View) arg;
                }
            }
        }
        return null;
    }

    /** A handler with no view argument: its signature and, for an instance method, its object. */
    private static String handlerKey(ProceedingJoinPoint joinPoint) {
        Object target = joinPoint.getThis();
        String signature = joinPoint.getSignature().toLongString();
        return target == null ? signature : signature + "@" + System.identityHashCode(target);
    }
}
