/*
 * Lets the user choose a product variant by tapping one value for each attribute key. setSkuList
 * gathers every key and value from the SKUs, builds a title and a wrapping row of chips for each
 * key, and clears the choices. The map of chosen values is the shared state: chip taps,
 * setSelectedSku and clearAllLayoutStatus change it, then call refreshStatus. refreshStatus
 * recomputes, for every chip, whether it is chosen and whether any SKU in stock still allows it.
 * Chip taps also notify the listener, and report the matching SKU once the number of choices
 * equals the number of keys.
 */
package com.tz.galaxy.widget.skuDialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.common.utils.DensityUtil;
import com.tz.galaxy.data.SkuAttribute;
import com.tz.galaxy.data.SkuListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists each attribute key of the SKUs with its values as tappable chips. A value is disabled
 * when no SKU in stock has it together with the values chosen for the other keys. Once every key
 * has a value, the SKU with exactly those values is reported.
 */
public class SkuSelectScrollView extends ScrollView {
    /**
     * This is the only child of the scroll view; all titles and chip rows go into it.
     */
    private final LinearLayout content;
    private OnSkuListener listener;
    /**
     * This holds the caller's list itself, not a copy.
     */
    private List<SkuListBean> skuList = new ArrayList<>();
    /** key → value → the attribute object as the SKUs carry it; keys and values in first-seen order. */
    private final Map<String, Map<String, SkuAttribute>> attributes = new LinkedHashMap<>();
    /**
     * Key to its chips, in the same order as that key's values. refreshStatus reads each chip's
     * text back as the value.
     */
    private final Map<String, List<TextView>> chips = new HashMap<>();
    /**
     * Key to the chosen value. A key with no entry has nothing chosen.
     */
    private final Map<String, String> selected = new HashMap<>();

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<SkuListBean> list) {
        // Null becomes an empty list, and every earlier map and view is cleared, so a second call
        // rebuilds from scratch.
        skuList = list == null ? new ArrayList<>() : list;
        attributes.clear();
        chips.clear();
        selected.clear();
        content.removeAllViews();
        for (SkuListBean sku : skuList) {
            for (SkuAttribute attribute : attributesOf(sku)) {
                Map<String, SkuAttribute> values = attributes.get(attribute.getKey());
                if (values == null) {
                    values = new LinkedHashMap<>();
                    attributes.put(attribute.getKey(), values);
                }
                // For a repeated value, the attribute object from the first SKU that has it is
                // kept.
                if (!values.containsKey(attribute.getValue())) {
                    values.put(attribute.getValue(), attribute);
                }
            }
        }
        for (Map.Entry<String, Map<String, SkuAttribute>> entry : attributes.entrySet()) {
            String key = entry.getKey();
            TextView title = new TextView(getContext());
            title.setText(key);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(0, DensityUtil.dp2px(12), 0, DensityUtil.dp2px(8));
            content.addView(title);

            FlowLayout flow = new FlowLayout(getContext(), DensityUtil.dp2px(10));
            List<TextView> row = new ArrayList<>();
            for (String value : entry.getValue().keySet()) {
                TextView chip = createChip(value);
                chip.setOnClickListener(v -> onChipClick(key, value));
                flow.addView(chip);
                row.add(chip);
            }
            chips.put(key, row);
            content.addView(flow);
        }
        // With nothing chosen yet, a value is enabled when any SKU in stock has it.
        refreshStatus();
    }

    /**
     * Shows the values of this SKU as chosen. Reports nothing: the caller shows the SKU itself.
     */
    public void setSelectedSku(SkuListBean sku) {
        // The earlier choices are replaced, not merged. A null SKU leaves nothing chosen.
        selected.clear();
        for (SkuAttribute attribute : attributesOf(sku)) {
            selected.put(attribute.getKey(), attribute.getValue());
        }
        refreshStatus();
    }

    /**
     * @return the first attribute key without a chosen value, or "" when all have one
     */
    public String getFirstUnelectedAttributeName() {
        // The keys come in first-seen order, so the key returned is the earliest shown one without
        // a choice.
        for (String key : attributes.keySet()) {
            if (!selected.containsKey(key)) {
                return key;
            }
        }
        return "";
    }

    /**
     * Drops every choice. With nothing in stock every value ends up disabled.
     */
    public void clearAllLayoutStatus() {
        selected.clear();
        refreshStatus();
    }

    private void onChipClick(String key, String value) {
        // Chips exist only for known key-value pairs, so both lookups succeed.
        SkuAttribute attribute = attributes.get(key).get(value);
        // Tapping the chosen value again clears the choice for that key.
        if (value.equals(selected.get(key))) {
            selected.remove(key);
            refreshStatus();
            if (listener != null) listener.onUnselected(attribute);
            return;
        }
        selected.put(key, value);
        refreshStatus();
        if (listener != null) listener.onSelect(attribute);
        // For example, with keys colour and size, choosing red and then M makes two choices for
        // two keys. The first SKU with red and M is then reported. Stock is not checked here, and
        // if no SKU matches, nothing is reported.
        if (selected.size() == attributes.size()) {
            for (SkuListBean sku : skuList) {
                if (matches(sku, null)) {
                    if (listener != null) listener.onSkuSelected(sku);
                    break;
                }
            }
        }
    }

    private void refreshStatus() {
        for (Map.Entry<String, List<TextView>> entry : chips.entrySet()) {
            String key = entry.getKey();
            for (TextView chip : entry.getValue()) {
                String value = chip.getText().toString();
                boolean isSelected = value.equals(selected.get(key));
                chip.setSelected(isSelected);
                // A chosen chip stays enabled even without stock, so it can still be tapped to
                // clear the choice.
                chip.setEnabled(isSelected || inStock(key, value));
            }
        }
    }

    /**
     * True when some SKU in stock has this value and the values chosen for the other keys.
     */
    private boolean inStock(String key, String value) {
        for (SkuListBean sku : skuList) {
            // With red chosen for colour, size M is enabled only when a SKU in stock has size M
            // and red. When checking colour values, the colour choice itself is skipped, so
            // switching to another colour stays possible.
            if (sku.getStocks() > 0 && value.equals(valueOf(sku, key)) && matches(sku, key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the SKU has every chosen value, the key {@code except} left out.
     */
    private boolean matches(SkuListBean sku, String except) {
        for (Map.Entry<String, String> choice : selected.entrySet()) {
            if (choice.getKey().equals(except)) continue;
            // A SKU without the key gives null here, which never equals a chosen value, so it does
            // not match.
            if (!choice.getValue().equals(valueOf(sku, choice.getKey()))) return false;
        }
        return true;
    }

    private static String valueOf(SkuListBean sku, String key) {
        for (SkuAttribute attribute : attributesOf(sku)) {
            // When a SKU lists a key twice, the first value wins.
            if (key.equals(attribute.getKey())) return attribute.getValue();
        }
        return null;
    }

    private static List<SkuAttribute> attributesOf(SkuListBean sku) {
        return sku == null || sku.getAttributes() == null ? new ArrayList<>() : sku.getAttributes();
    }

    private TextView createChip(String value) {
        TextView chip = new TextView(getContext());
        chip.setText(value);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        chip.setPadding(DensityUtil.dp2px(12), DensityUtil.dp2px(6), DensityUtil.dp2px(12), DensityUtil.dp2px(6));
        // The first state that matches sets the colour: red when chosen, grey when disabled, dark
        // otherwise.
        chip.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {-android.R.attr.state_enabled}, {}},
                new int[]{Color.parseColor("#E53935"), Color.parseColor("#CCCCCC"), Color.parseColor("#333333")}));
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, shape("#FDECEA", "#E53935"));
        // There is no disabled background, so disabled chips differ only by their grey text.
        bg.addState(new int[]{}, shape("#F5F5F5", "#F5F5F5"));
        chip.setBackground(bg);
        return chip;
    }

    private GradientDrawable shape(String fill, String stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.parseColor(fill));
        d.setStroke(DensityUtil.dp2px(1), Color.parseColor(stroke));
        d.setCornerRadius(DensityUtil.dp2px(4));
        return d;
    }

    /**
     * Places its children left to right and wraps them onto new rows.
     */
    private static class FlowLayout extends ViewGroup {
        private final int spacing;

        FlowLayout(Context context, int spacing) {
            super(context);
            this.spacing = spacing;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // When the width is unspecified, rows never wrap and the measured width is the widest
            // row.
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
            int x = 0, y = 0, rowHeight = 0, widest = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(maxWidth, bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // A child moves to a new row only if it is not first in its row, so a child wider
                // than the row still gets a row of its own.
                if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                    x = 0;
                    y += rowHeight + spacing;
                    rowHeight = 0;
                }
                // x includes the gap after each child. With a width of 300, a gap of 30 and chips
                // 120 wide, the second chip ends at 270 and fits; the third would end at 420, so
                // it wraps.
                x += child.getMeasuredWidth() + spacing;
                // The trailing gap is taken off, so the width covers only the chips.
                widest = Math.max(widest, x - spacing);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            setMeasuredDimension(bounded ? maxWidth : widest, y + rowHeight);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // This repeats the measuring rules with the actual width, so the rows match the
            // measured height when that width equals the measured one.
            int maxWidth = r - l;
            int x = 0, y = 0, rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                if (x > 0 && x + w > maxWidth) {
                    x = 0;
                    y += rowHeight + spacing;
                    rowHeight = 0;
                }
                child.layout(x, y, x + w, y + h);
                x += w + spacing;
                rowHeight = Math.max(rowHeight, h);
            }
        }
    }
}
