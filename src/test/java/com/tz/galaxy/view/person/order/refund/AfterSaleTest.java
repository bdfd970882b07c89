/*
 * Drives the app's after-sale screens from end to end under Robolectric. Each test signs in and
 * sets up an order through MallApi calls: paidOrder, or receivedOrder, which also ships the order
 * and confirms receipt. It then taps through the order, form and detail activities and checks
 * toasts, shown texts and the records that server keeps. Between steps the test steers the server
 * side with refuseRefund, agreeRefund, refund and failNext, and relaunches a detail screen to read
 * the new state. item() and refund() read the first order of galaxy01 and the first refund record
 * back from server, so every test works with exactly one order and one request.
 */
package com.tz.galaxy.view.person.order.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tz.galaxy.R;
import com.tz.galaxy.ShopTestCase;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.view.person.order.OrderActivity;
import com.tz.galaxy.view.person.order.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** After-sale from the order screens: refund only (paid, not shipped) and return with refund (received). */
// the double-tap filters (NoDoubleClickListener, BaseActivity.isRepeatClick) then read the test clock
@Config(instrumentedPackages = {"com.example.common.tool", "com.base.core.ui.BaseActivity"})
public class AfterSaleTest extends ShopTestCase {

    // Refund only, on a paid order. A commit without a reason is rejected before anything is sent.
    // A full request is then stored with refundStatus 1, listed under 售后, changed through the
    // detail screen and finally withdrawn.
    @Test
    public void refundOnlyNeedsAReasonShowsUnderAfterSaleAndCanBeChangedAndWithdrawn() {
        signIn("galaxy01", "abc123456");
        String number = paidOrder();
        OrderDetailsActivity order = launch(OrderDetailsActivity.class,
                new Intent(app, OrderDetailsActivity.class).putExtra("id", number));
        click(afterSaleButton(order));
        ApplyRefundActivity form = follow(order, ApplyRefundActivity.class);
        // Committing before a reason is chosen must stop at the toast, and the empty refunds array
        // proves that no request reached server.
        tap(view(form, R.id.btn_commit));
        assertEquals("请选择退款原因", lastToast());
        assertEquals("[]", server.state("refunds"));
        chooseReason(form, "商品质量问题");
        type(view(form, R.id.ed_explain), "茶叶受潮");
        tap(view(form, R.id.btn_commit));
        waitForToast("提交成功");
        assertTrue(form.isFinishing());
        // Gson reads every JSON number in a Map<String, Object> as a Double, hence 1.0 rather than
        // 1 in these checks.
        assertEquals(1.0, refund().get("refundStatus"));
        assertEquals("商品质量问题", refund().get("reason"));
        assertEquals("茶叶受潮", refund().get("refundRemark"));

        // The extra position 5 is what puts OrderActivity on the tab whose list should hold the
        // one 售后 item; shownList then picks whichever fragment is visible.
        OrderActivity orders = launch(OrderActivity.class, new Intent(app, OrderActivity.class).putExtra("position", 5));
        RecyclerView afterSales = shownList(orders);
        // The list fills asynchronously, so both the count and a laid-out holder for row 0 are
        // awaited before the row is read.
        waitUntil("the item under 售后", () -> afterSales.getAdapter().getItemCount() == 1
                && afterSales.findViewHolderForAdapterPosition(0) != null);
        View row = afterSales.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单编号：" + number, ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        click(row);
        ApplyRefundDetailActivity detail = follow(orders, ApplyRefundDetailActivity.class);
        waitUntil("the request", () -> "售后中".equals(text(detail, R.id.tv_status)));
        assertEquals("茶叶受潮", text(detail, R.id.tv_explain));

        // btn_modify reopens the form prefilled from the stored request, which the two assertions
        // below check.
        tap(view(detail, R.id.btn_modify));
        ApplyRefundActivity change = follow(detail, ApplyRefundActivity.class);
        assertEquals("商品质量问题", text(change, R.id.tv_reason));
        assertEquals("茶叶受潮", text(change, R.id.ed_explain));
        chooseReason(change, "不想要了");
        tap(view(change, R.id.btn_commit));
        waitForToast("修改成功");
        assertEquals("不想要了", refund().get("reason"));
        // The detail activity still open behind the form must refresh itself to the new reason,
        // without a relaunch.
        waitUntil("the changed request", () -> "不想要了".equals(text(detail, R.id.tv_reason)));

        // Withdrawing goes through a CommonTipDialog confirmation. Afterwards the detail closes,
        // the record reads refundStatus 8 and the first order's status reads 2.
        tap(view(detail, R.id.btn_revoke_apply));
        Dialog confirm = latestDialog();
        assertTrue(confirm instanceof CommonTipDialog);
        click(view(confirm, R.id.tv_continue));
        waitForToast("撤销成功");
        assertTrue(detail.isFinishing());
        assertEquals(8.0, refund().get("refundStatus"));
        assertEquals(2, server.orders("galaxy01").get(0).get("status"));
    }

