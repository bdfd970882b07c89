// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib.SwipeBackLayout): the swipe-back
// gesture of an activity. A drag that starts at a tracked edge moves the window's content with
// the finger; released far or fast enough it finishes the activity, otherwise the content goes
// back. It works on the activity's touch events, so the view tree stays as the activity built it.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Unlike the library's SwipeBackLayout, a FrameLayout that wraps the window content and draws an
 * edge shadow and scrim, this class is no View. It only shifts the content's translationX from the
 * touch events that are passed to handleTouchEvent.
 */
public class SwipeBackLayout {

    public static final int EDGE_LEFT = 1;

    private static final float FINISH_FRACTION = 0.3f;

    private final Activity mActivity;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private int mEdgeFlags = EDGE_LEFT;

    private boolean mTracking;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private VelocityTracker mVelocityTracker;

    public SwipeBackLayout(Activity activity) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        mEdgeSize = (int) (20 * density);
        ViewConfiguration configuration = ViewConfiguration.get(activity);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = (int) (400 * density);
    }

    /** Which edges start the gesture (EDGE_LEFT). */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    private View getContent() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        return decor.getChildCount() > 0 ? decor.getChildAt(0) : decor;
    }

    /** Returns true when the event belongs to the swipe and must not reach the views. */
    public boolean handleTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                // Only EDGE_LEFT is checked, so the library's right, bottom and all-edges flags
                // never start a gesture in this stub.
                mTracking = (mEdgeFlags & EDGE_LEFT) != 0 && ev.getX() <= mEdgeSize;
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (mTracking) {
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mTracking) {
                    return false;
                }
                mVelocityTracker.addMovement(ev);
                float dx = ev.getX() - mDownX;
                if (!mDragging) {
                    if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                        mDragging = true;
                        // the views lose this gesture
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        mActivity.getWindow().superDispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                        stopTracking();
                    }
                }
                if (mDragging) {
                    getContent().setTranslationX(Math.max(0, dx));
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    stopTracking();
                    return false;
                }
                mVelocityTracker.addMovement(ev);
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                stopTracking();
                mDragging = false;
                final View content = getContent();
                boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (content.getTranslationX() > content.getWidth() * FINISH_FRACTION
                        || velocity > mMinFlingVelocity);
                if (finish) {
                    content.animate().translationX(content.getWidth()).setDuration(150)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.finish();
                                    mActivity.overridePendingTransition(0, 0);
                                }
                            }).start();
                } else {
                    content.animate().translationX(0).setDuration(150).start();
                }
                return true;
            default:
                return mDragging;
        }
    }

    private void stopTracking() {
        mTracking = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
