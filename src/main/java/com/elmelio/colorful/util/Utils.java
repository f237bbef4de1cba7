/*
 * A view helper for giving a view a new parent, since addView throws for a child that still has a
 * parent.
 */
package com.elmelio.colorful.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Utils {

    /** Detaches the view from its parent, if it has one. */
    public static void removeViewFormParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
