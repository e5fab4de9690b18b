/*
 * Holds an examination listing read from JSON by Gson, split into unit tests and terminals.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

/**
 * Either list is null when its key is missing from the JSON.
 */
data class ExaminationModel (
    @SerializedName("all_unit_tests")
    val allUnitTests : @JvmSuppressWildcards List<ExaminationItem>?,
    @SerializedName("all_terminals")
    val allTerminals : @JvmSuppressWildcards List<ExaminationItem>?,
)
