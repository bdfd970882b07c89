/*
 * Drives the goods detail screen and the all-reviews screen through their views against the test
 * server, then reads the server's state back to confirm what the taps sent. Most tests reach the
 * detail through openTea, which opens the home tab, waits for its list and taps a row. One test
 * launches the detail directly with an id the server lacks. Replies arrive asynchronously, so
 * every check that depends on one polls with waitUntil before asserting. Likes are confirmed
 * through likers, which searches the server's raw comment JSON, and the browse record is confirmed
 * through the likeProducts call or the server's browse state.
 */
package com.tz.galaxy.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.net.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.GoodsCommentBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.dialog.GoodsSkuDialog;
import com.tz.galaxy.view.person.order.EvaluateAllActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pictureviewer.ImagePagerActivity;

/** The goods detail (pictures, prices, stock, specs, text, first review and its like) and all reviews with their filters. */
public class GoodsDetailTest extends BrowsingCase {

    /** Opens the detail of the row-th tea from the home tab, as a user does. */
    private GoodsDetailActivity openTea(int row) {
        // With no masking ad and the version pinned, nothing pops up over the home list before its
        // rows are tapped.
        server.clearAds("masking");
        server.setVersion(105, "1.0.5");
        MainActivity main = launch(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        RecyclerView goods = home.getView().findViewById(R.id.base_list);
        // Rows can only be looked up once the whole list has arrived, and the row index counts
        // from 0 among these four teas; for example, row 2 is the third tea.
        waitUntil("the teas", () -> size(goods) == 4);
        GoodsDetailActivity detail = openedBy(main, row(goods, row), GoodsDetailActivity.class);
        // The name stays empty until the detail reply is shown, as the missing-goods test
        // confirms, so a non-empty name marks the detail as loaded.
        waitUntil("the detail", () -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsPicturesPricesSpecsTextAndTheFirstReviewWhoseLikeCounts() {
        // The test signs in first so the like and the browse are recorded for a user; the guest
        // test expects no browse record at all.
        signIn("galaxy01", "abc123456");
        GoodsDetailActivity detail = openTea(0);
        assertEquals("西湖龙井 明前绿茶", text(detail, R.id.tv_name));
        assertEquals("168.00", text(detail, R.id.tv_price));
        assertEquals("¥198.00", text(detail, R.id.tv_old_price));
        assertEquals("销量 326", text(detail, R.id.tv_sale_count));
        assertEquals("满168减10", text(detail, R.id.tv_label));
        assertEquals(View.VISIBLE, view(detail, R.id.tv_buy).getVisibility());
        assertEquals(View.GONE, view(detail, R.id.tv_null).getVisibility());
        assertEquals(View.VISIBLE, view(detail, R.id.iv_cart).getVisibility());

        // The banner's first child is a ViewPager2, and that pager's first child is the
        // RecyclerView holding the pages. The second page is the current item plus one, and moving
        // there without smooth scrolling lays it out at once so row() can find it.
        ViewPager2 pictures = (ViewPager2) ((ViewGroup) view(detail, R.id.banner)).getChildAt(0);
        RecyclerView pages = (RecyclerView) pictures.getChildAt(0);
        int second = pictures.getCurrentItem() + 1;
        pictures.setCurrentItem(second, false);
        click(row(pages, second));
        ImagePagerActivity viewer = follow(detail, ImagePagerActivity.class);
        // The viewer's ViewPager2 is the first child of its content root. Current item 1 out of 2
        // shows that the viewer opened on the tapped second picture.
        ViewGroup root = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, ((ViewPager2) root.getChildAt(0)).getCurrentItem());
        assertEquals(2, ((ViewPager2) root.getChildAt(0)).getAdapter().getItemCount());

        // The spec tab lists name/value pairs in rv_sku. Switching to the text tab must hide that
        // list and show the web view.
        click(view(detail, R.id.tv_sku_info));
        RecyclerView specs = view(detail, R.id.rv_sku);
        assertEquals(2, size(specs));
        assertEquals("产地", rowText(specs, 0, R.id.tv_1));
        assertEquals("浙江杭州", rowText(specs, 0, R.id.tv_2));
        click(view(detail, R.id.tv_goods_info));
        WebView text = view(detail, R.id.product_spe_web);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, specs.getVisibility());
        // The Robolectric shadow keeps the HTML passed to loadDataWithBaseURL, so the markup
        // itself is checked. The page is also the failure message, so a failing check prints it.
        String page = shadowOf(text).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h2>西湖龙井 明前绿茶</h2>") && page.contains("<li>包装：礼盒装</li>"));

        // The first review arrives separately from the detail, so it is awaited. Its header
        // reports 3 reviews in all.
        waitUntil("the first review", () -> "新人".equals(text(detail, R.id.tv_user_name)));
        assertEquals("用户评价 (3)", text(detail, R.id.tv_user_score));
        assertEquals("有一包包装破损。", text(detail, R.id.tv_score_describe));
        assertEquals("0", text(detail, R.id.tv_like));
        // The like goes to the server. The count is awaited before the server's likers for review
        // 8003 are read.
        click(view(detail, R.id.tv_like));
        waitUntil("the like", () -> "1".equals(text(detail, R.id.tv_like)));
        assertEquals("[\"u1001\"]", likers(8003));
        // the browse is recorded: the cart's "guess you like" asks for exactly this list
        ListData<GoodsBean> seen = RetrofitClient.createApi(MallApi.class).likeProducts(new HashMap<>()).blockingFirst().data;
        // Exactly one record shows that opening one detail adds a single browse entry.
        assertEquals(1, seen.records.size());
        assertEquals(2001, seen.records.get(0).getProdId());
    }

    @Test
    public void soldOutGoodsShowsTheBarAndRefusesTheCartAndAGuestLeavesNoBrowseRecord() {
        // This test never signs in, so it runs as a guest; row 2 is the sold-out tea.
        GoodsDetailActivity detail = openTea(2);
        assertEquals("云南普洱熟茶饼 357g", text(detail, R.id.tv_name));
        // For sold-out goods the tv_null bar replaces the buy button.
        assertEquals(View.VISIBLE, view(detail, R.id.tv_null).getVisibility());
        assertEquals(View.GONE, view(detail, R.id.tv_buy).getVisibility());
        // asking for sold-out goods gets a notice instead of the spec picker
        click(view(detail, R.id.iv_cart));
        assertTrue(latestDialog() instanceof CommonTipDialog);
        assertEquals("来晚一步，商品已被抢空啦", ((TextView) view(latestDialog(), R.id.tv_info)).getText().toString());

        // A review count of zero brings up the no-comment view.
        waitUntil("the review count", () -> "用户评价 (0)".equals(text(detail, R.id.tv_user_score)));
        assertEquals(View.VISIBLE, view(detail, R.id.tv_no_comment).getVisibility());
        // settle waits for a server round trip and runs what came back, so any browse request the
        // detail sent would already be on the server before browse is checked to be empty.
        settle();
        assertEquals("[]", server.state("browse"));
        assertNull(lastToast());
    }

    @Test
    public void goodsTheServerNoLongerHasShowsItsMessageAndBuyingAsksAgain() {
        // The detail is launched directly with id 9999, which the server does not have.
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("id", 9999).putExtra("isShowCart", true));
        waitForToast("商品不存在");
        assertEquals("", text(detail, R.id.tv_name));
        // The toast count is taken before the tap because the new toast has the same text as the
        // old one; only a count that rises by one shows a second reply.
        int shown = ShadowToast.shownToastCount();
        click(view(detail, R.id.tv_buy));
        waitUntil("the detail asked for again", () -> ShadowToast.shownToastCount() == shown + 1);
        assertEquals("商品不存在", lastToast());
        // Buying without loaded goods asks for the detail again instead of opening the spec
        // picker.
        assertFalse(latestDialog() instanceof GoodsSkuDialog);
    }

