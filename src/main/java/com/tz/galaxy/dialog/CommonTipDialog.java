/*
 * Holds its four views in fields that initView assigns. The text setters and setOnlyOneBtn
 * dereference those fields, so calling them before initView has run throws a NullPointerException.
 * Only the continue button reaches the OnClick.
 */
package com.tz.galaxy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.core.ui.BaseDialog;
import com.tz.galaxy.R;

/**
 * Centred question with a give-up and a continue button. The texts are set after show(); the
 * continue button closes the dialog and runs the OnClick.
 */
public class CommonTipDialog extends BaseDialog {
    private TextView tvInfo;
    private TextView tvGiveUp;
    private TextView tvContinue;
    private View viewBtnLine;
    private OnClick onClick;

    public CommonTipDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected void initView() {
        tvInfo = findViewById(R.id.tv_info);
        tvGiveUp = findViewById(R.id.tv_give_up);
        tvContinue = findViewById(R.id.tv_continue);
        viewBtnLine = findViewById(R.id.view_btn_line);
        // Give-up only closes; it never runs the OnClick.
        tvGiveUp.setOnClickListener(v -> dismiss());
        tvContinue.setOnClickListener(v -> {
            // The dialog is closed before the callback runs; with no OnClick set the button only
            // closes it.
            dismiss();
            if (onClick != null) onClick.onClick();
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_common_tip;
    }

    public void setInfoTxt(String info) {
        tvInfo.setText(info);
    }

    public void setContinueTxt(String txt) {
        tvContinue.setText(txt);
    }

    public void setGiveUpTxt(String txt) {
        tvGiveUp.setText(txt);
    }

    /**
     * Leaves a single button with this text.
     */
    public void setOnlyOneBtn(String txt) {
        // The divider is hidden with the give-up button. Nothing in this class makes them visible
        // again, so setGiveUpTxt afterwards changes hidden text.
        tvGiveUp.setVisibility(View.GONE);
        viewBtnLine.setVisibility(View.GONE);
        tvContinue.setText(txt);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClick();
    }
}
