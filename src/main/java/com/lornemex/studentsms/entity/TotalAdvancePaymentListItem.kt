/*
 * Holds one advance-payment list entry as Gson parses it: snake_case JSON keys map through
 * SerializedName, unannotated fields match by their own name, and every value stays a nullable
 * String.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class TotalAdvancePaymentListItem(

	@field:SerializedName("claim_bill_number")
	val claimBillNumber: String?,

	@field:SerializedName("receipt_number")
	val receiptNumber: String?,

	@field:SerializedName("updated_at")
	val updatedAt: String?,

	@field:SerializedName("bill_advance_payment_id")
	val billAdvancePaymentId: String?,

	@field:SerializedName("student_id")
	val studentId: String?,

	val discount: String?,

	@field:SerializedName("created_at")
	val createdAt: String?,

	val particulars: String?,

	val dr: String?,

	val cr: String?
)
