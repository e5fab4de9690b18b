package com.lornemex.studentsms.ui.complaintsModule

/**
 * The plain form of String?.parseDate(), for callers that pass the timestamp as an argument.
 */
fun parseDate(dateTime: String?): String = dateTime.parseDate()
