/*
 * Walks galaxy02 from unverified to verified from the settings page, then opens the e-contract.
 * The status screen starts RealNameActivity, which checks its form, sends the name and ID number,
 * and hands off to a verification web page. Back on the status screen the member reads as
 * verified, and only then does the contract row open a signing page. comeBack imitates that return
 * by pausing and resuming the status screen.
 */
package com.tz.galaxy.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.base.core.ui.WebViewActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.view.login.MemberTestCase;

import org.junit.Test;

/** Real-name status from settings: verifying through RealNameActivity, then the e-contract. */
public class AuthStatusTest extends MemberTestCase {

    /** The user comes back to the screen from the ones it opened. */
    private void comeBack(AuthStatusActivity status) {
        // Pausing before resuming keeps the lifecycle in a legal order; the verified state is
        // expected only after this resume, and idle() lets the work it queues run.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(status);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(status);
        idle();
    }

    @Test
    public void verifyingTheRealNameThenOpeningTheContract() {
        signIn("galaxy02", "abc123456");
        SettingActivity setting = launch(SettingActivity.class);
        click(view(setting, R.id.tv_auth));
        AuthStatusActivity status = follow(setting, AuthStatusActivity.class);
        // The status loads asynchronously; while unverified, the name row is hidden and the
        // contract reads unsigned.
        waitUntil("the status", () -> "未认证".equals(text(status, R.id.tv_name_status)));
        assertEquals(View.GONE, view(status, R.id.tv_name).getVisibility());
        assertEquals("未签署", text(status, R.id.tv_econtract_status));
        // Tapping the contract before verifying only shows the verify-first toast.
        click(view(status, R.id.tv_econtract_status));
        assertEquals("请先进行身份信息认证", lastToast());

        click(view(status, R.id.tv_name_status));
        RealNameActivity realName = follow(status, RealNameActivity.class);
        TextView button = view(realName, R.id.btn);
        // The submit button stays disabled until both fields have text; a name alone is not
        // enough, while any ID text, even 12345, enables it.
        assertFalse(button.isEnabled());
        type(view(realName, R.id.et_name), " 李四 ");
        assertFalse(button.isEnabled());
        type(view(realName, R.id.et_num), "12345");
        assertTrue(button.isEnabled());
        // The short 12345 passes the enable rule but is refused with the ID-format toast.
        click(button);
        waitForToast("身份证号格式不正确");
        // An 18-character number ending in a lowercase x is accepted, and the status screen later
        // shows it with an uppercase X.
        type(view(realName, R.id.et_num), "11010119900307123x");
        click(button);
        waitUntil("the verification page", realName::isFinishing);
        WebViewActivity page = follow(realName, WebViewActivity.class);
        // Verification ends by opening a web page whose address ends in the member id u1002.
        assertEquals(server.baseUrl() + "pages/verify/u1002", loadedUrl(page));

        comeBack(status);
        waitUntil("verified", () -> "已认证".equals(text(status, R.id.tv_name_status)));
        // The name typed with surrounding spaces is shown trimmed.
        assertEquals("李四", text(status, R.id.tv_name));
        assertEquals("11010119900307123X", text(status, R.id.tv_card));

        tapAgain(view(status, R.id.tv_econtract_status));
        // The signing page starts only after an answer arrives, so the test waits for a started
        // activity before following it.
        waitUntil("the signing page", () -> shadowOf(status).peekNextStartedActivity() != null);
        page = follow(status, WebViewActivity.class);
        assertEquals(server.baseUrl() + "pages/econtract/u1002", loadedUrl(page));
    }
}
