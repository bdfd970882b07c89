/*
 * Shows an order remark in a bottom-anchored dialog: the constructor keeps the text, and initView
 * writes it into tv_content and makes the close icon dismiss the dialog.
 */
package com.tz.galaxy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.tz.galaxy.R;

public class LookOrderRemarkDialog extends BaseDialog {


    /**
     * Assigned by LookOrderRemarkDialog_ViewBinding from R.id.iv_close and R.id.tv_content.
     */
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_content)
    TextView tv_content;

    private String remarkContent;

    public LookOrderRemarkDialog(Context context,String remarkContent) {
        super(context, Gravity.BOTTOM);
        this.remarkContent = remarkContent;
    }

    @Override
    protected void initView() {

        tv_content.setText(remarkContent);
        iv_close.setOnClickListener(view -> {
            this.dismiss();
        });

    }

    @Override
    protected int getContentView() {
        // This layout must contain iv_close and tv_content for the binding lookups to succeed.
        return R.layout.dialog_look_remark;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

}
