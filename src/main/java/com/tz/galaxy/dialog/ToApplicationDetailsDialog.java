/*
 * Shows a centered message dialog. On confirm it builds an intent for this app's system
 * application-details settings page and hands it to the registered callback rather than starting
 * it. Both buttons dismiss the dialog; with no callback set, confirm only dismisses.
 */
package com.tz.galaxy.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.tz.galaxy.R;

public class ToApplicationDetailsDialog extends BaseDialog {
    /**
     * 1 << 12 equals 4096.
     */
    public static final int TO_APPLICATION_DETAILS_CODE = 1 << 12;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    Button cancel;
    @BindView(R.id.btn_confirm)
    Button confirm;

    String content;

    public ToApplicationDetailsDialog(Context context, String content) {
        super(context, Gravity.CENTER);
        this.content = content;
    }

    @Override
    protected void initView() {
        tvContent.setText(content);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (baseCallback != null) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI carries this app's package name, so the settings intent targets
                // this app's own page.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                baseCallback.response(intent);
            }
            dismiss();
        });
    }

    /**
     * Receives the settings intent on confirm. It may be null, in which case no intent is built.
     */
    BaseCallback<Intent> baseCallback;

    public void setLister(BaseCallback<Intent> callback) {
        this.baseCallback = callback;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_to_application_details;
    }
}
