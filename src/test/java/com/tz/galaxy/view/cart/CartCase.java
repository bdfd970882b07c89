/*
 * Helpers that the cart, checkout and order tests share: they sign in as galaxy01, seed carts,
 * orders and payments by calling MallApi directly, open the cart tab, goods detail or order
 * screens, and find dialogs, rows and labels by type, id or shown text. Results are checked on
 * both sides, on screen through RecyclerView rows laid out on demand and on the server through
 * ShopServer's JSON state filtered to user u1001. Each seeding call blocks on its first reply, so
 * setup finishes before any screen is launched.
 */
package com.tz.galaxy.view.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.core.net.RetrofitClient;
import com.base.core.ui.CommonPagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.ShopTestCase;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.dialog.VerifyDialog;
import com.tz.galaxy.view.home.GoodsDetailActivity;
import com.tz.galaxy.view.person.order.OrderActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Steps shared by the cart, checkout and order tests; they run as galaxy01 (u1001). */
public abstract class CartCase extends ShopTestCase {
    protected static MallApi api() {
        return RetrofitClient.createApi(MallApi.class);
    }

    protected void signIn() {
        signIn("galaxy01", "abc123456");
    }

    /**
     * Pairs alternating keys and values, e.g. map("count", 2, "skuId", 3005) gives {count=2,
     * skuId=3005} in that order; each even position must be a String and the length even,
     * otherwise a cast or index exception is thrown.
     */
    protected static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // Setup steps through the app's own API: a cart line, an order of one SKU (its number), a payment.
    protected void addToCart(int skuId, int count) {
        // Sends basketId 0 with the count and SKU and fails unless the reply code is 200.
        assertEquals(200, api().addCart(map("basketId", 0, "count", count, "skuId", skuId)).blockingFirst().code);
    }

    /**
     * An order takes two calls, confirm then submit; submit carries a one-shop list with the
     * product id and remarks, and the returned orderNumbers is what payFromBalance expects.
     */
    protected String placeOrder(int prodId, int skuId, int count, String remarks) {
        Map<String, Object> item = map("prodCount", count, "prodId", prodId, "skuId", skuId);
        assertEquals(200, api().confirmOrder(map("orderItem", item, "addrId", 0)).blockingFirst().code);
        Object shop = Collections.singletonList(map("prodId", prodId, "remarks", remarks));
        return api().submitOrder(map("orderShopParam", shop)).blockingFirst().data.orderNumbers;
    }

    protected void payFromBalance(String orderNumbers) {
        Map<String, Object> pay = map("orderNumbers", orderNumbers, "payType", 3, "payPassword", "123456");
        assertEquals(200, api().pay(pay).blockingFirst().code);
    }

