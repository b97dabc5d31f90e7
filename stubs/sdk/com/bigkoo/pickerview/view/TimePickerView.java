/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Day picker shown as a dialog with a framework DatePicker; "确定" hands the chosen day (at
 * midnight) to the listener, "取消" just closes it.
 */
public class TimePickerView {
    private final Context context;
    private final String title;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;
    private final OnTimeSelectListener listener;
    private AlertDialog dialog;

    public TimePickerView(Context context, String title, Calendar start, Calendar end, Calendar date, OnTimeSelectListener listener) {
        this.context = context;
        this.title = title;
        this.start = start;
        this.end = end;
        this.date = date;
        this.listener = listener;
    }

    public void show() {
        final DatePicker picker = new DatePicker(context);
        if (start != null) {
            picker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            picker.setMaxDate(end.getTimeInMillis());
        }
        Calendar first = date != null ? date : Calendar.getInstance();
        picker.updateDate(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        // Here the listener's view is the DatePicker. The library instead passes
                        // the view given to show(View), which is null after a plain show().
                        listener.onTimeSelect(chosen.getTime(), picker);
                    }
                })
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
