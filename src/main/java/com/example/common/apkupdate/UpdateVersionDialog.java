/*
 * Shows a centered update prompt, built on BaseDialog, with the version name and release notes. A
 * tap on the update button is passed to a VersionLister, and the button becomes an install button
 * once updateProgress reports 100. A forceUpdate value above zero removes every way to close the
 * dialog: the skip button is hidden, outside taps and cancel are turned off, and the back key is
 * consumed.
 */
package com.example.common.apkupdate;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.core.ui.BaseDialog;
import com.example.common.R;
import com.example.common.widgets.MyTextView;
import com.example.common.widgets.NoDoubleClickListener;

public class UpdateVersionDialog extends BaseDialog {
    private LinearLayout viewBottom;
    private ConstraintLayout viewPro;
    private MyTextView tvProgress;
    private TextView tvUpdate;
    private TextView tvNoUpdate;
    private TextView tvMsg;
    private TextView tvVersionName;
    private boolean isForceUpdate;
    private AppVersionBean appVersionBean;
    private ProgressBar pbBar;
    VersionLister lister;

    public UpdateVersionDialog(Context context, AppVersionBean appVersionBean) {
        super(context, Gravity.CENTER);
        this.appVersionBean = appVersionBean;
        // Any positive forceUpdate value counts as forced. Zero or a negative value allows
        // skipping.
        isForceUpdate = appVersionBean.getForceUpdate() > 0;
    }


    @Override
    protected void initView() {
        tvMsg = findViewById(R.id.tv_msg);
        tvNoUpdate = findViewById(R.id.tv_no_update);
        tvUpdate = findViewById(R.id.tv_update);
        viewBottom = findViewById(R.id.view_bottom);
        tvProgress = findViewById(R.id.tv_progress);
        viewPro = findViewById(R.id.view_pro);
        tvVersionName = findViewById(R.id.tv_version_name);
        pbBar = findViewById(R.id.pb_bar);

        tvVersionName.setText("V" + appVersionBean.getVersionNumber() + "更新通知");
        tvMsg.setText(appVersionBean.getRemark());
        // Lets long release notes scroll inside the text view.
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (isForceUpdate) {
            tvNoUpdate.setVisibility(View.GONE);
        } else {
            tvNoUpdate.setVisibility(View.VISIBLE);
        }
        tvNoUpdate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        tvUpdate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                viewPro.setVisibility(View.VISIBLE);
                // Both buttons are hidden while downloading. hideProgressUi later brings back only
                // the update button, so the skip button stays hidden afterwards.
                tvNoUpdate.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.GONE);
                if (lister != null) {
                    lister.startDownload();
                }

            }
        });
        setCanceledOnTouchOutside(!isForceUpdate);
        setCancelable(!isForceUpdate);
        if (isForceUpdate) {
            // Returning true for the back key consumes it, so the forced dialog stays up. Other
            // keys pass through.
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }


    public void updateProgress(int progress) {
        tvProgress.setText(progress + "%");
        pbBar.setProgress(progress);
        // Only an exact 100 triggers the switch. hideProgressUi sets the reload label first, and
        // the install label then overwrites it, so these two calls must keep this order.
        if (progress == 100) {
            hideProgressUi();
            tvUpdate.setText(R.string.install);
            // A plain listener replaces the double-click guarded one and calls install instead of
            // startDownload.
            tvUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lister != null) {
                        lister.install();
                    }
                }
            });
        }
    }


    public void showProgressUi() {
        viewBottom.setVisibility(View.GONE);
        viewPro.setVisibility(View.VISIBLE);
    }

    /**
     * Outside the 100 case, the update button keeps its startDownload listener, so a tap under the
     * reload label starts a new download.
     */
    public void hideProgressUi() {
        tvUpdate.setText(R.string.reload);
        tvUpdate.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);
        viewPro.setVisibility(View.GONE);
    }


    @Override
    protected int getContentView() {
        return R.layout.view_update_app;
    }

    public void setLister(VersionLister lister) {
        this.lister = lister;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface VersionLister {
        void startDownload();

        void install();
    }
}
