/*
 * Builds a sign-in dialog that shows seven daily point values and marks the days already reached
 * with gold icons. Builder collects the day and the score list, and create() inflates the layout
 * into a dialog styled with AppReminderDialog. It then fills seven score labels and sets
 * backgrounds on the first day slots; the caller still has to show the returned dialog. setDay and
 * setScores must both run before create().
 */
package com.veldelia.hkang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldelia.hkang.R;

import java.util.List;

public class SignDialog  extends Dialog {
    public SignDialog(Context context) {
        super(context);
    }

    public SignDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        /**
         * Six icons for seven slots: slots 1 and 2 share golds[0], and slot n for n from 3 to 7
         * uses golds[n-2].
         */
        private int[] golds={R.drawable.icon_gold_1_select,R.drawable.icon_gold_2_select,R.drawable.icon_gold_3_select
        ,R.drawable.icon_gold_4_select,R.drawable.icon_gold_5_select,R.drawable.icon_gold_6_select};
        /**
         * Compared as text against "1" to "7" in create(); any other non-null value leaves every
         * slot unmarked, and null makes the switch throw NullPointerException.
         */
        private String day;
        /**
         * Read at indexes 0 to 6, so it needs at least seven entries; extra entries are ignored.
         */
        private List<String> scores;
        public Builder(Context context) {
            this.context = context;

        }

        public Builder setDay(String day) {
            this.day = day;
            return this;
        }

        public Builder setScores(List<String> scores) {
            this.scores = scores;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public SignDialog create() {
            // Each call inflates a fresh layout and returns a new dialog, so one Builder can
            // produce several independent dialogs.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The theme resource is fixed here; the Builder offers no way to change it.
            final SignDialog dialog = new SignDialog(context,R.style.AppReminderDialog);
            View layout = inflater.inflate(R.layout.app_sign_dialog, null);
            // Added with WRAP_CONTENT in both directions, so the dialog window sizes to the
            // layout's own content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
           TextView mScore1 =(TextView) layout.findViewById(R.id.mScore1);
            TextView mScore2 =(TextView) layout.findViewById(R.id.mScore2);
            TextView mScore3 =(TextView) layout.findViewById(R.id.mScore3);
            TextView mScore4 =(TextView) layout.findViewById(R.id.mScore4);
            TextView mScore5 =(TextView) layout.findViewById(R.id.mScore5);
            TextView mScore6 =(TextView) layout.findViewById(R.id.mScore6);
            TextView mScore7 =(TextView) layout.findViewById(R.id.mScore7);
            ImageView sGold1 =(ImageView) layout.findViewById(R.id.sGold1);
            ImageView sGold2 =(ImageView) layout.findViewById(R.id.sGold2);
            ImageView sGold3 =(ImageView) layout.findViewById(R.id.sGold3);
            ImageView sGold4 =(ImageView) layout.findViewById(R.id.sGold4);
            ImageView sGold5 =(ImageView) layout.findViewById(R.id.sGold5);
            ImageView sGold6 =(ImageView) layout.findViewById(R.id.sGold6);
            ImageView sGold7 =(ImageView) layout.findViewById(R.id.sGold7);
            ImageView mClose =(ImageView)layout.findViewById(R.id.sClose);
            // The close icon only dismisses the dialog; no other control is wired here.
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            // Each label shows the score text with the 积分 suffix appended, in list order.
            mScore1.setText(scores.get(0)+"积分");
            mScore2.setText(scores.get(1)+"积分");
            mScore3.setText(scores.get(2)+"积分");
            mScore4.setText(scores.get(3)+"积分");
            mScore5.setText(scores.get(4)+"积分");
            mScore6.setText(scores.get(5)+"积分");
            mScore7.setText(scores.get(6)+"积分");
            // Slots beyond the day keep whatever background the layout gives them.
            switch (day){

                // Each day marks slots 1 through day. For example, "4" sets slot 1 and slot 2 to
                // golds[0], slot 3 to golds[1] and slot 4 to golds[2].
                case "1":
                    sGold1.setBackgroundResource(golds[0]);
                    break;
                case "2":
                    sGold1.setBackgroundResource(golds[0]);
                    sGold2.setBackgroundResource(golds[0]);
                    break;
                case "3":
                    sGold1.setBackgroundResource(golds[0]);
                    sGold2.setBackgroundResource(golds[0]);
                    sGold3.setBackgroundResource(golds[1]);
                    break;
                case "4":
                    sGold1.setBackgroundResource(golds[0]);
                    sGold2.setBackgroundResource(golds[0]);
                    sGold3.setBackgroundResource(golds[1]);
                    sGold4.setBackgroundResource(golds[2]);
                    break;
                case "5":
                    sGold1.setBackgroundResource(golds[0]);
                    sGold2.setBackgroundResource(golds[0]);
                    sGold3.setBackgroundResource(golds[1]);
                    sGold4.setBackgroundResource(golds[2]);
                    sGold5.setBackgroundResource(golds[3]);
                    break;
                case "6":
                    sGold1.setBackgroundResource(golds[0]);
                    sGold2.setBackgroundResource(golds[0]);
                    sGold3.setBackgroundResource(golds[1]);
                    sGold4.setBackgroundResource(golds[2]);
                    sGold5.setBackgroundResource(golds[3]);
                    sGold6.setBackgroundResource(golds[4]);
                    break;
                case "7":
                    sGold1.setBackgroundResource(golds[0]);
                    sGold2.setBackgroundResource(golds[0]);
                    sGold3.setBackgroundResource(golds[1]);
                    sGold4.setBackgroundResource(golds[2]);
                    sGold5.setBackgroundResource(golds[3]);
                    sGold6.setBackgroundResource(golds[4]);
                    sGold7.setBackgroundResource(golds[5]);
                    break;

            }

            return dialog;
        }
    }
}
