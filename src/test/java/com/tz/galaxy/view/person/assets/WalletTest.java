/*
 * Drives the wallet screens end to end against a test server. Each test signs in, launches an
 * activity with a coin id in the intent, taps through its views, then checks both the text on
 * screen and the server's stored balances, logs or bound accounts. Taps go through tap, which
 * first advances the test clock a second so the app's repeat-tap filters accept each one.
 * tapExpecting pairs a tap with the toast it must raise. Waits poll with waitUntil because list
 * pages, balances and toasts arrive only after network calls finish.
 */
package com.tz.galaxy.view.person.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.base.core.net.RetrofitClient;
import com.tz.galaxy.R;
import com.tz.galaxy.ShopTestCase;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.dialog.VerifyDialog;
import com.tz.galaxy.view.person.SettingActivity;
import com.tz.galaxy.view.person.assets.withdraw.BalanceWithdrawActivity;
import com.tz.galaxy.view.person.assets.withdraw.BalanceWithdrawBindActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Asset details per coin (month log, paging), transfer, withdrawal, and binding a bank card or Alipay. */
// the double-tap filters (NoDoubleClickListener, BaseActivity.isRepeatClick) then read the test clock
@Config(instrumentedPackages = {"com.example.common.tool", "com.base.core.ui.BaseActivity"})
public class WalletTest extends ShopTestCase {

    // Twenty-one transfers of 1 from a starting 500 give the 479.00 balance and 21 log rows. That
    // is one more than the first page holds, so the second page must be fetched before the list
    // reaches 21.
    @Test
    public void detailsShowTheCoinAndTheLogOfTheChosenMonthPageByPage() {
        signIn("galaxy01", "abc123456");
        // One request body is reused for every transfer; the recipient is given by user name, and
        // the pay password travels with it.
        Map<String, Object> one = new HashMap<>();
        one.put("amount", "1");
        one.put("coinId", 1);
        one.put("transferUserName", "galaxy02");
        one.put("payPassWord", "123456");
        for (int i = 0; i < 21; i++) {
            // blockingFirst waits for each call, so all 21 log entries exist before the details
            // screen loads.
            RetrofitClient.createApi(UserApi.class).transfer(one).blockingFirst();
        }
        AssetsDetailActivity details = launch(AssetsDetailActivity.class,
                new Intent(app, AssetsDetailActivity.class).putExtra("coinId", 1));
        assertEquals("我的星河宝", text(details, R.id.tv_coin_name));
        assertEquals(View.VISIBLE, view(details, R.id.tv_transfer).getVisibility());
        assertEquals(View.VISIBLE, view(details, R.id.tv_withdraw).getVisibility());
        waitUntil("the balance", () -> "479.00".equals(text(details, R.id.tv_balance)));
        assertEquals("冻结余额：20.00", text(details, R.id.tv_freeze_balance));
        RecyclerView log = view(details, R.id.base_list);
        // The first page stops at 20 rows even though 21 entries exist.
        waitUntil("the first page", () -> log.getAdapter().getItemCount() == 20);
        // Row 0 is the newest entry, one of the transfers just made, shown with its recipient and
        // a negative amount.
        assertEquals("转账给galaxy02", rowText(log, R.id.item_income_type));
        assertEquals("-1.00", rowText(log, R.id.item_amount));
        // A very large scroll reaches the end of the list, which triggers loading the next page.
        log.scrollBy(0, 100000);
        waitUntil("the second page", () -> log.getAdapter().getItemCount() == 21);

        // The month picker resets the log to the chosen month, so the list drops to the single
        // entry of that month, a reward with a positive amount.
        tap(view(details, R.id.tv_select_date));
        Dialog picker = latestDialog();
        ((NumberPicker) view(picker, R.id.np_year)).setValue(2025);
        ((NumberPicker) view(picker, R.id.np_month)).setValue(1);
        click(view(picker, R.id.tv_confirm));
        assertEquals("2025-01", text(details, R.id.tv_select_date));
        waitUntil("the January log", () -> log.getAdapter().getItemCount() == 1 && "邀请奖励".equals(rowText(log, R.id.item_income_type)));
        assertEquals("2025-01-12 14:00:00", rowText(log, R.id.item_date));
        assertEquals("+520.00", rowText(log, R.id.item_amount));

        // Coin 2 has no transfer or withdrawal, so both actions are hidden while its balance still
        // loads.
        AssetsDetailActivity balance = launch(AssetsDetailActivity.class,
                new Intent(app, AssetsDetailActivity.class).putExtra("coinId", 2));
        assertEquals("我的余额", text(balance, R.id.tv_coin_name));
        assertEquals(View.GONE, view(balance, R.id.tv_transfer).getVisibility());
        assertEquals(View.GONE, view(balance, R.id.tv_withdraw).getVisibility());
        waitUntil("the balance", () -> "2000.00".equals(text(balance, R.id.tv_balance)));
    }

