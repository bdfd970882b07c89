package com.tz.galaxy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;

import com.base.core.ui.BaseDialog;
import com.tz.galaxy.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom date picker with a year, a month and a day column, each shown or hidden by the
 * constructor (e.g. false, true, true picks a month). It starts at today and keeps the last
 * choice between showings.
 */
public class DateTimeDialog extends BaseDialog {
    private static final int YEARS_BACK = 20;

    private final MyOnDateSetListener listener;
    private final boolean isDayVisible;
    private final boolean isMonthVisible;
    private final boolean isYearVisible;
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;

    public DateTimeDialog(Context context, MyOnDateSetListener listener, boolean isDayVisible,
                          boolean isMonthVisible, boolean isYearVisible) {
        super(context, Gravity.BOTTOM);
        this.listener = listener;
        this.isDayVisible = isDayVisible;
        this.isMonthVisible = isMonthVisible;
        this.isYearVisible = isYearVisible;
    }

    @Override
    protected void initView() {
        Calendar now = Calendar.getInstance();
        npYear = findViewById(R.id.np_year);
        npMonth = findViewById(R.id.np_month);
        npDay = findViewById(R.id.np_day);
        setUp(npYear, now.get(Calendar.YEAR) - YEARS_BACK, now.get(Calendar.YEAR), now.get(Calendar.YEAR), isYearVisible);
        setUp(npMonth, 1, 12, now.get(Calendar.MONTH) + 1, isMonthVisible);
        setUp(npDay, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH), isDayVisible);
        NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> fitDays();
        npYear.setOnValueChangedListener(fitDays);
        npMonth.setOnValueChangedListener(fitDays);
        setOnCancelListener(dialog -> listener.onDateCancel());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(npYear.getValue(), isMonthVisible ? npMonth.getValue() - 1 : Calendar.JANUARY,
                    isMonthVisible && isDayVisible ? npDay.getValue() : 1);
            listener.onDateSet(chosen.getTime(), isDayVisible ? Calendar.DAY_OF_MONTH
                    : isMonthVisible ? Calendar.MONTH : Calendar.YEAR);
        });
    }

    private static void setUp(NumberPicker picker, int min, int max, int value, boolean visible) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The day column offers only the days of the chosen month.
     */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        npDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_date_time;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    /**
     * Shows the picker, or closes it (as a cancel) when it is showing.
     */
    public void hideOrShow() {
        if (isShowing()) {
            cancel();
        } else {
            show();
        }
    }

    public interface MyOnDateSetListener {
        /**
         * @param date  the chosen day (the first of the month or year when days or months are
         *              hidden)
         * @param field the finest column shown: Calendar.DAY_OF_MONTH, MONTH or YEAR
         */
        void onDateSet(Date date, int field);

        void onDateCancel();
    }
}
