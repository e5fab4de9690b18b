/*
 * Shows the school profile screen by inflating its layout; nothing is loaded or bound in code.
 */
package com.lornemex.studentsms.ui.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lornemex.studentsms.R

class SchoolProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_school_profile)

    }
}
