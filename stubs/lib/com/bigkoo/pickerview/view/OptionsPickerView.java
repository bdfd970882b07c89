// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): a bottom dialog
// with up to three linked option wheels (the second depends on the first, the third on both);
// the submit button reports the three chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        int padding = dp(context, 15);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor, padding);
        // The title stays empty in this stub, which has no way to set it, unlike
        // Android-PickerView, whose builder sets it with setTitleText.
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        final TextView submit = button(context, builder.submitText, builder.submitColor, padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < mWheels.length; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // Text size is applied only from API 29, where NumberPicker.setTextSize exists, so on
            // older levels this stub keeps the platform size. Android-PickerView sizes its own
            // wheels on any level.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (level < 2) {
                        fillFrom(level + 1, mBuilder.restoreItem);
                    }
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);

        // This stub always shows a Dialog. Android-PickerView by default attaches the picker to
        // the activity's decor view and uses a dialog only when built with isDialog.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.listener != null) {
                    mBuilder.listener.onOptionsSelect(selected(0), selected(1), selected(2), submit);
                }
                mDialog.dismiss();
            }
        });
    }

    /** The three levels: options2.get(i) belongs to options1.get(i), options3.get(i).get(j) to both. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        fillFrom(0, true);
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Refills the wheels from this level down; reset puts them back on their first option. */
    private void fillFrom(int level, boolean reset) {
        for (int i = level; i < mWheels.length; i++) {
            fill(mWheels[i], itemsOf(i), reset ? 0 : mWheels[i].getValue());
        }
    }

    private List<?> itemsOf(int level) {
        if (level == 0) {
            return mOptions1;
        }
        int first = selected(0);
        if (level == 1) {
            return mOptions2 != null && first < mOptions2.size() ? mOptions2.get(first) : null;
        }
        if (mOptions3 == null || first >= mOptions3.size() || mOptions3.get(first) == null) {
            return null;
        }
        int second = selected(1);
        return second < mOptions3.get(first).size() ? mOptions3.get(first).get(second) : null;
    }

    private int selected(int level) {
        NumberPicker wheel = mWheels[level];
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    private static void fill(NumberPicker wheel, List<?> items, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(value, names.length - 1));
        wheel.setVisibility(View.VISIBLE);
    }

    private static TextView button(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
