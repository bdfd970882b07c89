/*
 * Shows the shipping progress of one order. The order number from the intent is sent as
 * "orderNumber" to the logistics API. On success, the carrier logo, name and tracking number, the
 * order number and the delivery address fill the header, and the list of tracking steps goes to a
 * LogisticAdapter. The loaded bean is kept in a field so the copy icon can put the tracking number
 * on the clipboard.
 */
package com.tz.galaxy.view.person.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.LogisticBean;

import java.util.HashMap;
import java.util.Map;

public class GiftLogisticActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_logistic_name)
    TextView tvLogisticName;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.iv_logistics)
    ImageView ivLogistics;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.logistic_list)
    RecyclerView logisticList;
    private LogisticAdapter adapter;

    private String id;

    /**
     * The id serves as the order number, both in the request and in the displayed text.
     */
    public static void starter(Context context, String id) {
        Intent intent = new Intent(context, GiftLogisticActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_logistic;
    }

    @Override
    public void initUi() {

        base_title.setDefalutTtitle("物流详情");
        id = getIntent().getStringExtra("id");
        // Attached with no data; rows appear only when the request succeeds.
        adapter = new LogisticAdapter();

        logisticList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", id);
        RetrofitClient.createApi(MallApi.class).logistics(map).compose(RxHelper.handleResult()).subscribe(new BaseObserver<LogisticBean>(rxManager) {
            @Override
            protected void onSuccess(LogisticBean logisticBean) {
                // Kept for the copy button, which does nothing while this is null, for example
                // before the response arrives or after a failed request.
                GiftLogisticActivity.this.logisticBean = logisticBean;
                GlideUtil.loadImage(ivHead, logisticBean.getLogo(), mActivity);
                tvLogisticName.setText(logisticBean.getExpName() + ":" + logisticBean.getNumber());
                tvNumber.setText("订单编号：" + id);
                tvAddress.setText("收货地址：" + logisticBean.getDeliveryAddress());
                adapter.setNewData(logisticBean.getList());
            }
        });
    }

    private LogisticBean logisticBean;

    @Override
    public void initListener() {
        ivCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (logisticBean != null) {
                    // The toast appears only when copyClipboard returns true.
                    if (DeviceUtils.copyClipboard(logisticBean.getNumber(), mActivity)) {
                        showMessage("复制成功");
                    }
                }
            }
        });

    }
}
