/*
 * Wraps a DatePicker in a dialog whose three buttons take their text and listener from the
 * caller's setters. Yes and today both pass the date through pickedDate, so the reported format is
 * set in one place. No button dismisses the dialog, so each listener decides whether it closes.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valmevex.baofengtrade.baofengtrade.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker with three buttons whose texts and actions the caller sets: yes reports the picked
 * date, today moves the picker to today and reports that, no reports nothing. Dates read
 * yyyy-MM-dd.
 */
public class DateChooseDialog extends Dialog {
    private DatePicker datePicker;
    private TextView yesButton, noButton, todayButton;

    public DateChooseDialog(Context context) {
        // A light framework theme, so the picker's numbers are dark on light.
        super(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_show_date);
        datePicker = (DatePicker) findViewById(R.id.dpShowDate);
        yesButton = (TextView) findViewById(R.id.tvDateYes);
        noButton = (TextView) findViewById(R.id.tvDateNo);
        todayButton = (TextView) findViewById(R.id.tvDateToday);
    }

    /**
     * DatePicker counts months from 0, hence the +1: month 0 (January) with day 5 comes out as
     * -01-05. Locale.US keeps the digits ASCII whatever the device language is.
     */
    private String pickedDate() {
        return String.format(Locale.US, "%04d-%02d-%02d",
                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
    }

    /**
     * Until its setter has run, a button has no listener and does nothing; calling the setter
     * again replaces both the text and the listener.
     */
    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        yesButton.setText(text);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick(pickedDate());
            }
        });
    }

    public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
        noButton.setText(text);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoClick();
            }
        });
    }

    public void setTodayOnclickListener(String text, final onTodayClickListener listener) {
        todayButton.setText(text);
        todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar today = Calendar.getInstance();
                // updateDate takes the same 0-based month that Calendar returns, so no conversion
                // is needed before pickedDate reads the picker back.
                datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                listener.onTodayClick(pickedDate());
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick(String date);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onTodayClickListener {
        void onTodayClick(String date);
    }
}
