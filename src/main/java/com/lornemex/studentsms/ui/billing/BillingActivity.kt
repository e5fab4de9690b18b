/*
 * Gives the layout's ViewPager a SectionsPagerAdapter built on the support fragment manager, and
 * ties the TabLayout to that pager so its tabs follow the adapter's pages. The back key and the
 * action bar's up arrow both go through onBackPressed, which plays the right-slide transition.
 */
package com.lornemex.studentsms.ui.billing

import android.os.Bundle
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.google.android.material.tabs.TabLayout

/**
 * Billing in three tabs: total due, all receipts and advance.
 */
class BillingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)

        title = "Billing"

        // The !! throws if the activity has no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        viewPager.adapter = sectionsPagerAdapter
        val tabs: TabLayout = findViewById(R.id.tabs)
        tabs.setupWithViewPager(viewPager)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
