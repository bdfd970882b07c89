/*
 * Drives the checkout screens end to end against a test server, and every test signs in first. The
 * flows are cart checkout paid from the balance behind a pay password, refusal for too little
 * balance, confirming after the quote failed, payment through WeChat when it is absent followed by
 * WeChat's return intents, buy now with quantity limits and coupons, and address edits seen at
 * both checkout screens. Tests tap views by id, wait on polled conditions, then assert screen text
 * and server state such as orders, their status and balances by type. checkoutAll and
 * editShownAddress are shared steps, and weChatReturns builds on weChatStarts to make the intent
 * WeChat's SDK would start.
 */
package com.tz.galaxy.view.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tz.galaxy.R;
import com.tz.galaxy.common.ServerConfig;
import com.tz.galaxy.dialog.VerifyDialog;
import com.tz.galaxy.view.home.CartPayActivity;
import com.tz.galaxy.view.home.GoodsDetailActivity;
import com.tz.galaxy.view.home.PaymentSuccessfulActivity;
import com.tz.galaxy.view.home.SurePayActivity;
import com.tz.galaxy.view.person.adress.AddAddressActivity;
import com.tz.galaxy.view.person.adress.AddressManageActivity;
import com.tz.galaxy.view.person.order.OrderActivity;
import com.tz.galaxy.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** Checkout of cart lines, buy now, the payment success screen and WeChat's return and messages. */
public class CheckoutTest extends CartCase {

    /** From the cart tab: all lines selected, 去结算, the checkout screen with its quote and address. */
    private CartPayActivity checkoutAll() {
        View cart = openCart();
        // The select-all box is tapped only after the list holds data, so the selection covers the
        // loaded lines and not an empty list.
        waitUntil("the cart lines", () -> !data(cart.findViewById(R.id.rv_shop_car)).isEmpty());
        click(cart.findViewById(R.id.view_bottom).findViewById(R.id.iv_check));
        click(cart.findViewById(R.id.tv_confirm));
        // The checkout is reached from the activity hosting the cart view, which is the one that
        // starts it.
        CartPayActivity pay = follow((Activity) cart.getContext(), CartPayActivity.class);
        // The quote counts as ready only when the total is filled in and confirm is enabled, which
        // the tests' later confirm taps rely on.
        waitUntil("the quote", () -> text(pay, R.id.tv_total_amount).length() > 0 && view(pay, R.id.tv_confirm).isEnabled());
        return pay;
    }

    /**
     * The server returns order fields as JSON numbers, so status comes back as a Double and tests
     * compare it with 1.0 or 2.0.
     */
    private Object status(int i) {
        return mine("orders").get(i).get("status");
    }

