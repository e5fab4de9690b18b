/*
 * A small stand-in for Anko's intentFor (org.jetbrains.anko), written from its caller
 * SelectTeacherAdapter, which calls context.intentFor<ComplaintsDetailsActivity>(): an Intent for
 * the given component class, with the given pairs as extras.
 */
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Serializable -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has an unsupported type ${value.javaClass.name}")
        }
    }
    return intent
}
