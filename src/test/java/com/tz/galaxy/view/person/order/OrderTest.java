package com.tz.galaxy.view.person.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.core.ui.CommonPagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tz.galaxy.R;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.dialog.SelectPaymentMethodDialog;
import com.tz.galaxy.view.cart.CartCase;

import org.junit.Test;

import java.util.Arrays;

/** The order tabs, the row actions by status, the order detail and logistics. */
public class OrderTest extends CartCase {

    protected OrderActivity orders(int position) {
        return launch(OrderActivity.class, new Intent(app, OrderActivity.class).putExtra("position", position));
    }

    /** The list of a tab, shown and loaded. */
    protected RecyclerView tab(OrderActivity a, int position, int rows) {
        ViewPager pager = view(a, R.id.vp_order);
        pager.setCurrentItem(position, false);
        idle();
        RecyclerView list = ((CommonPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.base_list);
        waitUntil(rows + " orders", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows);
        return list;
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void tabsOpenWhereAskedListEachStatusInPagesAndCopyTheNumber() {
        signIn("galaxy01", "abc123456");
        for (int i = 0; i < 21; i++) placeOrder(2012, 3017, 1, "");
        String paid = placeOrder(2006, 3008, 1, "");
        payFromBalance(paid, "123456");

        OrderActivity a = orders(2);
        assertEquals(2, ((ViewPager) view(a, R.id.vp_order)).getCurrentItem());
        RecyclerView toShip = tab(a, 2, 1);
        assertEquals("订单编号：" + paid, text(row(toShip, 0), R.id.tv_order_no));
        assertEquals("待发货", text(row(toShip, 0), R.id.tv_order_status));
        assertEquals("纯棉四件套", text(row(toShip, 0), R.id.tv_goods_name));

        click(withText(view(a, R.id.tabs), "全部"));
        assertEquals(0, ((ViewPager) view(a, R.id.vp_order)).getCurrentItem());
        RecyclerView all = tab(a, 0, 20);
        all.scrollToPosition(19);
        waitUntil("the second page", () -> ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() == 22);
        tab(a, 1, 20);
        tab(a, 3, 0);

        click(row(all, 0).findViewById(R.id.tv_order_no));
        assertEquals("复制成功", lastToast());
        assertEquals(paid, clipboard());
    }

    @Test
    public void rowActionsFollowTheStatus() {
        signIn("galaxy01", "abc123456");
        String unpaid = placeOrder(2004, 3005, 3, "");
        String paid = placeOrder(2006, 3008, 1, "");
        payFromBalance(paid, "123456");
        String shipped = placeOrder(2007, 3011, 1, "");
        payFromBalance(shipped, "123456");
        server.ship(shipped, "顺丰速运", "SF1001", "已签收", "运输中", "已揽收");

        OrderActivity a = orders(1);
        View row = row(tab(a, 1, 1), 0);
        assertEquals(Arrays.asList("取消订单", "去付款", "联系客服"), buttons(row));
        click(withText(row, "联系客服"));
        assertEquals("请先安装微信", lastToast());
        click(withText(row, "取消订单"));
        Dialog confirm = latestDialog();
        assertTrue(confirm instanceof CommonTipDialog);
        assertEquals("确定要取消订单吗？", text(confirm.getWindow().getDecorView(), R.id.tv_info));
        click(view(confirm, R.id.tv_continue));
        waitForToast("取消成功");
        tab(a, 1, 0);
        assertEquals(6, order("galaxy01", unpaid).get("status"));
        assertEquals(Integer.valueOf(100), stockOf(3005));

        row = row(tab(a, 2, 1), 0);
        assertEquals(Arrays.asList("催发货", "联系客服"), buttons(row));
        click(withText(row, "催发货"));
        waitForToast("已催商家发货");
        assertEquals(1.0, rows("orders", "u1001").get(1).get("reminders"));

        row = row(tab(a, 3, 1), 0);
        assertEquals(Arrays.asList("查看物流", "确认收货", "联系客服"), buttons(row));
        click(withText(row, "查看物流"));
        GiftLogisticActivity logistic = follow(a, GiftLogisticActivity.class);
        View l = logistic.getWindow().getDecorView();
        waitUntil("the tracking", () -> "顺丰速运:SF1001".equals(text(l, R.id.tv_logistic_name)));
        assertEquals("订单编号：" + shipped, text(l, R.id.tv_number));
        assertEquals("收货地址：浙江省杭州市西湖区文三路100号", text(l, R.id.tv_address));
        assertEquals(Arrays.asList("已签收", "运输中", "已揽收"), column(view(logistic, R.id.logistic_list), R.id.tv_title));
        click(view(logistic, R.id.iv_copy));
        assertEquals("SF1001", clipboard());

        click(withText(row, "确认收货"));
        click(view(latestDialog(), R.id.tv_continue));
        waitForToast("确认收货成功");
        tab(a, 3, 0);
        row = row(tab(a, 4, 1), 0);
        assertEquals(Arrays.asList("查看物流", "立即评价", "联系客服"), buttons(row));
        assertEquals(4, order("galaxy01", shipped).get("status"));
        click(withText(row, "立即评价"));
        assertEquals(EvaluateSendActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderDetailShowsTheRowsOfItsStatusTheGoodsAndTheActions() {
        signIn("galaxy01", "abc123456");
        String no = placeOrder(2004, 3005, 2, "周末送达");
        payFromBalance(no, "123456");
        server.ship(no, "圆通速递", "YT2002", "运输中");
        OrderActivity a = orders(0);
        click(row(tab(a, 0, 1), 0));
        OrderDetailsActivity d = follow(a, OrderDetailsActivity.class);
        View v = d.getWindow().getDecorView();
        waitUntil("the order", () -> "待收货".equals(text(v, R.id.tv_status)));
        assertEquals(no, text(v, R.id.tv_order_no));
        assertEquals("余额", text(v, R.id.tv_pay_type));
        assertTrue(v.findViewById(R.id.view_send_time).isShown());
        assertFalse(v.findViewById(R.id.rl_confirm_time).isShown());
        assertEquals("张三", text(v, R.id.tv_address_name));
        assertEquals("浙江省杭州市西湖区文三路100号", text(v, R.id.tv_address));
        assertEquals("189.80", text(v, R.id.order_total));
        assertEquals("10.00", text(v, R.id.tv_yunfei));
        boolean shown = v.findViewById(R.id.ll_price_details).isShown();
        click(view(d, R.id.order_total));
        assertEquals(!shown, v.findViewById(R.id.ll_price_details).isShown());
        assertEquals(Arrays.asList("查看物流", "确认收货", "联系客服"), buttons(v));

        RecyclerView goods = view(d, R.id.rv_child);
        View item = row(goods, 0);
        assertEquals("智利车厘子 2斤装", text(item, R.id.tv_goods_name));
        assertFalse(item.findViewById(R.id.tv_after_sale).isShown());
        click(item.findViewById(R.id.tv_remark));
        assertEquals("周末送达", text(latestDialog().getWindow().getDecorView(), R.id.tv_content));
        latestDialog().dismiss();
        click(item);
        Intent goodsDetail = shadowOf(d).getNextStartedActivity();
        assertEquals(2004, goodsDetail.getIntExtra("id", 0));

        click(withText(v.findViewById(R.id.ll_deal), "确认收货"));
        click(view(latestDialog(), R.id.tv_continue));
        waitUntil("received", () -> "待评价".equals(text(v, R.id.tv_status)));
        assertTrue(v.findViewById(R.id.rl_confirm_time).isShown());
        View received = row(view(d, R.id.rv_child), 0);
        assertEquals("申请售后", text(received, R.id.tv_after_sale));
        click(received.findViewById(R.id.tv_after_sale));
        assertEquals(com.tz.galaxy.view.person.order.refund.ReturnGoodsActivity.class.getName(),
                shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidOrderIsPaidFromTheListThroughThePaymentDialog() {
        signIn("galaxy01", "abc123456");
        String no = placeOrder(2005, 3007, 1, "");
        OrderActivity a = orders(1);
        click(withText(row(tab(a, 1, 1), 0), "去付款"));
        Dialog pay = latestDialog();
        assertTrue(pay instanceof SelectPaymentMethodDialog);
        View p = pay.getWindow().getDecorView();
        waitUntil("the pay types and balances", () -> p.findViewById(R.id.view_galaxy_coupon).isShown()
                && "(余额: 300.00)".equals(text(p, R.id.tv_galaxy_coupon_amount)));
        assertTrue(p.findViewById(R.id.view_balance).isShown());
        assertFalse(p.findViewById(R.id.view_wechat).isShown() || p.findViewById(R.id.view_ali).isShown()
                || p.findViewById(R.id.view_galaxy_treasure).isShown());
        click(p.findViewById(R.id.view_galaxy_coupon));
        click(p.findViewById(R.id.btn_submit));
        payPassword("111111");
        waitForToast("支付密码错误");
        assertEquals(1, order("galaxy01", no).get("status"));
        payPassword("123456");
        waitUntil("paid", () -> !pay.isShowing());
        assertEquals(32, server.balance("galaxy01", 3), 0.001);
        assertEquals(2, order("galaxy01", no).get("status"));
        assertEquals(com.tz.galaxy.view.home.PaymentSuccessfulActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tab(a, 1, 0);
        tab(a, 2, 1);
    }

    protected static java.util.List<String> buttons(View row) {
        android.view.ViewGroup bar = row.findViewById(R.id.ll_deal);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) out.add(text(bar.getChildAt(i), R.id.tv_deal));
        return out;
    }

    private Integer stockOf(int skuId) {
        for (com.google.gson.JsonElement g : com.google.gson.JsonParser.parseString(server.state("goods")).getAsJsonArray())
            for (com.google.gson.JsonElement k : g.getAsJsonObject().getAsJsonArray("skuList"))
                if (k.getAsJsonObject().get("skuId").getAsInt() == skuId) return k.getAsJsonObject().get("stocks").getAsInt();
        return null;
    }
}
