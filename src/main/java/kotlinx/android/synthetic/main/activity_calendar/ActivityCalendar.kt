/*
 * Synthetic view properties of the layout activity_calendar, as CalendarActivity uses them: each
 * looks the view up by the id of the same name.
 */
package kotlinx.android.synthetic.main.activity_calendar

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.lornemex.studentsms.R

val Activity.calendar_view: CompactCalendarView get() = findViewById(R.id.calendar_view)
val Activity.activity_calendar_date_text_view: TextView get() = findViewById(R.id.activity_calendar_date_text_view)
val Activity.view_calendar_event_no_event_text_view: View get() = findViewById(R.id.view_calendar_event_no_event_text_view)
val Activity.view_calendar_event_linear_layout: View get() = findViewById(R.id.view_calendar_event_linear_layout)
val Activity.view_calendar_event_title_text_view: TextView get() = findViewById(R.id.view_calendar_event_title_text_view)
val Activity.view_calendar_event_summary_text_view: TextView get() = findViewById(R.id.view_calendar_event_summary_text_view)
val Activity.view_calendar_event_date_text_view: TextView get() = findViewById(R.id.view_calendar_event_date_text_view)
