// Stand-in for BannerViewPager 3.x before 3.2 (com.zhpan.bannerview.BannerViewPager): a paging
// banner (a ViewPager2 as child 0) showing the pages its adapter binds, with optional looping and
// auto-play, page click and page change reports, and an indicator view driven by the pager.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub ignores the indicator style and slide mode it is given and always
 * draws its own sliders, which jump straight to the selected page. It keeps the library's flow:
 * settings are stored until create() puts the adapter into the pager and adds the indicator. Pager
 * positions are mapped back to real pages before they reach the indicator and the registered
 * callbacks. While auto-play is on, the window is attached and no finger is down, a task turns the
 * page at each interval.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {

    private final ViewPager2 mViewPager;
    private final List<ViewPager2.OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private BaseBannerAdapter<T, VH> mAdapter;
    private OnPageClickListener mPageClickListener;

    private boolean mAutoPlay;
    private boolean mCanLoop = true;
    private int mInterval = 3000;
    private int mScrollDuration;

    private IIndicator mCustomIndicator;
    private View mIndicatorView;
    private int mIndicatorVisibility = View.VISIBLE;
    private int mIndicatorGravity;
    private int mSliderGap;
    private int mSliderNormalWidth;
    private int mSliderCheckedWidth;
    private int mSliderNormalColor = 0x88FFFFFF;
    private int mSliderCheckedColor = Color.WHITE;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mSliderGap = (int) (8 * density);
        mSliderNormalWidth = (int) (8 * density);
        mSliderCheckedWidth = mSliderNormalWidth;
        mViewPager = new ViewPager2(context);
        addView(mViewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mAdapter == null) {
                    return;
                }
                int real = mAdapter.getRealPosition(position);
                for (ViewPager2.OnPageChangeCallback callback : mCallbacks) {
                    callback.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mAdapter == null) {
                    return;
                }
                int real = mAdapter.getRealPosition(position);
                if (mIndicatorView != null) {
                    ((IIndicator) mIndicatorView).onPageSelected(real);
                }
                for (ViewPager2.OnPageChangeCallback callback : mCallbacks) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback callback : mCallbacks) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        startLoop();
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    /** Time between auto-played pages, in ms. */
    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** Duration of an auto-played page turn, in ms. */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setOrientation(int orientation) {
        mViewPager.setOrientation(orientation);
        return this;
    }

    /** The built-in indicator's sliders are always round rects (4, the style callers set). */
    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        // The style argument is dropped here, whereas the library draws circle, dash or round-rect
        // sliders according to it.
        return this;
    }

    /** The indicator always jumps to the new page (0, the mode callers set). */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        // The slide mode is dropped here, whereas the library can also move the indicator smoothly
        // or in its other modes between pages.
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        mSliderGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mSliderNormalWidth = normalWidth;
        mSliderCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mSliderNormalColor = normalColor;
        mSliderCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        mIndicatorVisibility = visibility;
        if (mIndicatorView != null) {
            mIndicatorView.setVisibility(visibility);
        }
        return this;
    }

    /** 0 center, 2 start, 4 end, along the bottom edge. */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    /** An indicator View of the caller's own, used instead of the built-in one. */
    public BannerViewPager<T, VH> setIndicatorView(IIndicator indicator) {
        mCustomIndicator = indicator;
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setPageClickListener(listener);
        }
        return this;
    }

    /** The callback gets real page positions. */
    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mCallbacks.add(callback);
        return this;
    }

    /** Applies the settings: the adapter goes into the pager and the indicator over it. */
    public void create() {
        if (mAdapter == null) {
            throw new IllegalArgumentException("You must set adapter for BannerViewPager");
        }
        mAdapter.setCanLoop(mCanLoop);
        mAdapter.setPageClickListener(mPageClickListener);
        mViewPager.setAdapter(mAdapter);
        if (mIndicatorView != null) {
            removeView(mIndicatorView);
        }
        mIndicatorView = mCustomIndicator != null ? (View) mCustomIndicator : new SliderIndicator(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(mIndicatorGravity == 2 ? ALIGN_PARENT_START
                : mIndicatorGravity == 4 ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
        mIndicatorView.setVisibility(mIndicatorVisibility);
        addView(mIndicatorView, params);
        refreshData(new ArrayList<>(mAdapter.getData()));
    }

    /** Shows these pages from the first one. */
    public void refreshData(List<T> list) {
        if (mAdapter == null) {
            throw new IllegalArgumentException("You must set adapter for BannerViewPager");
        }
        stopLoop();
        mAdapter.setData(list);
        int size = mAdapter.getData().size();
        int start = mAdapter.isLooping() ? size * (BaseBannerAdapter.LOOP_REPEAT / 2) : 0;
        mViewPager.setCurrentItem(start, false);
        if (mIndicatorView != null) {
            IIndicator indicator = (IIndicator) mIndicatorView;
            indicator.setPageSize(size);
            indicator.onPageSelected(0);
            indicator.notifyDataChanged();
        }
        startLoop();
    }

    private void startLoop() {
        removeCallbacks(mLoopTask);
        if (mAutoPlay && mAdapter != null && mAdapter.getData().size() > 1 && isAttachedToWindow()) {
            postDelayed(mLoopTask, mInterval);
        }
    }

    private void stopLoop() {
        removeCallbacks(mLoopTask);
    }

    private void showNextPage() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        if (count <= 1) {
            return;
        }
        int next = mViewPager.getCurrentItem() + 1;
        if (next >= count) {
            mViewPager.setCurrentItem(mAdapter.isLooping() ? count / 2 : 0, false);
            return;
        }
        int pageSize = mViewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                ? mViewPager.getWidth() : mViewPager.getHeight();
        if (mScrollDuration <= 0 || pageSize == 0 || !mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(next, true);
            return;
        }
        // a timed fake drag of one page: ViewPager2 has no scroll duration of its own
        ValueAnimator animator = ValueAnimator.ofInt(0, pageSize);
        animator.setDuration(mScrollDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int mDragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (mViewPager.isFakeDragging()) {
                    mViewPager.fakeDragBy(-(value - mDragged));
                }
                mDragged = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // no auto-play while a finger is on the banner
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnPageClickListener {
        /** position is the real page position. */
        void onPageClick(int position);
    }

    /** The built-in indicator: one slider per page, the current one checked. */
    private class SliderIndicator extends View implements IIndicator {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private int mPageSize;
        private int mCurrent;

        SliderIndicator(Context context) {
            super(context);
        }

        @Override
        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }

        @Override
        public void notifyDataChanged() {
            requestLayout();
            invalidate();
        }

        private int sliderHeight() {
            return Math.min(mSliderNormalWidth, mSliderCheckedWidth);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = mPageSize <= 1 ? 0
                    : (mPageSize - 1) * (mSliderNormalWidth + mSliderGap) + mSliderCheckedWidth;
            setMeasuredDimension(width, mPageSize <= 1 ? 0 : sliderHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mPageSize <= 1) {
                return;
            }
            float height = sliderHeight();
            float left = 0;
            for (int i = 0; i < mPageSize; i++) {
                boolean checked = i == mCurrent;
                float width = checked ? mSliderCheckedWidth : mSliderNormalWidth;
                mPaint.setColor(checked ? mSliderCheckedColor : mSliderNormalColor);
                mRect.set(left, 0, left + width, height);
                canvas.drawRoundRect(mRect, height / 2, height / 2, mPaint);
                left += width + mSliderGap;
            }
        }
    }
}
