package com.tz.galaxy.view.cart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.ShopTestCase;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.dialog.VerifyDialog;
import com.tz.galaxy.view.home.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Steps shared by the cart, checkout and order tests. */
public abstract class CartCase extends ShopTestCase {

    /** The main screen on the cart tab, its lines loaded. */
    protected View openCart() {
        server.clearAds("masking");
        server.setVersion(105, "1.0.5");
        MainActivity main = launch(MainActivity.class);
        ((RadioButton) view(main, R.id.rd_cart)).setChecked(true);
        idle();
        View cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) cart = f.getView();
        }
        assertNotNull(cart);
        return cart;
    }

    /** Orders one SKU to the default address through the app's own API (a setup step); its number. */
    protected String placeOrder(int prodId, int skuId, int count, String remarks) {
        MallApi api = RetrofitClient.createApi(MallApi.class);
        Map<String, Object> item = new HashMap<>();
        item.put("prodCount", count);
        item.put("prodId", prodId);
        item.put("skuId", skuId);
        Map<String, Object> confirm = new HashMap<>();
        confirm.put("orderItem", item);
        confirm.put("addrId", 0);
        assertEquals(200, api.confirmOrder(confirm).blockingFirst().code);
        Map<String, Object> shop = new HashMap<>();
        shop.put("prodId", prodId);
        shop.put("remarks", remarks);
        Map<String, Object> submit = new HashMap<>();
        submit.put("orderShopParam", java.util.Collections.singletonList(shop));
        return api.submitOrder(submit).blockingFirst().data.orderNumbers;
    }

    /** Pays orders from the balance (a setup step). */
    protected void payFromBalance(String orderNumbers, String psw) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumbers", orderNumbers);
        map.put("payType", 3);
        map.put("payPassword", psw);
        assertEquals(200, RetrofitClient.createApi(MallApi.class).pay(map).blockingFirst().code);
    }

    /** The server's record of one order as the app's order row. */
    protected Map<String, Object> order(String userName, String orderNumber) {
        for (Map<String, Object> o : server.orders(userName)) if (orderNumber.equals(o.get("orderNumber"))) return o;
        throw new AssertionError("no order " + orderNumber);
    }

    /** A goods detail as the home screen opens it, loaded. */
    protected GoodsDetailActivity detail(int prodId) {
        Intent i = new Intent(app, GoodsDetailActivity.class).putExtra("id", prodId).putExtra("isShowCart", true);
        GoodsDetailActivity d = launch(GoodsDetailActivity.class, i);
        waitUntil("the goods", () -> text(d.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        return d;
    }

    /** The pay password typed into the dialog the payment asks for. */
    protected void payPassword(String psw) {
        waitUntil("the pay password", () -> latestDialog() instanceof VerifyDialog && latestDialog().isShowing());
        Dialog d = latestDialog();
        ((TextView) d.findViewById(R.id.et_psw)).setText(psw);
        click(d.findViewById(R.id.tv_confirm));
    }

    /** The first view under root showing exactly this text. */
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
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Row i of a list as laid out. */
    protected View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, h);
        return h.itemView;
    }

    /** The row of a list that shows this text. */
    protected View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (find(row(list, i), text) != null) return row(list, i);
        throw new AssertionError("no row shows " + text);
    }

    /** The text of view id in each row of a list. */
    protected List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A part of the server's state as records, e.g. rows("carts"), rows("orders"). */
    protected List<Map<String, Object>> rows(String part, String userId) {
        List<Map<String, Object>> all = new Gson().fromJson(server.state(part),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> r : all) if (userId.equals(r.get("userId"))) mine.add(r);
        return mine;
    }

    /** The user's cart as skuId → count. */
    protected Map<Integer, Integer> cartOf(String userId) {
        Map<Integer, Integer> out = new java.util.TreeMap<>();
        for (Map<String, Object> b : rows("carts", userId))
            out.put(((Number) b.get("skuId")).intValue(), ((Number) b.get("prodCount")).intValue());
        return out;
    }

    /** Puts a line in the signed-in user's cart through the app's own API (a setup step). */
    protected void addToCart(int skuId, int count) {
        Map<String, Object> map = new HashMap<>();
        map.put("basketId", 0);
        map.put("count", count);
        map.put("skuId", skuId);
        assertEquals(200, RetrofitClient.createApi(MallApi.class).addCart(map).blockingFirst().code);
    }
}