    // A request that server refuses shows the refusal text and offers only 重新申请. Resubmitting puts
    // it back to refundStatus 1, and agreeRefund then returns the money to the balance.
    @Test
    public void refusedRefundShowsTheMessageAndReappliesAndARefundPaysTheBalanceBack() {
        signIn("galaxy01", "abc123456");
        String number = paidOrder();
        // The request is made through the API rather than the form, so this test starts directly
        // at the detail screen.
        request(1, number, "其它");
        server.refuseRefund(item().getOrderItemId(), "商品已打包，无法退款");
        // The same intent is launched again after agreeRefund, so each launch reads whatever state
        // server holds at that moment.
        Intent open = new Intent(app, ApplyRefundDetailActivity.class)
                .putExtra("itemBean", item()).putExtra("orderNumber", number);
        ApplyRefundDetailActivity refused = launch(ApplyRefundDetailActivity.class, open);
        waitUntil("the refusal", () -> "售后失败".equals(text(refused, R.id.tv_status)));
        assertEquals("商品已打包，无法退款", text(refused, R.id.tv_intro));
        assertEquals("重新申请", text(refused, R.id.btn_modify));
        assertEquals(View.GONE, view(refused, R.id.btn_revoke_apply).getVisibility());
        tap(view(refused, R.id.btn_modify));
        // The commit succeeds without any edits, so the form must have been prefilled with the
        // refused request's reason.
        tap(view(follow(refused, ApplyRefundActivity.class), R.id.btn_commit));
        waitForToast("修改成功");
        assertEquals(1.0, refund().get("refundStatus"));
        // The balance is 2000 - 128.00 = 1872 while the request is open, and back at 2000 once the
        // refund is agreed. The delta of 0 makes the double comparison exact.
        assertEquals(1872, server.balance("galaxy01", 2), 0);

        server.agreeRefund(item().getOrderItemId());
        ApplyRefundDetailActivity done = launch(ApplyRefundDetailActivity.class, open);
        waitUntil("the refund", () -> "售后成功".equals(text(done, R.id.tv_status)));
        assertEquals(View.GONE, view(done, R.id.btn_modify).getVisibility());
        assertEquals(View.GONE, view(done, R.id.btn_revoke_apply).getVisibility());
        assertEquals(2000, server.balance("galaxy01", 2), 0);
    }

