/* Stand-in for HideKeyboard (com.yinglan.keyboard:hidekeyboard, not served by any registry): only the members this app calls. */
package com.yinglan.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * init(activity) hides the soft keyboard whenever the user touches outside the focused text
 * field (the touch itself still reaches its view); hideSoftKeyboard hides it at once.
 */
public class HideUtil {

    /**
     * Call after setContentView: the content is put inside a layer that watches touches.
     */
    public static void init(final Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout layer = new FrameLayout(activity) {
            private final Rect rect = new Rect();

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    View focus = activity.getCurrentFocus();
                    if (focus instanceof EditText) {
                        focus.getGlobalVisibleRect(rect);
                        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                            hideSoftKeyboard(activity);
                        }
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            content.removeViewAt(0);
            layer.addView(child, lp);
        }
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
