/*
 * Fills three views from the app's own package data in initData: the icon and label from
 * ApplicationInfo, and the version name from PackageManager. The title is set in initUi, and the
 * screen registers no listeners.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.tz.galaxy.R;

/**
 * 关于我们: the app's icon, name and version as the package declares them.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("关于我们");
    }

    @Override
    public void initData() {
        ivLogo.setImageResource(getApplicationInfo().icon);
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Flag 0 asks for no optional package details, only the basic fields such as
            // versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // For example, versionName "1.2.0" is shown as "版本号：V1.2.0".
            tvVersion.setText("版本号：V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version line is left empty instead of the screen
            // failing.
            tvVersion.setText("");
        }
    }

    @Override
    public void initListener() {
    }
}