    // Missing fields are reported one at a time, in the order amount, account, password. Each
    // field is filled only after its toast is checked, so the next tap reaches the next check.
    @Test
    public void transferMovesTheAmountOrShowsTheServersReason() {
        signIn("galaxy01", "abc123456");
        AssetsDetailActivity details = launch(AssetsDetailActivity.class,
                new Intent(app, AssetsDetailActivity.class).putExtra("coinId", 1));
        tap(view(details, R.id.tv_transfer));
        TransferActivity transfer = follow(details, TransferActivity.class);
        waitUntil("the balance", () -> "星河宝：500.00".equals(text(transfer, R.id.tv_balance_bottom)));
        View confirm = view(transfer, R.id.tv_confirm);
        tapExpecting(confirm, "请输入转账数量");
        type(view(transfer, R.id.et_amount), "50");
        tapExpecting(confirm, "请输入对方账号");
        type(view(transfer, R.id.et_account), "nobody");
        tapExpecting(confirm, "请输入支付密码");
        type(view(transfer, R.id.et_psw), "123456");
        tap(confirm);
        // An unknown recipient is rejected by the server, and the balance stays at 500.
        waitForToast("对方账号不存在");
        assertEquals(500, server.balance("galaxy01", 1), 0);

        type(view(transfer, R.id.et_account), "galaxy02");
        tap(confirm);
        waitForToast("转账成功");
        // The sender goes from 500 to 500 − 50 = 450. The recipient goes from 120 to 170; the
        // real-name test below shows galaxy02's 120 on coin 1.
        waitUntil("the new balance", () -> "450.00".equals(text(transfer, R.id.tv_balance)));
        assertEquals(450, server.balance("galaxy01", 1), 0);
        assertEquals(170, server.balance("galaxy02", 1), 0);
        // Both sides of the transfer are logged, each with a remark naming the other party.
        String logs = server.state("logs");
        assertTrue(logs.contains("\"remark\":\"转账给galaxy02\""));
        assertTrue(logs.contains("\"remark\":\"转账自galaxy01\""));
    }

    // Before the password dialog opens, the form checks in this order: an empty or unparsable
    // amount, a bound account for the chosen channel, the 100 minimum, then the balance.
    @Test
    public void withdrawalChecksTheAmountAsksThePasswordAndReducesTheBalance() {
        signIn("galaxy01", "abc123456");
        AssetsDetailActivity details = launch(AssetsDetailActivity.class,
                new Intent(app, AssetsDetailActivity.class).putExtra("coinId", 1));
        tap(view(details, R.id.tv_withdraw));
        BalanceWithdrawActivity withdraw = follow(details, BalanceWithdrawActivity.class);
        waitUntil("the balance", () -> "500.00".equals(text(withdraw, R.id.tv_balance)));
        assertTrue(text(withdraw, R.id.tv_withdraw_tips).startsWith("1. 单笔提现不少于100元"));
        assertEquals("张三", text(withdraw, R.id.tv_name));
        assertEquals("6222020200112233445", text(withdraw, R.id.tv_number));

        View confirm = view(withdraw, R.id.tv_confirm);
        tapExpecting(confirm, "请输入您的提现金额");
        // A lone "." counts as no amount and gives the same toast as an empty field.
        type(view(withdraw, R.id.et_custom_amount), ".");
        tapExpecting(confirm, "请输入您的提现金额");
        type(view(withdraw, R.id.et_custom_amount), "200");
        // Choosing Alipay for a user with no Alipay account replaces the account number with a
        // prompt. Confirming is refused until the bank channel is chosen again.
        click(view(withdraw, R.id.tv_ali_pay));
        assertEquals("您还没有绑定支付宝账号哦，赶快去绑定吧～", text(withdraw, R.id.tv_number));
        tapExpecting(confirm, "请绑定支付宝账号");
        click(view(withdraw, R.id.tv_bank));
        type(view(withdraw, R.id.et_custom_amount), "99");
        // 99 is under the 100 minimum; next, 500.5 exceeds the 500 balance by half a unit.
        tapExpecting(confirm, "提现金额不能小于100.0元");
        type(view(withdraw, R.id.et_custom_amount), "500.5");
        tapExpecting(confirm, "余额不足");

        type(view(withdraw, R.id.et_custom_amount), "200");
        Dialog pay = passwordDialog(confirm);
        // For a 200 withdrawal the dialog shows 196.00, 4 less than the amount typed, yet the
        // balance later drops by the full 200.
        assertEquals("196.00", ((TextView) view(pay, R.id.tv_amount)).getText().toString());
        type(view(pay, R.id.et_psw), "000000");
        click(view(pay, R.id.tv_confirm));
        // A wrong pay password leaves the balance untouched, and the dialog has to be opened again
        // by a fresh confirm tap.
        waitForToast("支付密码错误");
        assertEquals(500, server.balance("galaxy01", 1), 0);

        pay = passwordDialog(confirm);
        type(view(pay, R.id.et_psw), "123456");
        click(view(pay, R.id.tv_confirm));
        waitForToast("提现成功，请注意查看支付宝或银行卡账号");
        waitUntil("the new balance", () -> "300.00".equals(text(withdraw, R.id.tv_balance)));
        assertEquals(300, server.balance("galaxy01", 1), 0);
    }

