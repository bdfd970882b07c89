/*
 * Shows a centered notice that the privacy policy must be accepted, with the 《隐私政策》 part of the
 * text as a tappable link to the policy page. Agree and disagree each report the choice to the
 * OnClick listener, store it with StoreSp.saveFirstAgree and dismiss the dialog. setOnClick must
 * be called first, since both handlers call the listener.
 */
package com.tz.galaxy.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.base.core.ui.WebViewActivity;
import com.example.common.tool.LinkMovementClickMethod;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.common.ServerConfig;
import com.tz.galaxy.common.StoreSp;

/**
 * 告知隐私政策对话框
 */
public class PrivacyPolicyDialog extends BaseDialog {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_disagree)
    TextView tvDisagree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;


    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public PrivacyPolicyDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected void initView() {

        String msg = "请您了解，您需要同意《隐私政策》并注册成为示例商城用户后方可使用本软件提供的服务和功能，在您注册前，您仍可浏览本软件的商品信息和服务，在没有获取您明确同意情况下，我们不会与平台服务提供者以外的公司、组织和个人共享你的个人信息。希望您能着重关注；";

        SpannableStringBuilder spannable = new SpannableStringBuilder(msg);

        // Opens ServerConfig.PRIVACY_POLICY in WebViewActivity. updateDrawState skips the default
        // link styling, so there is no underline and the color comes from colorSpan over the same
        // range.
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(context, ServerConfig.PRIVACY_POLICY, "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };


        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#8E2307"));

        // 《隐私政策》 in the message
        spannable.setSpan(protocolSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 10 to 16, end exclusive, cover the six characters from 《 through 》; any edit to
        // msg before or inside that range needs new offsets.
        spannable.setSpan(colorSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv1.setText(spannable);
        // Without a movement method, the TextView draws the span but does not pass taps to
        // ClickableSpan.onClick.
        tv1.setMovementMethod(LinkMovementClickMethod.getInstance());

        tvAgree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener hears the choice before it is saved and the dialog closes.
                onClick.onClick(true);
                StoreSp.saveFirstAgree(true);
                dismiss();
            }
        });

        tvDisagree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onClick.onClick(false);
                StoreSp.saveFirstAgree(false);
                dismiss();
            }
        });

    }

    private void openBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    protected boolean isMach() {
        return true;
    }


    /**
     * Receives true for agree and false for disagree.
     */
    public interface OnClick {
        void onClick(boolean isAgree);
    }
}
