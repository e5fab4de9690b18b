/*
 * Holds one receipt entry as Gson parses it; snake_case keys map via SerializedName, and all
 * fields are nullable Strings.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class TotalReceiptsItem(

	@field:SerializedName("receipt_number")
	val receiptNumber: String?,

	@field:SerializedName("payment_date")
	val paymentDate: String?,

	val url: String?
)
