/*
 * A small stand-in for the CalendarView library's CalendarView widget (com.haibin.calendarview),
 * written from EventCalendarActivity's calls. It is a plain widget: it keeps today's date, the
 * month it shows, the selected range and the marked days (scheme map); it shows the week bar and
 * draws the shown month through the month view class it is given; a tap on a day selects it (a
 * first tap starts a range, a second tap on a later day ends it) and a sideways fling, or
 * scrollToCalendar, changes the month. Selections and month changes go to the listeners. The
 * week view class is built and kept hidden: this stand-in has no collapsed week mode, and it
 * reads no XML attributes.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selectStart;
    private Calendar selectEnd;
    private Map<String, Calendar> schemeDate = new HashMap<>();
    private OnCalendarSelectListener calendarSelectListener;
    private OnMonthChangeListener monthChangeListener;

    private final LinearLayout content;
    private WeekBar weekBar;
    private RangeMonthView monthView;
    private WeekView weekView;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setMonthView(Class<?> cls) {
        monthView = (RangeMonthView) newView(cls);
        monthView.calendarView = this;
        arrangeViews();
    }

    public void setWeekBar(Class<?> cls) {
        weekBar = (WeekBar) newView(cls);
        arrangeViews();
    }

    public void setWeekView(Class<?> cls) {
        weekView = (WeekView) newView(cls);
        weekView.calendarView = this;
        weekView.setVisibility(View.GONE);
        arrangeViews();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** Selects the days from the start to the end date, both included; months run from 1 to 12. */
    public void setSelectCalendarRange(int startYear, int startMonth, int startDay,
                                       int endYear, int endMonth, int endDay) {
        selectStart = day(startYear, startMonth, startDay);
        selectEnd = day(endYear, endMonth, endDay);
        redraw();
    }

    /** Marks the days of the map, whose keys are each Calendar's toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        this.schemeDate = new HashMap<>(schemeDate);
        redraw();
    }

    /** Shows the month of the given day. */
    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** The shown month as whole weeks from Sunday to Saturday, with the days of the months around it. */
    List<Calendar> monthDays() {
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(shownYear, shownMonth - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        while (days.size() % 7 != 0 || days.isEmpty()
                || cursor.get(java.util.Calendar.MONTH) + 1 == shownMonth && cursor.get(java.util.Calendar.YEAR) == shownYear) {
            days.add(day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH)));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The week of the shown month that holds today, or else its first week. */
    List<Calendar> weekDays() {
        List<Calendar> days = monthDays();
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).isCurrentDay()) return days.subList(i - i % 7, i - i % 7 + 7);
        }
        return days.subList(0, 7);
    }

    boolean hasScheme(Calendar calendar) {
        return schemeDate.containsKey(calendar.toString());
    }

    /** Whether the day that lies the given number of days after this one is selected. */
    boolean isSelected(Calendar calendar, int offset) {
        if (selectStart == null) return false;
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay() + offset);
        long key = key(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                date.get(java.util.Calendar.DAY_OF_MONTH));
        long start = key(selectStart.getYear(), selectStart.getMonth(), selectStart.getDay());
        long end = selectEnd == null ? start : key(selectEnd.getYear(), selectEnd.getMonth(), selectEnd.getDay());
        return key >= start && key <= end;
    }

    void onDayClick(Calendar calendar) {
        long key = key(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (selectStart == null || selectEnd != null
                || key < key(selectStart.getYear(), selectStart.getMonth(), selectStart.getDay())) {
            selectStart = calendar;
            selectEnd = null;
        } else {
            selectEnd = calendar;
        }
        if (!calendar.isCurrentMonth()) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        redraw();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    /** Moves the shown month by the given number of months. */
    void scrollMonths(int months) {
        int index = shownYear * 12 + shownMonth - 1 + months;
        showMonth(index / 12, index % 12 + 1);
    }

    private void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) return;
        shownYear = year;
        shownMonth = month;
        if (monthView != null) monthView.requestLayout();
        redraw();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.of(year, month, day, year == shownYear && month == shownMonth,
                year == curYear && month == curMonth && day == curDay);
        calendar.markWith(schemeDate.get(calendar.toString()));
        return calendar;
    }

    private static long key(int year, int month, int day) {
        return year * 10000L + month * 100L + day;
    }

    private void redraw() {
        if (monthView != null) monthView.invalidate();
        if (weekView != null) weekView.invalidate();
    }

    private View newView(Class<?> cls) {
        try {
            return (View) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot build " + cls.getName(), e);
        }
    }

    private void arrangeViews() {
        content.removeAllViews();
        if (weekBar != null) content.addView(weekBar);
        if (monthView != null) content.addView(monthView);
        if (weekView != null) content.addView(weekView);
    }
}
