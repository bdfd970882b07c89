/*
 * Hosts the main screen, where a bottom RadioGroup with four buttons selects which of four
 * fragments is shown in main_container. The fragments live in fSparesArray keyed by radio button
 * id, and lastNavId holds the id of the visible one. Checking a button, by tap or by a ChangeIndex
 * event, goes through onCheckedChanged, setTabUI and changeFragment. changeFragment hides the old
 * fragment and shows the new one, adding it on first use. On start, initUi also requests the ad
 * list, shows it in a dialog and runs the update check.
 */
package com.tz.galaxy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.apkupdate.ApkUpdateUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.AdBean;
import com.tz.galaxy.dialog.ADDialog;
import com.tz.galaxy.view.cart.CartFragment;
import com.tz.galaxy.view.game.GameFragment;
import com.tz.galaxy.view.home.HomeFragment;
import com.tz.galaxy.view.person.PersonFragment;

import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rd_home)
    RadioButton rdHome;
    @BindView(R.id.rd_game)
    RadioButton rdGame;
    @BindView(R.id.rd_cart)
    RadioButton rdCart;
    @BindView(R.id.rd_my)
    RadioButton rdMy;
    @BindView(R.id.bottom_navigation)
    RadioGroup bottomNavigation;
    /**
     * Id of the radio button whose fragment is showing; changeFragment compares against it to skip
     * reselection.
     */
    private int lastNavId;
    /**
     * Read only by initFragment to choose the first tab; 0 and unknown values both select home.
     */
    private int currentIndex;
    /**
     * Maps radio button id to fragment; all four entries are created at once in initFragment, so
     * lookups by those ids never return null.
     */
    private SparseArray<Fragment> fSparesArray = new SparseArray<>();

    /**
     * 启动
     *
     * @param act
     */
    public static void start(Context act) {
        act.startActivity(new Intent(act, MainActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        initFragment();


        maskingPage();

        ApkUpdateUtils.appUpdate(mActivity,false);
    }

    private void maskingPage() {

        RetrofitClient.createApi(MallApi.class)
                .maskingPage()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AdBean>>(rxManager, false) {
                    @Override
                    protected void onSuccess(List<AdBean> data) {
                        // An empty list shows no dialog; otherwise ADDialog gets the whole list.
                        if (data.size()>0){
                            new ADDialog(mActivity,data).show();
                        }
                    }



                });

    }

    @Override
    public void initData() {

    }

    private void initFragment() {
        fSparesArray.put(R.id.rd_home, new HomeFragment());
        fSparesArray.put(R.id.rd_game, new GameFragment());
        fSparesArray.put(R.id.rd_cart, new CartFragment());
        fSparesArray.put(R.id.rd_my, new PersonFragment());
        // lastNavId is set before setChecked, so if the change listener is already attached,
        // changeFragment sees the same id and does nothing, leaving the first commit below to show
        // the fragment.
        switch (currentIndex) {
            case 0:
                lastNavId = R.id.rd_home;
                ((RadioButton) bottomNavigation.findViewById(R.id.rd_home)).setChecked(true);
                break;
            case 1:
                lastNavId = R.id.rd_game;
                ((RadioButton) bottomNavigation.findViewById(R.id.rd_game)).setChecked(true);
                break;
            case 2:
                lastNavId = R.id.rd_cart;
                ((RadioButton) bottomNavigation.findViewById(R.id.rd_cart)).setChecked(true);
                break;

            case 3:
                lastNavId = R.id.rd_my;
                ((RadioButton) bottomNavigation.findViewById(R.id.rd_my)).setChecked(true);
                break;
            default:
                lastNavId = R.id.rd_home;
                ((RadioButton) bottomNavigation.findViewById(R.id.rd_home)).setChecked(true);

                break;

        }


        Fragment fragment = fSparesArray.get(lastNavId);
        // The initial fragment is placed with replace, so anything already in main_container is
        // removed first.
        if (!fragment.isAdded())
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, fragment)
                    .show(fragment)
                    .commit();
    }

    private void changeFragment(int navId) {
        // Reselecting the visible tab does nothing; otherwise lastNavId moves to the new id after
        // the switch.
        if (lastNavId != navId) {
            changeFragment(lastNavId, navId);
            lastNavId = navId;
        }
    }

    /**
     * 切换Fragment
     *
     * @param lastFragmentId
     * @param nowFragmentId
     */
    private void changeFragment(int lastFragmentId, int nowFragmentId) {
        // Fragments are hidden and shown, not replaced, so each keeps its view and state across
        // tab switches; one is added to the container only the first time it is shown.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fSparesArray.get(lastFragmentId));
        if (!fSparesArray.get(nowFragmentId).isAdded()) {
            ft.add(R.id.main_container, fSparesArray.get(nowFragmentId));
        }


        // commitAllowingStateLoss lets a switch go through even after the activity state is saved,
        // where commit would throw.
        ft.show(fSparesArray.get(nowFragmentId)).commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when its check is cleared; that and any other id match no case and
        // are ignored.
        switch (checkedId) {
            case R.id.rd_home:
                setTabUI(0);
                break;
            case R.id.rd_game:
                setTabUI(1);
                break;
            case R.id.rd_cart:
                setTabUI(2);
                break;
            case R.id.rd_my:
                setTabUI(3);
                break;
        }
    }

    public void setTabUI(int typePage) {
        changeBar(typePage);
        // Pages outside 0 to 3 switch nothing.
        switch (typePage) {
            case 0:
                changeFragment(R.id.rd_home);
                break;
            case 1:
                changeFragment(R.id.rd_game);
                break;
            case 2:
                changeFragment(R.id.rd_cart);
                break;
            case 3:

                changeFragment(R.id.rd_my);
                break;

        }
    }

    @Override
    public void initListener() {
        bottomNavigation.setOnCheckedChangeListener(this);
        viewLine.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
    }

    @Override
    public void onEvent(EventBusBean busBean) {
        super.onEvent(busBean);
        // Setting a button checked fires onCheckedChanged, so the event reuses the tap path; an
        // index outside 0 to 3 changes nothing.
        if (busBean instanceof MyEventBusBean.ChangeIndex) {
            int index = ((MyEventBusBean.ChangeIndex) busBean).index;
            switch (index) {
                case 0:
                    rdHome.setChecked(true);
                    break;
                case 1:
                    rdGame.setChecked(true);
                    break;
                case 2:
                    rdCart.setChecked(true);
                    break;
                case 3:
                    rdMy.setChecked(true);
                    break;

                default:
                    break;
            }
        }

    }

    private void goTo() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("snssdk1128://aweme/detail/7217739244557667587"));
        startActivity(intent);
    }

    private void changeBar(int typePage) {

    }
}
