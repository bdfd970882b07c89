// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnOptionsSelectListener).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The chosen index at each level (0 where a level has no options); v is the submit button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
