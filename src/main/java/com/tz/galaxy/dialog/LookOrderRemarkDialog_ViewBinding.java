/*
 * Looks up the close icon and the content text of LookOrderRemarkDialog by id, assigns them to its
 * fields, and clears them again in unbind.
 */
package com.tz.galaxy.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class LookOrderRemarkDialog_ViewBinding implements Unbinder {

    private LookOrderRemarkDialog target;

    public LookOrderRemarkDialog_ViewBinding(LookOrderRemarkDialog target) {
        // Searches the dialog's window decor view, so the content view must already be set for the
        // required lookups to find anything.
        this(target, target.getWindow().getDecorView());
    }

    public LookOrderRemarkDialog_ViewBinding(LookOrderRemarkDialog target, View source) {
        this.target = target;

        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        LookOrderRemarkDialog target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close = null;
        target.tv_content = null;
    }
}
