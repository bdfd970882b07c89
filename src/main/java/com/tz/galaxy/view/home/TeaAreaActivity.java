/*
 * Shows product categories as tabs over a pager, one goods page per category, in a mode chosen by
 * the int extra "type" passed through start. initUi reads that extra and sets the title. initData
 * then sends the matching request: type 2 loads the tea categories, and any other value loads the
 * general list. The general list also drops one named category when a stored switch is on.
 */
package com.tz.galaxy.view.home;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.example.common.indicator.TabUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.CategoryBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeaAreaActivity extends BaseActivity {

  @BindView(R.id.tabs)
  MagicIndicator tabs;
  @BindView(R.id.vp_order)
  ViewPager vpOrder;

  private CommonPagerAdapter pagerAdapter;

  /**
   * Page i here belongs to the title at index i of tabTitle, so tabs and pages line up.
   */
  private List<Fragment> fragments = new ArrayList<>();

  private int type;

  /**
   * @param mActivity
   * @param type      2、自营茶叶专区，其他、购物区
   */
  public static void start(Context mActivity, int type) {
    Intent intent = new Intent(mActivity, TeaAreaActivity.class);
    intent.putExtra("type", type);
    mActivity.startActivity(intent);
  }

  @Override
  public void initUi() {
    // A missing extra gives 0, which takes the non-2 branch, so the activity opens as the general
    // shopping area.
    type = getIntent().getIntExtra("type", 0);
    if (type == 2) {
      base_title.setDefalutTtitle("自营茶叶专区");
    }else {
      base_title.setDefalutTtitle("购物区");
    }
  }

  @Override
  public void initListener() {

  }

  @Override
  public void initData() {
    // Branches on the type read in initUi, so initUi must run before initData for the right
    // request to go out.
    if (type == 2) {
      categoryInfoOfTea();
    }else {
      getCategories();
    }
  }

  private void getCategories() {
    RetrofitClient.createApi(MallApi.class)
        .getCategories()
        .compose(RxHelper.handleResult())
        .subscribe(new BaseObserver<List<CategoryBean>>(rxManager, false) {
          @Override
          protected void onSuccess(List<CategoryBean> data) {
            // The category named exactly "茶叶专区" is removed only when a stored switch exists and
            // its onLineSwitch is 1; otherwise every returned category is shown.
            if (StoreSp.getSwitch()!=null && StoreSp.getSwitch().onLineSwitch==1) {
              // Removal goes through the iterator because removing from data inside a for-each
              // loop throws ConcurrentModificationException; every matching entry is removed.
              Iterator<CategoryBean> iterator = data.iterator();
              while (iterator.hasNext()) {
                if (iterator.next().categoryName.equals("茶叶专区")){
                  iterator.remove();
                }
              }
            }
            List<String> tabTitle = new ArrayList<>();
            for (CategoryBean bean : data) {
              fragments.add(TeaAreaFragment.getInstance(bean.categoryId));
              tabTitle.add(bean.categoryName);
            }
            TabUtils.getOrderTab(mActivity, tabs, tabTitle, vpOrder);
            pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
            // The limit equals the page count, so with 5 categories every page stays attached
            // instead of being rebuilt on swipes. ViewPager raises a value below 1 to 1, so an
            // empty list keeps the default.
            vpOrder.setOffscreenPageLimit(fragments.size());
            vpOrder.setAdapter(pagerAdapter);
            vpOrder.setCurrentItem(0, false);
          }
        });
  }


  private void categoryInfoOfTea() {
    RetrofitClient.createApi(MallApi.class)
        .categoryInfoOfTea()
        .compose(RxHelper.handleResult())
        .subscribe(new BaseObserver<List<CategoryBean>>(rxManager, false) {
          @Override
          protected void onSuccess(List<CategoryBean> data) {
            List<String> tabTitle = new ArrayList<>();
            for (CategoryBean bean : data) {
              fragments.add(TeaAreaFragment.getInstance(bean.categoryId));
              tabTitle.add(bean.categoryName);
            }
            TabUtils.getOrderTab(mActivity, tabs, tabTitle, vpOrder);
            pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
            vpOrder.setOffscreenPageLimit(fragments.size());
            vpOrder.setAdapter(pagerAdapter);
            vpOrder.setCurrentItem(0, false);
          }
        });
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_order;
  }

  @Override
  public boolean greyTitle() {
    return true;
  }

  public Disposable mDisposable;

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (null != mDisposable) {
      mDisposable.dispose();
      mDisposable = null;
    }
  }
}
