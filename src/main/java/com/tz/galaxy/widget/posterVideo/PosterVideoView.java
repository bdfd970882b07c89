/*
 * Wraps a TXVodPlayer in a frame with a cover image, a play button and a display-only progress
 * bar. A tap on the container moves the shared mPlayingType through init, play request, playing
 * and paused, and reports the new state to an optional listener. Player events finish the change
 * to playing, feed the progress bar, and call reset when playback ends. setPlayUrl has to come
 * before the first tap, and release must be the last call.
 */
package com.tz.galaxy.widget.posterVideo;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.core.config.DefaultSp;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tz.galaxy.R;

/**
 * 文件描述：海报视频布局
 */
public class PosterVideoView extends FrameLayout implements View.OnClickListener {

    // 播放状态
    private static final int PLAYING_INIT = 0;
    /**
     * START_PLAY lasts from startPlay until the player's start event; onClick has no case for it,
     * so a tap then does nothing except report 1 to the listener.
     */
    private static final int START_PLAY = 1;
    private static final int PLAYING_NOW = 2;
    private static final int PLAYING_PAUSE = 3;

    /**
     * Each constructor inflates the layout into this view before initView, because initView's
     * findViewById calls need the inflated children.
     */
    public PosterVideoView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_poster_video_controller, this, true);
        initView();
    }

    public PosterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_poster_video_controller, this, true);
        initView();
    }

    public PosterVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_poster_video_controller, this, true);
        initView();
    }

    private FrameLayout container;                    // 整体容器
    private ImageView thumb;                        // 视频首帧图
    private TXCloudVideoView surfaceView;               // surface
    private ImageView mPlayBtn;                        // 自定义启动按钮
    private MySeekBar seekBar;                         // 自定义进度条
    private TXVodPlayer mVodPlayer;                       // sdk player

    private String mPlayUrl;                            // 视频链接

    private void initView() {
        container = findViewById(R.id.container);
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        seekBar = findViewById(R.id.seek_bar);
        // A max of 0 marks the duration as unknown; the first progress event (2005) sets it, and
        // later events leave it alone until setPlayUrl clears it for a new address.
        seekBar.setMax(0);
        surfaceView = findViewById(R.id.video_view);
        // 设置视频不循环播放
        mVodPlayer = new TXVodPlayer(getContext());
        // With looping off, playback ends and the end event below calls reset.
        mVodPlayer.setLoop(false);
        //关联 player 对象与界面 View
        mVodPlayer.setPlayerView(surfaceView);
        // 渲染模式
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                MyLogUtils.d("视频播放回调 " + "onPlayEvent,code = " + event + "bundle = " + param.toString());
                switch (event) {
                    // 开始播放
                    case 2004:
                        // This event is the only path from START_PLAY to PLAYING_NOW, and it swaps
                        // the cover and play button for the video surface.
                        mPlayingType = PLAYING_NOW;
                        surfaceView.setVisibility(View.VISIBLE);
                        mPlayBtn.setVisibility(View.GONE);
                        thumb.setVisibility(GONE);
                        break;

                    // 播放中
                    case 2005:
                        if (seekBar.getMax() == 0) {
                            seekBar.setMax(param.getInt("EVT_PLAY_DURATION"));
                        }
                        // While the max is still 0 the bar clamps the progress to 0, so nothing
                        // shows until a duration has been set.
                        seekBar.setProgress(param.getInt("EVT_PLAY_PROGRESS"));
                        break;

                    // 播放结束
                    case 2006:
                        // reset returns the state to PLAYING_INIT, so the next tap starts from the
                        // beginning; the listener is not told of this change, since only onClick
                        // reports states.
                        reset();
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                MyLogUtils.d("视频播放回调 onNetStatus" + status.toString());

            }
        });
        // A tap anywhere in the container drives the state machine in onClick.
        container.setOnClickListener(this);
    }


    private int mPlayingType = PLAYING_INIT;
    private CallBackPlayStatus callBackPlayStatus;

    /**
     * Only one listener is held; setting another replaces it.
     */
    public void setCallBackPlayStatus(CallBackPlayStatus callBackPlayStatus) {
        this.callBackPlayStatus = callBackPlayStatus;
    }

    /**
     * 设置视频播放地址
     *
     * @param playUrl 视频路径
     * @param cover   视频封面图
     */
    public void setPlayUrl(String playUrl, String cover) {
        // Addresses not starting with "http" (https included) get the DefaultSp.QnUrl() prefix, so
        // "a/b.mp4" becomes QnUrl() + "a/b.mp4"; null stays null.
        if (playUrl != null && !playUrl.startsWith("http")) {
            playUrl = DefaultSp.QnUrl() + playUrl;
        }
        GlideUtil.loadImage(thumb, cover);
        mPlayUrl = playUrl;
        // Setting a new address does not stop the player or change mPlayingType; a running video
        // plays on until reset or the next startPlay.
        seekBar.setMax(0);
    }

    @Override
    public void onClick(View view) {
        switch (mPlayingType) {

            // 初始化情况
            case PLAYING_INIT:
                startPlay();
                break;

            // 开始播放
            case PLAYING_NOW:
                pausePlay();
                break;

            // 暂停状态
            case PLAYING_PAUSE:
                resumePlay();
                break;
        }
        // 通知播放状态
        if (callBackPlayStatus != null) {
            callBackPlayStatus.status(mPlayingType);
        }
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        mVodPlayer.startPlay(mPlayUrl);
        // The surface and button stay as they are until the player's start event sets PLAYING_NOW.
        mPlayingType = START_PLAY;
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        // Pausing happens only in PLAYING_NOW; in any other state the call does nothing.
        if (mPlayingType == PLAYING_NOW) {
            mPlayingType = PLAYING_PAUSE;
            mPlayBtn.setVisibility(VISIBLE);
            mVodPlayer.pause();
        }
    }

    /**
     * 恢复播放
     */
    private void resumePlay() {
        // Reached only from onClick in PLAYING_PAUSE.
        mPlayingType = PLAYING_NOW;
        mPlayBtn.setVisibility(GONE);
        mVodPlayer.resume();
    }

    /**
     * 重置
     */
    public void reset() {
        mPlayingType = PLAYING_INIT;
        seekBar.setProgress(0);
        mPlayBtn.setVisibility(VISIBLE);
        surfaceView.setVisibility(GONE);
        thumb.setVisibility(VISIBLE);

        mVodPlayer.stopPlay(true);
    }


    /**
     * 销毁播放
     */
    public void release() {
        mVodPlayer.stopPlay(true);
        // With the player set to null, any later startPlay, reset, resume or pause from playing
        // would throw, so this must be the view's last call.
        mVodPlayer = null;
    }


    /**
     * Returns one of the state constants 0 to 3.
     */
    public int getmPlayingType() {
        return mPlayingType;
    }

    /**
     * Receives the same 0 to 3 state values as getmPlayingType.
     */
    public interface CallBackPlayStatus {

        void status(int playingType);
    }
}
