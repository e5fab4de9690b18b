/*
 * Pairs an examination name with its PDF URL string, both nullable.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class ExaminationItem(
	@SerializedName("name")
	val name: String?,

	@SerializedName("pdf_url")
	val pdfUrl: String?
)
