/*
 * Tests the records list reached from 我的 and its add and edit form. The static helpers pick,
 * birthday, create and back are also used by AppAskActivityTest. create expects the form to
 * finish, and callers then use back so the list runs its return lifecycle before it is read. The
 * tests cover creating, editing and deleting records, the order of validation hints, a hint
 * closing when the form is left, and deleting the only record.
 */
package com.veldelia.hkang.ui.doctor;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppSelectDossierActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /** Login, then 我的 → 我的档案. */
    private static ActivityController<AppSelectDossierActivity> myRecords(String phone) throws Exception {
        return Steps.fromMine(phone, "我的档案", AppSelectDossierActivity.class);
    }

    static void pick(View field, int item) throws InterruptedException {
        // Opens the field's picker and clicks the item at that index. The index decides the value,
        // as the bind_user check in the validation test shows.
        field.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    static void birthday(AppAddDossierActivity add, int year, int month, int day) throws InterruptedException {
        // The DatePicker month is zero-based, so (1990, 0, 15) shows 1990-01-15 and (2015, 5, 1)
        // is sent as 2015-06-01.
        add.findViewById(R.id.mBirth).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        datePicker(dialog.getWindow().getDecorView()).updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static DatePicker datePicker(View v) {
        // Depth-first search of the dialog's view tree. It returns the first DatePicker found, or
        // null when there is none.
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker p = datePicker(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** Fills the add form (relation and gender by their place in the pickers) and saves it. */
    static void create(AppSelectDossierActivity records, int relation, String name, int gender) throws Exception {
        records.findViewById(R.id.mAddDossier).performClick();
        AppAddDossierActivity add = Steps.next(records, AppAddDossierActivity.class);
        pick(add.findViewById(R.id.mRelation), relation);
        ((EditText) add.findViewById(R.id.mName)).setText(name);
        pick(add.findViewById(R.id.mGender), gender);
        birthday(add, 1990, 0, 15);
        add.findViewById(R.id.mCreateDossier).performClick();
        settle();
        // Success means the 创建成功 toast and the form finishing. The list is not reloaded until the
        // caller runs back.
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    static void back(ActivityController<?> screen) throws InterruptedException {
        // Replays the lifecycle of coming back to a screen from another one, then settles any
        // reload it starts.
        screen.pause().stop().restart().start().resume();
        settle();
    }

    @Test
    public void createEditAndDeleteRecordsFromMine() throws Exception {
        ActivityController<AppSelectDossierActivity> controller = myRecords("13903000004");
        AppSelectDossierActivity records = controller.get();
        RecyclerView list = records.findViewById(R.id.mDossiers);
        create(records, 0, "张三", 0);
        back(controller);
        create(records, 1, "张父", 0);
        back(controller);
        // Relation indexes 0 and 1 show as 自己 and 父母. Row 0's desc gives gender index 0 as 男
        // followed by an age in years.
        assertEquals(Arrays.asList("自己", "父母"), Steps.texts(list, R.id.rs));
        assertTrue(Steps.texts(list, R.id.desc).get(0).matches("\\(男，\\d+岁，张三\\)"));

        // A tap opens the record to edit; the change goes out through edit_archives.
        Steps.row(list, 1).performClick();
        AppAddDossierActivity edit = Steps.next(records, AppAddDossierActivity.class);
        assertEquals("张父", ((EditText) edit.findViewById(R.id.mName)).getText().toString());
        assertEquals("1990-01-15", ((TextView) edit.findViewById(R.id.mBirth)).getText().toString());
        ((EditText) edit.findViewById(R.id.mName)).setText("张建国");
        edit.findViewById(R.id.mCreateDossier).performClick();
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // An existing record is saved through edit_archives, not bind_user, and the toast reads
        // 修改成功.
        assertEquals("张建国", Backend.start().last("app/doctor/edit_archives").param("name"));
        back(controller);
        assertTrue(Steps.texts(list, R.id.desc).get(1).endsWith("张建国)"));

        // A long press offers delete, which asks first.
        Steps.row(list, 0).performLongClick();
        // A long press opens a menu, and its 删除档案 entry opens a confirm dialog. The record is
        // removed only after confirm_dialog is tapped.
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除档案");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog).performClick();
        settle();
        assertEquals(Arrays.asList("父母"), Steps.texts(list, R.id.rs));
    }

    @Test
    public void theFormNamesTheFirstEmptyFieldAndSavesNothingUntilAllAreFilled() throws Exception {
        AppSelectDossierActivity records = myRecords("13903000007").get();
        records.findViewById(R.id.mAddDossier).performClick();
        AppAddDossierActivity add = Steps.next(records, AppAddDossierActivity.class);
        View save = add.findViewById(R.id.mCreateDossier);
        // Each save names the first empty field, in the order relation, name, gender, birth date.
        // A name of only spaces counts as empty.
        save.performClick();
        assertEquals("关系不能为空", hint());
        pick(add.findViewById(R.id.mRelation), 2);
        save.performClick();
        assertEquals("请输入姓名", hint());
        ((EditText) add.findViewById(R.id.mName)).setText("  ");
        save.performClick();
        assertEquals("请输入姓名", hint());
        ((EditText) add.findViewById(R.id.mName)).setText("小明");
        save.performClick();
        assertEquals("请选择性别", hint());
        pick(add.findViewById(R.id.mGender), 1);
        save.performClick();
        assertEquals("请选择出生日期", hint());
        settle();
        Backend.Request earlier = Backend.start().last("app/Doctor/bind_user");
        // After settling, no bind_user may carry this name. Null is accepted because no bind_user
        // may have been sent yet.
        assertTrue(earlier == null || !earlier.param("name").equals("小明"));

        birthday(add, 2015, 5, 1);
        save.performClick();
        settle();
        Backend.Request sent = Backend.start().last("app/Doctor/bind_user");
        // Relation index 2 is sent as 子女 and gender index 1 as 女. The zero-based month 5 becomes
        // 06.
        assertEquals(Arrays.asList("子女", "小明", "女", "2015-06-01"),
                Arrays.asList(sent.param("relationship"), sent.param("name"), sent.param("sex"), sent.param("birthday")));
    }

    @Test
    public void aHintStillShowingWhenTheFormIsLeftCloses() throws Exception {
        AppSelectDossierActivity records = myRecords("13903000031").get();
        records.findViewById(R.id.mAddDossier).performClick();
        ActivityController<AppAddDossierActivity> add = Steps.nextScreen(records, AppAddDossierActivity.class);
        add.get().findViewById(R.id.mCreateDossier).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // Leaving the form must close the validation hint it opened.
        add.pause().stop().destroy();
        assertFalse(hint.isShowing());
    }

    private static String hint() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sText)).getText().toString();
    }

    @Test
    public void deletingTheOnlyRecordLeavesTheListEmpty() throws Exception {
        ActivityController<AppSelectDossierActivity> controller = myRecords("13903000029");
        AppSelectDossierActivity records = controller.get();
        RecyclerView list = records.findViewById(R.id.mDossiers);
        create(records, 0, "李四", 0);
        back(controller);
        assertEquals(Arrays.asList("自己"), Steps.texts(list, R.id.rs));

        Steps.row(list, 0).performLongClick();
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除档案");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog).performClick();
        settle();
        // Deleting the only record leaves zero rows rather than a stale one.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
