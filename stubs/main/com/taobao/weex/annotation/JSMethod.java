/* Stand-in for Weex's @JSMethod (see WXSDKEngine): marks a module or component method pages may call. */
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    /** Whether the bridge calls the method on the main thread. */
    boolean uiThread() default true;
}
