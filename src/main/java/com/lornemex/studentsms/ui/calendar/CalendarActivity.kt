/*
 * Shows a month calendar of the signed-in user's events. On create it reads a stored user ID,
 * requests that user's events over the network, and marks every day that getDates returns for each
 * event's start and end dates. When the response arrives, and again whenever a day is tapped, the
 * events on that day fill a shared detail panel, or a no-event message shows instead. The header
 * text follows the tapped day or the scrolled month, and both back and the toolbar up button leave
 * with a slide-out animation.
 */
package com.lornemex.studentsms.ui.calendar

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.CalendarEvent
import com.lornemex.studentsms.util.getDates
import com.lornemex.studentsms.util.getApiService
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.github.sundeepk.compactcalendarview.domain.Event
import com.google.gson.Gson
import com.google.gson.JsonArray

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_calendar.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalendarActivity : AppCompatActivity() {

    /**
     * Header pattern: full month name, a hyphen and the four-digit year, in the device locale.
     */
    private val dateFormatForMonth = SimpleDateFormat("MMMM-yyyy",
        Locale.getDefault()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)

        title = "Calendar"

        // The !! throws if the theme supplies no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        initialize()
    }

    private fun initialize() {

        // A missing UserID falls back to the default given here, and the request is still sent
        // with it.
        val userId = getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID", "")!!
        // The request is asynchronous, so the calendar setup and listener below finish before any
        // events are added.
        networkCall(userId)

        calendar_view.setFirstDayOfWeek(Calendar.SUNDAY)
        calendar_view.setShouldDrawDaysHeader(true)
        calendar_view.setUseThreeLetterAbbreviation(true)

        activity_calendar_date_text_view.text = dateFormatForMonth.format(Calendar.getInstance().time)

        calendar_view.setListener(object : CompactCalendarView.CompactCalendarViewListener {
            override fun onDayClick(dateClicked: Date) {
                // The header shows only the tapped date's month and year, not the day.
                activity_calendar_date_text_view.text = dateFormatForMonth.format(dateClicked)
                val events: List<Event> = calendar_view.getEvents(dateClicked)
                populateEvents(events)
            }

            override fun onMonthScroll(firstDayOfNewMonth: Date) {
                activity_calendar_date_text_view.text = dateFormatForMonth.format(firstDayOfNewMonth)
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Set after super.onBackPressed so the finish it triggers uses these slide animations.
        overridePendingTransition(
            R.anim.trans_right_in,
            R.anim.trans_right_out
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed through onBackPressed so it gets the same animation.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun networkCall(userId: String) {
        getApiService(this).getCalendarEvent(userId).enqueue(object : Callback<JsonArray> {
            // On failure only the stack trace is printed, and populateEvents is never called, so
            // the panel keeps its layout defaults.
            override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
                // A response without a body, such as a non-2xx one that Retrofit still reports
                // through onResponse, counts as no events.
                val size = response.body()?.size() ?: 0
                if (size > 0) {
                    for (i in 0 until size) {
                        // Each array element is parsed separately into a CalendarEvent.
                        val calendarEvent = Gson().fromJson(response.body()?.get(i), CalendarEvent::class.java)
                        // The !! throws if either date is missing, which skips the remaining
                        // events and the populateEvents call below.
                        val startDate = calendarEvent.startDate!!
                        val endDate = calendarEvent.endDate!!
                        val dates = getDates(startDate, endDate)

                        // Mark every day covered by the event on the calendar
                        for (date in dates) {
                            // The CalendarEvent is kept as the event's data so populateEvents can
                            // cast it back. Its time is the day's epoch milliseconds.
                            val event = Event(
                                ContextCompat.getColor(
                                    this@CalendarActivity, R.color.colorPrimaryDark
                                ), date.time, calendarEvent)
                            calendar_view.addEvent(event)
                        }
                    }
                }

                // Runs after every response, including an empty one, so today's events or the
                // no-event message show once loading ends.
                val events: List<Event> = calendar_view.getEvents(Calendar.getInstance().time)
                populateEvents(events)
            }
        })
    }

    /**
     * Public so it can be reached from the day-click listener and the network callback alike.
     */
    fun populateEvents(events: List<Event>) {
        if (events.isNotEmpty()) {
            // Each event adds a line to the same views, so a day with several events shows them all.
            view_calendar_event_title_text_view.text = ""
            view_calendar_event_summary_text_view.text = ""
            view_calendar_event_date_text_view.text = ""
            for (event in events) {
                // Repeated on each pass, but only the first pass changes anything.
                view_calendar_event_no_event_text_view.visibility = View.GONE
                view_calendar_event_linear_layout.visibility = View.VISIBLE

                // The cast holds because every Event added in networkCall carries a CalendarEvent.
                val calendarEvent = event.data as CalendarEvent
                // The identity check gives no leading newline for the first event. For two events
                // titled A and B, the title view reads ": A", a newline, then ": B".
                val separator = if (event === events.first()) "" else "\n"
                view_calendar_event_title_text_view.append("$separator: ${calendarEvent.title}")
                view_calendar_event_summary_text_view.append(
                    separator + if (calendarEvent.summary != null) ": ${calendarEvent.summary}" else ": N/A")
                view_calendar_event_date_text_view.append("$separator: ${calendarEvent.startDate} to ${calendarEvent.endDate}")
            }
        } else {
            // An empty list hides the panel but leaves the old text in place.
            view_calendar_event_linear_layout.visibility = View.GONE
            view_calendar_event_no_event_text_view.visibility = View.VISIBLE
        }
    }
}
