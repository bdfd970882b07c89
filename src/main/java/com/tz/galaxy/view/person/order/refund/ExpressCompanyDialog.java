/*
 * Bottom dialog that lists delivery companies in a CompanyAdapter. Picking a row hands that
 * company to the OnClick callback and then dismisses the dialog, while the close icon only
 * dismisses. It uses the same layout as RefundReasonDialog, and sets its title text in code.
 */
package com.tz.galaxy.view.person.order.refund;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.widgets.MaxHeightRecyclerView;
import com.tz.galaxy.R;
import com.tz.galaxy.data.DeliveryCompanyBean;
import com.tz.galaxy.view.person.order.CompanyAdapter;

import java.util.List;

public class ExpressCompanyDialog extends BaseDialog {
    @BindView(R.id.recycler_view)
    MaxHeightRecyclerView recycler_view;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private CompanyAdapter mAdapter;
    private List<DeliveryCompanyBean> list;
    /**
     * Must be set before a row can be tapped, because the item listener calls it without a null
     * check.
     */
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * The list is kept as given and passed straight to the adapter in initView. The dialog is
     * anchored to the bottom of the screen.
     */
    public ExpressCompanyDialog(Context context, List<DeliveryCompanyBean> list) {
        super(context, Gravity.BOTTOM);
        this.list = list;
    }
    @Override
    protected void initView() {
        mAdapter = new CompanyAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setNewData(list);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Reads the tapped company from the adapter's own data at that position. The callback
            // runs before the dialog is dismissed.
            onClick.onClick(mAdapter.getData().get(i));
            dismiss();
        });
        iv_close.setOnClickListener((v)-> dismiss());
        tv_title.setText("请选择物流公司");
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_category;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnClick{
        void onClick(DeliveryCompanyBean bean);
    }
}
