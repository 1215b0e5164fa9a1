/*
 * Stand-in for BindingX's Weex plugin, which no registry serves. Its expression-bound animations
 * run in the Weex JavaScript renderer, which the Weex stand-in does not run, so registering it
 * adds nothing.
 */
package com.alibaba.android.bindingx.plugin.weex;

public class BindingX {

    public static void register() {
    }
}
