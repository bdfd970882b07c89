/*
 * Drives the account page for a signed-in member and checks both the server's member record and
 * local storage afterward. The avatar test goes from the gallery to the clipper to the upload. The
 * nickname test enters from the me tab's avatar and checks that the new name flows back to that
 * tab. The password test changes the pay password and then the login password; each change signs
 * the member out, so the test signs in again between them.
 */
package com.tz.galaxy.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.base.core.config.DefaultSp;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.view.login.MemberTestCase;
import com.tz.galaxy.view.login.ModifyPswActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** The account page: avatar, nickname and the password rows. */
public class AccountTest extends MemberTestCase {

    @Test
    public void avatarIsPickedClippedUploadedAndSaved() throws Exception {
        signIn("galaxy01", "abc123456");
        AccountManageActivity account = launch(AccountManageActivity.class);
        click(view(account, R.id.view_head));
        // The avatar row opens the gallery for a result, and its intent must name the picture
        // library's selector activity.
        ShadowActivity.IntentForResult gallery = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery start also sits in the plain started-activity queue; taking it out here
        // leaves the clipper as the next screen started from the account page.
        shadowOf(account).getNextStartedActivity();

        // the gallery (a library screen) hands back the one picture chosen, compressed
        File photo = new File(app.getCacheDir(), "photo.png");
        // A real 400x300 PNG is written so that the picked media's compress path points at an
        // existing file; the content URI set below is only a path string.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath("content://media/external/images/media/7");
        picked.setCompressed(true);
        picked.setCompressPath(photo.getPath());
        // The result carries a list of exactly one LocalMedia, packed by the library's own method
        // so the app reads it the way it reads a gallery reply.
        shadowOf(account).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        ClipImageActivity clip = follow(account, ClipImageActivity.class);
        // Confirming the clip and handing its result back to the account page completes the flow;
        // the success toast below is the sign that the upload went through.
        click(view(clip, R.id.bt_ok));
        returnResult(account, clip);

        waitForToast("头像修改成功");
        String pic = member("galaxy01").get("pic").getAsString();
        // The stored avatar must be a link under the server's oss/ path ending in .jpg; the
        // assertion message prints the actual value on failure.
        assertTrue(pic, pic.startsWith(server.baseUrl() + "oss/") && pic.endsWith(".jpg"));
        // The same link must be in the locally saved user, so the server copy and the cached copy
        // agree.
        assertEquals(pic, StoreSp.getUserBean().pic);
    }

    @Test
    public void nicknameIsEditedFromTheMeTabsAvatar() {
        signIn("galaxy01", "abc123456");
        MainActivity main = quietMain();
        View me = meTab(main);
        // The name arrives after the tab shows, so the test waits for it before tapping the
        // avatar.
        waitUntil("the member", () -> "星河用户".equals(text(me, R.id.tv_user_name)));
        click(me.findViewById(R.id.iv_head));
        AccountManageActivity account = follow(main, AccountManageActivity.class);
        click(view(account, R.id.view_nick_name));
        EditNickNameActivity edit = follow(account, EditNickNameActivity.class);
        TextView name = view(edit, R.id.ed_content);
        assertEquals("星河用户", name.getText().toString());
        // Clearing the field and confirming must be refused with the enter-a-nickname toast.
        click(view(edit, R.id.iv_del));
        click(view(edit, R.id.tv_sure));
        assertEquals("请输入昵称", lastToast());
        // Spaces typed on both sides are trimmed: " 银河旅人 " is saved and shown as "银河旅人".
        type(name, " 银河旅人 ");
        click(view(edit, R.id.tv_sure));
        waitUntil("the name is saved", edit::isFinishing);
        // The edit screen's result goes back to the account page before its nickname row is read.
        returnResult(account, edit);
        assertEquals("银河旅人", text(account, R.id.tv_nick_name));
        assertEquals("银河旅人", member("galaxy01").get("nickName").getAsString());
        // The me tab, still alive under the account page, picks up the new name later, so this is
        // a wait rather than a plain assertion.
        waitUntil("the new name on the me tab", () -> "银河旅人".equals(text(me, R.id.tv_user_name)));
    }

    /** Fills the change-password screen and sends it. */
    private void change(ModifyPswActivity modify, String old, String psw) {
        type(view(modify, R.id.et_psw_old), old);
        type(view(modify, R.id.et_psw), psw);
        type(view(modify, R.id.et_psw_again), psw);
        tapAgain(view(modify, R.id.tv_commit));
    }

    @Test
    public void passwordRowsChangeTheirOwnPasswordAndSignOut() {
        signIn("galaxy02", "abc123456");
        AccountManageActivity account = launch(AccountManageActivity.class);
        // The pay-password row opens the shared change-password screen, titled for the pay
        // password.
        click(view(account, R.id.tv_pay_psw));
        ModifyPswActivity modify = follow(account, ModifyPswActivity.class);
        assertEquals("修改支付密码", title(modify));
        // 123456 is not galaxy02's pay password, so the server answers with the wrong-old-password
        // toast.
        change(modify, "123456", "112233");
        waitForToast("原密码错误");
        // 654321 is the current pay password; success closes the screen, shows the re-login toast
        // and clears the token.
        change(modify, "654321", "112233");
        waitUntil("the screen closes", modify::isFinishing);
        assertEquals("修改成功，请重新登录", lastToast());
        assertTrue(DefaultSp.getUserTokenIsEmpty());
        assertEquals("112233", member("galaxy02").get("payPassword").getAsString());
        // Only the pay password changed, and the login password is still abc123456, which the
        // second sign-in below relies on.
        assertEquals("abc123456", member("galaxy02").get("password").getAsString());

        signIn("galaxy02", "abc123456");
        account = launch(AccountManageActivity.class);
        // The login-password row opens the same screen with the plain change-password title.
        click(view(account, R.id.tv_login_psw));
        modify = follow(account, ModifyPswActivity.class);
        assertEquals("修改密码", title(modify));
        change(modify, "abc123456", "xyz98765");
        waitUntil("the screen closes", modify::isFinishing);
        assertTrue(DefaultSp.getUserTokenIsEmpty());
        assertEquals("xyz98765", member("galaxy02").get("password").getAsString());
    }
}