    // Return with refund, on a received order. Two photos come back from the picker and are
    // uploaded, and server agrees to the request. The buyer then ships the goods back with a
    // carrier and a tracking number, and server.refund pays the money out.
    @Test
    public void returnWithPhotosGoesThroughTheShipmentToTheMoneyBack() throws Exception {
        signIn("galaxy01", "abc123456");
        String number = receivedOrder();
        OrderDetailsActivity order = launch(OrderDetailsActivity.class,
                new Intent(app, OrderDetailsActivity.class).putExtra("id", number));
        click(afterSaleButton(order));
        ReturnGoodsActivity form = follow(order, ReturnGoodsActivity.class);
        RecyclerView photos = view(form, R.id.rcy_img);
        // Clicking row 0 of the photo grid starts the gallery for a result. Robolectric starts no
        // real activity, so the test hands a result back itself.
        click(photos.findViewHolderForAdapterPosition(0).itemView);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"box.jpg", "tea.jpg"}) {
            // Each picked LocalMedia is marked compressed, with compressPath pointing at a real
            // temp file that holds a few bytes.
            File f = File.createTempFile("return-", name);
            Files.write(f.toPath(), name.getBytes());
            LocalMedia m = new LocalMedia();
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            picked.add(m);
        }
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // idle runs the queued main-looper work, so the adapter reflects the delivered result
        // before it is counted.
        idle();
        // The count of 3 is the two picked photos plus the cell clicked above.
        assertEquals(3, photos.getAdapter().getItemCount());
        tap(view(form, R.id.btn_commit));
        assertEquals("请选择退款原因", lastToast());
        chooseReason(form, "物品破损");
        tap(view(form, R.id.btn_commit));
        waitForToast("提交成功");
        // applyType 2 marks a return, as opposed to the 1 that request() sends for refund only.
        assertEquals(2.0, refund().get("applyType"));
        // photoFiles holds the uploaded URLs joined by commas. For each URL, the file name after
        // the last '/' must appear in server's oss state, so both photos were uploaded before the
        // request was stored.
        String[] urls = ((String) refund().get("photoFiles")).split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            assertTrue(url, server.state("oss").contains(url.substring(url.lastIndexOf('/') + 1)));
        }

        // After a successful submit, the form leads on to the return detail screen.
        ReturnGoodsDetailActivity detail = follow(form, ReturnGoodsDetailActivity.class);
        waitUntil("the request", () -> "售后中".equals(text(detail, R.id.tv_status)));
        assertEquals(2, ((RecyclerView) view(detail, R.id.rcy_img)).getAdapter().getItemCount());
        assertEquals("¥128.0", text(detail, R.id.tv_amount));

        int itemId = item().getOrderItemId();
        server.agreeRefund(itemId);
        // A relaunch with the first detail's intent re-reads the request now that it has been
        // agreed.
        ReturnGoodsDetailActivity agreed = launch(ReturnGoodsDetailActivity.class, detail.getIntent());
        waitUntil("the merchant's yes", () -> "去退货".equals(text(agreed, R.id.btn_modify)));
        tap(view(agreed, R.id.btn_modify));
        ReturnGoodsInfoActivity shipment = follow(agreed, ReturnGoodsInfoActivity.class);
        waitUntil("the seller's address", () -> "星河售后中心".equals(text(shipment, R.id.tv_address_name)));
        assertEquals("0571-88886666", text(shipment, R.id.tv_address_phone));
        // The copy icon must put exactly the shown address text on the clipboard.
        tap(view(shipment, R.id.iv_copy_address));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(shipment, R.id.tv_address), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The shipment form checks the carrier before the tracking number, so the two error toasts
        // come in this order.
        tap(view(shipment, R.id.btn_commit));
        assertEquals("请选择快递公司", lastToast());
        tap(view(shipment, R.id.tv_express_company));
        // Row 1 of the carrier dialog is expected to be 中通快递, and choosing it fills the field.
        click(((RecyclerView) view(latestDialog(), R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("中通快递", text(shipment, R.id.tv_express_company));
        tap(view(shipment, R.id.btn_commit));
        assertEquals("请输入或粘贴快递单号", lastToast());
        type(view(shipment, R.id.ed_express_no), "ZT778899");
        tap(view(shipment, R.id.btn_commit));
        waitForToast("填写物流成功");
        // Filling in the shipment moves refundStatus to 3 and stores the tracking number as expNo.
        assertEquals(3.0, refund().get("refundStatus"));
        assertEquals("ZT778899", refund().get("expNo"));
        // The agreed detail, still open underneath, updates itself: its button now leads to the
        // return info, and withdrawing is no longer offered.
        waitUntil("the detail moves on", () -> "退货信息".equals(text(agreed, R.id.btn_modify)));
        assertEquals("等待商家确认收货", text(agreed, R.id.tv_intro));
        assertEquals(View.GONE, view(agreed, R.id.btn_revoke_apply).getVisibility());
        tap(view(agreed, R.id.btn_modify));
        ReturnGoodsInfoDetailActivity tracking = follow(agreed, ReturnGoodsInfoDetailActivity.class);
        assertEquals("中通快递", text(tracking, R.id.tv_express_company));
        assertEquals("ZT778899", text(tracking, R.id.tv_express_no));
        assertEquals(1, ((RecyclerView) view(tracking, R.id.logistic_list)).getAdapter().getItemCount());
        waitUntil("the seller's address", () -> "星河售后中心".equals(text(tracking, R.id.tv_address_name)));

        // server.refund completes the return, and the balance returns to 2000, as in the
        // refund-only case.
        server.refund(itemId);
        ReturnGoodsDetailActivity done = launch(ReturnGoodsDetailActivity.class, detail.getIntent());
        waitUntil("the refund", () -> "售后成功".equals(text(done, R.id.tv_status)));
        assertEquals(2000, server.balance("galaxy01", 2), 0);
    }

    // A refused return shows the refusal and 重新申请. The first resubmission meets a failed
    // updateRefund call, which must end in the network toast with no dialog left showing. The
    // second commit then succeeds.
    @Test
    public void refusedReturnShowsTheMessageAndCanBeAppliedForAgain() {
        signIn("galaxy01", "abc123456");
        String number = receivedOrder();
        request(2, number, "卖家发错货");
        server.refuseRefund(item().getOrderItemId(), "请提供开箱照片");
        ReturnGoodsDetailActivity refused = launch(ReturnGoodsDetailActivity.class,
                new Intent(app, ReturnGoodsDetailActivity.class).putExtra("itemBean", item()).putExtra("orderNumber", number));
        waitUntil("the refusal", () -> "售后失败".equals(text(refused, R.id.tv_status)));
        assertEquals("请提供开箱照片", text(refused, R.id.tv_intro));
        assertEquals(View.GONE, view(refused, R.id.btn_revoke_apply).getVisibility());
        assertEquals("重新申请", text(refused, R.id.btn_modify));
        tap(view(refused, R.id.btn_modify));
        ReturnGoodsActivity again = follow(refused, ReturnGoodsActivity.class);
        assertEquals("卖家发错货", text(again, R.id.tv_reason));
        // failNext makes the next updateRefund call fail, and the second commit below is expected
        // to go through.
        server.failNext("mall/p/afterSales/updateRefund");
        tap(view(again, R.id.btn_commit));
        waitForToast("网络异常，请稍后重试");
        assertTrue(!latestDialog().isShowing());
        tap(view(again, R.id.btn_commit));
        waitForToast("修改成功");
        assertEquals(1.0, refund().get("refundStatus"));
        assertEquals(7, server.orders("galaxy01").get(0).get("status"));
    }

    /** Orders one 正山小种红茶 (128.00) and pays it from the balance with the pay password. */
    private String paidOrder() {
        // Places the order through the API rather than the UI. confirmOrder comes before
        // submitOrder, and blockingFirst makes each call synchronous. The returned orderNumbers
        // value is what the tests pass on as the order id.
        MallApi api = RetrofitClient.createApi(MallApi.class);
        api.confirmOrder(map("orderItem", map("prodId", 2002, "skuId", 3003, "prodCount", 1), "addrId", 0)).blockingFirst();
        String number = api.submitOrder(map("orderShopParam", Collections.singletonList(map("prodId", 2002))))
                .blockingFirst().data.orderNumbers;
        assertEquals(200, api.pay(map("orderNumbers", number, "payType", 3, "payPassword", "123456")).blockingFirst().code);
        return number;
    }

    // Builds a map from alternating keys and values: map("a", 1, "b", 2) gives {a=1, b=2}. Keys
    // must be Strings, a repeated key keeps its last value, and an odd count throws
    // ArrayIndexOutOfBoundsException on the last key.
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // Has server mark the paid order as shipped and signed for, then confirms receipt as the
    // buyer. This is the state both return tests start from.
    private String receivedOrder() {
        String number = paidOrder();
        server.ship(number, "顺丰速运", "SF1001", "已签收");
        RetrofitClient.createApi(MallApi.class).receiptOrder(number).blockingFirst();
        return number;
    }

    // Submits an after-sale request directly, bypassing the forms, and fails the test unless the
    // response code is 200.
    private void request(int applyType, String number, String reason) {
        assertEquals(200, RetrofitClient.createApi(MallApi.class).submitRefund(map("applyType", applyType,
                "orderItemId", item().getOrderItemId(), "orderNumber", number, "refundReason", reason)).blockingFirst().code);
    }

    // Round-trips server's first order of galaxy01 through JSON to turn the raw map into a
    // MallOrderBean, whose getOrderItemId the tests pass to server calls and intents.
    private MallOrderBean item() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(server.orders("galaxy01").get(0)), MallOrderBean.class);
    }

    // Parses server's refunds state as a JSON array and returns the first record. Its numbers come
    // back as Double, and it throws IndexOutOfBoundsException when no request exists yet.
    private Map<String, Object> refund() {
        List<Map<String, Object>> all = new Gson().fromJson(server.state("refunds"),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        return all.get(0);
    }

    /** The 申请售后 button of the order's goods row, once it shows. */
    private View afterSaleButton(OrderDetailsActivity order) {
        // rv_child binds asynchronously, so the method waits until row 0 exists and its label
        // reads 申请售后 before handing out the view.
        RecyclerView goods = view(order, R.id.rv_child);
        waitUntil("申请售后", () -> goods.findViewHolderForAdapterPosition(0) != null && "申请售后".contentEquals(
                ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_after_sale)).getText()));
        return goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_after_sale);
    }

    // Returns base_list from the first fragment whose user-visible hint is true and that has a
    // view, meaning the tab currently shown.
    private RecyclerView shownList(OrderActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.base_list);
            }
        }
        throw new AssertionError("no order tab shown");
    }

    // Opens the reason dialog and walks its rows until one's tv_category matches, then clicks it.
    // If no row matches, nothing is clicked and the assertion on tv_reason fails.
    private void chooseReason(Activity form, String reason) {
        tap(view(form, R.id.tv_reason));
        Dialog reasons = latestDialog();
        assertTrue(reasons instanceof RefundReasonDialog);
        RecyclerView list = view(reasons, R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out, so each
            // row is scrolled to and idled first.
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (reason.contentEquals(((TextView) row.findViewById(R.id.tv_category)).getText())) {
                click(row);
                break;
            }
        }
        assertEquals(reason, text(form, R.id.tv_reason));
        assertTrue(!reasons.isShowing());
    }

    /** Taps a view a second after the last tap (the app ignores quicker repeats). */
    private void tap(View v) {
        pass(Duration.ofSeconds(1));
        click(v);
    }

    // Reads any TextView, EditTexts included, as a String.
    private String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }
}
