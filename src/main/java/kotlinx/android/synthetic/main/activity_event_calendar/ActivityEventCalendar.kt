/*
 * Synthetic view properties of the layout activity_event_calendar, as EventCalendarActivity uses
 * them: each looks the view up by the id of the same name.
 */
package kotlinx.android.synthetic.main.activity_event_calendar

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.lornemex.studentsms.R

val Activity.calendarView: CalendarView get() = findViewById(R.id.calendarView)
val Activity.month_tv: TextView get() = findViewById(R.id.month_tv)
val Activity.year_tv: TextView get() = findViewById(R.id.year_tv)
val Activity.today_tv: View get() = findViewById(R.id.today_tv)
