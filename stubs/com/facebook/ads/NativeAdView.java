/*
 * Stand-in for the Audience Network SDK, which no registry here serves: renders a native ad into
 * a view. With no ad ever filled, the view is empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public enum Type {
        HEIGHT_100, HEIGHT_120
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
