// Stand-in for the native ad templates view, which cannot be had here.
package com.google.android.ads.nativetemplates;

/** How a template draws its ad; the stand-in keeps no style. */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
