/*
 * Registers a member through the UI, going from the me tab to the login screen to the register
 * screen. The test checks the coloured links, the SMS countdown as time is passed, the toast for
 * each empty field in check order, the agreement tick, a duplicate name and a successful sign-in.
 * A second test opens the agreement page from its link. Repeat taps on one button use tapAgain to
 * wait out the app's one-second tap guard.
 */
package com.tz.galaxy.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.base.core.ui.WebViewActivity;
import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.common.ServerConfig;

import org.junit.Test;

import java.time.Duration;

/** Registering from the login screen: the SMS code, the checks in order, and the server's rules. */
public class RegisterTest extends MemberTestCase {

    @Test
    public void registerWithTheSmsCodeSignsTheNewUserIn() {
        MainActivity main = quietMain();
        View me = meTab(main);
        click(me.findViewById(R.id.tv_register));
        LoginActivity login = follow(main, LoginActivity.class);
        assertLinkColoured(view(login, R.id.tv_register), "立即注册");
        click(view(login, R.id.tv_register));
        RegisterActivity register = follow(login, RegisterActivity.class);
        assertLinkColoured(view(register, R.id.tv_agreement), "《用户协议》");

        TextView getCode = view(register, R.id.tv_get_code);
        // Without a phone, getting a code only raises a toast.
        click(getCode);
        assertEquals("请输入手机号", lastToast());
        type(view(register, R.id.et_phone), "13500135000");
        tapAgain(getCode);
        // Once the code is sent the button is disabled and counts down. After 10 seconds pass, 60s
        // becomes 50s, one step per second.
        waitUntil("the code is sent", () -> server.lastCode("13500135000") != null && !getCode.isEnabled());
        assertEquals("60s", getCode.getText().toString());
        pass(Duration.ofSeconds(10));
        assertEquals("50s", getCode.getText().toString());
        // The phone is cleared so the empty-field loop covers it too. The code already sent stays
        // on the server.
        type(view(register, R.id.et_phone), "");

        // each empty field in the order the screen checks them, and nothing is sent
        int[] fields = {R.id.et_account, R.id.et_psw, R.id.et_phone, R.id.et_code, R.id.et_psw_pay,
                R.id.et_invite, R.id.et_invite_uid};
        String[] toasts = {"请输入账号", "请输入登陆密码", "请输入手机号", "请输入手机验证码", "请输入支付密码",
                "请输入邀请码", "请输入直接邀请UID"};
        // The code is read now, before the loop empties and refills the phone.
        String[] values = {"galaxy02", "pass1234", "13500135000", server.lastCode("13500135000"), "246810",
                "GX8888", "10002"};
        TextView button = view(register, R.id.tv_register);
        // Each pass taps with fields before i filled and field i onward empty, so the toast names
        // the first empty field. At i = 2, account and password are filled and the phone toast
        // appears.
        for (int i = 0; i < fields.length; i++) {
            tapAgain(button);
            assertEquals(toasts[i], lastToast());
            type(view(register, fields[i]), values[i]);
        }
        // With every field filled, the unticked agreement is the last check.
        tapAgain(button);
        assertEquals("请阅读并同意《用户协议》", lastToast());
        click(view(register, R.id.iv_check));

        // galaxy02 already exists, so the server refuses and the screen stays open.
        tapAgain(button);
        waitForToast("用户名已存在");
        assertFalse(register.isFinishing());

        type(view(register, R.id.et_account), "starlight");
        tapAgain(button);
        // Success closes both the register and login screens, and the me tab shows the new member.
        waitUntil("the register screen closes", register::isFinishing);
        assertTrue(login.isFinishing());
        waitUntil("the new member on the me tab", () -> "starlight".equals(text(me, R.id.tv_user_name)));
        assertEquals("未参与", text(me, R.id.tv_game_countdown));
        assertTrue(server.login("starlight", "pass1234").contains("\"userName\":\"starlight\""));
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() {
        // The register screen is launched directly, with no login screen behind it.
        RegisterActivity register = launch(RegisterActivity.class);
        click(view(register, R.id.tv_agreement));
        WebViewActivity web = follow(register, WebViewActivity.class);
        assertEquals("示例平台用户协议", text(web, R.id.commom_title));
        assertEquals(ServerConfig.USER_AGREEMENT, loadedUrl(web));
    }

    /**
     * Expects exactly one ForegroundColorSpan, covering exactly the link text, in main_color.
     */
    private void assertLinkColoured(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(link, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals(app.getResources().getColor(R.color.main_color), spans[0].getForegroundColor());
    }
}
