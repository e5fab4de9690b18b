/*
 * A small stand-in for the CalendarView library's RangeMonthView (com.haibin.calendarview),
 * written from its caller utilities.CustomRangeMonthView. It draws the month the CalendarView
 * shows as a grid of whole weeks, one cell per day at (x, y) of size mItemWidth x mItemHeight;
 * for each day it calls onDrawSelected if the day is in the selected range (isSelectedPre and
 * isSelectedNext say whether the days before and after are too; returning true draws the scheme
 * over the selection), then onDrawScheme if the day is marked (mSchemePaint is set to the day's
 * scheme colour first), then onDrawText. mTextBaseLine is the text baseline from a cell's top.
 * Taps select a day; sideways flings change the month.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public abstract class RangeMonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected Paint mSelectedPaint = newPaint(0xff9ecbf5);
    protected Paint mSchemePaint = newPaint(0xffe69138);
    protected Paint mCurMonthTextPaint = newPaint(0xff333333);
    protected Paint mOtherMonthTextPaint = newPaint(0xffbbbbbb);
    protected Paint mCurDayTextPaint = newPaint(Color.RED);
    protected float mTextBaseLine;

    CalendarView calendarView;
    private final GestureDetector gestureDetector;

    public RangeMonthView(Context context) {
        super(context);
        setTextSizes(this, mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                List<Calendar> days = calendarView.monthDays();
                int column = Math.min(6, (int) (e.getX() / mItemWidth));
                int row = Math.min(days.size() / 7 - 1, (int) (e.getY() / mItemHeight));
                calendarView.onDayClick(days.get(row * 7 + column));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) < mItemWidth || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) return false;
                calendarView.scrollMonths(dx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                           boolean isSelectedPre, boolean isSelectedNext);

    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                    boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = calendarView == null ? 6 : calendarView.monthDays().size() / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(rows * dp(this, 52), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarView == null) return;
        List<Calendar> days = calendarView.monthDays();
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / (days.size() / 7);
        mTextBaseLine = baseLine(mItemHeight, mCurMonthTextPaint);
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int x = i % 7 * mItemWidth;
            int y = i / 7 * mItemHeight;
            boolean hasScheme = calendarView.hasScheme(calendar);
            boolean isSelected = calendarView.isSelected(calendar, 0);
            boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, hasScheme,
                    calendarView.isSelected(calendar, -1), calendarView.isSelected(calendar, 1));
            if (hasScheme && drawScheme) {
                if (calendar.getSchemeColor() != 0) mSchemePaint.setColor(calendar.getSchemeColor());
                onDrawScheme(canvas, calendar, x, y, isSelected);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    static Paint newPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    static void setTextSizes(View view, Paint... paints) {
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, view.getResources().getDisplayMetrics());
        for (Paint paint : paints) paint.setTextSize(size);
    }

    static int dp(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    /** The baseline that centres the paint's text in a cell of the given height. */
    static float baseLine(int itemHeight, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return itemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }
}