    @Test
    public void allReviewsShowTheScoresAndEachFilterAsksForItsOwnReviews() {
        signIn("galaxy01", "abc123456");
        GoodsDetailActivity detail = openTea(0);
        waitUntil("the first review", () -> "新人".equals(text(detail, R.id.tv_user_name)));
        EvaluateAllActivity all = openedBy(detail, view(detail, R.id.tv_favorable_more), EvaluateAllActivity.class);
        RecyclerView list = view(all, R.id.base_list);
        // The test waits on the list size, a filled filter label and the score together, so no
        // assertion below reads a half-loaded screen.
        waitUntil("the reviews", () -> size(list) == 3 && text(all, R.id.tv_1).length() > 0
                && "总评分 3.67".equals(text(all, R.id.tv_score)));
        assertEquals("全部(3)", text(all, R.id.tv_1));
        assertEquals("好评(2)", text(all, R.id.tv_2));
        assertEquals("有图(1)", text(all, R.id.tv_3));
        // The review shown first on the detail also comes first here.
        assertEquals(Arrays.asList("有一包包装破损。", "味道不错，物流快。", "茶香浓郁，回甘明显，包装也很精美。"), contents(list));

        // tv_3 filters to reviews with pictures: one review, whose own picture list holds two.
        click(view(all, R.id.tv_3));
        waitUntil("the reviews with pictures", () -> size(list) == 1);
        assertEquals("小星", rowText(list, 0, R.id.tv_user_name));
        RecyclerView pictures = row(list, 0).findViewById(R.id.rv_img);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, pictures.getAdapter().getItemCount());
        // tv_2 filters to good reviews; their rows hide the picture list.
        click(view(all, R.id.tv_2));
        waitUntil("the good reviews", () -> size(list) == 2);
        assertEquals(Arrays.asList("味道不错，物流快。", "茶香浓郁，回甘明显，包装也很精美。"), contents(list));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rv_img).getVisibility());

        TextView like = row(list, 1).findViewById(R.id.tv_like);
        click(like);
        waitUntil("the like", () -> "1".equals(rowText(list, 1, R.id.tv_like)));
        assertEquals("[\"u1001\"]", likers(8001));
        // a second tap on a liked review takes the like back
        click(row(list, 1).findViewById(R.id.tv_like));
        waitUntil("the like taken back", () -> "0".equals(rowText(list, 1, R.id.tv_like)));
        assertEquals("[]", likers(8001));

        // tv_1 goes back to all three reviews.
        click(view(all, R.id.tv_1));
        waitUntil("all reviews again", () -> size(list) == 3);
    }

    /** Who likes this review, as the server holds it. */
    private String likers(int prodCommId) {
        // The regex finds the object with this prodCommId in the comments JSON and captures its
        // likers array up to the first ']'. [^}]* keeps the match inside that one object; for 8001
        // after a like the capture is ["u1001"].
        Matcher m = Pattern.compile("\"prodCommId\":" + prodCommId + ",[^}]*\"likers\":(\\[[^]]*])").matcher(server.state("comments"));
        // Asserting the find first makes a missing review fail here rather than making group
        // throw.
        assertTrue(m.find());
        return m.group(1);
    }

    private static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Every item on this list is expected to be a GoodsCommentBean.
            out.add(((GoodsCommentBean) o).getContent());
        }
        return out;
    }
}
