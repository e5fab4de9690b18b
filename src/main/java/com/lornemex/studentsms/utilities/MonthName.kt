package com.lornemex.studentsms.utilities

import java.text.DateFormatSymbols

/**
 * The full name of a month numbered 1 to 12, for example 1 gives "January".
 */
fun getMonthName(month: Int): String {
    return DateFormatSymbols().months[month - 1]
}
