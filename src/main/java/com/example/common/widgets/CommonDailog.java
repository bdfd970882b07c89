/*
 * The constructor builds the whole layout in code: a rounded white card with a bold title, a
 * message, a thin rule and a row of two buttons, grey on the left and an accent colour on the
 * right. Callers fill in the texts through the setters and register one CommonListener, which each
 * click handler checks when it runs.
 */
package com.example.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.utils.DensityUtil;

/**
 * Centred question dialog: a title, a message and two buttons. Either button closes it after
 * telling the listener. Its views exist from construction, so the setters work before or after
 * show().
 */
public class CommonDailog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvLeft;
    private final TextView tvRight;
    private CommonListener listener;

    public CommonDailog(Context context) {
        super(context);
        // This has to come before setContentView below, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DensityUtil.dp2px(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A white fill with 10 dp corners forms the card; the window background is made
        // transparent at the end so these corners show.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dp2px(10));
        root.setBackground(bg);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        // The title has no bottom padding, so the gap under it is the message's 16 dp top padding.
        tvTitle.setPadding(pad, pad, pad, 0);
        root.addView(tvTitle);

        tvContent = new TextView(context);
        tvContent.setTextSize(15);
        tvContent.setTextColor(Color.parseColor("#666666"));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(pad, pad, pad, pad);
        root.addView(tvContent);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // A 1 px rule separates the message from the 48 dp button row.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(48)));
        tvLeft = addButton(buttons, "#666666");
        View split = new View(context);
        split.setBackgroundColor(Color.parseColor("#EEEEEE"));
        buttons.addView(split, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        tvRight = addButton(buttons, "#E94240");

        // The listener is read at click time and may be null; either way the dialog is dismissed
        // after the callback.
        tvLeft.setOnClickListener(v -> {
            if (listener != null) {
                listener.left();
            }
            dismiss();
        });
        tvRight.setOnClickListener(v -> {
            if (listener != null) {
                listener.right();
            }
            dismiss();
        });

        // The card is 280 dp wide and as tall as its contents.
        setContentView(root, new LinearLayout.LayoutParams(DensityUtil.dp2px(280), LinearLayout.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView addButton(LinearLayout parent, String color) {
        TextView button = new TextView(getContext());
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 makes the two buttons share the row equally on either side of the
        // 1 px split.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    /**
     * Sets both the bold title and the message in one call; this two-argument method is separate
     * from Dialog.setTitle(CharSequence).
     */
    public void setTitle(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    public void setLeft(String text) {
        tvLeft.setText(text);
    }

    public void setRight(String text) {
        tvRight.setText(text);
    }

    public void setListener(CommonListener listener) {
        this.listener = listener;
    }

    public interface CommonListener {
        void left();

        void right();
    }
}
