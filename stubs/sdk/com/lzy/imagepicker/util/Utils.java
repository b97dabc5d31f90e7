/* Stand-in for the lzy ImagePicker fork (com.lzy.imagepicker, not served by any registry): only the members this app calls. */
package com.lzy.imagepicker.util;

import android.content.Context;

public class Utils {
    /**
     * dp to whole pixels for the screen's density, rounded to nearest.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
