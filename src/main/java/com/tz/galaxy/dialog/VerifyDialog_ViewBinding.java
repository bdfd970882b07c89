/*
 * Finds each of VerifyDialog's ten bound views by id and assigns it to the matching
 * package-visible field, then nulls them all on unbind. Lookups go through ButterKnife's Utils,
 * which throws if a required id is absent or the view is of another type. The message string names
 * the field for that error. Field names and ids must stay in step with the @BindView declarations
 * and the dialog_pay_psw layout.
 */
package com.tz.galaxy.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class VerifyDialog_ViewBinding implements Unbinder {
    private VerifyDialog target;

    public VerifyDialog_ViewBinding(VerifyDialog target) {
        // Uses the window's decor view as the search root, so the dialog must have its content
        // view set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyDialog_ViewBinding(VerifyDialog target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // viewLine is declared as plain View, so no type cast or type check is needed.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.gp_1 = Utils.findRequiredViewAsType(source, R.id.gp_1, "field 'gp_1'", Group.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VerifyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling fields makes any later unbind throw instead of touching a
        // released dialog.
        this.target = null;

        target.ivClose = null;
        target.viewLine = null;
        target.tvAmount = null;
        target.tvConfirm = null;
        target.tvTitle = null;
        target.tvUnit = null;
        target.gp_1 = null;
        target.etPsw = null;
        target.tv1 = null;
        target.llAmount = null;
    }
}
