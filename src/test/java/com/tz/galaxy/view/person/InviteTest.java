/*
 * Checks galaxy01's invitation screen against the test server: the figures, the QR code, copying,
 * the poster dialog, the two paged lists and what the online switch hides. The first test needs
 * galaxy02 to buy something first. directInviteeBuys makes that purchase through the app's own API
 * clients, so the turnover and commission figures are not zero. qrText reads QR codes back out of
 * the rendered ImageView with ZXing, working on the bitmap's pixels, and the result is compared
 * with the register link.
 */
package com.tz.galaxy.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tz.galaxy.R;
import com.tz.galaxy.WelcomeActivity;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.view.login.MemberTestCase;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Invitations: the code and its QR code, copying, the poster, the two lists, and the online switch. */
public class InviteTest extends MemberTestCase {

    /**
     * Reads the text of the first item of the primary clip; it throws if nothing has been copied
     * yet.
     */
    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    /** The picture is the code alone, upright: without this hint a few links (by port) are not found. */
    private static final Map<DecodeHintType, Object> PURE_HINT = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    /**
     * Works only on a BitmapDrawable, which is why callers first wait for one; the decoder throws
     * when it finds no code in the picture.
     */
    private static String qrText(ImageView image) throws Exception {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Holds one ARGB int per pixel, row by row with a stride of the bitmap width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader reads it
        // with the pure-barcode hint.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))), PURE_HINT).getText();
    }

    /** galaxy02, whom galaxy01 invited, buys two packs of tissues (39.80) and pays from the balance. */
    private void directInviteeBuys() {
        signIn("galaxy02", "abc123456");
        // Three request maps: the delivery address, the ordered line and the payment.
        Map<String, Object> addr = new HashMap<>(), item = new HashMap<>(), pay = new HashMap<>();
        // Keys and values alternate, so the loop below reads them in pairs: index 0 is a key,
        // index 1 is its value, and so on.
        String[] a = {"receiver", "小星", "mobile", "13900139000", "province", "浙江省", "city", "杭州市", "area", "西湖区", "addr", "文二路1号"};
        for (int i = 0; i < a.length; i += 2) addr.put(a[i], a[i + 1]);
        // Each call blocks on its first emission, so the address exists before the order is
        // confirmed, and the order exists before it is paid.
        RetrofitClient.createApi(UserApi.class).addAddress(JsonPostUtil.getNormalBody(addr)).blockingFirst();
        MallApi api = RetrofitClient.createApi(MallApi.class);
        item.put("prodId", 2012);
        item.put("skuId", 3017);
        item.put("prodCount", 2);
        // Confirms two of sku 3017 of product 2012; submitting the order for that product returns
        // the order numbers that the payment names.
        api.confirmOrder(Collections.singletonMap("orderItem", item)).blockingFirst();
        pay.put("orderNumbers", api.submitOrder(Collections.singletonMap("orderShopParam",
                Collections.singletonList(Collections.singletonMap("prodId", 2012)))).blockingFirst().data.orderNumbers);
        // payType 3 pays with galaxy02's pay password 654321.
        pay.put("payType", 3);
        pay.put("payPassword", "654321");
        // The payment must come back with code 200, or the invitation figures below would not
        // include the purchase.
        assertEquals(200, api.pay(pay).blockingFirst().code);
    }

