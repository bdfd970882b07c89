/*
 * Changes the cart through the screens (the goods detail with its SKU dialog, the cart tab's rows,
 * its bottom bar and confirm dialogs) and checks both what the tab shows and the server's cart
 * through cart(), which maps SKU to count for u1001. Totals, stock caps and expiry come back from
 * the server, so the tests wait on labels and server state instead of asserting right after a tap.
 * Rows are fetched again with row() after each change, since the list rebinds them.
 */
package com.tz.galaxy.view.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.galaxy.R;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.dialog.GoodsSkuDialog;
import com.tz.galaxy.view.home.CartPayActivity;
import com.tz.galaxy.view.home.GoodsDetailActivity;
import com.tz.galaxy.view.login.LoginActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Adding to the cart from a goods detail, and the cart tab with its actions. */
public class CartTest extends CartCase {

    /**
     * Taps each value label in turn, then submit; with no values the dialog's current choice is
     * submitted.
     */
    private void chooseAndSubmit(Dialog sku, String... values) {
        for (String v : values) click(withText(sku, v));
        click(view(sku, R.id.btn_submit));
    }

    @Test
    public void addToCartAsksForSignInThenPutsTheChosenSkuInTheCart() {
        GoodsDetailActivity guest = detail(2006);
        click(view(guest, R.id.iv_cart));
        Dialog sku = latestDialog();
        assertTrue(sku instanceof GoodsSkuDialog);
        assertEquals("加入购物车", text(sku, R.id.btn_submit));
        click(withText(sku, "1.8m"));
        click(withText(sku, "蓝色"));
        // As a guest the SKU dialog still works and shows stock for the chosen pair, but
        // submitting starts the login screen instead of adding.
        assertEquals("库存：10", text(sku, R.id.dia_count_tx));
        chooseAndSubmit(sku);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // The cart tab is opened before the add so its reload can be seen going from one line to
        // two; the new SKU 3010 holds count 1 and its amount is listed before the existing line's.
        RecyclerView lines = openCart().findViewById(R.id.rv_shop_car);
        waitUntil("the cart line", () -> data(lines).size() == 1);
        GoodsDetailActivity d = detail(2006);
        click(view(d, R.id.iv_cart));
        chooseAndSubmit(latestDialog(), "1.8m", "蓝色");
        waitForToast("加入购物车成功");
        assertEquals(Integer.valueOf(1), cart().get(3010));
        waitUntil("the cart tab reloads", () -> data(lines).size() == 2);
        assertEquals(Arrays.asList("1.8m 蓝色", "JJ级 1kg"), column(lines, R.id.tv_amount));
    }

    @Test
    public void selectingLinesAsksTheServerForTotalsAndCountsFollowStock() {
        signIn();
        addToCart(3002, 1);
        View cart = openCart(), bar = cart.findViewById(R.id.view_bottom);
        RecyclerView lines = cart.findViewById(R.id.rv_shop_car);
        waitUntil("the cart lines", () -> data(lines).size() == 2);
        // Row 0 is the tea line (SKU 3002, just added with count 1) and row 1 the cherry line with
        // count 2.
        View tea = row(lines, 0), cherry = row(lines, 1);
        assertEquals(Arrays.asList("西湖龙井 明前绿茶", "¥168.00", "雨前一级 250g", "满168减10", "2"), Arrays.asList(text(tea, R.id.tv_name),
                text(tea, R.id.tv_price), text(tea, R.id.tv_amount), text(tea, R.id.tv_label), text(cherry, R.id.order_mount_tx)));

        click(cherry.findViewById(R.id.iv_check));
        // Only the cherries give 179.80 for two; selecting all adds the tea's 168.00 and takes the
        // 10.00 discount, 168.00 + 179.80 - 10.00 = 337.80.
        waitUntil("the total", () -> "179.80".equals(text(bar, R.id.tv_price)));
        assertEquals("全选(共1件)", text(bar, R.id.tv_count));
        click(bar.findViewById(R.id.iv_check));
        waitUntil("the total of all", () -> "337.80".equals(text(bar, R.id.tv_price)));
        assertEquals("¥10.00", text(bar, R.id.tv_discount_amount));

        // One more cherry adds 179.80 / 2 = 89.90, giving 427.70.
        click(row(lines, 1).findViewById(R.id.iv_add));
        waitUntil("3 on the server", () -> cart().get(3005) == 3);
        waitUntil("the new total", () -> "427.70".equals(text(bar, R.id.tv_price)));
        click(row(lines, 1).findViewById(R.id.iv_less));
        waitUntil("2 on the server", () -> cart().get(3005) == 2);

        // Typing 60 leaves 50 on the server with the stock toast, and tapping add at that cap
        // keeps 50.
        type((EditText) row(lines, 0).findViewById(R.id.order_mount_tx), "60");
        waitUntil("capped at the stock", () -> cart().get(3002) == 50);
        assertEquals("不能超过最大库存哦", lastToast());
        click(row(lines, 0).findViewById(R.id.iv_add));
        assertEquals(Integer.valueOf(50), cart().get(3002));
    }

