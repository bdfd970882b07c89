// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.MagicIndicator): a tab strip of
// titles bound to a ViewPager. A tap on a title turns the pager to that page; the pager's current
// page is shown as the selected title with a line under it. The titles share the width when they
// fit, and scroll sideways when they don't.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MagicIndicator extends FrameLayout {

    private final HorizontalScrollView mScrollView;
    private final TabStrip mStrip;
    private ViewPager mViewPager;
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLACK;
    private int mSelected;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        mStrip = new TabStrip(context);
        mScrollView.addView(mStrip, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Colours of the titles; the selected colour also draws the line under the selected one. */
    public void setTextColors(int normalColor, int selectedColor) {
        mNormalColor = normalColor;
        mSelectedColor = selectedColor;
        mStrip.mLinePaint.setColor(selectedColor);
        select(mSelected);
    }

    /** One tab per title, in order; page i of the bound pager belongs to title i. */
    public void setTitles(List<String> titles) {
        mStrip.removeAllViews();
        int padding = dp(12);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    } else {
                        select(index);
                    }
                }
            });
            mStrip.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        select(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    /** Follows this pager's page changes. */
    public void bind(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            TextView tab = (TextView) mStrip.getChildAt(i);
            tab.setTextColor(i == position ? mSelectedColor : mNormalColor);
        }
        mStrip.invalidate();
        final View selected = mStrip.getChildAt(position);
        if (selected != null) {
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(
                            selected.getLeft() - (mScrollView.getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The row of titles; draws the line under the selected title. */
    private class TabStrip extends LinearLayout {
        final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mLinePaint.setColor(mSelectedColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(mSelected);
            if (selected == null) {
                return;
            }
            int lineWidth = dp(20);
            int left = selected.getLeft() + (selected.getWidth() - lineWidth) / 2;
            canvas.drawRect(left, getHeight() - dp(3), left + lineWidth, getHeight(), mLinePaint);
        }
    }
}
