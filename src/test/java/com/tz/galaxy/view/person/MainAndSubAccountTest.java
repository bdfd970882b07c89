/*
 * Covers both sides of the main and sub-account link: newbie binds galaxy01 as its main account,
 * and galaxy01 collects galaxy02's balance. Binding needs the main account's login name and its
 * pay password, both checked on the server. Collecting runs through two dialogs in collect, a
 * pay-password prompt and then a confirmation, and moves coin 1 from the sub-account to the main
 * one.
 */
package com.tz.galaxy.view.person;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.galaxy.R;
import com.tz.galaxy.view.login.MemberTestCase;

import org.junit.Test;

/** Binding a main account, and collecting a sub-account's balance into it. */
public class MainAndSubAccountTest extends MemberTestCase {

    @Test
    public void bindingTheMainAccountNeedsItsNameAndPayPassword() {
        signIn("newbie", "abc123456");
        SettingMainAccountActivity bind = launch(SettingMainAccountActivity.class);
        TextView name = view(bind, R.id.et_account), password = view(bind, R.id.et_psw), commit = view(bind, R.id.tv_commit);
        type(name, "nobody");
        type(password, "123456");
        // An unknown name is refused with the no-such-account toast.
        click(commit);
        waitForToast("主账号不存在");
        type(name, "galaxy01");
        type(password, "654321");
        // 654321 is not galaxy01's pay password, so a known name with the wrong password gets its
        // own toast.
        tapAgain(commit);
        waitForToast("主账号支付密码错误");
        // 123456 is the right pay password; success closes the screen and stores galaxy01's id
        // u1001 as newbie's parent.
        type(password, "123456");
        tapAgain(commit);
        waitUntil("the screen closes", bind::isFinishing);
        assertEquals("设置成功", lastToast());
        assertEquals("u1001", member("newbie").get("parentId").getAsString());
    }

    /** Taps 归集 on the first row, gives the pay password and confirms. */
    private void collect(ChildUserActivity children, String payPassword) {
        RecyclerView list = view(children, R.id.base_list);
        // The first row's action button must read 归集 before it is tapped.
        TextView collect = list.getChildAt(0).findViewById(R.id.tv_edit);
        assertEquals("归集", collect.getText().toString());
        click(collect);
        Dialog verify = latestDialog();
        assertEquals("支付密码", text(verify, R.id.tv_unit));
        assertEquals("确认归集", text(verify, R.id.tv_confirm));
        type(view(verify, R.id.et_psw), payPassword);
        click(view(verify, R.id.tv_confirm));
        // Confirming the password opens a second dialog, and latestDialog now returns that one.
        Dialog confirm = latestDialog();
        assertEquals("确认归集吗？", text(confirm, R.id.tv_info));
        click(view(confirm, R.id.tv_continue));
    }

    @Test
    public void subAccountsListTickAndCollectIntoTheMainAccount() {
        signIn("galaxy01", "abc123456");
        ChildUserActivity children = launch(ChildUserActivity.class);
        RecyclerView list = view(children, R.id.base_list);
        // The row must exist and be bound before its fields are read.
        waitUntil("the sub-account", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.tv_user_name) != null);
        View row = list.getChildAt(0);
        assertEquals("登录名:galaxy02", text(row, R.id.tv_user_name));
        // galaxy02 holds 120.00 in both the balance and the treasure field.
        assertEquals("120.00", text(row, R.id.tv_balance));
        assertEquals("120.00", text(row, R.id.tv_galaxy_treasure));
        // The game-time text changes on its own, so the test waits for one change to see the row's
        // timer running.
        String first = text(row, R.id.tv_game_time);
        waitUntil("a tick", () -> !first.equals(text(list.getChildAt(0), R.id.tv_game_time)));

        collect(children, "654321");
        waitForToast("支付密码错误");
        // With the wrong password, galaxy01's coin 1 stays at 500.
        assertEquals(500.0, server.balance("galaxy01", 1), 0.001);

        collect(children, "123456");
        waitForToast("归集成功");
        waitUntil("the list reloads", () -> "0.00".equals(text(list.getChildAt(0), R.id.tv_balance)));
        // 500 + 120 = 620 on galaxy01 and 0 on galaxy02, after the list has reloaded to show 0.00.
        assertEquals(620.0, server.balance("galaxy01", 1), 0.001);
        assertEquals(0.0, server.balance("galaxy02", 1), 0.001);
    }
}
