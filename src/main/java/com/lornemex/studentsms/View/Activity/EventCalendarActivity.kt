/*
 * Builds a calendar screen that uses custom month, week-bar and week views, shows the current
 * month and year in two text views, and marks a fixed set of days in the current month with
 * colored schemes. The activity registers itself as both the select listener and the month-change
 * listener. Month changes rewrite the header text. The date captured in onCreate is what
 * selections are compared with. Tapping the today label scrolls the calendar back to the view's
 * current date.
 */
package com.lornemex.studentsms.View.Activity

import android.os.Bundle
import android.view.View

import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.utilities.CustomRangeMonthView
import com.lornemex.studentsms.utilities.CustomWeekBar
import com.lornemex.studentsms.utilities.CustomWeekView
import com.lornemex.studentsms.utilities.getMonthName
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import kotlinx.android.synthetic.main.activity_event_calendar.*

class EventCalendarActivity : BaseActivity(), CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    // Filled once in onCreate from the view's current date, so they stay null until then.
    private var currentDay: Int? = null
    private var currentMonth: Int? = null
    private var currentYear: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_calendar)

        // The custom view classes and both listeners are set before any date is read or any scheme
        // date is set.
        calendarView.setMonthView(CustomRangeMonthView::class.java)
        calendarView.setWeekBar(CustomWeekBar::class.java)
        calendarView.setWeekView(CustomWeekView::class.java)
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnMonthChangeListener(this)

        currentDay = calendarView.curDay
        currentMonth = calendarView.curMonth
        currentYear = calendarView.curYear
        // The header starts at the view's current month and year, and only onMonthChange updates
        // it after this.
        month_tv.text = getMonthName(calendarView.curMonth)
        year_tv.text = calendarView.curYear.toString()
        // The selected range has fixed dates and does not follow the current date, so it only
        // shows when that month is on screen.
        calendarView.setSelectCalendarRange(2019, 7, 1, 2019, 7, 10)
        // Each map key is the toString() of a second Calendar built with the same fields as its
        // value. Only the day differs between entries, so no entry overwrites another. Days 13 and
        // 14 both carry "Am" but still get separate keys.
        var map: MutableMap<String, Calendar> = mutableMapOf()
        // The !! here cannot fail because currentMonth and currentYear were set from the view above.
        map[getSchemeCalendar(currentYear!!, currentMonth!!, 3, 0xff40db25.toInt(), "Hello").toString()]=
            getSchemeCalendar(currentYear!!, currentMonth!!, 3, 0xff40db25.toInt(), "Hello")
        map[getSchemeCalendar(currentYear!!, currentMonth!!, 6, 0xffe69138.toInt(), "World").toString()]=
            getSchemeCalendar(currentYear!!, currentMonth!!, 6, 0xffe69138.toInt(), "World")
        map[getSchemeCalendar(currentYear!!, currentMonth!!, 9, 0xffdf1356.toInt(), "I").toString()]=
            getSchemeCalendar(currentYear!!, currentMonth!!, 9, 0xffdf1356.toInt(), "I")
        map[getSchemeCalendar(currentYear!!, currentMonth!!, 13, 0xffedc56d.toInt(), "Am").toString()]=
            getSchemeCalendar(currentYear!!, currentMonth!!, 13, 0xffedc56d.toInt(), "Am")
        map[getSchemeCalendar(currentYear!!, currentMonth!!, 14, 0xffedc56d.toInt(), "Am").toString()]=
            getSchemeCalendar(currentYear!!, currentMonth!!, 14, 0xffedc56d.toInt(), "Am")
        map[getSchemeCalendar(currentYear!!, currentMonth!!, 15, 0xffaacc44.toInt(), "Hello").toString()]=
            getSchemeCalendar(currentYear!!, currentMonth!!, 15, 0xffaacc44.toInt(), "Hello")
        map[getSchemeCalendar(currentYear!!, currentMonth!!, 18, 0xffbc13f0.toInt(), "Trying").toString()]=
            getSchemeCalendar(currentYear!!, currentMonth!!, 18, 0xffbc13f0.toInt(), "Trying")
        map[getSchemeCalendar(currentYear!!, currentMonth!!, 25, 0xff13acf0.toInt(), "Hello").toString()]=
            getSchemeCalendar(currentYear!!, currentMonth!!, 25, 0xff13acf0.toInt(), "Hello")
        map[getSchemeCalendar(currentYear!!, currentMonth!!, 27, 0xff13acf0.toInt(), "Scheme").toString()]=
            getSchemeCalendar(currentYear!!, currentMonth!!, 27, 0xff13acf0.toInt(), "Scheme")
        // The whole map is handed over in one call after every entry has been added.
        calendarView.setSchemeDate(map)

        //Event Click Listener
        today_tv.setOnClickListener(View.OnClickListener {
            // Reads curYear, curMonth and curDay from the view again at tap time rather than using
            // the stored fields.
            calendarView.scrollToCalendar(calendarView.curYear, calendarView.curMonth, calendarView.curDay)
        })
    }


    // Each call returns a new Calendar for the given date. It carries the main scheme color and
    // text, plus three sub-schemes: one default Scheme and two text schemes that share one fixed
    // color. onCreate calls this twice per day, once to build the key and once to build the stored
    // value.
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(0xFF008800.toInt(), "假")
        calendar.addScheme(0xFF008800.toInt(), "节")
        return calendar

    }

    // Keeps the header text in step with the month the user scrolls to.
    override fun onMonthChange(year: Int, month: Int) {
        month_tv.text = getMonthName(month)
        year_tv.text = year.toString()
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        if (calendar!= null) {
            if (calendar.day == currentDay && calendar.month == currentMonth && calendar.year == currentYear) {
            }
        }
    }
}
