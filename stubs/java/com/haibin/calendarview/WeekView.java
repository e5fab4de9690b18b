/*
 * A small stand-in for the CalendarView library's WeekView (com.haibin.calendarview), written from
 * its caller utilities.CustomWeekView. It draws one week, the week of the shown month that holds
 * today (or else its first week), as a row of cells at x of size mItemWidth x mItemHeight, calling
 * onDrawSelected for a selected day (returning true draws the scheme over the selection),
 * onDrawScheme for a marked day (mSchemePaint set to its scheme colour first) and onDrawText.
 * This stand-in's CalendarView has no collapsed week mode and keeps the week view hidden.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class WeekView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected Paint mSelectedPaint = RangeMonthView.newPaint(0xff9ecbf5);
    protected Paint mSchemePaint = RangeMonthView.newPaint(0xffe69138);
    protected Paint mCurMonthTextPaint = RangeMonthView.newPaint(0xff333333);
    protected Paint mOtherMonthTextPaint = RangeMonthView.newPaint(0xffbbbbbb);
    protected Paint mCurDayTextPaint = RangeMonthView.newPaint(Color.RED);
    protected float mTextBaseLine;

    CalendarView calendarView;

    public WeekView(Context context) {
        super(context);
        RangeMonthView.setTextSizes(this, mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint);
    }

    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(RangeMonthView.dp(this, 52), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarView == null) return;
        List<Calendar> days = calendarView.weekDays();
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        mTextBaseLine = RangeMonthView.baseLine(mItemHeight, mCurMonthTextPaint);
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = calendarView.hasScheme(calendar);
            boolean isSelected = calendarView.isSelected(calendar, 0);
            boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, hasScheme);
            if (hasScheme && drawScheme) {
                if (calendar.getSchemeColor() != 0) mSchemePaint.setColor(calendar.getSchemeColor());
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }
}
