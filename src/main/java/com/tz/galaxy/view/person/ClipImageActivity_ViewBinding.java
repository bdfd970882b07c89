/*
 * Wires ClipImageActivity's crop view and its OK and cancel buttons through ButterKnife, routes
 * both clicks to onViewClicked, and undoes all of it on unbind.
 */
package com.tz.galaxy.view.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tz.galaxy.R;
import com.tz.galaxy.widget.ClipViewLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;

    private View btnCancelView;
    private View btnOkView;

    public ClipImageActivity_ViewBinding(ClipImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
        this.target = target;

        target.clipViewLayout1 = Utils.findRequiredViewAsType(source, R.id.clipViewLayout1, "field 'clipViewLayout1'", ClipViewLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        // The button views are kept in fields so that unbind can detach their listeners later.
        btnCancelView = view;
        // The debouncing listener drops rapid repeat clicks, which keeps a quick double tap on OK
        // from cropping and saving twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClipImageActivity target = this.target;
        // target is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clipViewLayout1 = null;

        // Detaching the listeners stops a late click from calling into an unbound activity.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
