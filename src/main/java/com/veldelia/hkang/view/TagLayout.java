/*
 * Flow layout that places children left to right and wraps to a new row when the next child, with
 * its margins, would pass the measured width. onMeasure computes each child's rectangle into the
 * children list, and onLayout applies those rectangles by index. A layout pass therefore relies on
 * the preceding measure for the same children.
 */
package com.veldelia.hkang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */

public class TagLayout extends ViewGroup {


    /**
     * One {left, top, right, bottom} array per child, in child order, rebuilt on every measure.
     */
    private List<int[]> children = new ArrayList<>();

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the measured width first, since the wrap test below reads getMeasuredWidth().
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        children.clear();
        int childCount = getChildCount();
        int top=0, right = 0, maxWidth = 0,measuredHeight=0,rowHeight=0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Children carry margin layout params: LinearLayout.LayoutParams when added in code,
            // MarginLayoutParams when declared in XML (generateLayoutParams below).
            MarginLayoutParams layoutParams = (MarginLayoutParams) childAt.getLayoutParams();
            if (i==0){
                measuredHeight=layoutParams.topMargin+childAt.getMeasuredHeight()+layoutParams.bottomMargin;
                rowHeight=measuredHeight;
            }
            // 放不下时换行
            if (layoutParams.leftMargin+right+childAt.getMeasuredWidth()+layoutParams.rightMargin>getMeasuredWidth()){
                // Each new row is as tall as the child that starts it, and starts below the row
                // before it. Taller children that come later in the same row are not counted.
                top=top+rowHeight;
                rowHeight=layoutParams.topMargin+childAt.getMeasuredHeight()+layoutParams.bottomMargin;
                measuredHeight =measuredHeight+rowHeight;
                right=0;
            }
            // Example at width 300 with 100-wide children and margins of 10 on each side: child 0
            // spans 10 to 110 and child 1 spans 130 to 230. Child 2 needs 10+240+100+10 = 360, so
            // it wraps and starts at left 10.
            children.add(new int[]{layoutParams.leftMargin + right, layoutParams.topMargin + top, layoutParams.leftMargin + right + childAt.getMeasuredWidth(), layoutParams.topMargin + top + childAt.getMeasuredHeight()});
            right=right+layoutParams.leftMargin+childAt.getMeasuredWidth()+layoutParams.rightMargin;
            if (right>maxWidth){
                maxWidth=right;
            }
        }

        // EXACTLY sizes are kept; any other mode uses the summed row heights and the widest row,
        // both 0 when there are no children.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height=0;
        if (heightMode==MeasureSpec.EXACTLY){
            height=MeasureSpec.getSize(heightMeasureSpec);
        }else {
            height=measuredHeight;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width=0;
        if (widthMode==MeasureSpec.EXACTLY){
            width=MeasureSpec.getSize(widthMeasureSpec);

        }else {
            width=maxWidth;
        }

        setMeasuredDimension(width,height);


    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * The given bounds and padding are not used; the rectangles are relative to this view's
     * top-left corner.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int[] location = children.get(i);
            childAt.layout(location[0],location[1],location[2],location[3]);
        }
    }
}
