/*
 * Tests the order list and order detail against the test server. Orders are placed, paid and
 * shipped through shared helpers; then the OrderActivity tabs are opened and each row's action bar
 * is read as a list of button texts. Each action is checked on screen and in server state such as
 * order status, stock and balances. Local helpers read the clipboard, the action bar texts and a
 * SKU's stock from the server's goods JSON.
 */
package com.tz.galaxy.view.person.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tz.galaxy.R;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.dialog.LookOrderRemarkDialog;
import com.tz.galaxy.dialog.SelectPaymentMethodDialog;
import com.tz.galaxy.view.cart.CartCase;
import com.tz.galaxy.view.home.PaymentSuccessfulActivity;
import com.tz.galaxy.view.person.order.refund.ReturnGoodsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order tabs, the row actions by status, paying an unpaid order, the order detail. */
public class OrderTest extends CartCase {

    private String clipboard() {
        // Returns the text of the first clip item, which the copy actions write.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static List<String> buttons(View root) {
        ViewGroup bar = root.findViewById(R.id.ll_deal);
        List<String> out = new ArrayList<>();
        // Each child of the action bar holds one button text, read in display order.
        for (int i = 0; i < bar.getChildCount(); i++) out.add(text(bar.getChildAt(i), R.id.tv_deal));
        return out;
    }

    private int stock(int skuId) {
        // Walks every goods entry and its SKU list; an unknown SKU fails the test, reporting that
        // id.
        for (JsonElement g : JsonParser.parseString(server.state("goods")).getAsJsonArray())
            for (JsonElement k : g.getAsJsonObject().getAsJsonArray("skuList"))
                if (k.getAsJsonObject().get("skuId").getAsInt() == skuId) return k.getAsJsonObject().get("stocks").getAsInt();
        throw new AssertionError(skuId);
    }

    /**
     * 21 unpaid orders and 1 paid one give 22 in 全部, so its first page holds 20 and scrolling near
     * the end loads the last 2. The unpaid tab also stops at 20, and the shipped tab is empty.
     */
    @Test
    public void tabsOpenWhereAskedListEachStatusInPagesAndCopyTheNumber() {
        signIn();
        for (int i = 0; i < 21; i++) placeOrder(2012, 3017, 1, "");
        String paid = placeOrder(2006, 3008, 1, "");
        payFromBalance(paid);

        // orders(2) opens the list on tab index 2, where the paid order waits to be shipped.
        OrderActivity a = orders(2);
        ViewPager pager = view(a, R.id.vp_order);
        assertEquals(2, pager.getCurrentItem());
        View row = row(tab(a, 2, 1), 0);
        assertEquals(Arrays.asList("订单编号：" + paid, "待发货", "纯棉四件套"),
                Arrays.asList(text(row, R.id.tv_order_no), text(row, R.id.tv_order_status), text(row, R.id.tv_goods_name)));

        click(withText(view(a, R.id.tabs), "全部"));
        assertEquals(0, pager.getCurrentItem());
        RecyclerView all = tab(a, 0, 20);
        all.scrollToPosition(19);
        waitUntil("the second page", () -> data(all).size() == 22);
        tab(a, 1, 20);
        tab(a, 3, 0);

        // Row 0 of 全部 is the paid order, placed last, so tapping its number copies that number and
        // shows a toast.
        click(row(all, 0).findViewById(R.id.tv_order_no));
        assertEquals("复制成功", lastToast());
        assertEquals(paid, clipboard());
    }

