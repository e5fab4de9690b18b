package com.lornemex.studentsms.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * Month page of the event calendar: a round mark on a selected day joined by a band across the
 * selected range, a dot in the scheme colour under a marked day, and the day number.
 */
public class CustomRangeMonthView extends RangeMonthView {

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                  boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        int radius = Math.min(mItemWidth, mItemHeight) * 2 / 5;
        if (isSelectedPre) {
            canvas.drawRect(x, cy - radius, cx, cy + radius, mSelectedPaint);
        }
        if (isSelectedNext) {
            canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
        }
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 5 / 6f, mItemHeight / 16f, mSchemePaint);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine + y, paint);
    }
}
