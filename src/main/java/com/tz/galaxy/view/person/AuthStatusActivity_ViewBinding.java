/*
 * Binds AuthStatusActivity's nine view fields by id through ButterKnife, and clears them again on
 * unbind.
 */
package com.tz.galaxy.view.person;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class AuthStatusActivity_ViewBinding implements Unbinder {
    private AuthStatusActivity target;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the content view has
     * been set.
     */
    public AuthStatusActivity_ViewBinding(AuthStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id, or a view of another type, throws with the quoted
     * field name in the message.
     */
    public AuthStatusActivity_ViewBinding(AuthStatusActivity target, View source) {
        this.target = target;

        target.tvNameStatus = Utils.findRequiredViewAsType(source, R.id.tv_name_status, "field 'tvNameStatus'", TextView.class);
        target.viewNameAuth = Utils.findRequiredViewAsType(source, R.id.view_name_auth, "field 'viewNameAuth'", ConstraintLayout.class);
        target.tvEcontractStatus = Utils.findRequiredViewAsType(source, R.id.tv_econtract_status, "field 'tvEcontractStatus'", TextView.class);
        target.viewEcontract = Utils.findRequiredViewAsType(source, R.id.view_econtract, "field 'viewEcontract'", ConstraintLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthStatusActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object is still
        // alive.
        target.tvNameStatus = null;
        target.viewNameAuth = null;
        target.tvEcontractStatus = null;
        target.viewEcontract = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tvName = null;
        target.tv3 = null;
        target.tvCard = null;
    }
}
