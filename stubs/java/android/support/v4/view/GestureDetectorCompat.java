/*
 * A small stand-in for the support library's GestureDetectorCompat (android.support.v4.view),
 * written from its one caller, compact-calendar-view 3.0.0's CompactCalendarView, which builds it
 * with (Context, OnGestureListener) and feeds it touch events. It hands on to
 * android.view.GestureDetector.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureDetectorCompat {

    private final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
