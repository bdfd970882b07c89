/*
 * Shows the signed-in member's profile page: on setup it picks a logged-out placeholder state or a
 * logged-in state from whether a stored user token exists. The logged-in path calls getInfo, which
 * fetches member info through Retrofit and Rx, caches it with StoreSp and fills the avatar, name,
 * UID, badges, four balances and a game countdown. The countdown uses a java.util.Timer that
 * decrements the shared field time once per second and posts text updates to the UI thread.
 * Pull-to-refresh and the LoginSuccess and RefreshUserInfo events run getInfo again, and the
 * Logout event resets to placeholders. stopTimer runs before each new countdown and in onDestroy,
 * so at most one timer is ever held.
 */
package com.tz.galaxy.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.CoinBean;
import com.tz.galaxy.data.UserBean;
import com.tz.galaxy.view.login.LoginActivity;
import com.tz.galaxy.view.person.assets.AssetsDetailActivity;
import com.tz.galaxy.view.person.message.MessageActivity;
import com.tz.galaxy.view.person.order.OrderActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Most click targets check DefaultSp.getUserTokenIsEmpty at tap time rather than caching login
 * state, so they follow login and logout without being re-registered.
 */
public class PersonFragment extends BaseFragment {

    /**
     * ButterKnife fills these fields from the fragment_person layout by id; every method below
     * assumes they are bound.
     */
    @BindView(R.id.tv_main_account)
    TextView tvMainAccount;
    @BindView(R.id.tv_child_account)
    TextView tvChildAccount;
    @BindView(R.id.tv_galaxy_treasure)
    TextView tvGalaxyTreasure;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_galaxy_coupon)
    TextView tvGalaxyCoupon;
    @BindView(R.id.tv_galaxy_shell)
    TextView tvGalaxyShell;
    @BindView(R.id.tv_order_1)
    TextView tvOrder1;
    @BindView(R.id.tv_order_2)
    TextView tvOrder2;
    @BindView(R.id.tv_order_3)
    TextView tvOrder3;
    @BindView(R.id.tv_order_4)
    TextView tvOrder4;
    @BindView(R.id.tv_order_5)
    TextView tvOrder5;
    @BindView(R.id.tv_game_countdown)
    TextView tvGameCountdown;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_game_time)
    TextView tvGameTime;

    @BindView(R.id.view_setting)
    ConstraintLayout viewSetting;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.view_user_name)
    ConstraintLayout viewUserName;
    @BindView(R.id.tv_invite_txt)
    TextView tvInviteTxt;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.view_title)
    ConstraintLayout viewTitle;
    @BindView(R.id.iv_head_title)
    RoundedImageView ivHeadTitle;
    @BindView(R.id.iv_message_title)
    ImageView ivMessageTitle;
    @BindView(R.id.iv_service_title)
    ImageView ivServiceTitle;
    @BindView(R.id.view_order)
    ConstraintLayout viewOrder;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_agent)
    ImageView ivAgent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.tv_sale_manage)
    TextView tvSaleManage;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;

    /**
     * Holds the running countdown timer, or null after stopTimer; startTimer replaces any earlier
     * instance so ticks never come from two timers.
     */
    private Timer countdownTimer;
    /**
     * Seconds left in the game countdown, decremented by the Timer thread and read later inside
     * runnables posted to the UI thread.
     */
    private int time = 0;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_person;
    }

    @Override
    public void initUi() {
        // loginSuccess does more than toggle views: it also starts the first fetch, so a logged-in
        // user gets data without an initial pull.
        if (DefaultSp.getUserTokenIsEmpty()) {
            logout();
        } else {
            loginSuccess();
        }
        // With no stored switch the sale-manage entry keeps its layout visibility; onLineSwitch 1
        // hides it and any other value shows it.
        if (StoreSp.getSwitch() != null) {
            if (StoreSp.getSwitch().onLineSwitch == 1) {
                tvSaleManage.setVisibility(View.GONE);
            } else {
                tvSaleManage.setVisibility(View.VISIBLE);
            }
        }
        // The logged-out branch must end the refresh itself, because only getInfo ties a request
        // to baseSmart through RxHelper.bindRefresh, and without that nothing would stop the
        // indicator.
        baseSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    baseSmart.finishRefresh();
                } else {
                    getInfo();
                }
            }
        });
        // The page has one fixed set of data, so only pull-down refresh is offered.
        baseSmart.setEnableLoadMore(false);

    }

    /**
     * Puts the page in its logged-out state: the name row is swapped for the register entry, all
     * four balances read 0.00, the countdown is hidden and both avatars fall back to the default
     * head image.
     */
    private void logout() {
        viewUserName.setVisibility(View.GONE);
        tvRegister.setVisibility(View.VISIBLE);
        tvGalaxyTreasure.setText("0.00");
        tvBalance.setText("0.00");
        tvGalaxyCoupon.setText("0.00");
        tvGalaxyShell.setText("0.00");
        tvGameCountdown.setVisibility(View.GONE);
        ivHead.setImageResource(R.mipmap.ic_default_head);
        ivHeadTitle.setImageResource(R.mipmap.ic_default_head);
    }

    /**
     * Only the views are toggled here; the name, UID and balances keep their old text until the
     * getInfo response arrives.
     */
    private void loginSuccess() {
        viewUserName.setVisibility(View.VISIBLE);
        tvRegister.setVisibility(View.GONE);
        tvGameCountdown.setVisibility(View.VISIBLE);
        getInfo();
    }

    /**
     * handleResult is composed before bindRefresh so the refresh indicator is tied to the already
     * unwrapped stream, and rxManager from BaseFragment is handed to BaseObserver so the
     * subscription is tracked with the fragment.
     */
    private void getInfo() {
        RetrofitClient.createApi(UserApi.class).memberInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(baseSmart))
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean bean) {
                        // A null body returns early, so every view keeps its previous content.
                        if (bean == null) return;
                        // The fetched bean is stored with StoreSp so it can be read back from
                        // storage after this callback returns.
                        StoreSp.saveUserBean(bean);
                        // Both avatars get the picture: ivHead in the scrolling header and
                        // ivHeadTitle in the title bar that appears on scroll.
                        GlideUtil.loadUserImage(ivHead, bean.pic, mActivity);
                        GlideUtil.loadUserImage(ivHeadTitle, bean.pic, mActivity);
                        tvUserName.setText(bean.nickName);
                        tvUserId.setText("UID:" + bean.uid);

                        // Any earlier countdown is stopped first, so repeated refreshes never
                        // stack timers; then the sign of gameCountdown picks the case, e.g. 90
                        // starts a countdown, 0 shows the not-joined text and -5 shows the expired
                        // text.
                        stopTimer();
                        if (bean.gameCountdown > 0) {
                            time = bean.gameCountdown;
                            startTimer();
                        } else if (bean.gameCountdown == 0) {
                            tvGameCountdown.setText("未参与");
                        } else {
                            tvGameCountdown.setText("已到期");
                        }

                        // Only levels 0 to 3 have badges; any other value leaves the previous
                        // badge in place.
                        switch (bean.level) {
                            case 0:
                                ivLevel.setImageResource(R.mipmap.ic_person_level_0);
                                break;
                            case 1:
                                ivLevel.setImageResource(R.mipmap.ic_person_level_1);
                                break;
                            case 2:
                                ivLevel.setImageResource(R.mipmap.ic_person_level_2);
                                break;
                            case 3:
                                ivLevel.setImageResource(R.mipmap.ic_person_level_3);
                                break;
                        }
                        // centerLevel 0 hides the badge, 1 and 2 show their images, and other
                        // values leave visibility and image unchanged.
                        switch (bean.centerLevel) {
                            case 0:
                                ivCenter.setVisibility(View.GONE);
                                break;
                            case 1:
                                ivCenter.setVisibility(View.VISIBLE);
                                ivCenter.setImageResource(R.mipmap.ic_person_center_1);
                                break;
                            case 2:
                                ivCenter.setVisibility(View.VISIBLE);
                                ivCenter.setImageResource(R.mipmap.ic_person_center_2);
                                break;
                        }
                        // Any nonzero isPartner shows the agent icon, not just 1.
                        if (bean.isPartner == 0) {
                            ivAgent.setVisibility(View.GONE);
                        } else {
                            ivAgent.setVisibility(View.VISIBLE);
                        }

                        // coinId 1 to 4 map to the treasure, balance, coupon and shell views and
                        // other ids are skipped; an id absent from the list leaves its view with
                        // the text it already had, such as 0.00 from logout.
                        for (CoinBean coinBean : bean.accountList) {
                            switch (coinBean.coinId) {
                                case 1:
                                    tvGalaxyTreasure.setText(StringUtils.format2(coinBean.balanceAmount));
                                    break;
                                case 2:
                                    tvBalance.setText(StringUtils.format2(coinBean.balanceAmount));
                                    break;
                                case 3:
                                    tvGalaxyCoupon.setText(StringUtils.format2(coinBean.balanceAmount));
                                    break;
                                case 4:
                                    tvGalaxyShell.setText(StringUtils.format2(coinBean.balanceAmount));
                                    break;
                            }
                        }

                    }
                });
    }

    /**
     * Delay 0 and period 1000 make the first tick run at once on the Timer's own thread, which is
     * why each text update goes through runOnUiThread.
     */
    private void startTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        // the view itself: unbinding clears the field before ticks already queued have run
        final TextView countdown = tvGameCountdown;
        countdownTimer.schedule(new TimerTask() {//启动定时器
            @Override
            public void run() {
                // Decrementing before showing means the start value is never displayed:
                // gameCountdown 3 shows 2, then 1, then the expired text on the third tick.
                time--;
                // With gameCountdown 1 the very first tick lands here. TimerTask.cancel stops only
                // this task, and countdownTimer itself stays set until stopTimer.
                if (time == 0) {
                    // countdown finished: stop ticking so the expired text stays
                    cancel();
                    mActivity.runOnUiThread(new Runnable() {//倒计时完成
                        public void run() {
                            countdown.setText("已过期");
                        }
                    });
                } else {
                    // time starts at 1 or more and the task cancels itself on reaching 0, so the
                    // value formatted here is always at least 1.
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            countdown.setText(TimeUtils.surplusTimeByChina(time));
                        }
                    });
                }

            }
        }, 0, 1000);
    }

    /**
     * Safe to call repeatedly; Timer.cancel drops every task still scheduled on it, and setting
     * null lets startTimer and later calls see no timer.
     */
    private void stopTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Stopping the timer here halts the ticks that post text updates to mActivity once the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Left empty because loading happens in initUi through loginSuccess and again on refresh or
     * events.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The title bar appears once scrolling comes within 32dp of the avatar's top, e.g. with
        // ivHead.getTop() at 300px and 32dp at 96px, it shows for scrollY above 204.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > (ivHead.getTop() - ScreenUtils.dip2px(mActivity,32))) {
                viewTitle.setVisibility(View.VISIBLE);
            } else {
                viewTitle.setVisibility(View.GONE);
            }
        });
        // Settings opens without a login check, unlike the account entries after it.
        viewSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SettingActivity.start(mActivity);
            }
        });
        // Gated entries share one pattern: with no token a login prompt is shown and nothing
        // opens.
        tvMainAccount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    SettingMainAccountActivity.start(mActivity);
                }
            }
        });

        tvChildAccount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    ChildUserActivity.start(mActivity);
                }
            }
        });
        // Messages open from either icon regardless of login state.
        ivMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MessageActivity.start(mActivity);
            }
        });
        ivMessageTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MessageActivity.start(mActivity);
            }
        });

        // The register entry is only visible in the logged-out state, so it goes straight to
        // login.
        tvRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LoginActivity.start(mActivity);
            }
        });
        // The avatar picks its target at tap time: login when logged out, account management
        // otherwise; ivHeadTitle below repeats this.
        ivHead.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    LoginActivity.start(mActivity);
                } else {
                    AccountManageActivity.start(mActivity);
                }
            }
        });
        ivHeadTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    LoginActivity.start(mActivity);
                } else {
                    AccountManageActivity.start(mActivity);
                }
            }
        });

        // tvOrder1 to tvOrder5 pass 1 to 5 to OrderActivity, one number per entry.
        tvOrder1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    OrderActivity.startOrderActivity(mActivity, 1);
                }
            }
        });
        tvOrder2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    OrderActivity.startOrderActivity(mActivity, 2);
                }
            }
        });
        tvOrder3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    OrderActivity.startOrderActivity(mActivity, 3);
                }
            }
        });
        tvOrder4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    OrderActivity.startOrderActivity(mActivity, 4);
                }
            }
        });
        tvOrder5.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    OrderActivity.startOrderActivity(mActivity, 5);
                }
            }
        });

        // The numbers passed to AssetsDetailActivity match the coinId each view is filled from in
        // getInfo: treasure 1, balance 2, coupon 3, shell 4.
        tvBalance.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    AssetsDetailActivity.start(mActivity, 2);
                }
            }
        });
        tvGalaxyCoupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    AssetsDetailActivity.start(mActivity, 3);
                }
            }
        });
        tvGalaxyTreasure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    AssetsDetailActivity.start(mActivity, 1);
                }
            }
        });
        tvGalaxyShell.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    AssetsDetailActivity.start(mActivity, 4);
                }
            }
        });
        // The invite text and the sale-manage entry both open InviteActivity.
        tvInviteTxt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    InviteActivity.start(mActivity);
                }
            }
        });
        tvSaleManage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                } else {
                    InviteActivity.start(mActivity);
                }
            }
        });
        // Both service icons call CommonControl.toWechatService and need no login.
        ivService.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonControl.toWechatService(mActivity);
            }
        });
        ivServiceTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonControl.toWechatService(mActivity);
            }
        });

    }

    /**
     * super.onEvent runs first for every event; LoginSuccess switches views and fetches, Logout
     * resets to placeholders, and RefreshUserInfo only fetches without changing visibility.
     */
    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof MyEventBusBean.LoginSuccess) {
            loginSuccess();
        } else if (eventBusBean instanceof MyEventBusBean.Logout) {
            logout();
        } else if (eventBusBean instanceof MyEventBusBean.RefreshUserInfo) {
            getInfo();
        }
    }
}
