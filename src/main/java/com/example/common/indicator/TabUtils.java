package com.example.common.indicator;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.example.common.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.List;

/**
 * Tab strips over paged screens.
 */
public class TabUtils {

    /**
     * One tab per title, tied to the pager both ways: the selected tab in the app's main colour.
     */
    public static void getOrderTab(Context context, MagicIndicator magicIndicator, List<String> titles, ViewPager viewPager) {
        magicIndicator.setTextColors(Color.parseColor("#666666"), context.getResources().getColor(R.color.main_color));
        magicIndicator.bind(viewPager);
        magicIndicator.setTitles(titles);
    }
}
