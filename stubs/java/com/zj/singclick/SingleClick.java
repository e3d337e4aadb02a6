// Stand-in for com.zj.singclick.SingleClick (a click-debounce library, not served by any reachable
// registry): marks a click handler whose repeat within value milliseconds is dropped by
// SingleClickAspect.
package com.zj.singclick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    long value() default 500;
}
