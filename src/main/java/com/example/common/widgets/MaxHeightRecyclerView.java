/*
 * Measures the list with a height cap of half the display height. When the parent offers a bounded
 * height that is smaller, the parent's height becomes the cap instead. Rows beyond the cap scroll
 * inside the view.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows with its rows up to half the screen height, then scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        // An UNSPECIFIED spec carries no usable size, so only a bounded parent lowers the cap. For
        // example, a 2400 px display gives 1200, and an EXACTLY 900 spec lowers it to 900.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.UNSPECIFIED) {
            maxHeight = Math.min(maxHeight, View.MeasureSpec.getSize(heightSpec));
        }
        // Even an EXACTLY spec is passed on as AT_MOST, so a short list can measure smaller than
        // its rows would need at the cap.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
