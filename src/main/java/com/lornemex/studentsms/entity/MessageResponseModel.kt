/*
 * Carries one chat message read from JSON by Gson, with its text, sender, receiver, id and
 * timestamps, all as nullable strings.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

/**
 * Only message and senderId must be passed when building one directly; the other fields default to
 * null.
 */
data class MessageResponseModel(
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("receiver_id")
    val receiverId: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("message_id")
    val messageId: String? = null,
    @SerializedName("message")
    val message: String?,
    @SerializedName("sender_id")
    val senderId: String?
)
