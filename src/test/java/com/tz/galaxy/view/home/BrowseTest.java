/*
 * Exercises the browsing screens against a test server. It covers the home tab's categories, paged
 * goods, pictures and entry points, the banner, the online switch that drops the tea category, the
 * game tab, the tea area's tabs, the retail area and the two galaxy zones, search and the
 * brand-join form. main() sets server state and then launches the main screen, while fragment and
 * tab find a tab by its fragment class. Lists are judged by row count and names after polled
 * waits, and paging by scrolling to the end or pulling down. Each entry point is checked by the
 * intent it starts and its extras.
 */
package com.tz.galaxy.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.widget.BaseTitleBar;
import com.tz.galaxy.MainActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.WelcomeActivity;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.view.game.GameFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Browsing: the home tab and its entries, the game tab, the tea/shopping and retail areas, the zones, search, brand join. */
public class BrowseTest extends BrowsingCase {
    /**
     * The four teas, in the order both the first home category and a search for tea return them.
     */
    private static final List<String> TEAS = Arrays.asList("西湖龙井 明前绿茶", "正山小种红茶", "云南普洱熟茶饼 357g", "安吉白茶");

    private MainActivity main() {
        // Both settings are made before the launch, so the main screen starts with them in place.
        server.clearAds("masking");
        server.setVersion(105, "1.0.5");
        return launch(MainActivity.class);
    }

    /**
     * Returns the first attached fragment of the given class, or fails with an AssertionError
     * naming it instead of passing null on to a later step.
     */
    private Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * getView can be null for a fragment whose view does not exist yet, so callers use this only
     * on tabs already shown.
     */
    private View tab(MainActivity main, Class<? extends Fragment> type) {
        return fragment(main, type).getView();
    }

