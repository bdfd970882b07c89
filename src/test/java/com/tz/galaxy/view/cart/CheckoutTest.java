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

import com.tz.galaxy.R;
import com.tz.galaxy.dialog.VerifyDialog;
import com.tz.galaxy.view.home.CartPayActivity;
import com.tz.galaxy.view.home.PaymentSuccessfulActivity;
import com.tz.galaxy.view.person.adress.AddressManageActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tz.galaxy.common.ServerConfig;
import com.tz.galaxy.data.PayBean;
import com.tz.galaxy.view.home.GoodsDetailActivity;
import com.tz.galaxy.view.home.SurePayActivity;
import com.tz.galaxy.view.person.order.OrderActivity;
import com.tz.galaxy.wxapi.WXEntryActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Checkout of cart lines in CartPayActivity and payment by balance or WeChat. */
public class CheckoutTest extends CartCase {

    /** From the cart tab: all lines selected, 去结算, the checkout screen with its quote. */
    private CartPayActivity checkoutAll() {
        View cart = openCart();
        RecyclerView lines = cart.findViewById(R.id.rv_shop_car);
        waitUntil("the cart lines", () -> lines.getAdapter().getItemCount() > 0);
        click(cart.findViewById(R.id.view_bottom).findViewById(R.id.iv_check));
        click(cart.findViewById(R.id.tv_confirm));
        CartPayActivity pay = follow((Activity) cart.getContext(), CartPayActivity.class);
        waitUntil("the quote", () -> text(pay.getWindow().getDecorView(), R.id.tv_total_amount).length() > 0);
        return pay;
    }

    private List<Map<String, Object>> orders() {
        return rows("orders", "u1001");
    }

