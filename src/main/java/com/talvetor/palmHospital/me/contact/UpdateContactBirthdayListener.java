/*
 * On each date-picker change, puts the picked date into the passed-in calendar and shows it in the
 * activity's ageText with the display format. The same date goes onto the contact as its birthday
 * in the second format, and calculateAge then sets the contact's age.
 */
package com.talvetor.palmHospital.me.contact;

import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class UpdateContactBirthdayListener implements DatePicker.OnDateChangedListener {
    final UpdateContactDetailActivity activity;
    private final Calendar calendar;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat isoFormat;

    UpdateContactBirthdayListener(UpdateContactDetailActivity activity, Calendar calendar, SimpleDateFormat dateFormat, SimpleDateFormat isoFormat) {
        this.activity = activity;
        this.calendar = calendar;
        this.dateFormat = dateFormat;
        this.isoFormat = isoFormat;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // set(year, month, day) replaces only the date, so the calendar keeps its earlier
        // time-of-day fields; the month is zero-based, as DatePicker supplies it.
        this.calendar.set(year, monthOfYear, dayOfMonth);
        Date date = this.calendar.getTime();
        String asText = dateFormat.format(date);
        this.activity.ageText.setText(asText);
        String asISO = isoFormat.format(date);
        this.activity.contact.setBirthday(asISO);
        // A failing age calculation is only logged; the birthday is already stored, so the contact
        // keeps its previous age.
        try {
            int age = this.activity.calculateAge(date);
            this.activity.contact.setAge("" + age);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
