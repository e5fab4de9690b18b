/*
 * Holds one attendance record as Gson reads it: each JSON key fills the field named in its
 * @SerializedName, and every value, the absent flag and day counts included, stays a string.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceReportResponse {

    @Expose
    @SerializedName("student_attendance_id")
    String studentAttendanceId;

    @Expose
    @SerializedName("ndate")
    String nDate;

    @Expose
    @SerializedName("nday")
    String nDay;

    @Expose
    @SerializedName("is_absent")
    String isAbsent;

    @Expose
    @SerializedName("late_in")
    String lateIn;

    @Expose
    @SerializedName("present_days")
    String presentDays;

    @Expose
    @SerializedName("absent_days")
    String absentDays;
}
