/*
 * Displays the logged-in student's name, phone, email and address, taken from a LoginResponse JSON
 * string cached in shared preferences. onCreate binds the layout, reads the stored string and
 * calls getUserDetails. That method parses the string and fills each text view, showing "----" for
 * any missing value. The companion start method opens this screen with a slide-in animation, and
 * onBackPressed plays the matching slide-out.
 */
package com.lornemex.studentsms.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.lornemex.studentsms.R
import com.lornemex.studentsms.databinding.ActivityStudentProfileBinding
import com.lornemex.studentsms.model.LoginResponse
import com.google.gson.Gson
import timber.log.Timber

class StudentProfileActivity : AppCompatActivity() {

    companion object {
        private const val PREFS_NAME = "preferences"
        private const val PREF_DATA = "UserData"
        /**
         * The left-slide enter animation here pairs with the right-slide animation that
         * onBackPressed applies on exit.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, StudentProfileActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.trans_left_in,
                R.anim.trans_left_out
            )
        }
    }

    private lateinit var binding: ActivityStudentProfileBinding
    private lateinit var preferences: SharedPreferences
    private var userData: String = ""
    private val gson = Gson()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_student_profile)
        title = "Profile"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The value falls back to the literal "NO USERDATA" when no user data has been stored
        // under PREF_DATA.
        userData = preferences.getString(PREF_DATA, "NO USERDATA").toString()
        getUserDetails()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getUserDetails() {
        // Only the first user_detail entry is read, so the list must hold at least one entry or
        // indexing [0] throws.
        val data = gson.fromJson(userData, LoginResponse::class.java)
        val name = data.user_detail[0].studentName
        val email = data.user_detail[0].email
        val phnNumber = data.user_detail[0].emergencyContactNo
        val address = data.user_detail[0].address
        // The log call runs before the null checks, so missing fields appear as null in the log.
        Timber.tag("UserDetails")
            .v(" name : $name email : $email phnNumber : $phnNumber address : $address")
        // Each field is checked on its own, and both null and an empty string show "----".
        if (name.isNullOrEmpty()) {
            binding.tvName.text = "----"
        } else {
            binding.tvName.text = name
        }
        if (phnNumber.isNullOrEmpty()) {
            binding.tvPhone.text = "----"
        } else {
            binding.tvPhone.text = phnNumber
        }
        if (email.isNullOrEmpty()) {
            binding.tvEmail.text = "----"
        } else {
            binding.tvEmail.text = email
        }
        if (address.isNullOrEmpty()) {
            binding.tvAddress.text = "----"
        } else {
            binding.tvAddress.text = address
        }

    }

}
