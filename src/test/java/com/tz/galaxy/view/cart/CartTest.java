package com.tz.galaxy.view.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tz.galaxy.R;
import com.tz.galaxy.dialog.GoodsSkuDialog;
import com.tz.galaxy.view.home.CartPayActivity;
import com.tz.galaxy.view.home.GoodsDetailActivity;
import com.tz.galaxy.view.login.LoginActivity;

import org.junit.Test;

import java.util.TreeMap;

/** Adding to the cart from a goods detail, and the cart tab with its actions. */
public class CartTest extends CartCase {

    @Test
    public void addToCartAsksForSignInThenPutsTheChosenSkuInTheCart() {
        GoodsDetailActivity guest = detail(2006);
        click(view(guest, R.id.iv_cart));
        Dialog sku = latestDialog();
        assertTrue(sku instanceof GoodsSkuDialog);
        assertEquals("加入购物车", text(sku.getWindow().getDecorView(), R.id.btn_submit));
        click(withText(sku, "1.8m"));
        click(withText(sku, "蓝色"));
        assertEquals("库存：10", text(sku.getWindow().getDecorView(), R.id.dia_count_tx));
        click(view(sku, R.id.btn_submit));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("galaxy01", "abc123456");
        View cart = openCart();
        RecyclerView lines = cart.findViewById(R.id.rv_shop_car);
        waitUntil("the cart line", () -> lines.getAdapter().getItemCount() == 1);
        GoodsDetailActivity d = detail(2006);
        click(view(d, R.id.iv_cart));
        sku = latestDialog();
        click(withText(sku, "1.8m"));
        click(withText(sku, "蓝色"));
        click(view(sku, R.id.btn_submit));
        waitForToast("加入购物车成功");
        assertEquals(Integer.valueOf(1), cartOf("u1001").get(3010));
        waitUntil("the cart tab reloads", () -> lines.getAdapter().getItemCount() == 2);
        assertEquals(java.util.Arrays.asList("1.8m 蓝色", "JJ级 1kg"), column(lines, R.id.tv_amount));
    }

    @Test
    public void selectingLinesAsksTheServerForTotalsAndCountsFollowStock() {
        signIn("galaxy01", "abc123456");
        addToCart(3002, 1);
        View cart = openCart();
        RecyclerView lines = cart.findViewById(R.id.rv_shop_car);
        waitUntil("the cart lines", () -> lines.getAdapter().getItemCount() == 2);
        View tea = row(lines, 0), cherry = row(lines, 1);
        assertEquals("西湖龙井 明前绿茶", text(tea, R.id.tv_name));
        assertEquals("¥168.00", text(tea, R.id.tv_price));
        assertEquals("雨前一级 250g", text(tea, R.id.tv_amount));
        assertEquals("满168减10", text(tea, R.id.tv_label));
        assertEquals("2", text(cherry, R.id.order_mount_tx));

        View bar = cart.findViewById(R.id.view_bottom);
        click(cherry.findViewById(R.id.iv_check));
        waitUntil("the total", () -> "179.80".equals(text(bar, R.id.tv_price)));
        assertEquals("全选(共1件)", text(cart, R.id.tv_count));
        click(bar.findViewById(R.id.iv_check));
        waitUntil("the total of all", () -> "337.80".equals(text(bar, R.id.tv_price)));
        assertEquals("¥10.00", text(bar, R.id.tv_discount_amount));
        assertEquals("全选(共2件)", text(cart, R.id.tv_count));

        click(cherry.findViewById(R.id.iv_add));
        waitUntil("3 on the server", () -> cartOf("u1001").get(3005) == 3);
        waitUntil("the new total", () -> "427.70".equals(text(bar, R.id.tv_price)));
        click(row(lines, 1).findViewById(R.id.iv_less));
        waitUntil("2 on the server", () -> cartOf("u1001").get(3005) == 2);

        type((EditText) row(lines, 0).findViewById(R.id.order_mount_tx), "60");
        waitUntil("capped at the stock", () -> cartOf("u1001").get(3002) == 50);
        assertEquals("不能超过最大库存哦", lastToast());
        click(row(lines, 0).findViewById(R.id.iv_add));
        assertEquals(Integer.valueOf(50), cartOf("u1001").get(3002));
    }

