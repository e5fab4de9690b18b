package com.lornemex.studentsms.util

import android.content.Context
import com.lornemex.studentsms.model.ApiClient
import com.lornemex.studentsms.model.ApiInterface

/**
 * The app's Retrofit service, called as getApiService(context) and as context.getApiService().
 */
fun getApiService(context: Context): ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)

@JvmName("getApiServiceOf")
fun Context.getApiService(): ApiInterface = getApiService(this)
