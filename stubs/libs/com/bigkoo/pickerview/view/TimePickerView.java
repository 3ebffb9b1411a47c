// Stand-in for Android-PickerView's TimePickerView: a dialog on android.widget.DatePicker.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date, start, end;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.start = start;
        this.end = end;
    }

    public void show() {
        final DatePicker picker = new DatePicker(context);
        if (start != null) picker.setMinDate(start.getTimeInMillis());
        if (end != null) picker.setMaxDate(end.getTimeInMillis());
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // the hidden hour/minute/second keep the values of the date set on the builder
                    date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (listener != null) listener.onTimeSelect(date.getTime(), null);
                })
                .show();
    }
}
