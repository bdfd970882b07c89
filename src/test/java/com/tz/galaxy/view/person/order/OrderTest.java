package com.tz.galaxy.view.person.order;

import static org.junit.Assert.assertEquals;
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
