/*
 * Signs in from the me tab, passing the local checks for empty account and password, then a wrong
 * password, then the right one. After that the me tab must show the member. A second test plants
 * an expired sign-in and expects one dialog whose button clears the token and opens the login
 * screen, where signing in again works.
 */
package com.tz.galaxy.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.base.core.config.DefaultSp;
import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Signing in from the me tab, and meeting an expired sign-in there. */
public class SignInTest extends MemberTestCase {

    @Test
    public void signInFromTheMeTabShowsTheMember() {
        MainActivity main = quietMain();
        View me = meTab(main);
        // As a guest the user-name row is hidden.
        assertEquals(View.GONE, me.findViewById(R.id.view_user_name).getVisibility());
        click(me.findViewById(R.id.tv_register));
        LoginActivity login = follow(main, LoginActivity.class);

        TextView account = view(login, R.id.et_account), password = view(login, R.id.et_psw);
        TextView button = view(login, R.id.tv_login);
        // The account is checked before the password, and neither check waits for a reply.
        click(button);
        assertEquals("请输入账户", lastToast());
        type(account, "galaxy01");
        tapAgain(button);
        assertEquals("请输入密码", lastToast());
        type(password, "wrong-password");
        tapAgain(button);
        // A wrong password leaves the login screen open and stores no token.
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertTrue(DefaultSp.getUserTokenIsEmpty());

        type(password, "abc123456");
        tapAgain(button);
        waitUntil("the login screen closes", login::isFinishing);
        assertFalse(DefaultSp.getUserTokenIsEmpty());
        // The me tab fills in from a later reply, so the name is awaited; the register entry is
        // then hidden.
        waitUntil("the member on the me tab", () -> "星河用户".equals(text(me, R.id.tv_user_name)));
        assertEquals("UID:10001", text(me, R.id.tv_user_id));
        assertEquals(View.GONE, me.findViewById(R.id.tv_register).getVisibility());
    }

    @Test
    public void expiredSignInOnTheMeTabAsksOnceAndLeadsToTheLoginScreen() {
        // A stored token and login flag make the app act as signed in, so the me tab's request
        // meets an expired sign-in.
        DefaultSp.putToken("bearer-expired-elsewhere");
        DefaultSp.putIsLogin(true);
        MainActivity main = quietMain();
        meTab(main);
        waitUntil("the expired-sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录失效", shadowOf(dialog).getMessage().toString());
        // Screens started so far are dropped so that follow finds the login screen started by the
        // dialog's button.
        dropStarted(main);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Only one dialog has been shown in all.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(DefaultSp.getUserTokenIsEmpty());
        LoginActivity login = follow(main, LoginActivity.class);

        type(view(login, R.id.et_account), "galaxy02");
        type(view(login, R.id.et_psw), "abc123456");
        click(view(login, R.id.tv_login));
        waitUntil("the login screen closes", login::isFinishing);
        // The me tab view is fetched again after returning from the login screen.
        View me = meTab(main);
        waitUntil("the member on the me tab", () -> "小星".equals(text(me, R.id.tv_user_name)));
    }
}
