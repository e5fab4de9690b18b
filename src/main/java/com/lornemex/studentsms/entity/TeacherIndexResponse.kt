/*
 * Holds one teacher's profile read by Gson: name, phone, email, address, photo, designation and
 * school member id.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

/**
 * Only designation has a default, so direct construction may leave it out.
 */
data class TeacherIndexResponse(
    @SerializedName("phone_no")
    val phoneNo: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("school_member_id")
    val schoolMemberId: String?,
    @SerializedName("designation")
    val designation: String? = null,
    @SerializedName("email")
    val email: String?
)