    @Test
    public void rowActionsFollowTheStatus() {
        signIn();
        // Sets up one order each in the unpaid, paid and shipped states, the shipped one with
        // three tracking entries.
        String unpaid = placeOrder(2004, 3005, 3, "");
        payFromBalance(placeOrder(2006, 3008, 1, ""));
        String shipped = placeOrder(2007, 3011, 1, "");
        payFromBalance(shipped);
        server.ship(shipped, "顺丰速运", "SF1001", "已签收", "运输中", "已揽收");

        OrderActivity a = orders(1);
        View row = row(tab(a, 1, 1), 0);
        assertEquals(Arrays.asList("取消订单", "去付款", "联系客服"), buttons(row));
        click(withText(row, "联系客服"));
        // Contacting support goes through WeChat; with it not installed, only a toast shows.
        assertEquals("请先安装微信", lastToast());
        click(withText(row, "取消订单"));
        assertEquals("确定要取消订单吗？", text(shown(CommonTipDialog.class), R.id.tv_info));
        // Cancelling asks for confirmation first. Afterwards the unpaid tab is empty, the order
        // has status 6 and the SKU's stock reads 100.
        confirm();
        waitForToast("取消成功");
        tab(a, 1, 0);
        assertEquals(6, order(unpaid).get("status"));
        assertEquals(100, stock(3005));

        row = row(tab(a, 2, 1), 0);
        assertEquals(Arrays.asList("催发货", "联系客服"), buttons(row));
        click(withText(row, "催发货"));
        waitForToast("已催商家发货");
        // Urging shipment is stored on the server as a reminder count on the paid order.
        assertEquals(1.0, mine("orders").get(1).get("reminders"));

        row = row(tab(a, 3, 1), 0);
        assertEquals(Arrays.asList("查看物流", "确认收货", "联系客服"), buttons(row));
        click(withText(row, "查看物流"));
        GiftLogisticActivity logistic = follow(a, GiftLogisticActivity.class);
        waitUntil("the tracking", () -> "顺丰速运:SF1001".equals(text(logistic, R.id.tv_logistic_name)));
        assertEquals("订单编号：" + shipped, text(logistic, R.id.tv_number));
        assertEquals("收货地址：浙江省杭州市西湖区文三路100号", text(logistic, R.id.tv_address));
        // Tracking entries are listed in the order the server was given them.
        assertEquals(Arrays.asList("已签收", "运输中", "已揽收"), column(view(logistic, R.id.logistic_list), R.id.tv_title));
        click(view(logistic, R.id.iv_copy));
        assertEquals("SF1001", clipboard());

        // The row from the shipped tab is still used here, after the tracking screen was opened.
        click(withText(row, "确认收货"));
        confirm();
        waitForToast("确认收货成功");
        tab(a, 3, 0);
        row = row(tab(a, 4, 1), 0);
        // Once received, the order leaves the shipped tab and shows a review action in tab 4.
        assertEquals(Arrays.asList("查看物流", "立即评价", "联系客服"), buttons(row));
        click(withText(row, "立即评价"));
        assertEquals(EvaluateSendActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidOrderIsPaidFromTheListThroughThePaymentDialog() {
        signIn();
        String no = placeOrder(2005, 3007, 1, "");
        OrderActivity a = orders(1);
        click(withText(row(tab(a, 1, 1), 0), "去付款"));
        View p = shown(SelectPaymentMethodDialog.class).getWindow().getDecorView();
        // The payment dialog loads its pay types and balances after opening, so the test waits for
        // the coupon option and its 300.00 balance. Only the coupon and balance options are
        // offered.
        waitUntil("the pay types and balances", () -> p.findViewById(R.id.view_galaxy_coupon).isShown()
                && "(余额: 300.00)".equals(text(p, R.id.tv_galaxy_coupon_amount)));
        assertTrue(p.findViewById(R.id.view_balance).isShown());
        for (int id : new int[]{R.id.view_wechat, R.id.view_ali, R.id.view_galaxy_treasure}) assertFalse(p.findViewById(id).isShown());
        click(p.findViewById(R.id.view_galaxy_coupon));
        click(p.findViewById(R.id.btn_submit));
        // A wrong pay password leaves the order unpaid at status 1.
        payPassword("111111");
        waitForToast("支付密码错误");
        assertEquals(1, order(no).get("status"));
        payPassword("123456");
        waitUntil("paid", () -> shown(SelectPaymentMethodDialog.class) == null);
        // Paying from coin 3 leaves 32 of the 300. The order moves to status 2, the success screen
        // starts, and the order shifts from the unpaid tab to the paid one.
        assertEquals(32, server.balance("galaxy01", 3), 0.001);
        assertEquals(2, order(no).get("status"));
        assertEquals(PaymentSuccessfulActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tab(a, 1, 0);
        tab(a, 2, 1);
    }

    @Test
    public void orderDetailShowsTheRowsOfItsStatusTheGoodsAndTheActions() {
        signIn();
        // Two of the item with a buyer remark, shipped with one tracking entry so the detail reads
        // 待收货.
        String no = placeOrder(2004, 3005, 2, "周末送达");
        payFromBalance(no);
        server.ship(no, "圆通速递", "YT2002", "运输中");
        OrderActivity a = orders(0);
        click(row(tab(a, 0, 1), 0));
        OrderDetailsActivity d = follow(a, OrderDetailsActivity.class);
        View v = d.getWindow().getDecorView();
        waitUntil("the order", () -> "待收货".equals(text(v, R.id.tv_status)));
        assertEquals(Arrays.asList(no, "余额", "张三", "浙江省杭州市西湖区文三路100号", "189.80", "10.00"), Arrays.asList(text(v, R.id.tv_order_no),
                text(v, R.id.tv_pay_type), text(v, R.id.tv_address_name), text(v, R.id.tv_address), text(v, R.id.order_total), text(v, R.id.tv_yunfei)));
        assertTrue(v.findViewById(R.id.view_send_time).isShown());
        assertFalse(v.findViewById(R.id.rl_confirm_time).isShown());
        // Visibility is read first so the tap is checked as a toggle, whatever the starting state.
        boolean details = v.findViewById(R.id.ll_price_details).isShown();
        click(view(d, R.id.order_total));
        assertEquals(!details, v.findViewById(R.id.ll_price_details).isShown());
        assertEquals(Arrays.asList("查看物流", "确认收货", "联系客服"), buttons(v));

        View item = row(view(d, R.id.rv_child), 0);
        assertEquals("智利车厘子 2斤装", text(item, R.id.tv_goods_name));
        // After-sale is hidden until the order is received.
        assertFalse(item.findViewById(R.id.tv_after_sale).isShown());
        click(item.findViewById(R.id.tv_remark));
        assertEquals("周末送达", text(shown(LookOrderRemarkDialog.class), R.id.tv_content));
        shown(LookOrderRemarkDialog.class).dismiss();
        click(item);
        // Tapping the goods opens its page with the product id in the intent.
        assertEquals(2004, shadowOf(d).getNextStartedActivity().getIntExtra("id", 0));

        click(withText(v.findViewById(R.id.ll_deal), "确认收货"));
        confirm();
        // Confirming receipt refreshes the detail to 待评价, shows the confirm time row and enables
        // after-sale on the goods row. That row is read again after the refresh.
        waitUntil("received", () -> "待评价".equals(text(v, R.id.tv_status)));
        assertTrue(v.findViewById(R.id.rl_confirm_time).isShown());
        View received = row(view(d, R.id.rv_child), 0);
        assertEquals("申请售后", text(received, R.id.tv_after_sale));
        click(received.findViewById(R.id.tv_after_sale));
        assertEquals(ReturnGoodsActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }
}