    @Test
    public void aLineChangesItsSkuAndLinesAreDeletedAfterTheConfirm() {
        signIn("galaxy01", "abc123456");
        addToCart(3002, 1);
        View cart = openCart();
        RecyclerView lines = cart.findViewById(R.id.rv_shop_car);
        waitUntil("the cart lines", () -> lines.getAdapter().getItemCount() == 2);

        click(row(lines, 1).findViewById(R.id.tv_amount));
        waitUntil("the sku dialog", () -> latestDialog() instanceof GoodsSkuDialog);
        Dialog sku = latestDialog();
        assertEquals("确定", text(sku.getWindow().getDecorView(), R.id.btn_submit));
        click(withText(sku, "JJJ"));
        click(withText(sku, "1kg"));
        click(view(sku, R.id.btn_submit));
        waitUntil("the new sku", () -> "JJJ级 1kg".equals(text(row(lines, 1), R.id.tv_amount)));
        assertEquals(Integer.valueOf(2), cartOf("u1001").get(3006));

        row(lines, 0).performLongClick();
        idle();
        click(view(latestDialog(), R.id.tv_continue));
        waitForToast("删除商品成功");
        waitUntil("one line left", () -> lines.getAdapter().getItemCount() == 1);
        assertFalse(cartOf("u1001").containsKey(3002));

        type((EditText) row(lines, 0).findViewById(R.id.order_mount_tx), "5");
        waitUntil("5 on the server", () -> cartOf("u1001").get(3006) == 5);

        click(cart.findViewById(R.id.view_bottom).findViewById(R.id.iv_check));
        click(cart.findViewById(R.id.tv_delete));
        Dialog confirm = latestDialog();
        click(view(confirm, R.id.tv_give_up));
        assertTrue(cartOf("u1001").containsKey(3006));
        waitUntil("a second tap taken", () -> {
            click(cart.findViewById(R.id.tv_delete));
            return latestDialog() != confirm;
        });
        click(view(latestDialog(), R.id.tv_continue));
        waitUntil("the lines gone", () -> cart.findViewById(R.id.rv_shop_car).getVisibility() == View.GONE);
        assertEquals(new TreeMap<>(java.util.Collections.singletonMap(3015, 1)), cartOf("u1001"));
    }

    @Test
    public void soldOutAndOffSaleLinesAreListedApartAndCleanedUp() {
        signIn("galaxy01", "abc123456");
        addToCart(3002, 1);
        server.setStock(3005, 0);
        View cart = openCart();
        waitUntil("the expired lines", () -> cart.findViewById(R.id.view_failure).isShown());
        assertEquals("已失效商品2个", text(cart, R.id.tv_failure_count));
        assertEquals(java.util.Arrays.asList("智利车厘子 2斤装", "老款保温杯"), column(cart.findViewById(R.id.rv_failure), R.id.tv_name));
        RecyclerView lines = cart.findViewById(R.id.rv_shop_car);
        assertEquals(java.util.Collections.singletonList("西湖龙井 明前绿茶"), column(lines, R.id.tv_name));
        click(cart.findViewById(R.id.tv_clear_failure));
        click(view(latestDialog(), R.id.tv_continue));
        waitForToast("已清理失效商品");
        waitUntil("the section hidden", () -> !cart.findViewById(R.id.view_failure).isShown());
        assertEquals(java.util.Collections.singletonMap(3002, 1), cartOf("u1001"));
    }

    @Test
    public void guessYouLikeShowsWhatWasBrowsedAndCheckoutNeedsASelection() {
        signIn("galaxy01", "abc123456");
        detail(2006);
        waitUntil("the visit recorded", () -> rows("browse", "u1001").size() == 1);
        View cart = openCart();
        RecyclerView like = cart.findViewById(R.id.base_list);
        waitUntil("guess you like", () -> ((BaseQuickAdapter<?, ?>) like.getAdapter()).getData().size() == 1);
        assertEquals("纯棉四件套", text(row(like, 0), R.id.tv_name));

        RecyclerView lines = cart.findViewById(R.id.rv_shop_car);
        waitUntil("the cart line", () -> lines.getAdapter().getItemCount() == 1);
        while (shadowOf(getActivity(cart)).getNextStartedActivity() != null) {
            // drop the goods detail opened above
        }
        click(cart.findViewById(R.id.tv_confirm));
        assertEquals("请选择需要购买的商品", lastToast());
        assertEquals(null, shadowOf(getActivity(cart)).getNextStartedActivity());
        click(row(lines, 0).findViewById(R.id.iv_check));
        waitUntil("a second tap taken", () -> {
            click(cart.findViewById(R.id.tv_confirm));
            return shadowOf(getActivity(cart)).peekNextStartedActivity() != null;
        });
        Intent pay = shadowOf(getActivity(cart)).getNextStartedActivity();
        assertEquals(CartPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(java.util.Collections.singletonList(4001), pay.getSerializableExtra("selected"));
    }

    private static android.app.Activity getActivity(View v) {
        return (android.app.Activity) v.getContext();
    }
}
