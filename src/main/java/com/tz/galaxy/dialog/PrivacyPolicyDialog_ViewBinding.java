/*
 * Finds the four TextViews of PrivacyPolicyDialog by id and assigns them to its fields; unbind
 * nulls them again so the dialog no longer holds the views.
 */
package com.tz.galaxy.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
    private PrivacyPolicyDialog target;

    public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
        // Uses the window decor view as the search root, which holds these views only after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tvDisagree = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyDialog target = this.target;
        // Throws on a repeated unbind, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tvDisagree = null;
        target.tvAgree = null;
    }
}