    @Test
    public void cartLinesAreOrderedToTheChosenAddressAndPaidFromTheBalance() {
        signIn("galaxy01", "abc123456");
        addToCart(3002, 1);
        CartPayActivity pay = checkoutAll();
        View screen = pay.getWindow().getDecorView();
        waitUntil("the default address", () -> "张三".equals(text(screen, R.id.tv_name)));
        assertEquals("浙江省杭州市西湖区文三路100号", text(screen, R.id.tv_area));
        RecyclerView goods = view(pay, R.id.rv_goods);
        assertEquals(Arrays.asList("西湖龙井 明前绿茶", "智利车厘子 2斤装"), column(goods, R.id.tv_goods_name));
        assertEquals("共3件", text(screen, R.id.tv_goods_num));
        assertEquals("¥347.80", text(screen, R.id.tv_order_amount));
        assertEquals("¥347.80", text(screen, R.id.tv_total_amount));

        click(view(pay, R.id.view_address));
        AddressManageActivity book = follow(pay, AddressManageActivity.class);
        RecyclerView addresses = view(book, R.id.base_list);
        waitUntil("the addresses", () -> addresses.getAdapter().getItemCount() == 2);
        click(rowWith(addresses, "李四"));
        assertTrue(book.isFinishing());
        shadowOf(pay).receiveResult(new Intent(pay, AddressManageActivity.class), shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        waitUntil("the chosen address", () -> "李四".equals(text(screen, R.id.tv_name)));
        type((EditText) row(goods, 1).findViewById(R.id.et_remarks), "请尽快发货");

        click(view(pay, R.id.view_balance));
        click(view(pay, R.id.tv_confirm));
        waitUntil("the pay password", () -> latestDialog() instanceof VerifyDialog);
        Dialog psw = latestDialog();
        assertEquals("347.80", text(psw.getWindow().getDecorView(), R.id.tv_amount));
        assertEquals(2, orders().size());
        assertEquals(java.util.Collections.singletonMap(3015, 1), cartOf("u1001"));
        type((EditText) view(psw, R.id.et_psw), "000000");
        click(view(psw, R.id.tv_confirm));
        waitForToast("支付密码错误");
        assertEquals(2000, server.balance("galaxy01", 2), 0.001);
        assertEquals(1.0, orders().get(0).get("status"));

        type((EditText) view(psw, R.id.et_psw), "123456");
        click(view(psw, R.id.tv_confirm));
        waitUntil("the success screen", () -> pay.isFinishing());
        assertEquals(1652.2, server.balance("galaxy01", 2), 0.001);
        for (Map<String, Object> o : orders()) {
            assertEquals(2.0, o.get("status"));
            assertEquals("李四", ((Map<?, ?>) o.get("addr")).get("receiver"));
        }
        assertEquals("请尽快发货", orders().get(1).get("remarks"));
        PaymentSuccessfulActivity done = follow(pay, PaymentSuccessfulActivity.class);
        assertEquals("347.80", text(done.getWindow().getDecorView(), R.id.tv_amount));
    }

    @Test
    public void tooLittleBalanceIsRefusedBeforeAnyOrder() {
        signIn("galaxy01", "abc123456");
        addToCart(3006, 20);
        CartPayActivity pay = checkoutAll();
        waitUntil("the default address", () -> view(pay, R.id.tv_confirm).isEnabled());
        click(view(pay, R.id.view_balance));
        click(view(pay, R.id.tv_confirm));
        assertEquals("账户余额不足", lastToast());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void weChatFindsNoAppAndTheOrdersStayUnpaid() {
        signIn("galaxy01", "abc123456");
        CartPayActivity pay = checkoutAll();
        waitUntil("the default address", () -> view(pay, R.id.tv_confirm).isEnabled());
        click(view(pay, R.id.tv_confirm));
        waitForToast("请先安装微信");
        assertEquals(1, orders().size());
        assertEquals(1.0, orders().get(0).get("status"));
        assertEquals(2000, server.balance("galaxy01", 2), 0.001);
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void buyNowQuotesEachQuantityAndPaysWithCoupons() {
        signIn("galaxy01", "abc123456");
        GoodsDetailActivity detail = detail(2005);
        click(view(detail, R.id.tv_buy));
        Dialog sku = latestDialog();
        assertEquals("立即购买", text(sku.getWindow().getDecorView(), R.id.btn_submit));
        click(withText(sku, "4对装"));
        click(view(sku, R.id.btn_submit));
        SurePayActivity buy = follow(detail, SurePayActivity.class);
        View s = buy.getWindow().getDecorView();
        waitUntil("the quote and the address", () -> "¥268.00".equals(text(s, R.id.tv_order_amount))
                && "张三".equals(text(s, R.id.tv_name)) && s.findViewById(R.id.view_galaxy_coupon).isShown());
        assertFalse(s.findViewById(R.id.view_wechat).isShown() || s.findViewById(R.id.view_ali).isShown()
                || s.findViewById(R.id.view_galaxy_treasure).isShown());
        assertTrue(s.findViewById(R.id.view_balance).isShown());

        click(view(buy, R.id.btn_sku_quantity_plus));
        waitUntil("the quote for 2", () -> "¥536.00".equals(text(s, R.id.tv_order_amount)));
        type((EditText) view(buy, R.id.order_mount_tx), "20");
        assertEquals("该商品最大购买数量15", lastToast());
        waitUntil("the quote for 15", () -> "¥4020.00".equals(text(s, R.id.tv_order_amount)));
        click(view(buy, R.id.view_galaxy_coupon));
        click(view(buy, R.id.tv_confirm));
        assertEquals("星河券余额不足", lastToast());
        type((EditText) view(buy, R.id.order_mount_tx), "1");
        waitUntil("the quote for 1", () -> "¥268.00".equals(text(s, R.id.tv_order_amount)));
        waitUntil("a second tap taken", () -> {
            click(view(buy, R.id.tv_confirm));
            return latestDialog() instanceof VerifyDialog;
        });
        payPassword("123456");
        waitUntil("paid", () -> buy.isFinishing());
        assertEquals(32, server.balance("galaxy01", 3), 0.001);
        Map<String, Object> order = orders().get(0);
        assertEquals(2.0, order.get("status"));
        assertEquals(5.0, order.get("payType"));
        PaymentSuccessfulActivity done = follow(buy, PaymentSuccessfulActivity.class);
        assertEquals("268.00", text(done.getWindow().getDecorView(), R.id.tv_amount));
    }

    @Test
    public void successScreenShowsTheAmountWhatWasBrowsedAndLeadsHomeOrToTheOrders() {
        signIn("galaxy01", "abc123456");
        GoodsDetailActivity detail = detail(2006);
        waitUntil("the visit recorded", () -> rows("browse", "u1001").size() == 1);
        PayBean bean = new PayBean();
        bean.setTotalAmount("199.00");
        PaymentSuccessfulActivity done = launch(PaymentSuccessfulActivity.class,
                new Intent(app, PaymentSuccessfulActivity.class).putExtra("PayBean", bean));
        assertEquals("199.00", text(done.getWindow().getDecorView(), R.id.tv_amount));
        RecyclerView like = view(done, R.id.base_list);
        waitUntil("guess you like", () -> ((BaseQuickAdapter<?, ?>) like.getAdapter()).getData().size() == 1);
        assertEquals("纯棉四件套", text(row(like, 0), R.id.tv_name));
        click(row(like, 0));
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        click(view(done, R.id.tv_to_order));
        Intent orders = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("position", -1));
        click(view(done, R.id.tv_to_home));
        assertTrue(done.isFinishing());
        assertTrue(detail.isFinishing());
    }

    /** The intent WeChat starts when its mini program returns to the app. */
    private Intent weChatReturns(String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + ServerConfig.WX_APP_ID;
        args.bundle = b;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void weChatReturnReachesTheOpenCheckout() {
        signIn("galaxy01", "abc123456");
        CartPayActivity pay = checkoutAll();
        waitUntil("the default address", () -> view(pay, R.id.tv_confirm).isEnabled());
        click(view(pay, R.id.tv_confirm));
        waitForToast("请先安装微信");

        WXEntryActivity wx = launch(WXEntryActivity.class, weChatReturns("error"));
        assertTrue(wx.isFinishing());
        assertEquals("支付失败", lastToast());
        assertFalse(pay.isFinishing());
        wx = launch(WXEntryActivity.class, weChatReturns("success"));
        assertTrue(wx.isFinishing());
        assertEquals("支付成功", lastToast());
        assertTrue(pay.isFinishing());
        PaymentSuccessfulActivity done = follow(pay, PaymentSuccessfulActivity.class);
        assertEquals("189.80", text(done.getWindow().getDecorView(), R.id.tv_amount));
    }
}
