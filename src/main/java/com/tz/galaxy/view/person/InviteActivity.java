/*
 * Runs the invite-friends screen: the invitation code, a QR code of the invitation link, team and
 * commission figures, and a paged list of invited users under two tabs. getAdapter overrides the
 * list base class hook. It hides the base title, wires the scroll-driven title background and
 * applies the online-switch visibility. It then creates the adapter and starts myInvitation.
 * loadListData pages through recommendList using the current inviteType and isRefresh. The copy,
 * share-link and poster buttons all depend on inviteBean from myInvitation, and each asks for it
 * again while it is still null.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.InviteBean;
import com.tz.galaxy.data.InviteFriendBean;
import com.tz.galaxy.data.ListData;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class InviteActivity extends BaseListActivity {

    /**
     * No extras are passed; all content is fetched after the screen starts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.view_title)
    ConstraintLayout viewTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.iv_share_url)
    ImageView ivShareUrl;
    @BindView(R.id.iv_share_poster)
    ImageView ivSharePoster;
    @BindView(R.id.tv_direct_invite_by_uid_num)
    TextView tvDirectInviteByUidNum;
    @BindView(R.id.tv_team_num)
    TextView tvTeamNum;
    @BindView(R.id.tv_group_capital_flow_amount)
    TextView tvGroupCapitalFlowAmount;
    @BindView(R.id.tv_min_group_capital_flow_amount)
    TextView tvMinGroupCapitalFlowAmount;
    @BindView(R.id.tv_pre_treasure)
    TextView tvPreTreasure;
    @BindView(R.id.tv_invite_commission)
    TextView tvInviteCommission;
    @BindView(R.id.tv_consumption_shell_yesterday)
    TextView tvConsumptionShellYesterday;
    @BindView(R.id.tv_coupon_cost_yesterday)
    TextView tvCouponCostYesterday;
    @BindView(R.id.tv_agent_commission)
    TextView tvAgentCommission;
    @BindView(R.id.tv_partner_commission)
    TextView tvPartnerCommission;
    @BindView(R.id.tv_direct_invite)
    TextView tvDirectInvite;
    @BindView(R.id.tv_direct_list)
    TextView tvDirectList;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    @BindView(R.id.view_guide)
    View viewGuide;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.view_invite_url)
    ConstraintLayout viewInviteUrl;
    @BindView(R.id.view_qr_code_bg)
    View viewQrCodeBg;
    @BindView(R.id.view_copy_bg)
    View viewCopyBg;
    @BindView(R.id.view_guide_2)
    View viewGuide2;
    @BindView(R.id.view_sale_manage)
    ConstraintLayout viewSaleManage;
    @BindView(R.id.tv_manage_1)
    TextView tvManage1;
    @BindView(R.id.tv_manage_6)
    TextView tvManage6;
    @BindView(R.id.tv_manage_7)
    TextView tvManage7;
    @BindView(R.id.tv_manage_8)
    TextView tvManage8;
    @BindView(R.id.tv_manage_9)
    TextView tvManage9;
    @BindView(R.id.tv_manage_10)
    TextView tvManage10;
    @BindView(R.id.tv_manage_2)
    TextView tvManage2;
    @BindView(R.id.tv_manage_3)
    TextView tvManage3;
    @BindView(R.id.tv_manage_4)
    TextView tvManage4;
    @BindView(R.id.tv_manage_5)
    TextView tvManage5;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;

    /**
     * Records whether the title bar already has its scrolled background, so the colour is applied
     * once on leaving the top rather than on every scroll event.
     */
    private boolean showBgColor = false;
    /**
     * Created in getAdapter; list results and tab switches both go through it.
     */
    private InviteFriendAdapter mAdapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        // The base title is hidden, and the layout's own viewTitle and tvTitle act as the header
        // instead.
        base_title.setVisibility(View.GONE);
        //设置状态栏透明
        TransparentBar(base_title);
        tvTitle.setText("邀请好友");

        // With load-more turned off, the list is reloaded only by refreshes and tab switches.
        refreshLayout.setEnableLoadMore(false);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // For example, scrolling from 0 to 40 sets the colour once, and later events at 80 or
            // 120 skip it because the flag is set. Returning to 0 clears the background and resets
            // the flag, so the next scroll down colours the bar again.
            if (scrollY > 0 && !showBgColor) {
                showBgColor = true;
                viewTitle.setBackgroundColor(Color.parseColor("#664DAEF7"));
            } else if (scrollY == 0) {
                showBgColor = false;
                viewTitle.setBackground(null);
            }
        });
        // With no switch config neither branch runs, and the layout's own visibility stays. When
        // onLineSwitch is 1, the sales block, both invite tabs, the second guide and the bottom
        // bar are hidden. Any other value re-shows only viewSaleManage and iv2.
        if (null != StoreSp.getSwitch()) {
            if (StoreSp.getSwitch().onLineSwitch == 1) {
                viewSaleManage.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                tvDirectInvite.setVisibility(View.GONE);
                tvDirectList.setVisibility(View.GONE);
                viewGuide2.setVisibility(View.GONE);
                viewBottom.setVisibility(View.GONE);
            } else {
                viewSaleManage.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
            }
        }
        mAdapter = new InviteFriendAdapter();
        // The header data is requested here, so it loads alongside the list rather than after it.
        myInvitation();
        return mAdapter;
    }

    /**
     * The list type sent to recommendList: 2 for the direct-invite tab and 1 for the other tab.
     * Starting at 2 makes the direct-invite tab the active one, so tapping it first does nothing.
     */
    private int inviteType = 2;

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvDirectInvite.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the already active tab returns early and avoids a reload. Otherwise the
                // type, adapter mode and tab styling switch together before the list reloads.
                if (inviteType == 2) return;
                inviteType = 2;
                if (null != mAdapter) {
                    mAdapter.setDirectInvite(true);
                }
                tvDirectInvite.setTextColor(getResources().getColor(R.color.white));
                tvDirectList.setTextColor(getResources().getColor(R.color.color_666666));
                tvDirectInvite.setBackground(getResources().getDrawable(R.mipmap.ic_invite_check));
                tvDirectList.setBackground(getResources().getDrawable(R.mipmap.ic_invite_uncheck));
                // Setting isRefresh makes loadListData restart at page 1 and replace the rows,
                // instead of appending them to the other tab's rows.
                isRefresh = true;
                loadListData();
            }
        });
        tvDirectList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Mirrors the direct-invite tab, with type 1 and the adapter's non-direct mode.
                if (inviteType == 1) return;
                inviteType = 1;
                if (null != mAdapter) {
                    mAdapter.setDirectInvite(false);
                }
                tvDirectList.setTextColor(getResources().getColor(R.color.white));
                tvDirectInvite.setTextColor(getResources().getColor(R.color.color_666666));
                tvDirectList.setBackground(getResources().getDrawable(R.mipmap.ic_invite_check));
                tvDirectInvite.setBackground(getResources().getDrawable(R.mipmap.ic_invite_uncheck));
                isRefresh = true;
                loadListData();
            }
        });
        tvCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Before myInvitation succeeds there is no code to copy, so the tap only
                // re-requests it and the user must tap again once it arrives.
                if (inviteBean == null) {
                    myInvitation();
                    return;
                }
                StringUtils.copyText(mActivity, inviteBean.invitationCode);
            }
        });
        ivShareUrl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (inviteBean == null) {
                    myInvitation();
                    return;
                }
                // Sharing the link means copying it to the clipboard, the same way the code is
                // copied.
                StringUtils.copyText(mActivity, inviteBean.invitationLink);
            }
        });
        ivSharePoster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (inviteBean == null) {
                    myInvitation();
                    return;
                }
                // The poster dialog takes both the link and the code from the cached inviteBean.
                new InviteDialog(mActivity, inviteBean.invitationLink, inviteBean.invitationCode).show();
            }
        });
    }

    @Override
    public void loadListData() {
        // Each request carries the page size and page number. A refresh resets current to 1, and
        // any other load asks for the next page, for example page 2 after page 1.
        Map<String, Object> map = new HashMap<>();
        map.put("size", DEFAULT_PAGE_SIZE);
        if (isRefresh) {
            current = 1;
        } else {
            current = current + 1;
        }
        map.put("current", current);
        RetrofitClient.createApi(UserApi.class)
                .recommendList(inviteType, map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<InviteFriendBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<InviteFriendBean> data) {
                        // On a refresh the returned rows replace the adapter contents; otherwise
                        // they are appended below the existing rows.
                        setEnd(data.records);
                        if (isRefresh) {
                            mAdapter.setNewData(data.records);
                        } else {
                            mAdapter.addData(data.records);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        super.onFailure(errorMsg, code);
                        // finishLoad runs only on this failure path, after the base handling; the
                        // success path calls setEnd instead.
                        finishLoad();
                    }
                });
    }

    /**
     * Holds the last myInvitation response and stays null until one succeeds; the copy, share-link
     * and poster handlers check it before use.
     */
    private InviteBean inviteBean;

    private void myInvitation() {
        RetrofitClient.createApi(UserApi.class)
                .myInvitation()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<InviteBean>(rxManager) {
                    @Override
                    protected void onSuccess(InviteBean data) {
                        inviteBean = data;
                        tvInviteCode.setText(data.invitationCode);
                        // The direct-invite count appears both in the tab label and in its own
                        // field. Concatenating with "" hands setText a String, so the number is
                        // never taken as a resource id.
                        tvDirectInvite.setText("直接邀请(" + data.directInviteByUidNum + ")");
                        tvDirectInviteByUidNum.setText("" + data.directInviteByUidNum);
                        tvTeamNum.setText("" + data.teamNum);

                        // Each amount goes through StringUtils.format2 before it is displayed.
                        tvGroupCapitalFlowAmount.setText(StringUtils.format2(data.groupCapitalFlowAmount));
                        tvMinGroupCapitalFlowAmount.setText(StringUtils.format2(data.minGroupCapitalFlowAmount));
                        tvPreTreasure.setText(StringUtils.format2(data.expectedRevenue));
                        tvInviteCommission.setText(StringUtils.format2(data.inviteCommission));
                        tvConsumptionShellYesterday.setText(StringUtils.format2(data.shellCostYesterday));
                        tvCouponCostYesterday.setText(StringUtils.format2(data.couponCostYesterday));
                        tvAgentCommission.setText(StringUtils.format2(data.agentCommission));
                        tvPartnerCommission.setText(StringUtils.format2(data.partnerCommission));

                        // The launcher icon is decoded and passed with the invitation link to
                        // createCodePic. The QR bitmap it emits is set on ivQrCode in the
                        // subscriber.
                        Bitmap icon = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_my_launcher);
                        ZXingUtils.createCodePic(data.invitationLink, icon, mActivity)
                                .subscribe(new Consumer<Bitmap>() {
                                    @Override
                                    public void accept(Bitmap bitmap) throws Exception {
                                        ivQrCode.setImageBitmap(bitmap);
                                    }
                                });
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite;
    }
}