    protected View openCart() {
        // Clearing the masking ad and reporting version 105 keep the ad and update dialogs off the
        // cart; checking the radio button and idling makes the cart fragment exist before it is
        // searched for.
        server.clearAds("masking");
        server.setVersion(105, "1.0.5");
        MainActivity main = launch(MainActivity.class);
        ((RadioButton) view(main, R.id.rd_cart)).setChecked(true);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) return f.getView();
        }
        throw new AssertionError("no cart tab");
    }

    protected GoodsDetailActivity detail(int prodId) {
        Intent i = new Intent(app, GoodsDetailActivity.class).putExtra("id", prodId).putExtra("isShowCart", true);
        GoodsDetailActivity d = launch(GoodsDetailActivity.class, i);
        // Waits until the name label has text, so callers see the goods reply already applied.
        waitUntil("the goods", () -> text(d, R.id.tv_name).length() > 0);
        return d;
    }

    protected OrderActivity orders(int position) {
        // Returns right after set-up; tab() does the waiting for a chosen page.
        return launch(OrderActivity.class, new Intent(app, OrderActivity.class).putExtra("position", position));
    }

    /** The list of an order tab, shown and loaded with this many rows. */
    protected RecyclerView tab(OrderActivity a, int position, int rows) {
        ViewPager pager = view(a, R.id.vp_order);
        // Switching without smooth scroll takes effect at once, so one idle suffices before the
        // page's view is read; the wait needs the exact row count, so more rows than expected also
        // times out.
        pager.setCurrentItem(position, false);
        idle();
        RecyclerView list = ((CommonPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.base_list);
        waitUntil(rows + " orders", () -> data(list).size() == rows);
        return list;
    }

    protected static List<?> data(RecyclerView list) {
        // Reads the adapter's backing list, so items count even before any row is bound; any other
        // adapter type throws ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    protected <D extends Dialog> D shown(Class<D> type) {
        List<Dialog> all = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Scans from the newest shown dialog back and returns the latest one of this type still
        // showing, or null.
        for (int i = all.size() - 1; i >= 0; i--) if (type.isInstance(all.get(i)) && all.get(i).isShowing()) return (D) all.get(i);
        return null;
    }

    /** Whether a request's loading dialog is up (replies to earlier quotes may still come). */
    protected boolean loading() {
        // Only a plain Dialog, never a subclass, counts as the loading dialog.
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.getClass() == Dialog.class && d.isShowing()) return true;
        return false;
    }

    /** The shown confirm dialog answered with its continue button. */
    protected void confirm() {
        waitUntil("the confirm dialog", () -> shown(CommonTipDialog.class) != null);
        click(shown(CommonTipDialog.class).findViewById(R.id.tv_continue));
    }

    /** The pay password typed into the dialog the payment asks for, and confirmed. */
    protected void payPassword(String psw) {
        waitUntil("the pay password", () -> shown(VerifyDialog.class) != null);
        Dialog d = shown(VerifyDialog.class);
        ((TextView) d.findViewById(R.id.et_psw)).setText(psw);
        click(d.findViewById(R.id.tv_confirm));
    }

    protected static <V extends View> V withText(View root, String text) {
        V v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        return v;
    }

    protected static <V extends View> V withText(Dialog dialog, String text) {
        return withText(dialog.getWindow().getDecorView(), text);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View v, String text) {
        // Depth-first in child order, returning the first TextView whose text matches exactly and
        // that isShown, so hidden copies are never returned.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (V) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    protected View row(RecyclerView list, int i) {
        // The list is measured 1080 wide and at most 10000 high, then laid out, because
        // findViewHolderForAdapterPosition finds only laid-out rows; a row beyond that height
        // fails with no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, h);
        return h.itemView;
    }

    protected View rowWith(RecyclerView list, String text) {
        // Lays the list out again for each index and once more for the hit, and returns null when
        // no row shows the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (find(row(list, i), text) != null) return row(list, i);
        return null;
    }

    protected List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    /** The records of u1001 in a part of the server's state, e.g. mine("carts"), mine("orders"). */
    protected List<Map<String, Object>> mine(String part) {
        // Gson reads numbers in these untyped maps as Double, which is why callers go through
        // Number; other users' records are dropped.
        List<Map<String, Object>> all = new Gson().fromJson(server.state(part), new TypeToken<List<Map<String, Object>>>() {}.getType());
        all.removeIf(r -> !"u1001".equals(r.get("userId")));
        return all;
    }

    protected Map<Integer, Integer> cart() {
        Map<Integer, Integer> out = new TreeMap<>();
        // Maps skuId to prodCount sorted by skuId; a later record with the same skuId overwrites
        // an earlier one, and get on an absent SKU gives null.
        for (Map<String, Object> b : mine("carts")) out.put(((Number) b.get("skuId")).intValue(), ((Number) b.get("prodCount")).intValue());
        return out;
    }

    protected Map<String, Object> order(String orderNumber) {
        // Searches the orders the server holds for galaxy01 and fails when the number is not among
        // them.
        for (Map<String, Object> o : server.orders("galaxy01")) if (orderNumber.equals(o.get("orderNumber"))) return o;
        throw new AssertionError("no order " + orderNumber);
    }
}
