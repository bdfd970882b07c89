/*
 * Drives the app's entry path under Robolectric against the ShopServer that ShopTestCase starts
 * fresh for each test, and each test adjusts that server before launching. clearAds removes the
 * splash ("guide") or over-the-main-screen ("masking") ad. setVersion(105, "1.0.5") leaves the
 * update check nothing newer. failNext or stop make a download fail. waitUntil returns only once
 * its condition holds with no request in flight, so the asserts after it see a settled screen.
 * Dialog checks read ShadowDialog's record of every shown dialog, which is why some tests compare
 * its size before and after.
 */
package com.tz.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.apkupdate.VersionDialog;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.dialog.ADDialog;
import com.tz.galaxy.dialog.PrivacyPolicyDialog;
import com.tz.galaxy.view.cart.CartFragment;
import com.tz.galaxy.view.game.GameFragment;
import com.tz.galaxy.view.home.HomeFragment;
import com.tz.galaxy.view.person.PersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: consent, splash, the four tabs, the masking ad and the update check. */
public class StartTest extends ShopTestCase {

    @Test
    public void firstLaunchAsksConsentAndRemembersTheAnswer() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        Dialog consent = latestDialog();
        assertTrue(consent instanceof PrivacyPolicyDialog);
        click(view(consent, R.id.tv_agree));
        assertTrue(StoreSp.getFirstAgree());
        waitUntil("the splash ad", () -> view(welcome, R.id.tv_jump_over).getVisibility() == View.VISIBLE);

        // The size of the shown-dialog record is taken after consent, so the second launch can be
        // checked to add no dialog at all, because the stored agreement suppresses the prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        launch(WelcomeActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // Declining must finish the welcome screen without storing agreement;
        // getNextStartedActivity gives null when no screen was started.
        click(view(latestDialog(), R.id.tv_disagree));
        assertTrue(welcome.isFinishing());
        assertFalse(StoreSp.getFirstAgree());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void splashAdCountsDownAndSkipOpensTheMainScreen() {
        // Storing agreement beforehand skips the consent dialog, so the launch goes straight to
        // the splash.
        StoreSp.saveFirstAgree(true);
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        TextView skip = view(welcome, R.id.tv_jump_over);
        waitUntil("the splash ad", () -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(welcome, R.id.iv_poster).getVisibility());
        // The skip label must match the skip text followed by one to three seconds left; the label
        // itself is passed as the failure message so a mismatch shows what was on screen.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过 [1-3]s"));
        click(skip);
        assertTrue(welcome.isFinishing());
        follow(welcome, MainActivity.class);
    }

