// Stand-in for the Tencent LiteAV player (com.tencent.rtmp.TXVodPlayer). A video player is a
// renderer this project can't run, so this one decodes nothing: it keeps the play state and
// reports the player's events on the main thread as a real one would: 2004 when play begins,
// 2005 progress every second on a play clock (paused while paused), and 2006 when the clock
// reaches the nominal length of NOMINAL_DURATION_S seconds (or starts over when looping).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;

    /** No stream is read, so every video lasts this long. */
    private static final int NOMINAL_DURATION_S = 15;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private boolean mLoop;
    private int mRenderMode;
    private boolean mPlaying;
    private int mProgress;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mProgress++;
            report(PLAY_EVT_PLAY_PROGRESS);
            if (mProgress < NOMINAL_DURATION_S) {
                mHandler.postDelayed(this, 1000);
            } else if (mLoop) {
                mProgress = 0;
                mHandler.postDelayed(this, 1000);
            } else {
                mPlaying = false;
                report(PLAY_EVT_PLAY_END);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    /** 0 fills the view, 1 fits the video inside it (kept; nothing is drawn here). */
    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    /** Returns 0 when play starts, -1 for an empty URL. */
    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        mHandler.removeCallbacks(mTick);
        mPlaying = true;
        mProgress = 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlaying) {
                    report(PLAY_EVT_PLAY_BEGIN);
                    mHandler.postDelayed(mTick, 1000);
                }
            }
        });
        return 0;
    }

    public void pause() {
        mHandler.removeCallbacks(mTick);
    }

    public void resume() {
        if (mPlaying) {
            mHandler.removeCallbacks(mTick);
            mHandler.postDelayed(mTick, 1000);
        }
    }

    /** Stops and rewinds; clearLastFrame blanks the view. Returns 0. */
    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mProgress = 0;
        mHandler.removeCallbacksAndMessages(null);
        if (clearLastFrame && mPlayerView != null) {
            mPlayerView.invalidate();
        }
        return 0;
    }

    private void report(int event) {
        if (mListener == null) {
            return;
        }
        Bundle param = new Bundle();
        param.putInt("EVT_PLAY_PROGRESS", mProgress);
        param.putInt("EVT_PLAY_DURATION", NOMINAL_DURATION_S);
        mListener.onPlayEvent(this, event, param);
    }
}
