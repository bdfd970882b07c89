/*
 * The avatar change runs through two activity results. The picker returns under CHOOSE_REQUEST,
 * and the first item is sent to ClipImageActivity. The crop returns under CLIP_REQUEST with a file
 * path, which uploadHead uploads and then saves through updateUserInfo. The nickname result only
 * updates the shown text, and both changes post RefreshUserInfo on EventBus. The starting avatar
 * and name come from the stored UserBean.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tz.galaxy.R;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.QnUploadHelper;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.UserBean;
import com.tz.galaxy.view.login.ForgetPswActivity;
import com.tz.galaxy.view.login.ModifyPswActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号管理: the avatar (pick one picture, crop it, upload it, save it as "pic"), the nickname
 * (edited on its own screen) and the password screens. After a change the me tab is told to
 * fetch the member again.
 */
public class AccountManageActivity extends BaseActivity {
    /**
     * Request code for the crop step; it must differ from PictureConfig.CHOOSE_REQUEST and the
     * nickname code, because they are case labels of one switch.
     */
    private static final int CLIP_REQUEST = 0x346;

    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.view_nick_name)
    View viewNickName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_login_psw)
    TextView tvLoginPsw;
    @BindView(R.id.tv_pay_psw)
    TextView tvPayPsw;
    @BindView(R.id.tv_forget_pay_psw)
    TextView tvForgetPayPsw;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountManageActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("账号管理");
    }

    @Override
    public void initData() {
        // Shows the stored copy; this screen does not fetch the member itself.
        UserBean user = StoreSp.getUserBean();
        GlideUtil.loadUserImage(ivHead, user.pic, mActivity);
        tvNickName.setText(user.nickName);
    }

    @Override
    public void initListener() {
        viewHead.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty preselection and a limit of 1 let only one picture be chosen. The
                // result comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PhotoPickUtils.pickMoreImageNoCallback(mActivity, new ArrayList<>(), 1);
            }
        });
        viewNickName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The name currently shown is passed on as the starting text.
                EditNickNameActivity.start(mActivity, tvNickName.getText().toString());
            }
        });
        tvLoginPsw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The same screen serves both password rows, told apart by the second argument (1
                // here, 2 for the pay row).
                ModifyPswActivity.start(mActivity, 1);
            }
        });
        tvPayPsw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ModifyPswActivity.start(mActivity, 2);
            }
        });
        tvForgetPayPsw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ForgetPswActivity.start(mActivity, 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so every case below can read
        // data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // Only the first item is cropped, even if more came back.
                if (result != null && !result.isEmpty()) {
                    Intent intent = new Intent(mActivity, ClipImageActivity.class);
                    intent.setData(uriOf(result.get(0)));
                    startActivityForResult(intent, CLIP_REQUEST);
                }
                break;
            case CLIP_REQUEST:
                // The crop screen returns the cropped image as the intent's data URI, and its path
                // is what gets uploaded.
                uploadHead(data.getData().getPath());
                break;
            case EditNickNameActivity.NICK_NAME_REQUEST_CODE:
                // The nickname screen has already saved the name on the server.
                tvNickName.setText(data.getStringExtra("nickName"));
                // Tells the me tab to fetch the member again.
                EventBus.getDefault().post(new MyEventBusBean.RefreshUserInfo());
                break;
        }
    }

    private static Uri uriOf(LocalMedia media) {
        // Preference order: the compressed file first, then the real path if it is non-empty, then
        // the plain path.
        String path = media.isCompressed() ? media.getCompressPath()
                : StringUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    private void uploadHead(String path) {
        QnUploadHelper.uploadPicToAli(mActivity, path, url -> {
            // A null URL marks a failed upload, and the server record is left unchanged.
            if (url == null) {
                showMessage("头像上传失败");
                return;
            }
            // The new image is shown only inside the updateUserInfo callback, not as soon as the
            // upload finishes.
            CommonControl.updateUserInfo("pic", url, userData -> {
                showMessage("头像修改成功");
                GlideUtil.loadUserImage(ivHead, url, mActivity);
                EventBus.getDefault().post(new MyEventBusBean.RefreshUserInfo());
            });
        });
    }
}
