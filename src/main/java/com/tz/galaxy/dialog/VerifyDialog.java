/*
 * Shows a payment-password dialog at the bottom of the screen, with an optional amount and a
 * caption. Its views are injected through the @BindView fields. initView then fills in the caption
 * and amount, and wires the close icon to dismiss. It also wires confirm to check the typed
 * password before handing it to the caller's OnClick. setBtnText and setTipTxt change labels and
 * need the views to be bound first.
 */
package com.tz.galaxy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.utils.StringUtils;
import com.hjq.toast.ToastUtils;
import com.tz.galaxy.R;

public class VerifyDialog extends BaseDialog {
    private String amount;
    private String title;
    private String pwd;
    private OnClick onClick;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.gp_1)
    Group gp_1;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;

    public VerifyDialog(Context context, String amount, String title, OnClick onClick) {
        super(context, Gravity.BOTTOM);

        this.amount = amount;
        this.title = title;
        this.onClick = onClick;
    }

    @Override
    protected void initView() {


        tvUnit.setText(title);
        // With an empty amount the whole gp_1 group is hidden, so the dialog asks only for the
        // password.
        gp_1.setVisibility(StringUtils.isEmpty(amount) ? View.GONE : View.VISIBLE);
        ivClose.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            String psw = etPsw.getText().toString();
            // An empty password shows a toast and stops here, so the callback only ever gets
            // non-empty text.
            if (StringUtils.isEmpty(psw)) {
                ToastUtils.show("请输入支付密码");
                return;
            }

            // The dialog is not dismissed here, so the callback decides whether to close it, for
            // example after the password is checked.
            if (onClick != null) onClick.onClick(psw);
        });

        tvAmount.setText(amount);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_pay_psw;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnClick {
        /**
         * 支付密码
         *
         * @param psw 支付密码
         */
        void onClick(String psw);
    }

    /**
     * tvConfirm is null until binding has run, so calling this earlier throws
     * NullPointerException.
     */
    public void setBtnText(String btnText) {
        tvConfirm.setText( btnText);
    }

    public void setTipTxt(String tipTxt) {
        tv1.setText( tipTxt);

    }
}