    // galaxy02 has not verified a real name, so tapping the account area shows a toast and opens
    // the settings screen instead of the bind screen.
    @Test
    public void userWithoutRealNameIsSentToSettings() {
        signIn("galaxy02", "abc123456");
        BalanceWithdrawActivity withdraw = launch(BalanceWithdrawActivity.class,
                new Intent(app, BalanceWithdrawActivity.class).putExtra("coinId", 1));
        waitUntil("the balance", () -> "120.00".equals(text(withdraw, R.id.tv_balance)));
        tap(view(withdraw, R.id.view_info));
        assertEquals("请先前往实名认证", lastToast());
        follow(withdraw, SettingActivity.class);
    }

    // The bind screen fills the name and phone from the profile and hides the bank name row when
    // binding Alipay. A wrong SMS code is rejected, then the real one succeeds and the screen
    // finishes.
    @Test
    public void bindingAlipayWithTheSmsCodeShowsOnTheWithdrawalAndABoundCardIsReplaced() {
        signIn("galaxy01", "abc123456");
        BalanceWithdrawActivity withdraw = launch(BalanceWithdrawActivity.class,
                new Intent(app, BalanceWithdrawActivity.class).putExtra("coinId", 1));
        waitUntil("the balance", () -> "500.00".equals(text(withdraw, R.id.tv_balance)));
        click(view(withdraw, R.id.tv_ali_pay));
        tap(view(withdraw, R.id.view_info));
        BalanceWithdrawBindActivity bind = follow(withdraw, BalanceWithdrawBindActivity.class);
        assertEquals("张三", text(bind, R.id.et_name));
        assertEquals("13800138000", text(bind, R.id.et_phone));
        assertEquals(View.GONE, view(bind, R.id.view_bank_name).getVisibility());
        View confirm = view(bind, R.id.tv_confirm);
        tapExpecting(confirm, "请输入支付宝账号");
        type(view(bind, R.id.et_account), "zhangsan@example.com");
        tapExpecting(confirm, "请输入验证码");
        tap(view(bind, R.id.tv_send_code));
        waitForToast("验证码已经发送到您的手机");
        String code = server.lastCode("13800138000");
        // Picks a code sure to differ from the one the server sent, so the first confirm has to
        // fail.
        type(view(bind, R.id.et_code), code.equals("000000") ? "000001" : "000000");
        tap(confirm);
        waitForToast("验证码错误");
        type(view(bind, R.id.et_code), code);
        tap(confirm);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertTrue(server.state("banks").contains("\"bankCard\":\"zhangsan@example.com\""));

        // The withdrawal screen reloads the bound account when resumed, which brings the new
        // Alipay account into view.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(withdraw);
        waitUntil("the bound account", () -> "zhangsan@example.com".equals(text(withdraw, R.id.tv_number)));

        // Bank binding opened from settings loads the card already bound. Binding a new number
        // replaces the old card rather than adding a second one.
        SettingActivity settings = launch(SettingActivity.class);
        click(view(settings, R.id.tv_bank));
        BalanceWithdrawBindActivity card = follow(settings, BalanceWithdrawBindActivity.class);
        waitUntil("the bound card", () -> "中国工商银行".equals(text(card, R.id.et_bank_name)));
        assertEquals("杭州西湖支行", text(card, R.id.et_sub_branch));
        type(view(card, R.id.et_account), "6222020200998877665");
        tap(view(card, R.id.tv_send_code));
        waitForToast("验证码已经发送到您的手机");
        type(view(card, R.id.et_code), server.lastCode("13800138000"));
        tap(view(card, R.id.tv_confirm));
        // The screen finishes only after the server's reply, so the test waits for that before
        // reading the success toast.
        waitUntil("the bind screen to close", card::isFinishing);
        assertEquals("更换成功", lastToast());
        String banks = server.state("banks");
        assertTrue(banks.contains("\"bankCard\":\"6222020200998877665\""));
        assertTrue(!banks.contains("6222020200112233445"));
    }

    // Confirming a valid amount opens the pay password dialog; the check fails if the latest
    // dialog is of another kind or already closed.
    private Dialog passwordDialog(View confirm) {
        tap(confirm);
        Dialog pay = latestDialog();
        assertTrue(pay instanceof VerifyDialog && pay.isShowing());
        return pay;
    }

    /** Taps a view a second after the last tap (the app ignores quicker repeats). */
    private void tap(View v) {
        pass(Duration.ofSeconds(1));
        click(v);
    }

    private void tapExpecting(View v, String toast) {
        tap(v);
        // The toast is read straight after the tap with no waiting, so this fits only checks the
        // screen makes at once, before any network call.
        assertEquals(toast, lastToast());
    }

    private static String rowText(RecyclerView list, int id) {
        // Only the first row is read. It is null while the list has not laid that row out, which
        // lets waitUntil keep polling instead of failing.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }
}
