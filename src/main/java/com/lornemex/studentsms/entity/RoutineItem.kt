/*
 * Describes one exam routine entry read by Gson: the subject, date, start and end times, and ids
 * tying it to a school, class and term.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Being Serializable lets an entry travel whole through Java serialization; updatedAt, classId and
 * createdAt lack SerializedName, so Gson matches keys spelled exactly so.
 */
data class RoutineItem(

    @SerializedName("subject_id")
    val subjectId: String?,

    val date: String?,

    @SerializedName("start_time")
    val startTime: String?,

    @SerializedName("exam_routine_id")
    val examRoutineId: String?,

    @SerializedName("school_id")
    val schoolId: String?,

    val updatedAt: String?,

    val classId: String?,

    @SerializedName("subject_name")
    val subjectName: String?,

    @SerializedName("end_time")
    val endTime: String?,

    val createdAt: String?,

    @SerializedName("term_id")
    val termId: String?
):Serializable
