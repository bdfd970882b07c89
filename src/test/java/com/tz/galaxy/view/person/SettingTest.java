/*
 * Covers the settings page. Signing out and cancelling the account both go through a confirmation
 * dialog and clear the local token. The privacy row opens a web page, about shows the app name and
 * version, and the account row needs a member. confirm taps a row, checks the dialog's question
 * and presses continue.
 */
package com.tz.galaxy.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.base.core.config.DefaultSp;
import com.base.core.ui.WebViewActivity;
import com.tz.galaxy.BuildConfig;
import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.common.ServerConfig;
import com.tz.galaxy.view.login.MemberTestCase;

import org.junit.Test;

/** Settings: signing out, cancelling the account, the privacy page, about and the account page. */
public class SettingTest extends MemberTestCase {

    /** Taps a row that asks first, checks the question and confirms. */
    private void confirm(SettingActivity setting, int row, String question) {
        click(view(setting, row));
        Dialog ask = latestDialog();
        assertEquals(question, text(ask, R.id.tv_info));
        click(view(ask, R.id.tv_continue));
    }

    @Test
    public void signingOutReturnsTheMeTabToItsSignedOutState() {
        signIn("galaxy01", "abc123456");
        MainActivity main = quietMain();
        View me = meTab(main);
        // Waiting for the loaded balances shows that sign-out resets fetched values, not initial
        // ones.
        waitUntil("the balances", () -> "500.00".equals(text(me, R.id.tv_galaxy_treasure)));
        click(me.findViewById(R.id.view_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        confirm(setting, R.id.tv_logout, "是否退出登录？");
        assertTrue(DefaultSp.getUserTokenIsEmpty());
        // The me tab left underneath switches back to its signed-out state without being
        // relaunched.
        assertEquals(View.GONE, me.findViewById(R.id.view_user_name).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_register).getVisibility());
        assertEquals("0.00", text(me, R.id.tv_galaxy_treasure));
        assertEquals("0.00", text(me, R.id.tv_balance));
    }

    @Test
    public void cancellingTheAccountDeletesItOnTheServer() {
        signIn("newbie", "abc123456");
        SettingActivity setting = launch(SettingActivity.class);
        // The question warns that cancelling cannot be undone.
        confirm(setting, R.id.tv_cancel_account, "是否注销账户？一经注销无法恢复，请谨慎操作！");
        waitForToast("注销成功");
        assertTrue(DefaultSp.getUserTokenIsEmpty());
        // The server keeps the member marked deleted, and logging in as it now throws
        // IllegalArgumentException.
        assertTrue(member("newbie").get("deleted").getAsBoolean());
        assertThrows(IllegalArgumentException.class, () -> server.login("newbie", "abc123456"));
    }

    @Test
    public void privacyPageAboutAndTheAccountPageOpen() {
        // Starts signed out.
        SettingActivity setting = launch(SettingActivity.class);
        click(view(setting, R.id.tv_privacy_policy));
        WebViewActivity web = follow(setting, WebViewActivity.class);
        assertEquals("隐私政策", text(web, R.id.commom_title));
        // The web page gets the privacy title and loads the configured privacy URL.
        assertEquals(ServerConfig.PRIVACY_POLICY, loadedUrl(web));

        click(view(setting, R.id.tv_about));
        AboutUsActivity about = follow(setting, AboutUsActivity.class);
        assertEquals(app.getString(R.string.app_name), text(about, R.id.tv_app_name));
        // The version text is the build's version name prefixed with V.
        assertEquals("版本号：V" + BuildConfig.VERSION_NAME, text(about, R.id.tv_version));

        click(view(setting, R.id.tv_account_manage));
        // Signed out, the account row asks the user to sign in, and the bank row asks for
        // real-name verification first.
        assertEquals("请登录", lastToast());
        click(view(setting, R.id.tv_bank));
        assertEquals("请先前往实名认证", lastToast());
        signIn("galaxy01", "abc123456");
        // After signing in, the same settings screen opens the account page, which shows
        // galaxy01's nickname.
        tapAgain(view(setting, R.id.tv_account_manage));
        AccountManageActivity account = follow(setting, AccountManageActivity.class);
        assertEquals("星河用户", text(account, R.id.tv_nick_name));
    }
}
