/*
 * Copies the dialog's cancel button, confirm button and content text view from its layout into the
 * dialog's fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, so the dialog's content must already be set. Each lookup fails at once if
 * its id is missing or has the wrong type.
 */
package com.tz.galaxy.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class ToApplicationDetailsDialog_ViewBinding implements Unbinder {
    private ToApplicationDetailsDialog target;

    public ToApplicationDetailsDialog_ViewBinding(ToApplicationDetailsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ToApplicationDetailsDialog_ViewBinding(ToApplicationDetailsDialog target, View source) {
        this.target = target;

        target.cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancel'", Button.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'confirm'", Button.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ToApplicationDetailsDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.confirm = null;
        target.tvContent = null;
    }
}
