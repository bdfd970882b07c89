/*
 * Bottom dialog for choosing a refund reason from one of two fixed string lists, with the row at
 * select passed to SelectCommonAdapter. Both lists are parsed from JSON literals with Gson each
 * time initView runs. Type 1 shows the refund list, and any other value shows the return list. A
 * tap reports the reason text and its position to OnClick, then dismisses the dialog.
 */
package com.tz.galaxy.view.person.order.refund;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.widgets.MaxHeightRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tz.galaxy.R;

import java.util.List;

public class RefundReasonDialog extends BaseDialog {
    @BindView(R.id.recycler_view)
    MaxHeightRecyclerView recycler_view;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private SelectCommonAdapter mAdapter;
    private List<String> returnReason;
    private List<String> refundReason;
    private OnClick onClick;
    /**
     * The -1 default is always overwritten by the constructor before the adapter reads it.
     */
    private int select = -1;
    private int type;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
    /**
     * @param type 1.仅退款，其它为退货退款
     */
    public RefundReasonDialog(Context context, int type,int select) {
        super(context, Gravity.BOTTOM);
        this.type =type;
        this.select =select;
    }
    @Override
    protected void initView() {
        // The refund list has 8 entries and the return list 7, in different orders, so a reported
        // position only identifies a reason within the list of the same type.
        String refundReasonJson="[\"不喜欢/不想要\",\"商品成分描述不符\",\"假冒伪劣\",\"商品质量问题\",\"到货物品少件\",\"收货地址错误\",\"不想要了\",\"其它\"]";
        String returnReasonJson ="[\"不喜欢/不想要\",\"商品成分描述不符\",\"假冒伪劣\",\"物品破损\",\"商品质量问题\",\"卖家发错货\",\"到货物品少件\"]";
        Gson gson =new Gson();
        // The TypeToken subclass keeps the generic List<String> type so Gson can build a list of
        // strings.
        refundReason =gson.fromJson(refundReasonJson,new TypeToken<List<String>>(){}.getType());
        returnReason =gson.fromJson(returnReasonJson,new TypeToken<List<String>>(){}.getType());
        mAdapter = new SelectCommonAdapter(select);
        mAdapter.bindToRecyclerView(recycler_view);
        if(type==1){
            mAdapter.setNewData(refundReason);
        }else {
            mAdapter.setNewData(returnReason);
        }
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Must have a callback set before any tap, because the listener calls it without a
            // null check. The position i is the row index in whichever list is shown.
            onClick.onClick(mAdapter.getItem(i),i);
            dismiss();
        });
        iv_close.setOnClickListener((v)-> dismiss());
        tv_title.setText("退款原因");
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
        void onClick(String reason,int position);
    }
}
