package com.bridador.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen as the app declares one: its layout by @Bind, its views bound by ButterKnife. */
    @Bind(layoutId = R.layout.ui_hint_dialog_layout)
    public static class Screen extends BaseActivity {
        TextView sText;

        @Override
        protected void initView() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initData() {
        }
    }

    /** What ButterKnife's processor writes for Screen; bind() finds it by name. */
    public static class Screen_ViewBinding implements Unbinder {
        public Screen_ViewBinding(Screen target, View source) {
            target.sText = Utils.findRequiredViewAsType(source, R.id.sText, "field 'sText'", TextView.class);
        }

        @Override
        public void unbind() {
        }
    }

    @Test
    public void boundScreenOpensInsideTheShellAndBackFinishesIt() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        View content = screen.findViewById(R.id.mBaseFrameLayout);
        assertNotNull(screen.sText);
        assertSame(screen.sText, ((ViewGroup) content).getChildAt(0).findViewById(R.id.sText));
        assertNotNull(screen.findViewById(R.id.mTitleText));
        screen.findViewById(R.id.mBaseBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
