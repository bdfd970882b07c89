/*
 * Exercises the address book through AddressManageActivity and AddAddressActivity, reading the
 * results from the server's address state. The first test starts from newbie's empty book, walks
 * the form's checks one field at a time, and saves a first and then a second address. The second
 * test changes galaxy01's book by setting the default, editing and deleting. addresses parses the
 * server state again on every call, so each check sees the latest data.
 */
package com.tz.galaxy.view.person.adress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tz.galaxy.R;
import com.tz.galaxy.ShopTestCase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The address book from settings. */
// the double-tap filters (NoDoubleClickListener, BaseActivity.isRepeatClick) then read the test clock
@Config(instrumentedPackages = {"com.example.common.tool", "com.base.core.ui.BaseActivity"})
public class AddressBookTest extends ShopTestCase {

    @Test
    public void emptyBookShowsItsStateAndTheFormChecksEachFieldBeforeAddingAndAddingAgain() {
        signIn("newbie", "abc123456");
        AddressManageActivity book = launch(AddressManageActivity.class);
        // With no addresses, the new-address button shows and the list's refresh container is
        // hidden.
        waitUntil("the empty state", () -> view(book, R.id.bt_new).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(book, R.id.base_smart).getVisibility());

        click(view(book, R.id.tv_add_address));
        AddAddressActivity form = follow(book, AddAddressActivity.class);
        View save = view(form, R.id.bt_creat);
        // With every field empty, the name is checked first.
        submitExpecting(save, "请输入收货人姓名");
        type(view(form, R.id.edt_name), "王五");
        // A seven-digit number fails the phone check.
        type(view(form, R.id.edt_phone), "1370013");
        submitExpecting(save, "请输入正确的电话号码");
        // 23700137000 passes the form's own check, which moves on to the region, but saving it
        // later gets the phone-format toast and stores nothing.
        type(view(form, R.id.edt_phone), "23700137000");
        submitExpecting(save, "请选择区域");
        // Wheel indexes 1, 2 and 3 give 江苏省苏州市姑苏区, which is saved below as area 320508000000.
        pickRegion(form, 1, 2, 3);
        assertEquals("江苏省苏州市姑苏区", ((TextView) view(form, R.id.tv_choose_adress)).getText().toString());
        submitExpecting(save, "请输入详细地址");
        type(view(form, R.id.edt_adress), "平江路1号");
        tap(save);
        waitForToast("手机号格式不正确");
        // Addresses saved while newbie is signed in are stored under userId u1003.
        assertTrue(addresses("u1003").isEmpty());

        type(view(form, R.id.edt_phone), "13700137000");
        tap(save);
        waitForToast("地址添加成功");
        assertTrue(form.isFinishing());
        List<Map<String, Object>> saved = addresses("u1003");
        assertEquals(1, saved.size());
        assertEquals("320508000000", saved.get(0).get("areaId"));
        // Gson reads JSON numbers as Double, hence 1.0; the first address becomes the default.
        assertEquals(1.0, saved.get(0).get("commonAddr"));

        // After resuming, the book must show one row and the list container again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(book);
        RecyclerView list = view(book, R.id.base_list);
        waitUntil("the first address", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, view(book, R.id.base_smart).getVisibility());
        assertEquals("江苏省苏州市姑苏区", rowText(list, 0, R.id.tv_area));
        // Once addresses exist, the bottom add button replaces the empty-state one.
        View add = view(book, R.id.bt_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        click(add);
        AddAddressActivity second = follow(book, AddAddressActivity.class);
        type(view(second, R.id.edt_name), "赵六");
        type(view(second, R.id.edt_phone), "13700137001");
        // The second address takes the first entry of each wheel; the wait counts two saved
        // addresses.
        pickRegion(second, 0, 0, 0);
        type(view(second, R.id.edt_adress), "长安街1号");
        tap(view(second, R.id.bt_creat));
        waitUntil("the second address", () -> addresses("u1003").size() == 2);
    }

    @Test
    public void defaultEditAndDeleteChangeTheBookOnTheServer() {
        signIn("galaxy01", "abc123456");
        AddressManageActivity book = launch(AddressManageActivity.class);
        RecyclerView list = view(book, R.id.base_list);
        // galaxy01 starts with 张三 (6001) on top and 李四 (6002) second.
        waitUntil("two addresses", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("张三", rowText(list, 0, R.id.tv_name));
        assertEquals("文三路100号", rowText(list, 0, R.id.tv_address));

        // Making the second row the default moves it to the top and flips commonAddr on both
        // addresses.
        click(row(list, 1).findViewById(R.id.tv_default));
        waitForToast("设置成功");
        waitUntil("the new default on top", () -> "李四".equals(rowText(list, 0, R.id.tv_name)));
        assertEquals(1.0, address(6002).get("commonAddr"));
        assertEquals(0.0, address(6001).get("commonAddr"));

        // Row 1 is now 张三's, and the form opens filled with its name and region.
        click(row(list, 1).findViewById(R.id.img_edit));
        AddAddressActivity form = follow(book, AddAddressActivity.class);
        assertEquals("张三", ((TextView) view(form, R.id.edt_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) view(form, R.id.tv_choose_adress)).getText().toString());
        type(view(form, R.id.edt_adress), "文三路200号");
        tap(view(form, R.id.bt_creat));
        waitForToast("地址修改成功");
        assertEquals("文三路200号", address(6001).get("addr"));
        // The region is untouched, so the area id stays 330106000000.
        assertEquals("330106000000", address(6001).get("areaId"));

        // Deletes the top row, the default 李四, after the confirm dialog; 6001 is left and becomes
        // the default again.
        click(row(list, 0).findViewById(R.id.tv_del));
        Dialog confirm = latestDialog();
        click(byText(confirm.getWindow().getDecorView(), "确定"));
        waitForToast("地址删除成功");
        waitUntil("one address left", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, addresses("u1001").size());
        assertEquals(1.0, address(6001).get("commonAddr"));
    }

    /** Taps a view a second after the last tap (the app ignores quicker repeats). */
    private void tap(View v) {
        pass(Duration.ofSeconds(1));
        click(v);
    }

    // Compares newbie's saved-address count before and after the tap, so a refused form must also
    // add nothing; it is tied to u1003, so only the newbie test can use it.
    private void submitExpecting(View save, String toast) {
        int before = addresses("u1003").size();
        tap(save);
        assertEquals(toast, lastToast());
        assertEquals(before, addresses("u1003").size());
    }

    /** Opens the region picker once it is built, turns its three wheels and confirms. */
    private void pickRegion(AddAddressActivity form, int... choice) {
        View choose = view(form, R.id.tv_choose_adress);
        // The tap is repeated inside the wait until a dialog shows, since the picker appears only
        // once it is built.
        waitUntil("the region picker", () -> {
            click(choose);
            return latestDialog() != null && latestDialog().isShowing();
        });
        View root = latestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in depth-first order, so choice[0] goes to the first wheel in the
        // tree.
        collect(root, NumberPicker.class, wheels);
        for (int i = 0; i < choice.length; i++) {
            // setValueInternal with notify set to true fires the value-change listener as a user
            // scroll would; the method is hidden, so it is called by reflection.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, choice[i]), ClassParameter.from(boolean.class, true));
            // Idling after each wheel lets whatever the change triggers run before the next wheel
            // is set.
            idle();
        }
        // Confirms through the first view whose text is 确定.
        click(byText(root, "确定"));
    }

    // Walks the tree in pre-order; a match is added and its children are not searched, so a
    // matching group hides any matches inside it.
    private static <V extends View> void collect(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    // Returns the first TextView, buttons included, whose text equals the given text exactly;
    // contentEquals compares styled text by its characters, and no match fails the test with an
    // AssertionError.
    static View byText(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView t : texts) {
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    // Throws if no holder is bound at that position, because the null holder has no itemView.
    private View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // Returns null instead of throwing while the row is not bound yet, so waitUntil lambdas can
    // poll it.
    private String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private List<Map<String, Object>> addresses(String userId) {
        // Parses the whole address table again on each call and keeps one user's rows.
        List<Map<String, Object>> all = new Gson().fromJson(server.state("addresses"),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        all.removeIf(a -> !userId.equals(a.get("userId")));
        return all;
    }

    // Searches only galaxy01's addresses (u1001); ids come from Gson as Doubles and are compared
    // through intValue, and null means no such address.
    private Map<String, Object> address(int addrId) {
        for (Map<String, Object> a : addresses("u1001")) {
            if (((Double) a.get("addrId")).intValue() == addrId) {
                return a;
            }
        }
        return null;
    }
}
