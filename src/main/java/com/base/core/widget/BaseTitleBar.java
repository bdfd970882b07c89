/*
 * Builds its whole view tree in code: a vertical bar holding a 44dp row with a hidden 1px divider
 * beneath it. The row holds a back button at the left edge, a single-line title in the centre and
 * a padded text at the right edge. Screens set text, images and listeners through the public
 * fields. The constructor applies the default style from BaseCore, which the black style or a
 * background colour can replace later.
 */
package com.base.core.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.core.ui.BaseCore;
import com.example.common.utils.DensityUtil;

/**
 * Title bar of the base screens: back image on the left (finishes the screen), title in the
 * centre, a text on the right and an optional bottom line. Colours and the back image come from
 * BaseCore: the plain style by default, or the black or grey style.
 */
public class BaseTitleBar extends LinearLayout {
    public RelativeLayout rl_content;
    public ImageView imgLeft;
    public TextView tvCenter;
    public TextView tvRight;
    private View line;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        rl_content = new RelativeLayout(context);
        addView(rl_content, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(44)));

        imgLeft = new ImageView(context);
        imgLeft.setScaleType(ImageView.ScaleType.CENTER);
        // A 44dp square tap target that matches the row height, with the icon centred rather than
        // scaled.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(44), LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl_content.addView(imgLeft, leftParams);
        imgLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is looked up at click time by unwrapping the view's context. If
                // none is found, as with an application context, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        tvCenter = new TextView(context);
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvCenter.setSingleLine(true);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_content.addView(tvCenter, centerParams);

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setGravity(Gravity.CENTER_VERTICAL);
        tvRight.setPadding(DensityUtil.dp2px(15), 0, DensityUtil.dp2px(15), 0);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_content.addView(tvRight, rightParams);

        line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        line.setVisibility(GONE);
        // Exactly one pixel tall whatever the density; stays hidden until setLineVisible(true).
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        // BaseCore must be filled in before the first bar is created. barColor must be a valid
        // colour resource id and titleColor a colour string Color.parseColor accepts, or
        // construction throws.
        applyStyle(getResources().getColor(BaseCore.barColor), BaseCore.titleColor, BaseCore.backImg);
    }

    public void setDefalutTtitle(String title) {
        tvCenter.setText(title);
    }

    public void setTitleColorBlack() {
        applyStyle(getResources().getColor(BaseCore.barColorBlack), BaseCore.titleColorBlack, BaseCore.backImgBlack);
    }

    public void setTitleColorGrey() {
        // Changes only the row background, using titleColorGrey as its colour; the text colours
        // and back image keep the previous style.
        setTitleBgColor(Color.parseColor(BaseCore.titleColorGrey));
    }

    public void setTitleBgColor(int color) {
        rl_content.setBackgroundColor(color);
    }

    public void setLineVisible(boolean visible) {
        line.setVisibility(visible ? VISIBLE : GONE);
    }

    private void applyStyle(int bgColor, String textColor, int backImg) {
        rl_content.setBackgroundColor(bgColor);
        // Title and right text share one colour in every style.
        tvCenter.setTextColor(Color.parseColor(textColor));
        tvRight.setTextColor(Color.parseColor(textColor));
        imgLeft.setImageResource(backImg);
    }

    private static Activity findActivity(Context context) {
        // Walks the wrapper chain: a theme wrapper around an activity yields that activity, and
        // reaching a context that is not a wrapper returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
