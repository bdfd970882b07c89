/*
 * Hosts the order lists in six tabs over a ViewPager, each tab an OrderListFragment built with a
 * status code, and opens on the tab given by the "position" extra. TabUtils links the indicator to
 * the pager, and CommonPagerAdapter supplies the fragments in list order.
 */
package com.tz.galaxy.view.person.order;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.example.common.indicator.TabUtils;
import com.tz.galaxy.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    private List<Fragment> fragments = new ArrayList<>();

    private int position;


    /**
     * Titles pair with fragments by index. The sixth tab is built with code 7, not 5, so tab
     * positions and fragment codes differ there.
     */
    List<String> titles = Arrays.asList("全部", "待付款", "待发货", "待收货", "待评价", "售后");

    @Override
    public int getContentLayout() {
        return R.layout.activity_order;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("我的订单");
        position = getIntent().getIntExtra("position", 0);
        // A limit of 6 covers every tab, so created fragments are kept instead of rebuilt when
        // switching tabs.
        vpOrder.setOffscreenPageLimit(6);
        fragments.add(OrderListFragment.getInstance(0));
        fragments.add(OrderListFragment.getInstance(1));
        fragments.add(OrderListFragment.getInstance(2));
        fragments.add(OrderListFragment.getInstance(3));
        fragments.add(OrderListFragment.getInstance(4));
        fragments.add(OrderListFragment.getInstance(7));
        TabUtils.getOrderTab(mActivity, tabs, titles, vpOrder);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        // ViewPager clamps an out-of-range position to a valid page; false jumps there without the
        // scroll animation.
        vpOrder.setCurrentItem(position, false);
    }

    private CommonPagerAdapter pagerAdapter;


    /**
     * position is a tab index from 0 to 5, not a fragment status code; 5 opens the tab built with
     * code 7.
     */
    public static void startOrderActivity(Context context, int position) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public Disposable mDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any subscription held in the public mDisposable field when the screen is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
