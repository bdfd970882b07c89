/*
 * Resets forgotten passwords through ForgetPswActivity, opened from the login screen for the login
 * password and from the account page for the pay password. fill types the phone, asks for a code,
 * waits until the server holds one and types the rest. Each test then submits, fixes one field and
 * submits again with tapAgain, because the app ignores a second tap within a second. Results are
 * checked in the toasts, by logging in on the server, in the stored user and in the server's
 * member record.
 */
package com.tz.galaxy.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.base.core.config.DefaultSp;
import com.tz.galaxy.R;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.view.person.AccountManageActivity;

import org.junit.Test;

/** Forgotten passwords: the login password from the login screen, the pay password from the account page. */
public class PasswordTest extends MemberTestCase {

    /** Fills the reset form with a code sent to the phone; the two new passwords may differ. */
    private TextView fill(ForgetPswActivity forget, String user, String phone, String psw, String again) {
        // The phone is typed before the code is requested, and the code is then read from the
        // server.
        type(view(forget, R.id.et_phone), phone);
        click(view(forget, R.id.tv_get_code));
        waitUntil("the code", () -> server.lastCode(phone) != null);
        type(view(forget, R.id.et_account), user);
        type(view(forget, R.id.et_code), server.lastCode(phone));
        type(view(forget, R.id.et_psw), psw);
        type(view(forget, R.id.et_psw_again), again);
        return view(forget, R.id.tv_commit);
    }

    @Test
    public void forgottenLoginPasswordIsResetAndTheNewOneSignsIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(view(login, R.id.tv_forget_psw));
        ForgetPswActivity forget = follow(login, ForgetPswActivity.class);
        assertEquals("忘记密码", title(forget));
        // The two new passwords differ on purpose. The mismatch is reported at once, with no wait
        // for a reply.
        TextView commit = fill(forget, "galaxy01", "13800138000", "newpass1", "newpass2");
        click(commit);
        assertEquals("输入的新密码与确认密码不一致，请检查", lastToast());
        type(view(forget, R.id.et_psw_again), "newpass1");
        tapAgain(commit);
        waitUntil("the reset screen closes", forget::isFinishing);
        assertEquals("修改成功，请重新登录", lastToast());
        // The old password no longer works: server.login throws.
        assertThrows(IllegalArgumentException.class, () -> server.login("galaxy01", "abc123456"));

        // The login screen is still open under the closed reset screen, so the new password is
        // tried there.
        type(view(login, R.id.et_account), "galaxy01");
        type(view(login, R.id.et_psw), "newpass1");
        click(view(login, R.id.tv_login));
        waitUntil("the login screen closes", login::isFinishing);
        assertEquals("galaxy01", StoreSp.getUserBean().userName);
    }

    @Test
    public void forgottenPayPasswordFromTheAccountPageIsResetAndSignsOut() {
        signIn("galaxy02", "abc123456");
        AccountManageActivity account = launch(AccountManageActivity.class);
        click(view(account, R.id.tv_forget_pay_psw));
        ForgetPswActivity forget = follow(account, ForgetPswActivity.class);
        assertEquals("忘记支付密码", title(forget));
        // the phone must be the account's own
        TextView commit = fill(forget, "galaxy01", "13900139000", "135790", "135790");
        click(commit);
        waitForToast("账号与手机号不匹配");

        // Only the account changes; the phone, code and passwords from fill stay.
        type(view(forget, R.id.et_account), "galaxy02");
        tapAgain(commit);
        waitUntil("the reset screen closes", forget::isFinishing);
        // Resetting the pay password signs the user out. The server holds the new pay password
        // while the login password is unchanged.
        assertTrue(DefaultSp.getUserTokenIsEmpty());
        assertNull(StoreSp.getUserBean().userName);
        assertEquals("135790", member("galaxy02").get("payPassword").getAsString());
        assertEquals("abc123456", member("galaxy02").get("password").getAsString());
    }
}