    @Test
    public void homeShowsCategoriesWithPagedGoodsTheServersPicturesAndItsEntries() {
        MainActivity main = main();
        View home = tab(main, HomeFragment.class);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        RecyclerView goods = home.findViewById(R.id.base_list);
        RecyclerView teaRow = home.findViewById(R.id.rv_tea_area);
        // The first category gives four goods in the main list and three in the tea row.
        waitUntil("the first category's goods", () -> size(goods) == 4 && size(teaRow) == 3);
        assertEquals(Arrays.asList("茶叶专区", "生鲜食品", "家居日用", "数码电器"), names(categories));
        // The first category carries the selected mark, and the check after choosing another shows
        // the mark moves.
        assertEquals(View.VISIBLE, row(categories, 0).findViewById(R.id.iv_select).getVisibility());
        assertEquals(TEAS, names(goods));
        assertEquals("西湖龙井 明前绿茶", rowText(goods, 0, R.id.tv_name));
        assertEquals("已售卖326件", rowText(goods, 0, R.id.tv_people_pay));
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_life_area).getVisibility());
        ImageView poster = home.findViewById(R.id.iv_poster);
        // The pictures load after the lists, so they have their own wait.
        waitUntil("the promotion pictures", () -> poster.getDrawable() != null
                && ((ImageView) home.findViewById(R.id.iv_hot)).getDrawable() != null);

        click(row(categories, 2));
        // The third category fills a first page of 20 rows, and scrolling to the end appends page
        // 2 for 26 in all.
        waitUntil("page 1 of 家居日用", () -> size(goods) == 20);
        assertEquals("纯棉四件套", names(goods).get(0));
        assertEquals(View.GONE, row(categories, 0).findViewById(R.id.iv_select).getVisibility());
        scrollToEnd(goods);
        waitUntil("page 2", () -> size(goods) == 26);
        assertEquals("抽纸家庭装 24号", names(goods).get(25));
        // tapping the category already chosen reloads nothing
        click(row(categories, 2));
        settle();
        assertEquals(26, size(goods));

        // The first row of that category is goods 2006, opened with isShowCart true.
        click(row(goods, 0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2006, detail.getIntExtra("id", 0));
        assertTrue(detail.getBooleanExtra("isShowCart", false));

        // Each row holds the view to tap, the activity it must start and the expected "type"
        // extra, where null means no such extra or no extras at all.
        Object[][] entries = {{R.id.view_tea_area, TeaAreaActivity.class, 2}, {R.id.tv_shopping, TeaAreaActivity.class, 1},
                {R.id.iv_poster, TeaAreaActivity.class, 1}, {R.id.tv_retail_area, RetailAreaActivity.class, null},
                {R.id.tv_galaxy_coupon, GalaxyGoodsActivity.class, "autumnZone"}, {R.id.tv_galaxy_shell, GalaxyGoodsActivity.class, "freshZone"},
                {R.id.iv_join, BrandJoinActivity.class, null}, {R.id.view_1, SearchGoodsActivity.class, null}};
        for (Object[] e : entries) {
            click(home.findViewById((Integer) e[0]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            // An intent with no extras counts as a null type, so entries that pass nothing compare
            // equal to null.
            assertEquals(e[2], next.getExtras() == null ? null : next.getExtras().get("type"));
        }
        // The game entry starts no activity; it checks the game radio button and swaps the visible
        // fragment inside the main screen.
        click(home.findViewById(R.id.tv_game_area));
        assertTrue(((RadioButton) view(main, R.id.rd_game)).isChecked());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        assertFalse(fragment(main, GameFragment.class).isHidden());
    }

    @Test
    public void bannerPagesOpenTheirGoodsOrTheirPage() {
        MainActivity main = main();
        ViewGroup banner = tab(main, HomeFragment.class).findViewById(R.id.banner_ads);
        // The banner's first child is a ViewPager2, and the pager's first child is the
        // RecyclerView that holds its pages.
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        waitUntil("the banner", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Pages are addressed relative to the current item instead of from 0, so the test works
        // wherever the banner starts.
        int first = pager.getCurrentItem();
        click(row(pages, first));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2001, detail.getIntExtra("id", 0));
        // The page is changed without animation, so its row can be clicked right away.
        pager.setCurrentItem(first + 1, false);
        click(row(pages, first + 1));
        Intent page = shadowOf(main).getNextStartedActivity();
        // The second page opens a web page through ACTION_VIEW on the server's base URL, and the
        // third opens goods 2004.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.baseUrl() + "pages/activity.html", page.getDataString());
        pager.setCurrentItem(first + 2, false);
        click(row(pages, first + 2));
        assertEquals(2004, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void onlineSwitchHidesTheTeaCategoryAndTheLifeArea() {
        server.setOnLineSwitch(1);
        server.clearAds("guide");
        server.clearAds("masking");
        // The agreement is stored as accepted, and the wait below expects the welcome screen to
        // move on to the main screen by itself.
        StoreSp.saveFirstAgree(true);
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        waitUntil("the main screen", () -> {
            // Each poll lets 200 ms pass, so a timed hand-off from the welcome screen can happen
            // between checks.
            pass(Duration.ofMillis(200));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        MainActivity main = follow(welcome, MainActivity.class);
        View home = tab(main, HomeFragment.class);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        RecyclerView goods = home.findViewById(R.id.base_list);
        waitUntil("the goods of the first category left", () -> size(goods) > 1);
        // With the switch on, the tea category is gone, and the first category left is fresh food
        // with its two goods.
        assertEquals(Arrays.asList("生鲜食品", "家居日用", "数码电器"), names(categories));
        assertEquals(Arrays.asList("智利车厘子 2斤装", "秋季大闸蟹礼盒"), names(goods));
        // The life area is INVISIBLE, not GONE, so it still takes its space.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.view_life_area).getVisibility());

        // The shopping entry still opens the tea area, titled for shopping and with three tabs.
        TeaAreaActivity shopping = openedBy(main, home.findViewById(R.id.tv_shopping), TeaAreaActivity.class);
        ViewPager pager = view(shopping, R.id.vp_order);
        waitUntil("the tabs", () -> pager.getAdapter() != null);
        assertEquals("购物区", shopping.base_title.tvCenter.getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void gameTabListsTheGameZoneInPagesAndOpensDetailsWithoutTheCart() {
        MainActivity main = main();
        ((RadioButton) view(main, R.id.rd_game)).setChecked(true);
        // Checking the radio button alone doesn't show the tab until the main looper runs, which
        // idle does.
        idle();
        View game = tab(main, GameFragment.class);
        RecyclerView list = game.findViewById(R.id.base_list);
        assertEquals(View.VISIBLE, game.findViewById(R.id.tv_title).getVisibility());
        // The game list pages by 20, and scrolling to the end brings it to 22.
        waitUntil("page 1", () -> size(list) == 20);
        assertEquals("星河游戏礼包·月卡", rowText(list, 0, R.id.tv_name));
        assertEquals("已售卖980张", rowText(list, 0, R.id.tv_sale_count));
        scrollToEnd(list);
        waitUntil("page 2", () -> size(list) == 22);
        assertEquals("星河游戏礼包·季卡", names(list).get(1));
        // pulling down a list already paged shows page 1 again, not page 1 added to it
        pullDown(list);
        waitUntil("page 1 again", () -> size(list) == 20);
        // After settling the count is still 20, so no later page was appended to the reloaded
        // first page.
        settle();
        assertEquals(20, size(list));

        GoodsDetailActivity detail = openedBy(main, row(list, 1), GoodsDetailActivity.class);
        waitUntil("the detail", () -> "星河游戏礼包·季卡".contentEquals(((TextView) view(detail, R.id.tv_name)).getText()));
        // A detail opened from the game list hides the cart icon.
        assertEquals(View.GONE, view(detail, R.id.iv_cart).getVisibility());
    }

    @Test
    public void homeWithoutCategoriesShowsNoGoodsAndAPullAsksForThemAgain() {
        // With no categories there is nothing to load goods for, so the list stays empty.
        server.hideCategories(true);
        RecyclerView goods = tab(main(), HomeFragment.class).findViewById(R.id.base_list);
        waitUntil("the empty category list", () -> size(goods) == 0);
        server.hideCategories(false);
        // Only the next request to this path fails, so the first pull leaves the list empty and
        // the second loads the first category's four goods.
        server.failNext("mall/category/categoryInfo");
        pullDown(goods);
        waitUntil("the failed pull", () -> size(goods) == 0);
        pullDown(goods);
        waitUntil("the first category's goods", () -> size(goods) == 4);
    }

    @Test
    public void aNextPageThatFailedComesWithTheNextScroll() {
        // Twenty extra copies of goods 2001 push each list past one page, so the retail area
        // totals 24 and the first tea tab 22.
        server.addCopies(2001, 20);
        MainActivity main = main();
        View home = tab(main, HomeFragment.class);
        RetailAreaActivity retail = openedBy(main, home.findViewById(R.id.tv_retail_area), RetailAreaActivity.class);
        nextPageAfterAFailure(view(retail, R.id.base_list), "mall/prod/pageProdOfProductZone", 24, "西湖龙井 明前绿茶 20号");

        TeaAreaActivity tea = openedBy(main, home.findViewById(R.id.view_tea_area), TeaAreaActivity.class);
        ViewPager pager = view(tea, R.id.vp_order);
        waitUntil("the tabs", () -> pager.getAdapter() != null);
        nextPageAfterAFailure(page(pager, 0), "mall/prod/pageProd", 22, "西湖龙井 明前绿茶 20号");

        SearchGoodsActivity search = openedBy(main, home.findViewById(R.id.view_1), SearchGoodsActivity.class);
        type(view(search, R.id.et_content), "抽纸");
        click(view(search, R.id.tv_search));
        // The search pages the same way, with 25 matching goods.
        nextPageAfterAFailure(view(search, R.id.base_list), "mall/search/searchProdPage", 25, "抽纸家庭装 24号");
    }

    /** Page 2 is asked for and fails; scrolled to the end again, the list gets page 2, not page 3. */
    private void nextPageAfterAFailure(RecyclerView list, String path, int all, String last) {
        waitUntil("page 1", () -> size(list) == 20);
        server.failNext(path);
        // The toast count is taken first so the wait sees the failure toast even when its text
        // matches an earlier one.
        int toasts = ShadowToast.shownToastCount();
        scrollToEnd(list);
        waitUntil("the failure shown", () -> ShadowToast.shownToastCount() > toasts);
        // Scrolling back 300 px makes the next scroll to the end a fresh reach of the bottom,
        // which asks for the next page again.
        list.scrollBy(0, -300);
        scrollToEnd(list);
        waitUntil("page 2", () -> size(list) == all);
        // The last name must be that of page 2's final goods, showing the failed page was asked
        // for again rather than skipped.
        assertEquals(last, names(list).get(all - 1));
    }

    @Test
    public void teaAreaHasOneTabPerTeaCategoryEachWithItsOwnGoods() {
        MainActivity main = main();
        View home = tab(main, HomeFragment.class);
        TeaAreaActivity tea = openedBy(main, home.findViewById(R.id.view_tea_area), TeaAreaActivity.class);
        ViewPager pager = view(tea, R.id.vp_order);
        waitUntil("the tabs", () -> pager.getAdapter() != null);
        // The tab views are the children of the first child of the tabs view's first child.
        ViewGroup strip = (ViewGroup) ((ViewGroup) ((ViewGroup) view(tea, R.id.tabs)).getChildAt(0)).getChildAt(0);
        assertEquals("自营茶叶专区", tea.base_title.tvCenter.getText().toString());
        assertEquals(3, strip.getChildCount());
        assertEquals("绿茶", ((TextView) strip.getChildAt(0)).getText().toString());
        String[][] expected = {{"西湖龙井 明前绿茶", "安吉白茶"}, {"正山小种红茶"}, {"云南普洱熟茶饼 357g"}};
        // Each tab is tapped in turn; the pager must follow it and the tab's list must load its
        // own goods and be laid out with a non-zero height.
        for (int i = 0; i < 3; i++) {
            click(strip.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            RecyclerView list = page(pager, i);
            int n = expected[i].length;
            waitUntil("tab " + i, () -> size(list) == n);
            assertTrue("tab " + i + "'s list drawn 0 px high", list.getHeight() > 0);
            assertEquals(Arrays.asList(expected[i]), names(list));
        }
        // going back to a tab seen before shows that tab's own goods again
        click(strip.getChildAt(0));
        RecyclerView first = page(pager, 0);
        assertEquals(Arrays.asList(expected[0]), names(first));
        click(row(first, 1));
        Intent detail = shadowOf(tea).getNextStartedActivity();
        // The second row of the first tab is goods 2011, opened with the cart shown.
        assertEquals(2011, detail.getIntExtra("id", 0));
        assertTrue(detail.getBooleanExtra("isShowCart", false));
    }

    private static RecyclerView page(ViewPager pager, int i) {
        // instantiateItem gives the page's fragment, and its list is read by id from that
        // fragment's view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView().findViewById(R.id.base_list);
    }

    @Test
    public void retailAreaAndTheGalaxyZonesListTheirOwnGoods() {
        MainActivity main = main();
        View home = tab(main, HomeFragment.class);
        RetailAreaActivity retail = openedBy(main, home.findViewById(R.id.tv_retail_area), RetailAreaActivity.class);
        RecyclerView list = view(retail, R.id.base_list);
        waitUntil("the retail goods", () -> size(list) == 4);
        assertEquals(Arrays.asList("西湖龙井 明前绿茶", "智利车厘子 2斤装", "纯棉四件套", "无线蓝牙耳机"), names(list));
        // pulling down the list shows its goods once, not twice
        pullDown(list);
        settle();
        // Four rows after settling mean the pull replaced the list instead of appending to it.
        assertEquals(4, size(list));
        click(row(list, 3));
        GoodsDetailActivity detail = follow(retail, GoodsDetailActivity.class);
        // A detail opened from the retail area shows the cart icon, and the return button finishes
        // the retail screen.
        assertEquals(View.VISIBLE, view(detail, R.id.iv_cart).getVisibility());
        click(view(retail, R.id.img_return));
        assertTrue(retail.isFinishing());

        // Each zone row holds its entry view, its title and the two goods it must list.
        Object[][] zones = {{R.id.tv_galaxy_coupon, "星河券", "安吉白茶", "秋季大闸蟹礼盒"}, {R.id.tv_galaxy_shell, "星河贝", "智利车厘子 2斤装", "纯棉四件套"}};
        for (Object[] z : zones) {
            GalaxyGoodsActivity zone = openedBy(main, home.findViewById((Integer) z[0]), GalaxyGoodsActivity.class);
            RecyclerView goods = view(zone, R.id.base_list);
            waitUntil("the zone " + z[1], () -> size(goods) == 2);
            assertEquals(z[1], ((BaseTitleBar) view(zone, R.id.titlebar)).tvCenter.getText().toString());
            assertEquals(Arrays.asList(z[2], z[3]), names(goods));
            click(row(goods, 1));
            Intent next = shadowOf(zone).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
            // The default of true means a missing extra fails too, so the zones must pass false
            // explicitly.
            assertFalse(next.getBooleanExtra("isShowCart", true));
        }
    }

    @Test
    public void searchListsOnlyTheGoodsWhoseNameMatches() {
        MainActivity main = main();
        SearchGoodsActivity search = openedBy(main, tab(main, HomeFragment.class).findViewById(R.id.view_1), SearchGoodsActivity.class);
        RecyclerView list = view(search, R.id.base_list);
        TextView box = view(search, R.id.et_content);
        View clear = view(search, R.id.iv_del);
        // searching with an empty box does nothing
        click(view(search, R.id.tv_search));
        settle();
        assertEquals(0, size(list));
        // No toast at all was shown for the empty search.
        assertNull(lastToast());

        type(box, "茶");
        // The clear icon appears as soon as the box has text.
        assertEquals(View.VISIBLE, clear.getVisibility());
        tap(view(search, R.id.tv_search), "the teas", () -> size(list) == 4);
        assertEquals(TEAS, names(list));
        type(box, "耳机");
        tap(view(search, R.id.tv_search), "the earphones", () -> size(list) == 1);
        assertEquals("无线蓝牙耳机", rowText(list, 0, R.id.tv_name));

        // Clearing empties the box and hides the icon but leaves the last results in place, so the
        // one earphone row can still be opened as goods 2007.
        click(clear);
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(1, size(list));
        click(row(list, 0));
        assertEquals(2007, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void brandJoinNeedsAllThreeFieldsThenStoresTheApplication() {
        signIn("galaxy01", "abc123456");
        MainActivity main = main();
        BrandJoinActivity join = openedBy(main, tab(main, HomeFragment.class).findViewById(R.id.iv_join), BrandJoinActivity.class);
        TextView submit = view(join, R.id.tv_join);
        // The three fields are checked in order, name then phone then message, each with its own
        // toast, and nothing is stored until all three are filled.
        tap(submit, "the name asked for", () -> "请输入商家名称".equals(lastToast()));
        type(view(join, R.id.et_business), "云茶科技");
        tap(submit, "the phone asked for", () -> "请输入联系方式".equals(lastToast()));
        type(view(join, R.id.et_phone), "13612345678");
        tap(submit, "the message asked for", () -> "请留言".equals(lastToast()));
        assertEquals("[]", server.state("joinApplications"));

        // Choosing this option stores the application with joinType 2, as the check on the stored
        // JSON shows.
        click(view(join, R.id.tv_cloud_tea));
        type(view(join, R.id.et_leave_message), "想开一家加盟店");
        tap(submit, "the submit", join::isFinishing);
        assertEquals("提交成功，请等待工作人员联系", lastToast());
        String stored = server.state("joinApplications");
        // The stored state is passed as the assertion message, so a failure prints what the server
        // actually holds.
        assertTrue(stored, stored.contains("\"joinType\":2") && stored.contains("\"name\":\"云茶科技\"")
                && stored.contains("\"phone\":\"13612345678\"") && stored.contains("\"remark\":\"想开一家加盟店\""));
    }
}
