package com.veldelia.hkang.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that starts collapsed to a few lines with a "展开" control below it; tapping the control
 * shows the whole text ("收起" collapses it again). Callers hide the control for short texts with
 * goneMore().
 */
public class ExpandTextView extends LinearLayout {

    private final TextView mContent;
    private final TextView mMore;
    private int mMinVisibleLines = 2;
    private boolean mExpanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(Color.parseColor("#333333"));
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContent.setLineSpacing(0, 1.2f);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMore = new TextView(context);
        mMore.setTextColor(Color.parseColor("#82B7F0"));
        mMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mMore.setGravity(Gravity.END);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        mMore.setPadding(0, pad, 0, pad);
        addView(mMore, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A tap only flips the state; apply() sets the line limit and the control's label.
        mMore.setOnClickListener(v -> {
            mExpanded = !mExpanded;
            apply();
        });
        // Starts collapsed to mMinVisibleLines, which is 2 unless changed.
        apply();
    }

    public void setMinVisibleLines(int lines) {
        // Takes effect at once while collapsed. While expanded, the new value is used on the next
        // collapse.
        mMinVisibleLines = lines;
        apply();
    }

    /** Sets the text and collapses it again. */
    public void setContent(String content) {
        mContent.setText(content);
        mExpanded = false;
        apply();
    }

    public TextView getContentView() {
        return mContent;
    }

    /** Hides the expand control and shows the whole text. */
    public void goneMore() {
        // Expanding before hiding the control leaves the full text showing, because the user can
        // no longer tap to expand it.
        mExpanded = true;
        apply();
        mMore.setVisibility(GONE);
    }

    private void apply() {
        if (mExpanded) {
            // Integer.MAX_VALUE lifts the line limit, and the ellipsis is removed so no text is
            // cut.
            mContent.setMaxLines(Integer.MAX_VALUE);
            mContent.setEllipsize(null);
            mMore.setText("收起");
        } else {
            mContent.setMaxLines(mMinVisibleLines);
            mContent.setEllipsize(TextUtils.TruncateAt.END);
            mMore.setText("展开");
        }
    }
}
