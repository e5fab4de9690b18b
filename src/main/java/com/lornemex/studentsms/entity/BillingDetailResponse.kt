/*
 * Gson fills the four billing parts from their snake_case keys; each is nullable, so a key missing
 * from the reply leaves that part null.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class BillingDetailResponse(

	@SerializedName("due_bills")
	val dueBills: DueBills?,

	@SerializedName("total_receipts")
	val totalReceipts: List<TotalReceiptsItem>?,

	@SerializedName("total_advance_payment_list")
	val totalAdvancePaymentList: List<TotalAdvancePaymentListItem>?,

	@SerializedName("total_advance_remaining")
	val totalAdvanceRemaining: String?
)
