/*
 * A plain Dialog that ApkUpdateUtils uses to announce a new version, show download progress and
 * then offer installation. The commit button first calls startDownload on the VersionListerner.
 * updateProgress(100) relabels that button and rebinds it to install, while hideProgressUi lets it
 * be tapped again to restart a failed download. A positive forceUpdate hides the close icon and
 * blocks cancel, outside taps and the back key.
 */
package com.example.common.apkupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.common.R;

public class VersionDialog extends Dialog {

    private TextView tvInstall;
    private LinearLayout ll_progress;
    private ProgressBar pb;
    private TextView tv_progress;
    AppVersionBean appVersionBean;
    VersionListerner listerner;
    private boolean isForceUpdate;

    public VersionDialog(Context context, AppVersionBean appVersionBean) {
        super(context);
        this.appVersionBean = appVersionBean;
        // Computed once here. onCreate reads it to decide on the close icon and the cancel rules.
        isForceUpdate = appVersionBean.getForceUpdate() > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //设置dialog的显示位置默认时居中显示
        window.setGravity(Gravity.CENTER);
        //设置window背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.version_dialog);
        TextView tvVersionNum = findViewById(R.id.tv_version_num);
        TextView tvMsg = findViewById(R.id.md_msg);
        tvInstall = findViewById(R.id.versionchecklib_version_dialog_commit);
        ImageView imgClose = findViewById(R.id.img_close);
        ll_progress = findViewById(R.id.ll_progress);
        tv_progress = findViewById(R.id.tv_progress);
        pb = findViewById(R.id.pb);
        tvVersionNum.setText("发现新版本V" + appVersionBean.getVersionNumber());
        tvMsg.setText(appVersionBean.getRemark());
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Replaces the button with the progress row at once, before any download callback arrives.
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvInstall.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
                if (listerner != null) {
                    listerner.startDownload();
                }
            }
        });
        // The close icon is shown and wired only when the update is optional.
        if (!isForceUpdate) {
            imgClose.setVisibility(View.VISIBLE);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
        setCanceledOnTouchOutside(!isForceUpdate);
        setCancelable(!isForceUpdate);
        if (isForceUpdate) {
            // Consuming the back key keeps a forced dialog on screen. Other keys pass through.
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
        tv_progress.setText(progress + "%");
        pb.setProgress(progress);
        // Requires exactly 100; for example, 99 leaves the button hidden. hideProgressUi sets the
        // retry label, which the next line overwrites with the install label.
        if (progress == 100) {
            hideProgressUi();
            tvInstall.setText("安装");
            // Replaces the startDownload listener, so after completion a tap installs instead of
            // downloading again.
            tvInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listerner != null) {
                        listerner.install();
                    }
                }
            });
        }
    }

    public void setListerner(VersionListerner listerner) {
        this.listerner = listerner;
    }

    public void showProgressUi() {
        tvInstall.setVisibility(View.GONE);
        ll_progress.setVisibility(View.VISIBLE);
    }

    public void hideProgressUi() {
        // Also called on errors. The button reappears with its download listener still attached,
        // so a tap restarts the download.
        tvInstall.setText("重新下载");
        tvInstall.setVisibility(View.VISIBLE);
        ll_progress.setVisibility(View.GONE);
    }

    public interface VersionListerner {
        void startDownload();

        void install();
    }
}
