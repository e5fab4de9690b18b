package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

/**
 * One school calendar event; both dates are "yyyy-MM-dd".
 */
data class CalendarEvent(

    val title: String?,

    val summary: String?,

    @field:SerializedName("start_date")
    val startDate: String?,

    @field:SerializedName("end_date")
    val endDate: String?
)
