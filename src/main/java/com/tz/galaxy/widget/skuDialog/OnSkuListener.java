package com.tz.galaxy.widget.skuDialog;

import com.tz.galaxy.data.SkuAttribute;
import com.tz.galaxy.data.SkuListBean;

/**
 * Reports the choices made in a {@link SkuSelectScrollView}.
 */
public interface OnSkuListener {
    /**
     * A value was chosen for one attribute.
     */
    void onSelect(SkuAttribute attribute);

    /**
     * The chosen value of one attribute was tapped again and is no longer chosen.
     */
    void onUnselected(SkuAttribute attribute);

    /**
     * Every attribute has a value and they name this SKU.
     */
    void onSkuSelected(SkuListBean skuListBean);
}
