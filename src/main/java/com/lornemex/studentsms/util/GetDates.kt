package com.lornemex.studentsms.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Every day from start to end, both included, each at the start of its day; both are "yyyy-MM-dd".
 */
fun getDates(start: String, end: String): List<Date> {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val dates = ArrayList<Date>()
    val endDate = dateFormat.parse(end)!!
    val calendar = Calendar.getInstance()
    calendar.time = dateFormat.parse(start)!!
    while (!calendar.time.after(endDate)) {
        dates.add(calendar.time)
        calendar.add(Calendar.DATE, 1)
    }
    return dates
}