    @Test
    public void aLineChangesItsSkuAndLinesAreDeletedAfterTheConfirm() {
        signIn();
        addToCart(3002, 1);
        View cart = openCart();
        RecyclerView lines = cart.findViewById(R.id.rv_shop_car);
        waitUntil("the cart lines", () -> data(lines).size() == 2);

        // Tapping the amount label opens the SKU dialog with the confirm label; choosing JJJ and
        // 1kg moves the line to SKU 3006 with its count of 2 kept.
        click(row(lines, 1).findViewById(R.id.tv_amount));
        waitUntil("the sku dialog", () -> shown(GoodsSkuDialog.class) != null);
        assertEquals("确定", text(shown(GoodsSkuDialog.class), R.id.btn_submit));
        chooseAndSubmit(shown(GoodsSkuDialog.class), "JJJ", "1kg");
        waitUntil("the new sku", () -> "JJJ级 1kg".equals(text(row(lines, 1), R.id.tv_amount)));
        assertEquals(Integer.valueOf(2), cart().get(3006));

        // A long press asks to delete the tea line; after the confirm SKU 3002 is gone from the
        // server.
        row(lines, 0).performLongClick();
        confirm();
        waitForToast("删除商品成功");
        waitUntil("one line left", () -> data(lines).size() == 1);
        assertNull(cart().get(3002));
        type((EditText) row(lines, 0).findViewById(R.id.order_mount_tx), "5");
        waitUntil("5 on the server", () -> cart().get(3006) == 5);

        // Selecting all and then declining the confirm changes nothing; the next delete tap is
        // repeated on each poll until a confirm shows again, and after it only SKU 3015, which is
        // never a listed row, remains.
        click(cart.findViewById(R.id.view_bottom).findViewById(R.id.iv_check));
        click(cart.findViewById(R.id.tv_delete));
        click(shown(CommonTipDialog.class).findViewById(R.id.tv_give_up));
        assertEquals(Integer.valueOf(5), cart().get(3006));
        waitUntil("a second tap taken", () -> {
            click(cart.findViewById(R.id.tv_delete));
            return shown(CommonTipDialog.class) != null;
        });
        confirm();
        waitUntil("the lines gone", () -> !lines.isShown());
        assertEquals(Collections.singletonMap(3015, 1), cart());
    }

    @Test
    public void soldOutAndOffSaleLinesAreListedApartAndCleanedUp() {
        signIn();
        addToCart(3002, 1);
        // Zero stock on SKU 3005 moves the cherries into the expired section beside one other
        // line; clearing it removes both from the server and leaves only 3002.
        server.setStock(3005, 0);
        View cart = openCart();
        waitUntil("the expired and the valid lines", () -> cart.findViewById(R.id.view_failure).isShown()
                && !data(cart.findViewById(R.id.rv_shop_car)).isEmpty());
        assertEquals("已失效商品2个", text(cart, R.id.tv_failure_count));
        assertEquals(Arrays.asList("智利车厘子 2斤装", "老款保温杯"), column(cart.findViewById(R.id.rv_failure), R.id.tv_name));
        assertEquals(Collections.singletonList("西湖龙井 明前绿茶"), column(cart.findViewById(R.id.rv_shop_car), R.id.tv_name));
        click(cart.findViewById(R.id.tv_clear_failure));
        confirm();
        waitForToast("已清理失效商品");
        waitUntil("the section hidden", () -> !cart.findViewById(R.id.view_failure).isShown());
        assertEquals(Collections.singletonMap(3002, 1), cart());
    }

    @Test
    public void guessYouLikeShowsWhatWasBrowsedAndCheckoutNeedsASelection() {
        signIn();
        detail(2006);
        waitUntil("the visit recorded", () -> mine("browse").size() == 1);
        View cart = openCart();
        Activity main = (Activity) cart.getContext();
        RecyclerView like = cart.findViewById(R.id.base_list), lines = cart.findViewById(R.id.rv_shop_car);
        waitUntil("guess you like", () -> data(like).size() == 1 && data(lines).size() == 1);
        assertEquals("纯棉四件套", text(row(like, 0), R.id.tv_name));

        // Checkout with nothing selected only toasts; after selecting, checkout is tapped on each
        // poll until a screen starts, and CartPayActivity receives the selected extra as a list
        // holding 4001.
        click(cart.findViewById(R.id.tv_confirm));
        assertEquals("请选择需要购买的商品", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(row(lines, 0).findViewById(R.id.iv_check));
        waitUntil("a second tap taken", () -> {
            click(cart.findViewById(R.id.tv_confirm));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(CartPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Collections.singletonList(4001), pay.getSerializableExtra("selected"));
    }
}
