/*
 * Binds the seven views of AccountManageActivity by id in the constructor, and sets the same seven
 * fields to null in unbind. The two row containers use untyped lookups; the image and the text
 * views are checked against their types. A missing id or a wrong type throws while binding.
 */
package com.tz.galaxy.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the binding as
     * cleared.
     */
    private AccountManageActivity target;

    public AccountManageActivity_ViewBinding(AccountManageActivity target) {
        // Searches the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
        this.target = target;

        // Untyped: the clickable rows may be any View subclass.
        target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.viewNickName = Utils.findRequiredView(source, R.id.view_nick_name, "field 'viewNickName'");
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvLoginPsw = Utils.findRequiredViewAsType(source, R.id.tv_login_psw, "field 'tvLoginPsw'", TextView.class);
        target.tvPayPsw = Utils.findRequiredViewAsType(source, R.id.tv_pay_psw, "field 'tvPayPsw'", TextView.class);
        target.tvForgetPayPsw = Utils.findRequiredViewAsType(source, R.id.tv_forget_pay_psw, "field 'tvForgetPayPsw'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountManageActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields match the constructor's list one for one; keep both lists in step when
        // adding a view.
        target.viewHead = null;
        target.ivHead = null;
        target.viewNickName = null;
        target.tvNickName = null;
        target.tvLoginPsw = null;
        target.tvPayPsw = null;
        target.tvForgetPayPsw = null;
    }
}
