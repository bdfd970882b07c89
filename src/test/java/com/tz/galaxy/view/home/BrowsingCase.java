package com.tz.galaxy.view.home;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tz.galaxy.ShopTestCase;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.CategoryBean;
import com.tz.galaxy.data.GoodsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the browsing tests share: reading and tapping list rows, scrolling for the next page. */
abstract class BrowsingCase extends ShopTestCase {

    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(o instanceof GoodsBean ? ((GoodsBean) o).getProdName() : ((CategoryBean) o).categoryName);
        }
        return out;
    }

    static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end, as a finger does, which asks for the next page when there is one. */
    void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 1_000_000);
        idle();
    }

    /** Pulls the list down from its top, as a finger does, which reloads it from page 1. */
    void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        View layout = (View) list.getParent();
        float[] ys = {100, 250, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(0, i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Makes a round trip to the server and runs what came back, so a request the last action wrongly sent has its reply shown. */
    void settle() {
        RetrofitClient.createApi(MallApi.class).getCategories().blockingFirst();
        idle();
    }

    <T extends Activity> T openedBy(Activity from, View entry, Class<T> type) {
        click(entry);
        return follow(from, type);
    }

    /**
     * Taps until the app takes the tap: the app's double-tap guard drops a second tap on the same
     * button within a second of the last one it took (by the real clock).
     */
    void tap(View button, String what, BooleanSupplier taken) {
        waitUntil(what, () -> {
            button.performClick();
            idle();
            return taken.getAsBoolean();
        });
    }
}
