/*
 * Edits the user's nickname and returns it to the caller as an activity result. start passes the
 * current name in the nickName extra and uses NICK_NAME_REQUEST_CODE. The confirm button saves a
 * trimmed, non-empty name through CommonControl.updateUserInfo. Once that succeeds, the screen
 * finishes with RESULT_OK and the new name in the same extra.
 */
package com.tz.galaxy.view.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.common.CommonControl;

public class EditNickNameActivity extends BaseActivity {
    @BindView(R.id.ed_content)
    EditText edContent;
    /**
     * Callers match this code in onActivityResult to pick up the nickName extra.
     */
    public final static int NICK_NAME_REQUEST_CODE = 0x345;

    public static void start(Activity context, String nickName) {
        Intent intent = new Intent(context, EditNickNameActivity.class);
        intent.putExtra("nickName", nickName);
        context.startActivityForResult(intent, NICK_NAME_REQUEST_CODE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        fl_bar.setBackgroundResource(R.color.background);
        String content = getIntent().getStringExtra("nickName");
        edContent.setText(content);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_nick_name;
    }

    @OnClick({R.id.iv_del, R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                // The text is trimmed before the emptiness check, so a name made only of spaces is
                // refused.
                String content = edContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    showMessage("请输入昵称");
                    return;
                }
                // The result is set and the screen closed only inside the success callback.
                CommonControl.updateUserInfo("nickName", content, userData -> {
                    showMessage("昵称修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("nickName", content);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                break;
            case R.id.iv_del:
                edContent.setText("");
                break;
        }
    }
}
