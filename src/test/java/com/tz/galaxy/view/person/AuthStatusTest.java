package com.tz.galaxy.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.base.core.ui.WebViewActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.view.login.MemberTestCase;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;

/** Real-name status from settings: verifying through RealNameActivity, then the e-contract. */
public class AuthStatusTest extends MemberTestCase {

    /** The user comes back to the screen from the ones it opened. */
    private void comeBack(AuthStatusActivity status) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(status);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(status);
        idle();
    }

    private String loaded(WebViewActivity web) {
        return shadowOf((WebView) view(web, R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void verifyingTheRealNameThenSigningTheContract() throws Exception {
        signIn("galaxy02", "abc123456");
        SettingActivity setting = launch(SettingActivity.class);
        click(view(setting, R.id.tv_auth));
        AuthStatusActivity status = follow(setting, AuthStatusActivity.class);
        TextView name = view(status, R.id.tv_name_status), contract = view(status, R.id.tv_econtract_status);
        waitUntil("the status", () -> "未认证".equals(name.getText().toString()));
        assertEquals(View.GONE, view(status, R.id.tv_name).getVisibility());
        assertEquals("未签署", contract.getText().toString());
        click(contract);
        assertEquals("请先进行身份信息认证", lastToast());

        click(name);
        RealNameActivity realName = follow(status, RealNameActivity.class);
        TextView button = view(realName, R.id.btn);
        assertFalse(button.isEnabled());
        type(view(realName, R.id.et_name), " 李四 ");
        assertFalse(button.isEnabled());
        type(view(realName, R.id.et_num), "12345");
        assertTrue(button.isEnabled());
        click(button);
        waitForToast("身份证号格式不正确");
        type(view(realName, R.id.et_num), "11010119900307123x");
        click(button);
        waitUntil("the verification page", realName::isFinishing);
        WebViewActivity page = follow(realName, WebViewActivity.class);
        assertEquals(server.baseUrl() + "pages/verify/u1002", loaded(page));

        comeBack(status);
        waitUntil("verified", () -> "已认证".equals(name.getText().toString()));
        assertEquals("李四", ((TextView) view(status, R.id.tv_name)).getText().toString());
        assertEquals("11010119900307123X", ((TextView) view(status, R.id.tv_card)).getText().toString());

        click(contract);
        waitUntil("the signing page", () -> shadowOf(status).peekNextStartedActivity() != null);
        page = follow(status, WebViewActivity.class);
        assertEquals(server.baseUrl() + "pages/econtract/u1002", loaded(page));
        // the user signs on the page itself
        try (InputStream signed = new URL(loaded(page) + "?do=sign").openStream()) {
            signed.readAllBytes();
        }
        comeBack(status);
        waitUntil("signed", () -> "已签署".equals(contract.getText().toString()));
    }
}
