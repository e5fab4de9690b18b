/*
 * Pairs a bill-number string with the list of due bill items Gson parses.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class DueBills(

	@SerializedName("bill_nos")
	val billNos: String?,

	@SerializedName("due_bill_data")
	val dueBillData: List<DueBillDataItem>?
)