    @Test
    public void withoutAdTheMainScreenFollowsAfterAShortWait() {
        server.clearAds("guide");
        StoreSp.saveFirstAgree(true);
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        waitUntil("the main screen", () -> {
            // idle() alone runs only what is already due, so each poll moves the main clock on by
            // 200 ms to let the delayed start fire; peekNextStartedActivity leaves the intent
            // queued so follow can still take it.
            pass(Duration.ofMillis(200));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        assertEquals(View.GONE, view(welcome, R.id.tv_jump_over).getVisibility());
        follow(welcome, MainActivity.class);
    }

    @Test
    public void mainScreenOpensOnHomeFilledFromTheServerAndEachTabOpens() {
        server.clearAds("masking");
        MainActivity main = launch(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(home instanceof HomeFragment);
        RecyclerView categories = home.getView().findViewById(R.id.rv_category);
        RecyclerView goods = home.getView().findViewById(R.id.base_list);
        waitUntil("categories and goods", () -> categories.getAdapter().getItemCount() > 1
                && goods.getAdapter().getItemCount() > 1);

        // tabs and fragments are parallel arrays; ending on rd_home checks that a tab created
        // earlier is shown again. The shown fragment is taken as the last non-hidden one in the
        // manager's list.
        int[] tabs = {R.id.rd_game, R.id.rd_cart, R.id.rd_my, R.id.rd_home};
        Class<?>[] fragments = {GameFragment.class, CartFragment.class, PersonFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) view(main, tabs[i])).setChecked(true);
            idle();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    shown = f;
                }
            }
            assertTrue(fragments[i].isInstance(shown));
        }
    }

    @Test
    public void maskingAdShowsOverTheMainScreenOnlyWhenTheServerHasOne() {
        // The older server version keeps the update dialog away, so the latest dialog can be
        // judged as the ad; the second launch, with the ad cleared and the goods loaded, must add
        // no dialog.
        server.setVersion(105, "1.0.5");
        launch(MainActivity.class);
        waitUntil("the masking ad", () -> latestDialog() instanceof ADDialog && latestDialog().isShowing());
        latestDialog().dismiss();

        server.clearAds("masking");
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity main = launch(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        RecyclerView goods = home.getView().findViewById(R.id.base_list);
        waitUntil("the home goods", () -> goods.getAdapter().getItemCount() > 1);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() {
        // The server's default version is newer and is offered as V1.0.6; the first tap downloads
        // until the button's label turns to the install text with progress at 100%.
        server.clearAds("masking");
        MainActivity main = launch(MainActivity.class);
        waitUntil("the version dialog", () -> latestDialog() instanceof VersionDialog);
        Dialog dialog = latestDialog();
        assertEquals("发现新版本V1.0.6", ((TextView) view(dialog, R.id.tv_version_num)).getText().toString());
        assertTrue(((TextView) view(dialog, R.id.md_msg)).getText().toString().contains("修复已知问题"));
        TextView button = view(dialog, R.id.versionchecklib_version_dialog_commit);
        click(button);
        waitUntil("the download", () -> "安装".contentEquals(button.getText()));
        assertEquals("100%", ((TextView) view(dialog, R.id.tv_progress)).getText().toString());
        // getNextStartedActivity removes each intent it returns, so this loop drains everything
        // started before the second tap and leaves the install intent as the next one.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what started before the tap
        }
        click(button);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadOffersToDownloadAgain() {
        server.clearAds("masking");
        launch(MainActivity.class);
        waitUntil("the version dialog", () -> latestDialog() instanceof VersionDialog);
        TextView button = view(latestDialog(), R.id.versionchecklib_version_dialog_commit);
        // failNext makes the next request for that apk path fail, after which the button returns
        // with the retry label; stopping the server makes the retry fail too, with no server to
        // reach.
        server.failNext("apk/galaxy-1.0.6.apk");
        click(button);
        waitUntil("the button back", () -> button.getVisibility() == View.VISIBLE);
        assertEquals("重新下载", button.getText().toString());

        server.stop();
        click(button);
        waitUntil("the button back", () -> button.getVisibility() == View.VISIBLE);
        assertEquals("重新下载", button.getText().toString());
    }

    @Test
    public void leavingDuringTheSplashCountdownOpensNothingLater() {
        StoreSp.saveFirstAgree(true);
        // Built here rather than through launch, so the controller is not in the list that
        // stopShop tears down, and the test destroys it itself.
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = c.get();
        waitUntil("the splash ad", () -> view(welcome, R.id.tv_jump_over).getVisibility() == View.VISIBLE);
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
        c.pause().stop().destroy();
        // Four seconds passes beyond the longest countdown of three, so a timer still running
        // after destruction would start a screen.
        pass(Duration.ofSeconds(4));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void versionNotNewerShowsNothing() {
        server.clearAds("masking");
        server.setVersion(105, "1.0.5");
        MainActivity main = launch(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        RecyclerView goods = home.getView().findViewById(R.id.base_list);
        waitUntil("the home goods", () -> goods.getAdapter().getItemCount() > 1);
        // Half a second more on the main clock lets delayed work run; a version that is not newer
        // must show no dialog and no toast.
        pass(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(lastToast());
    }
}
