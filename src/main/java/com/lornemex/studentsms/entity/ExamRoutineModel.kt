/*
 * Holds one exam's routine items and details from JSON, and is Serializable so the whole object
 * can go through Java serialization.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * schoolId, updatedAt and createdAt lack SerializedName, so Gson's default policy matches them by
 * their camelCase field names.
 */
data class ExamRoutineModel(

    @SerializedName("routine")
    val routine: List<RoutineItem>?,

    val schoolId: String?,

    val updatedAt: String?,

    @SerializedName("name")
    val name: String?,

    val createdAt: String?,

    @SerializedName("exam_name_id")
    val examNameId: String?,

    @SerializedName("status")
    val status: String?
):Serializable
