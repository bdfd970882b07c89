/*
 * Checks the me tab of MainActivity in three states. Signed in as galaxy01, it shows the balances
 * and a running countdown. Signed out, every entry only asks the user to sign in. Signed in as
 * galaxy02, each entry starts its own screen with the expected extras. COINS fixes the order of
 * the four balance views, and opened taps one entry and checks the next started activity.
 */
package com.tz.galaxy.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.view.login.LoginActivity;
import com.tz.galaxy.view.login.MemberTestCase;
import com.tz.galaxy.view.person.assets.AssetsDetailActivity;
import com.tz.galaxy.view.person.message.MessageActivity;
import com.tz.galaxy.view.person.order.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The me tab signed in and signed out, and the screens its entries open. */
public class MeTabTest extends MemberTestCase {
    /**
     * Order matters: index i pairs with coinId i + 1 in the entry test and with balances[i] in the
     * first test.
     */
    private static final int[] COINS = {R.id.tv_galaxy_treasure, R.id.tv_balance, R.id.tv_galaxy_coupon, R.id.tv_galaxy_shell};

    /**
     * Returns the resource id the drawable was created from, so the level and centre icons can be
     * compared with mipmap ids.
     */
    private static int imageOf(View me, int id) {
        return shadowOf(((ImageView) me.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Keeps only the digits between 分 and 秒, so "1小时59分42秒" gives 42; text without that shape
     * fails to parse and throws.
     */
    private static int seconds(String countdown) {
        return Integer.parseInt(countdown.replaceAll(".*分(\\d+)秒", "$1"));
    }

    @Test
    public void signedInItShowsTheMemberBalancesAndATickingGameCountdown() {
        signIn("galaxy01", "abc123456");
        MainActivity main = quietMain();
        View me = meTab(main);
        waitUntil("the member", () -> "星河用户".equals(text(me, R.id.tv_user_name)));
        assertEquals("UID:10001", text(me, R.id.tv_user_id));
        assertEquals(R.mipmap.ic_person_level_2, imageOf(me, R.id.iv_level));
        assertEquals(R.mipmap.ic_person_center_1, imageOf(me, R.id.iv_center));
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_agent).getVisibility());
        String[] balances = {"500.00", "2000.00", "300.00", "50.00"};
        for (int i = 0; i < COINS.length; i++) {
            assertEquals(balances[i], text(me, COINS[i]));
        }
        // The countdown starts just under two hours: 1 hour, 59 minutes and some seconds.
        waitUntil("the countdown", () -> text(me, R.id.tv_game_countdown).matches("1小时59分\\d+秒"));
        String first = text(me, R.id.tv_game_countdown);
        waitUntil("a tick", () -> !first.equals(text(me, R.id.tv_game_countdown)));
        // A later tick must show fewer seconds than the first reading.
        assertTrue(seconds(text(me, R.id.tv_game_countdown)) < seconds(first));

        // pulling down fetches again
        server.setGameCountdown("galaxy01", 0);
        // Each server change is seen only after a pull-down refresh; a countdown of 0 reads not
        // joined and -30 reads expired.
        pullDown(me.findViewById(R.id.base_smart));
        waitUntil("not joined", () -> "未参与".equals(text(me, R.id.tv_game_countdown)));
        server.setGameCountdown("galaxy01", -30);
        pullDown(me.findViewById(R.id.base_smart));
        waitUntil("expired", () -> "已到期".equals(text(me, R.id.tv_game_countdown)));
    }

    @Test
    public void signedOutItShowsDefaultsAndAsksToSignIn() {
        MainActivity main = quietMain();
        View me = meTab(main);
        // Signed out, the register link shows while the name and the countdown are hidden.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_register).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.view_user_name).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_game_countdown).getVisibility());
        dropStarted(main);
        int[] entries = {R.id.tv_order_1, R.id.tv_order_5, R.id.tv_galaxy_treasure, R.id.tv_galaxy_shell,
                R.id.tv_invite_txt, R.id.tv_sale_manage, R.id.tv_main_account, R.id.tv_child_account};
        for (int i = 0; i < entries.length; i++) {
            // shownToastCount reaching i + 1 means each tap adds exactly one toast, the sign-in
            // request, and starts no screen.
            click(me.findViewById(entries[i]));
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("请登录", lastToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Balances read 0.00 when signed out.
        assertEquals("0.00", text(me, R.id.tv_galaxy_treasure));
        // The avatar is the entry that leads to LoginActivity.
        click(me.findViewById(R.id.iv_head));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps the entry and takes the next started intent, which must target the given screen; it is
     * returned so the caller can check its extras.
     */
    private Intent opened(MainActivity main, View me, int id, Class<?> screen) {
        click(me.findViewById(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signedInEachEntryOpensItsScreen() {
        signIn("galaxy02", "abc123456");
        MainActivity main = quietMain();
        View me = meTab(main);
        dropStarted(main);
        int[] orders = {R.id.tv_order_1, R.id.tv_order_2, R.id.tv_order_3, R.id.tv_order_4, R.id.tv_order_5};
        for (int i = 0; i < orders.length; i++) {
            // Each order entry must be laid out with a width before it is tapped.
            assertTrue("entry " + (i + 1) + " drawn 0 px wide", me.findViewById(orders[i]).getWidth() > 0);
            // The order entries pass position 1 to 5 in turn, and a missing extra would read 0.
            assertEquals(i + 1, opened(main, me, orders[i], OrderActivity.class).getIntExtra("position", 0));
        }
        for (int i = 0; i < COINS.length; i++) {
            // The four balances pass coinId 1 to 4 in COINS order.
            assertEquals(i + 1, opened(main, me, COINS[i], AssetsDetailActivity.class).getIntExtra("coinId", 0));
        }
        opened(main, me, R.id.tv_invite_txt, InviteActivity.class);
        // The sales entry opens the invitation screen too.
        opened(main, me, R.id.tv_sale_manage, InviteActivity.class);
        opened(main, me, R.id.tv_child_account, ChildUserActivity.class);
        opened(main, me, R.id.tv_main_account, SettingMainAccountActivity.class);
        opened(main, me, R.id.view_setting, SettingActivity.class);
        opened(main, me, R.id.iv_message, MessageActivity.class);
    }
}
