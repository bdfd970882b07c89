package com.tz.galaxy.view.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.core.ui.BaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.ShopTestCase;
import com.tz.galaxy.view.person.PersonFragment;

/** What the account and me-tab tests share: the main screen without its pop-ups, the me tab. */
public abstract class MemberTestCase extends ShopTestCase {

    /** The main screen with no masking ad and no newer version on offer. */
    protected MainActivity quietMain() {
        server.clearAds("masking");
        server.setVersion(105, "1.0.5");
        return launch(MainActivity.class);
    }

    /** Opens the me tab of the main screen and gives its view. */
    protected View meTab(MainActivity main) {
        ((RadioButton) view(main, R.id.rd_my)).setChecked(true);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Pulls the content of a refresh layout down by a finger's long drag and lets go. */
    protected void pullDown(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {100, 400, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** The address the screen's web view was told to load. */
    protected static String loadedUrl(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Forgets the screens that {@code screen} has started so far. */
    protected static void dropStarted(Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            shadowOf(screen).getNextStartedActivityForResult();
        }
    }

    /** Hands what {@code to} finished with back to {@code from}, which started it for a result. */
    protected void returnResult(Activity from, Activity to) {
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }

    /** The server's record of a user, as it holds it now. */
    protected JsonObject member(String userName) {
        for (JsonElement u : JsonParser.parseString(server.state("users")).getAsJsonArray()) {
            if (userName.equals(u.getAsJsonObject().get("userName").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + userName);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String title(BaseActivity screen) {
        return screen.base_title.tvCenter.getText().toString();
    }

    protected String text(Activity screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    protected String text(Dialog dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private long lastTap;

    @Override
    protected void click(View v) {
        lastTap = System.nanoTime();
        super.click(v);
    }

    /**
     * Taps the same button again once a second has passed since the last tap: the app ignores
     * quicker taps, timed on the wall clock.
     */
    protected void tapAgain(View v) {
        long wait = 1010 - (System.nanoTime() - lastTap) / 1_000_000;
        try {
            Thread.sleep(Math.max(0, wait));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        click(v);
    }
}
