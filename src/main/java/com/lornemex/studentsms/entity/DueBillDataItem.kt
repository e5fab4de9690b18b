package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

/**
 * All amounts, dates and flags arrive as strings, so callers parse them. feeId is the only
 * non-nullable field, and Gson fills it without Kotlin's null check.
 */
data class DueBillDataItem(

	@SerializedName("tax_amount")
	val taxAmount: String?,

	@SerializedName("generated_amount")
	val generatedAmount: String?,

	@SerializedName("generate_regular_fee_id")
	val generateRegularFeeId: String?,

	@SerializedName("amount")
	val amount: String?,

	@SerializedName("year")
	val year: String?,

	@SerializedName("class_id")
	val classId: String?,

	@SerializedName("student_id")
	val studentId: String?,

	@SerializedName("created_at")
	val createdAt: String?,

	@SerializedName("fee_head")
	val feeHead: String?,

	@SerializedName("billing_date")
	val billingDate: String?,

	@SerializedName("type")
	val type: String?,

	@SerializedName("due_tax_amount")
	val dueTaxAmount: String?,

	@SerializedName("bill_number")
	val billNumber: String?,

	@SerializedName("section_id")
	val sectionId: String?,

	@SerializedName("month")
	val month: String?,

	@SerializedName("due_amount")
	val dueAmount: String?,

	@SerializedName("updated_at")
	val updatedAt: String?,

	@SerializedName("is_paid_from_advance")
	val isPaidFromAdvance: String?,

	@SerializedName("fee_id")
	val feeId: String,

	@SerializedName("is_paid")
	val isPaid: String?,

	@SerializedName("is_taxable")
	val isTaxable: String?,

	@SerializedName("fee_title")
	val feeTitle: String?
)
