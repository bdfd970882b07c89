/*
 * Brand join form where the user picks one of three join types, enters a merchant name, a phone
 * number and a message, and submits them to the server. The three type labels act as a radio group
 * backed by checkType: the click listeners set it and changeType redraws the icons. When the
 * submit button passes validation, joinUs reads checkType and the three text fields. A successful
 * submit shows a confirmation and closes the screen.
 */
package com.tz.galaxy.view.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.example.common.utils.ViewUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 品牌入驻页面
 */
public class BrandJoinActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_guide)
    View viewGuide;
    @BindView(R.id.tv_join_type)
    TextView tvJoinType;
    @BindView(R.id.tv_supply_chain)
    TextView tvSupplyChain;
    @BindView(R.id.tv_cloud_tea)
    TextView tvCloudTea;
    @BindView(R.id.tv_technology)
    TextView tvTechnology;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.et_business)
    EditText etBusiness;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_leave_message)
    TextView tvLeaveMessage;
    @BindView(R.id.et_leave_message)
    EditText etLeaveMessage;
    @BindView(R.id.view_line_3)
    View viewLine3;
    /**
     * Holds the selected join type, matching the handlers below: 1 is supply chain, 2 is cloud tea
     * and 3 is technology. It starts at 1, and because changeType runs only when the selection
     * changes, the icons on first display come from the layout.
     */
    private int checkType = 1;

    /**
     * Starts the screen without extras; nothing is read from the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BrandJoinActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initUi() {
        // The base title bar is hidden and passed to TransparentBar, so the layout's own ivBack is
        // the way to leave the screen.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }


    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvSupplyChain.setOnClickListener(v -> {
            // Tapping the type that is already selected returns early and skips a redundant
            // redraw; the other two handlers do the same with 2 and 3.
            if (checkType == 1) {
                return;
            }
            checkType = 1;
            changeType();
        });
        tvCloudTea.setOnClickListener(v -> {
            if (checkType == 2) {
                return;
            }
            checkType = 2;
            changeType();
        });
        tvTechnology.setOnClickListener(v -> {
            if (checkType == 3) {
                return;
            }
            checkType = 3;
            changeType();
        });
        tvJoin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Fields are checked in screen order: name, phone, then message. The first empty
                // field shows its prompt and stops the submit, so with both name and message blank
                // only the name prompt appears. The phone text gets no format check.
                if (StringUtils.isEmpty(etBusiness.getText().toString())) {
                    showMessage("请输入商家名称");
                    return;
                }
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入联系方式");
                    return;
                }
                if (StringUtils.isEmpty(etLeaveMessage.getText().toString())) {
                    showMessage("请留言");
                    return;
                }
                joinUs();
            }
        });
    }

    private void changeType() {
        // Each case sets all three drawables, one checked and two unchecked, so the previous
        // selection never needs to be known. A value outside 1 to 3 leaves the icons unchanged.
        switch (checkType) {
            case 1:
                ViewUtils.setDrawableLeft(tvSupplyChain, R.mipmap.ic_brand_join_check, mActivity);
                ViewUtils.setDrawableLeft(tvCloudTea, R.mipmap.ic_brand_join_uncheck, mActivity);
                ViewUtils.setDrawableLeft(tvTechnology, R.mipmap.ic_brand_join_uncheck, mActivity);
                break;
            case 2:
                ViewUtils.setDrawableLeft(tvSupplyChain, R.mipmap.ic_brand_join_uncheck, mActivity);
                ViewUtils.setDrawableLeft(tvCloudTea, R.mipmap.ic_brand_join_check, mActivity);
                ViewUtils.setDrawableLeft(tvTechnology, R.mipmap.ic_brand_join_uncheck, mActivity);
                break;
            case 3:
                ViewUtils.setDrawableLeft(tvSupplyChain, R.mipmap.ic_brand_join_uncheck, mActivity);
                ViewUtils.setDrawableLeft(tvCloudTea, R.mipmap.ic_brand_join_uncheck, mActivity);
                ViewUtils.setDrawableLeft(tvTechnology, R.mipmap.ic_brand_join_check, mActivity);
                break;
        }
    }

    private void joinUs() {
        Map<String, Object> map = new HashMap<>();
        // joinType is sent as the integer 1, 2 or 3, and the text fields are sent exactly as
        // typed, without trimming.
        map.put("joinType", checkType);
        map.put("name", etBusiness.getText().toString());
        map.put("phone", etPhone.getText().toString());
        map.put("remark", etLeaveMessage.getText().toString());
        RetrofitClient.createApi(MallApi.class).
                joinUs(map).
                compose(RxHelper.handleResult()).
                compose(RxHelper.requestWithDlg(mActivity, false)).
                subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("提交成功，请等待工作人员联系");
                        // Closes the form once the server has accepted the submission.
                        finish();
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_brand_join;
    }

    @Override
    public void initData() {

    }


}
