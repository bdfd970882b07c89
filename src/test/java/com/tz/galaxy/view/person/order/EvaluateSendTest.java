/*
 * Tests the review screen of a received order; a helper places, pays, ships and receives an order
 * through the server, then opens its review from the 待评价 tab. Picked media come back either as an
 * activity result from the picker or through the selector's static result listener. Each pick is a
 * temp file whose bytes are later downloaded from the saved review, proving the upload. The saved
 * review is read as the last entry of the user's comments on the server.
 */
package com.tz.galaxy.view.person.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tz.galaxy.R;
import com.tz.galaxy.dialog.ChoosePicturesAndVideosDialog;
import com.tz.galaxy.view.cart.CartCase;
import com.tz.galaxy.view.home.GoodsDetailActivity;
import com.tz.galaxy.widget.MyRatingBar;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Writing a review with pictures or a video from the 待评价 tab. */
public class EvaluateSendTest extends CartCase {

    /** A received order of the goods, its review screen opened from 立即评价. */
    private EvaluateSendActivity review(int prodId, int skuId) {
        // Each step moves the order one status further, so the 待评价 tab, index 4, holds this order
        // as its first row.
        signIn();
        String no = placeOrder(prodId, skuId, 1, "");
        payFromBalance(no);
        server.ship(no, "顺丰速运", "SF1", "已签收");
        assertEquals(200, api().receiptOrder(no).blockingFirst().code);
        OrderActivity a = orders(4);
        click(withText(row(tab(a, 4, 1), 0), "立即评价"));
        return follow(a, EvaluateSendActivity.class);
    }

    /** The add cell of the row's media grid, then the picker dialog's choice. */
    private void choose(View row, int choice) {
        RecyclerView grid = row.findViewById(R.id.rcy_img);
        // The grid's last cell is the add cell, so its position is the item count minus one.
        click(row(grid, grid.getAdapter().getItemCount() - 1));
        click(view(shown(ChoosePicturesAndVideosDialog.class), choice));
    }

    private LocalMedia media(String name, String mime, byte[] bytes) throws Exception {
        // Each file gets its own temp directory, so equal names across calls do not clash.
        File f = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(f.toPath(), bytes);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setMimeType(mime);
        return m;
    }

    private Map<String, Object> savedReview() {
        List<Map<String, Object>> reviews = mine("comments");
        // The newest review is last in the list.
        return reviews.get(reviews.size() - 1);
    }

    private byte[] fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void reviewWithPicturesIsSavedAndShownWithTheGoods() throws Exception {
        EvaluateSendActivity send = review(2006, 3008);
        View row = row(view(send, R.id.recycler_view), 0);
        assertEquals("纯棉四件套", text(row, R.id.tv_goods_name));
        type((EditText) row.findViewById(R.id.et_content), "面料很舒服");
        assertEquals("5/140", text(row, R.id.tv_txt_num));
        View stars = row.findViewById(R.id.my_rating_bar);
        // A touch at 70% of the bar's width sets four of five stars; the stored score of 4.0
        // confirms it.
        float x = stars.getWidth() * 0.7f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 5, 0));

        choose(row, R.id.tv_pictures);
        Intent picker = shadowOf(send).getNextStartedActivity();
        List<LocalMedia> picked = new ArrayList<>(Arrays.asList(media("a.png", "image/png", new byte[]{1, 2, 3}), media("b.jpg", "image/jpeg", new byte[]{4, 5})));
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        View again = row(view(send, R.id.recycler_view), 0);
        RecyclerView grid = again.findViewById(R.id.rcy_img);
        // Two picked images plus the add cell make three cells.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Typed text, the counter and the rating survive the row being rebound after the pick.
        assertEquals(Arrays.asList("面料很舒服", "5/140"), Arrays.asList(text(again, R.id.et_content), text(again, R.id.tv_txt_num)));
        // The shown rating is read by reflection from the bar's starRating field.
        Field shown = MyRatingBar.class.getDeclaredField("starRating");
        shown.setAccessible(true);
        assertEquals(4f, shown.getFloat(again.findViewById(R.id.my_rating_bar)), 0);

        // The first submit is made to fail with the network toast; the second must then succeed
        // without picking again.
        server.failNext("mall/p/prodCommSubmit/saveProdCommPage");
        click(view(send, R.id.view_bottom));
        waitForToast("网络异常，请稍后重试");
        click(view(send, R.id.view_bottom));
        waitForToast("评价成功");
        Map<String, Object> saved = savedReview();
        assertEquals("面料很舒服", saved.get("content"));
        assertEquals(4.0, saved.get("score"));
        String[] pics = ((String) saved.get("pics")).split(",");
        assertEquals(2, pics.length);
        // The upload order is not fixed, so the fetched bytes are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("[1, 2, 3]", "[4, 5]")),
                new HashSet<>(Arrays.asList(Arrays.toString(fetch(pics[0])), Arrays.toString(fetch(pics[1])))));
        // A submitted review moves the order to status 5.
        assertEquals(5, server.orders("galaxy01").get(0).get("status"));

        // The review then appears on the goods page with its two pictures, and again in the full
        // review list.
        GoodsDetailActivity goods = detail(2006);
        waitUntil("the review", () -> "面料很舒服".equals(text(goods, R.id.tv_score_describe)));
        assertEquals(2, ((RecyclerView) view(goods, R.id.rv_comment_img)).getAdapter().getItemCount());
        click(view(goods, R.id.tv_favorable_more));
        EvaluateAllActivity all = follow(goods, EvaluateAllActivity.class);
        RecyclerView list = view(all, R.id.base_list);
        waitUntil("the reviews", () -> rowWith(list, "面料很舒服") != null);
        assertEquals(2, ((RecyclerView) rowWith(list, "面料很舒服").findViewById(R.id.rv_img)).getAdapter().getItemCount());
    }

    @Test
    public void emptyTextSendsTheDefaultAndAVideoReplacesPicturesAndGoesAsVideo() throws Exception {
        // Nothing is typed and no star is touched, so the saved content is the default sentence
        // and the score stays at 5.0.
        EvaluateSendActivity send = review(2007, 3011);
        choose(row(view(send, R.id.recycler_view), 0), R.id.tv_pictures);
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media("a.png", "image/png", new byte[]{1})))));
        long opened = System.currentTimeMillis();
        // the gallery ignores an opening within 800 ms (real time) of the last one
        waitUntil("the gallery's double-tap window", () -> System.currentTimeMillis() - opened > 800);
        choose(row(view(send, R.id.recycler_view), 0), R.id.tv_video);
        // The video comes back through the selector's static listener rather than an activity
        // result. idle then runs the posted UI work before the grid is read.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media("v.mp4", "video/mp4", new byte[]{9, 9})));
        idle();
        RecyclerView grid = row(view(send, R.id.recycler_view), 0).findViewById(R.id.rcy_img);
        // The video replaces the earlier picture, leaving a single cell.
        assertEquals(1, grid.getAdapter().getItemCount());

        click(view(send, R.id.view_bottom));
        waitForToast("评价成功");
        Map<String, Object> saved = savedReview();
        assertEquals("此用户没有填写评价。", saved.get("content"));
        assertEquals(5.0, saved.get("score"));
        // With a video chosen no pictures are sent, and the video's URL serves the picked bytes.
        assertNull(saved.get("pics"));
        assertArrayEquals(new byte[]{9, 9}, fetch((String) saved.get("videos")));
    }
}