    @Test
    public void cartLinesAreOrderedToTheChosenAddressAndPaidFromTheBalance() {
        signIn();
        // One more line is added, so checkout shows two goods and three items in all, totalling
        // 347.80.
        addToCart(3002, 1);
        CartPayActivity pay = checkoutAll();
        assertEquals(Arrays.asList("张三", "浙江省杭州市西湖区文三路100号", "共3件", "¥347.80", "¥347.80"), Arrays.asList(text(pay, R.id.tv_name),
                text(pay, R.id.tv_area), text(pay, R.id.tv_goods_num), text(pay, R.id.tv_order_amount), text(pay, R.id.tv_total_amount)));
        RecyclerView goods = view(pay, R.id.rv_goods);
        assertEquals(Arrays.asList("西湖龙井 明前绿茶", "智利车厘子 2斤装"), column(goods, R.id.tv_goods_name));

        // The first remark is typed before the address changes, and the assertion after the change
        // shows it is cleared when the checkout reloads.
        type((EditText) row(goods, 0).findViewById(R.id.et_remarks), "下午三点后送达");
        click(view(pay, R.id.view_address));
        AddressManageActivity book = follow(pay, AddressManageActivity.class);
        RecyclerView addresses = view(book, R.id.base_list);
        waitUntil("the addresses", () -> rowWith(addresses, "李四") != null);
        click(rowWith(addresses, "李四"));
        // The picker's result code and intent are passed to the checkout by hand, which is how the
        // chosen address reaches it here.
        shadowOf(pay).receiveResult(new Intent(pay, AddressManageActivity.class), shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        waitUntil("the chosen address", () -> "李四".equals(text(pay, R.id.tv_name)));
        assertEquals("", text(row(goods, 0), R.id.et_remarks));
        type((EditText) row(goods, 1).findViewById(R.id.et_remarks), "请尽快发货");

        // Tapping the balance option picks balance payment, so confirm opens the pay password
        // prompt rather than another channel.
        click(view(pay, R.id.view_balance));
        click(view(pay, R.id.tv_confirm));
        waitUntil("the pay password", () -> shown(VerifyDialog.class) != null);
        assertEquals("347.80", text(shown(VerifyDialog.class), R.id.tv_amount));
        // By the time the prompt shows, the checked-out lines have left the cart, and only goods
        // 3015 with quantity 1 remains.
        assertEquals(Collections.singletonMap(3015, 1), cart());
        payPassword("000000");
        // A wrong password leaves the type-2 balance at 2000 and the order at status 1, so the
        // orders already exist unpaid.
        waitForToast("支付密码错误");
        assertEquals(2000, server.balance("galaxy01", 2), 0.001);
        assertEquals(1.0, status(0));

        payPassword("123456");
        waitUntil("paid", pay::isFinishing);
        // After the correct password, 2000 − 347.80 = 1652.20 is left in the type-2 balance.
        assertEquals(1652.2, server.balance("galaxy01", 2), 0.001);
        // Both orders, one per goods line, are paid (status 2) and carry the address picked from
        // the book.
        for (int i = 0; i < 2; i++) {
            assertEquals(2.0, status(i));
            assertEquals("李四", ((Map<?, ?>) mine("orders").get(i).get("addr")).get("receiver"));
        }
        // Only the second remark survives, because it was typed after the address reload.
        assertEquals("请尽快发货", mine("orders").get(1).get("remarks"));
        assertEquals("347.80", text(follow(pay, PaymentSuccessfulActivity.class), R.id.tv_amount));
    }

    @Test
    public void tooLittleBalanceIsRefusedBeforeAnyOrder() {
        signIn();
        // Twenty of goods 3006 exceed the balance, and the refusal toast comes with no order
        // created.
        addToCart(3006, 20);
        CartPayActivity pay = checkoutAll();
        click(view(pay, R.id.view_balance));
        click(view(pay, R.id.tv_confirm));
        assertEquals("账户余额不足", lastToast());
        assertTrue(mine("orders").isEmpty());
    }

    @Test
    public void confirmingWithoutAQuoteAsksForItAgainAndOrdersNothing() {
        signIn();
        View cart = openCart();
        waitUntil("the cart lines", () -> !data(cart.findViewById(R.id.rv_shop_car)).isEmpty());
        click(cart.findViewById(R.id.view_bottom).findViewById(R.id.iv_check));
        click(cart.findViewById(R.id.tv_confirm));
        // the goods go off sale between the choice and the checkout, whose quote then fails
        server.setOnSale(2004, false);
        CartPayActivity pay = follow((Activity) cart.getContext(), CartPayActivity.class);
        // The cart path is checked first, with the failure toast the quote gave for the goods now
        // off sale.
        confirmWithoutQuote(pay, "购物车中有失效商品");

        GoodsDetailActivity detail = detail(2005);
        click(view(detail, R.id.tv_buy));
        click(withText(latestDialog(), "4对装"));
        // The chosen goods go off sale after its variant is picked, so the buy-now quote fails the
        // same way.
        server.setOnSale(2005, false);
        click(view(latestDialog(), R.id.btn_submit));
        confirmWithoutQuote(follow(detail, SurePayActivity.class), "商品已下架");
        assertTrue(mine("orders").isEmpty());
    }

    /** Balance chosen and confirmed at a checkout whose quote failed: the quote is asked for again. */
    private void confirmWithoutQuote(Activity pay, String failure) {
        // Confirm is tapped only once the address has loaded, no request is running and the
        // failure toast is showing.
        waitUntil("the address and the failed quote", () -> view(pay, R.id.tv_confirm).isEnabled()
                && !loading() && failure.equals(lastToast()));
        click(view(pay, R.id.view_balance));
        // The toast count is taken before the tap, because the new toast repeats the text already
        // shown and only the count tells them apart.
        int toasts = ShadowToast.shownToastCount();
        click(view(pay, R.id.tv_confirm));
        // Exactly one new toast with the same failure text shows that confirm asked for the quote
        // again, and the screen stays open with no order placed.
        waitUntil("the quote asked for again", () -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals(failure, lastToast());
        assertFalse(pay.isFinishing());
    }

    /** The intent WeChat starts when its mini program returns to the app. */
    private Intent weChatReturns(String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        Bundle b = new Bundle();
        // toBundle writes the response fields into the bundle the SDK reads back on the app's
        // side.
        resp.toBundle(b);
        return weChatStarts(b, "weixin://sendresp?appid=");
    }

    private Intent weChatStarts(Bundle b, String content) {
        // This key and the content string are part of what MMessageActV2 carries; the content
        // joins the given prefix with the app id, for example a send-response prefix plus
        // WX_APP_ID.
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = content + ServerConfig.WX_APP_ID;
        args.bundle = b;
        MMessageActV2.send(app, args);
        // Robolectric records the started activity instead of running it, so the intent is taken
        // from the shadow and launched by the test.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void weChatFindsNoAppAndItsReturnReachesTheOpenCheckout() {
        signIn();
        CartPayActivity pay = checkoutAll();
        // Without the balance option tapped, confirm ends in the install-WeChat toast, yet one
        // unpaid order (status 1) exists and the balance stays at 2000.
        click(view(pay, R.id.tv_confirm));
        waitForToast("请先安装微信");
        assertEquals(1, mine("orders").size());
        assertEquals(1.0, status(0));
        assertEquals(2000, server.balance("galaxy01", 2), 0.001);

        // The entry activity finishes in each case; an "error" extMsg gives the failure toast and
        // leaves the checkout open, while "success" closes it and opens the success screen.
        assertTrue(launch(WXEntryActivity.class, weChatReturns("error")).isFinishing());
        assertEquals("支付失败", lastToast());
        assertFalse(pay.isFinishing());
        assertTrue(launch(WXEntryActivity.class, weChatReturns("success")).isFinishing());
        assertEquals("支付成功", lastToast());
        assertTrue(pay.isFinishing());
        assertEquals("189.80", text(follow(pay, PaymentSuccessfulActivity.class), R.id.tv_amount));

        // A message request from WeChat, not a payment response, is also handled, and the entry
        // activity finishes on it as well.
        ShowMessageFromWX.Req message = new ShowMessageFromWX.Req();
        message.message = new WXMediaMessage(new WXAppExtendObject());
        message.message.messageExt = "galaxy";
        Bundle b = new Bundle();
        message.toBundle(b);
        assertTrue(launch(WXEntryActivity.class, weChatStarts(b, "weixin://sendreq?appid=")).isFinishing());
    }

    @Test
    public void buyNowQuotesEachQuantityPaysWithCouponsAndTheSuccessScreenLeadsOn() {
        signIn();
        GoodsDetailActivity detail = detail(2005);
        click(view(detail, R.id.tv_buy));
        Dialog sku = latestDialog();
        assertEquals("立即购买", text(sku, R.id.btn_submit));
        click(withText(sku, "4对装"));
        click(view(sku, R.id.btn_submit));
        SurePayActivity buy = follow(detail, SurePayActivity.class);
        View s = buy.getWindow().getDecorView();
        // The quote, the default address and the coupon option all arrive asynchronously, so the
        // wait covers all three.
        waitUntil("the quote and the address", () -> "¥268.00".equals(text(s, R.id.tv_order_amount))
                && "张三".equals(text(s, R.id.tv_name)) && s.findViewById(R.id.view_galaxy_coupon).isShown()
                && !loading());
        assertTrue(s.findViewById(R.id.view_balance).isShown());
        // Only the balance option is shown for this goods; the WeChat, Alipay and treasure options
        // are hidden.
        for (int id : new int[]{R.id.view_wechat, R.id.view_ali, R.id.view_galaxy_treasure}) assertFalse(s.findViewById(id).isShown());

        click(view(buy, R.id.btn_sku_quantity_plus));
        // One tap on plus makes the quantity 2, quoted as 2 × 268.00 = 536.00.
        waitUntil("the quote for 2", () -> "¥536.00".equals(text(s, R.id.tv_order_amount)) && !loading());
        type((EditText) view(buy, R.id.order_mount_tx), "20");
        // Typing 20 is clamped to the maximum of 15, and the re-quote is 15 × 268.00 = 4020.00.
        assertEquals("该商品最大购买数量15", lastToast());
        waitUntil("the quote for 15", () -> "¥4020.00".equals(text(s, R.id.tv_order_amount)) && !loading());
        click(view(buy, R.id.view_galaxy_coupon));
        click(view(buy, R.id.tv_confirm));
        // At 4020.00 the coupon balance is too small, and the refusal comes before any password
        // prompt.
        assertEquals("星河券余额不足", lastToast());
        type((EditText) view(buy, R.id.order_mount_tx), "1");
        waitUntil("the quote for 1", () -> "¥268.00".equals(text(s, R.id.tv_order_amount)) && !loading());
        // The tap is repeated inside the wait because a tap made before the new quote has settled
        // may not open the prompt; the loop stops once the prompt shows.
        waitUntil("a second tap taken", () -> {
            click(view(buy, R.id.tv_confirm));
            return shown(VerifyDialog.class) != null;
        });
        payPassword("123456");
        waitUntil("paid", buy::isFinishing);
        // Paying 268.00 with coupons leaves 32 in the type-3 balance, and the order records pay
        // type 5.
        assertEquals(32, server.balance("galaxy01", 3), 0.001);
        assertEquals(5.0, mine("orders").get(0).get("payType"));
        PaymentSuccessfulActivity done = follow(buy, PaymentSuccessfulActivity.class);
        assertEquals("268.00", text(done, R.id.tv_amount));
        RecyclerView like = view(done, R.id.base_list);
        // The success screen's recommendation list loads one row, and tapping it opens goods 2005.
        waitUntil("guess you like", () -> data(like).size() == 1);
        click(rowWith(like, "秋季大闸蟹礼盒"));
        assertEquals(2005, shadowOf(done).getNextStartedActivity().getIntExtra("id", 0));
        click(view(done, R.id.tv_to_order));
        Intent orders = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The orders link opens the orders screen at position 0.
        assertEquals(0, orders.getIntExtra("position", -1));
        click(view(done, R.id.tv_to_home));
        // Going home finishes both the success screen and the detail screen it came from.
        assertTrue(done.isFinishing() && detail.isFinishing());
        // The new order is the first row of the orders list opened with these arguments.
        assertEquals("秋季大闸蟹礼盒", text(row(tab(orders(2), 2, 1), 0), R.id.tv_goods_name));
    }

    /** In the book opened from a checkout, 张三's street is edited and saved; the book shows again. */
    private void editShownAddress(Activity pay, String street) {
        click(view(pay, R.id.view_address));
        AddressManageActivity book = follow(pay, AddressManageActivity.class);
        RecyclerView addresses = view(book, R.id.base_list);
        waitUntil("the addresses", () -> rowWith(addresses, "张三") != null);
        // The edit icon on the matching row opens the address form for that entry.
        click(rowWith(addresses, "张三").findViewById(R.id.img_edit));
        AddAddressActivity form = follow(book, AddAddressActivity.class);
        type(view(form, R.id.edt_adress), street);
        click(view(form, R.id.bt_creat));
        waitForToast("地址修改成功");
        // The book is resumed by hand, as it would be on returning from the form, and the checkout
        // below must then show the edited street.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(book);
        // The area line is the fixed province, city and district followed by the street, for
        // example the prefix plus 文三路200号.
        waitUntil("the edited address at the checkout", () -> ("浙江省杭州市西湖区" + street).equals(text(pay, R.id.tv_area)));
    }

    @Test
    public void editingTheShownAddressInTheBookShowsItAtBothCheckouts() {
        signIn();
        // The cart checkout is edited first, then the buy-now checkout, with a different street
        // each time so each change is visible on its own.
        editShownAddress(checkoutAll(), "文三路200号");
        GoodsDetailActivity detail = detail(2005);
        click(view(detail, R.id.tv_buy));
        click(withText(latestDialog(), "4对装"));
        click(view(latestDialog(), R.id.btn_submit));
        SurePayActivity buy = follow(detail, SurePayActivity.class);
        waitUntil("the address", () -> "张三".equals(text(buy, R.id.tv_name)) && !loading());
        editShownAddress(buy, "文三路300号");
    }
}
