/*
 * Supplies the three billing tabs to a pager. Each position becomes a BillingFragment for that
 * section number, titled from TAB_TITLES at the same index.
 */
package com.lornemex.studentsms.ui.billing

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lornemex.studentsms.R

/**
 * The order must match the section numbers BillingFragment switches on: 0 due, 1 receipts, 2
 * advance.
 */
private val TAB_TITLES = arrayOf(
    R.string.total_due,
    R.string.all_receipts,
    R.string.advance
)
/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return BillingFragment.newInstance(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return context.resources.getString(TAB_TITLES[position])
    }

    // This count matches the three entries in TAB_TITLES, which getPageTitle indexes by position.
    override fun getCount(): Int {
        return 3
    }
}
