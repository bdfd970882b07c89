/*
 * Opens a BaseListActivity screen with a grey title, whose loadListData fetches nothing and whose
 * getAdapter returns null.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;

import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class GameCountdownActivity extends BaseListActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GameCountdownActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadListData() {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return null;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }
}
