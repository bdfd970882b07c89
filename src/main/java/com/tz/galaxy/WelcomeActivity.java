/*
 * Runs the launch screen. Once the privacy terms are accepted, either from storage or through the
 * dialog, it starts the X5 web engine and then chains two requests: the guide-page ads, then the
 * online switch config. However the ad request ends, it hands over to the switch request, and the
 * end of the switch request picks the exit. With no ads it waits one second; otherwise it shows
 * the first ad as a poster with a three-second countdown the user can skip. Every exit opens the
 * main screen with a fade and finishes this activity, and the shared timer field lets the skip
 * button and onDestroy cancel the countdown that is still pending.
 */
package com.tz.galaxy;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.LogUtils;
import com.example.common.utils.MyLogUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.AdBean;
import com.tz.galaxy.data.OnLineSwitchBean;
import com.tz.galaxy.dialog.PrivacyPolicyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.tv_jump_over)
    TextView tvJumpOver;

    /**
     * Holds the guide ads from the first request and stays null if that request never succeeds.
     * The completion handler in onLineSwitch treats null and empty the same way, by skipping the
     * poster.
     */
    private List<AdBean> adBeanList;

    /**
     * Holds whichever countdown was started last, with or without an ad. It is kept so the skip
     * button and onDestroy can cancel it before its onFinish opens the main screen again.
     */
    CountDownTimer timer;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the four @BindView fields under the window's decor view through
        // WelcomeActivity_ViewBinding, so they can be used only after this call.
        ButterKnife.bind(this);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        fl_bar.setVisibility(View.GONE);
        changeBarSyle(true);
        // A stored agreement skips the dialog; otherwise nothing loads until the user answers it.
        if (StoreSp.getFirstAgree()) {
            init();
        } else {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setOnClick(agreed -> {
                if (agreed) {
                    init();
                } else {
                    // Declining closes the screen without starting X5 or either network request.
                    finish();
                }
            });
            dialog.show();

        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //跳过
        tvJumpOver.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // Cancelling first stops the running countdown's onFinish from opening the main
                // screen a second time after this click has already done so.
                if (null != timer) {
                    timer.cancel();
                }
                toMainAct();
                // Build.VERSION.SDK holds the API level as a string, so it is parsed to an int
                // before the comparison with ECLAIR.
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
                    WelcomeActivity.this.overridePendingTransition(R.anim.alpha_in,
                            R.anim.alpha_out);
                }
                // Finishing takes the welcome screen off the back stack, so Back from the main
                // screen does not return here.
                WelcomeActivity.this.finish();
            }
        });
    }

    /**
     * 获取引导页数据
     */
    private void guidePage() {
        // The result is only stored here. The choice of what to show waits for onLineSwitch, so it
        // is made after the second request.
        RetrofitClient.createApi(MallApi.class)
                .guidePage()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AdBean>>(rxManager, false) {

                    @Override
                    protected void onSuccess(List<AdBean> bean) {
                        // An empty list is stored as it is and later handled the same as null.
                        adBeanList = bean;
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // A failed ad request still moves on to the switch request, so the screen
                        // does not stall on the ad feed.
                        onLineSwitch();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLineSwitch();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtils.e("11111---onComplete");
                        // Under the RxJava contract, onComplete follows a successful emission, so
                        // a successful ad request also continues to the switch request.
                        onLineSwitch();
                    }
                });

    }

    /*
     * 在线配置开关
     * */
    private void onLineSwitch() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        RetrofitClient.createApi(UserApi.class)
                .onLineSwitch(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OnLineSwitchBean>(rxManager, false) {

                    @Override
                    protected void onSuccess(OnLineSwitchBean bean) {
                        StoreSp.saveSwitch(bean);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        LogUtils.e("11111---onFailure");
                        // Only a token-invalid failure starts the no-ad countdown in this branch;
                        // other failure codes start no timer here.
                        if (code == BaseObserver.TOKEN_INVALID_CODE) {
                            countDown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("11111---onError");
                        // A transport error falls back to the one-second no-ad countdown.
                        countDown();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtils.e("11111---onComplete");

                        // The exit is chosen from adBeanList. If it is null because the ad request
                        // failed, or empty (for example, a response with zero ads), the one-second
                        // countdown runs; otherwise the first ad is shown.
                        if (adBeanList == null) {
                            countDown();

                        } else {
                            if (adBeanList.size() <= 0) {
                                countDown();
                            } else {
                                ivPoster.setVisibility(View.VISIBLE);
                                tvJumpOver.setVisibility(View.VISIBLE);
                                // Only the first ad in the list is displayed; any further entries
                                // are ignored.
                                GlideUtil.loadImage(ivPoster, adBeanList.get(0).imgUrl, mActivity);
                                // The poster gets three seconds with a visible skip counter
                                // instead of the one-second delay.
                                jumpOverCountDown();
                            }
                        }
                    }
                });
    }


    /*--------------------------------X5优化----------------------------------------*/
    private void initWebX5() {
        // Stops the X5 core from downloading over a non-Wi-Fi connection.
        QbSdk.setDownloadWithoutWifi(false);
        // Initialisation runs asynchronously. The callbacks only log, and nothing else waits for
        // them.
        QbSdk.initX5Environment(getApplication(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "web x5 : onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.d(TAG, "web x5 : onViewInitFinished " + arg0);
            }
        });
    }

    private void init() {
        // X5 initialisation is started before the requests, but the request chain does not wait
        // for it to finish.
        initWebX5();
        guidePage();
    }

    /**
     * 跳过等待倒计时
     */
    private void jumpOverCountDown() {
        // Runs for 3000 ms with 1000 ms ticks. Assigning it to the field replaces any earlier
        // reference, so cancel() later reaches only this timer.
        timer = new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
                if (tvJumpOver != null) {
                    // Integer division rounds the remaining time down. For example, 2400 ms
                    // remaining shows "跳过 2s".
                    tvJumpOver.setText("跳过 " + millisUntilFinished / 1000 + "s");
                }
            }

            public void onFinish() {
                toMainAct();
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
                    WelcomeActivity.this.overridePendingTransition(R.anim.alpha_in,
                            R.anim.alpha_out);
                }
                WelcomeActivity.this.finish();
            }
        }.start();

    }

    /***
     * 无广告启动倒计时
     */
    private void countDown() {
        // The tick interval equals the total, so this acts as a plain one-second delay, and onTick
        // does nothing.
        timer = new CountDownTimer(1000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                toMainAct();
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
                    WelcomeActivity.this.overridePendingTransition(R.anim.alpha_in,
                            R.anim.alpha_out);
                }
                WelcomeActivity.this.finish();
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running when the user leaves would open MainActivity afterwards.
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * Only starts MainActivity; each caller finishes this activity itself afterwards.
     */
    private void toMainAct() {
        MyLogUtils.i("-----------------toMainAct");
        MainActivity.start(mActivity);
    }

}
