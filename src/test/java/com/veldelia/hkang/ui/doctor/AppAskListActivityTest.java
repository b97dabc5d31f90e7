package com.veldelia.hkang.ui.doctor;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppAskListActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void listOpensAnEndedConsultationThenDeletesIt() throws Exception {
        ActivityController<AppAskListActivity> controller = AppChatActivityTest.consultations(AppChatActivityTest.PATIENT);
        AppAskListActivity list = controller.get();
        RecyclerView asks = list.findViewById(R.id.asks);
        String ended = "孩子昨晚开始发烧38.5度，精神还可以，需要去医院吗？";
        assertEquals(ended, Steps.texts(asks, R.id.mAskContent).get(1));
        assertEquals("有新回复", Steps.texts(asks, R.id.mAskStatus).get(1));

        // An ended consultation shows its messages and 继续提问 instead of the input.
        Steps.row(asks, 1).performClick();
        AppChatActivity chat = Steps.next(list, AppChatActivity.class);
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.mChatList)).getAdapter().getItemCount());
        assertTrue(chat.findViewById(R.id.mGoOn).isShown());
        assertEquals(View.GONE, chat.findViewById(R.id.mChatBottom).getVisibility());
        chat.findViewById(R.id.mGoOn).performClick();
        Steps.next(chat, AppAskActivity.class);
        AppSelectDossierActivityTest.back(controller);

        Steps.row(asks, 1).performLongClick();
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, asks.getAdapter().getItemCount());
        controller.pause().stop().destroy();
        controller = AppChatActivityTest.consultations(AppChatActivityTest.PATIENT);
        assertEquals(Arrays.asList("最近早上量血压在145/95左右，偶尔头晕，需要吃药吗？"),
                Steps.texts(controller.get().findViewById(R.id.asks), R.id.mAskContent));
    }
}