    @Test
    public void invitationShowsItsCodeAndQrCodeCopiesThemAndSavesThePoster() throws Exception {
        directInviteeBuys();
        signIn("galaxy01", "abc123456");
        InviteActivity invite = launch(InviteActivity.class);
        ImageView qr = view(invite, R.id.iv_qr_code);
        // The QR image is drawn only after the invitation data loads, so this wait also guards the
        // cast in qrText.
        waitUntil("the invitation", () -> qr.getDrawable() instanceof BitmapDrawable);
        // The register link carries both the invite code and the uid that the poster shows.
        String link = server.baseUrl() + "pages/register.html?code=GX8888&uid=10001";
        assertEquals("GX8888", text(invite, R.id.tv_invite_code));
        assertEquals("直接邀请(1)", text(invite, R.id.tv_direct_invite));
        assertEquals("2", text(invite, R.id.tv_team_num));
        // galaxy02's 39.80 is both the direct and the team turnover; commissions at the shop's rates
        assertEquals(Arrays.asList("39.80", "39.80", "1.99", "0.80", "0.40"), Arrays.asList(text(invite, R.id.tv_group_capital_flow_amount),
                text(invite, R.id.tv_min_group_capital_flow_amount), text(invite, R.id.tv_invite_commission),
                text(invite, R.id.tv_agent_commission), text(invite, R.id.tv_partner_commission)));
        assertEquals(link, qrText(qr));

        // Copy puts the bare code on the clipboard, while the share-link button puts the whole
        // register link there; the copied toast is checked after the second.
        click(view(invite, R.id.tv_copy));
        assertEquals("GX8888", clipboard());
        click(view(invite, R.id.iv_share_url));
        assertEquals(link, clipboard());
        assertEquals("复制成功", lastToast());

        // The poster is a dialog whose QR image is rendered separately and must decode to the same
        // link.
        click(view(invite, R.id.iv_share_poster));
        Dialog poster = latestDialog();
        assertEquals("邀请码：GX8888", text(poster, R.id.tv_invite_code));
        assertEquals("邀请UID：10001", text(poster, R.id.tv_invite_uid));
        ImageView posterQr = view(poster, R.id.iv_qr_code);
        waitUntil("the poster's QR code", () -> posterQr.getDrawable() instanceof BitmapDrawable);
        assertEquals(link, qrText(posterQr));
        // Saving must leave exactly one non-empty .jpg in the app's external pictures folder.
        click(view(poster, R.id.tv_save_img));
        assertEquals("图片已保存", lastToast());
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        click(view(poster, R.id.iv_close));
        assertFalse(poster.isShowing());
        click(view(invite, R.id.img_return));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void directAndTeamListsPageOnScrolling() {
        // Adds 21 invitees with numbers 13600000001 to 13600000021: 136 followed by the index
        // padded to eight digits.
        for (int i = 1; i <= 21; i++) {
            server.invite("galaxy01", "friend" + i, String.format("136%08d", i));
        }
        signIn("galaxy01", "abc123456");
        InviteActivity invite = launch(InviteActivity.class);
        RecyclerView list = view(invite, R.id.base_list);
        NestedScrollView scroll = view(invite, R.id.scroll_view);
        // Pages hold 20 rows, and rows must also be laid out before the first child can be read.
        waitUntil("the direct invites", () -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("小星", text(first, R.id.tv_name));
        // The phone is shown masked, with its middle four digits starred.
        assertEquals("139****9000", text(first, R.id.tv_phone));
        assertEquals("个人下单量：", text(first, R.id.tv_1));
        // Scrolling the outer scroll view to the bottom of its content asks for the next page; 22
        // in all means one invitee existed besides the 21 added here.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 22);

        // Switching tabs replaces the list with the team, again starting at 20 rows.
        click(view(invite, R.id.tv_direct_list));
        waitUntil("the team", () -> list.getAdapter().getItemCount() == 20);
        first = list.getChildAt(0);
        assertEquals("团队业绩(今日)：", text(first, R.id.tv_1));
        assertEquals("0.00", text(first, R.id.tv_team_total));
        // scrollTo to the offset the view already has reports no scroll change, so the view goes
        // to the top first to make the jump to the bottom a real change.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // The team has 23 members, one more than the direct list.
        waitUntil("the team's second page", () -> list.getAdapter().getItemCount() == 23);
    }

    @Test
    public void withTheOnlineSwitchOnTheSalesPartsAreHidden() {
        server.setOnLineSwitch(1);
        // The agreement flag is stored in advance, and the welcome screen must then fetch and
        // store the switch, as the wait below checks.
        StoreSp.saveFirstAgree(true);
        launch(WelcomeActivity.class);
        waitUntil("the switch is fetched at start", () -> StoreSp.getSwitch() != null);
        signIn("galaxy01", "abc123456");
        View me = meTab(quietMain());
        // With the switch on, the sales row on the me tab is hidden.
        assertEquals(View.GONE, me.findViewById(R.id.tv_sale_manage).getVisibility());
        InviteActivity invite = launch(InviteActivity.class);
        // On the invitation screen the sales block, the direct-invite count and tab, and the
        // bottom block are all hidden, checked before any data is awaited.
        for (int id : new int[]{R.id.view_sale_manage, R.id.tv_direct_invite, R.id.tv_direct_list, R.id.view_bottom}) {
            assertEquals(View.GONE, view(invite, id).getVisibility());
        }
        // The invite code itself still loads with the switch on.
        waitUntil("the invitation", () -> "GX8888".equals(text(invite, R.id.tv_invite_code)));
    }
}
