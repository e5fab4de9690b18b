/*
 * Sets up a seven-tab weekly routine. A ViewPager with an anonymous FragmentPagerAdapter creates
 * one day fragment per page and takes its page titles and page count from DAYS. The TabLayout then
 * builds its tabs from that adapter. The up arrow and the back key both leave with the right-slide
 * animation.
 */
package com.lornemex.studentsms.View.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentFriday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentMonday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentSaturday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentSunday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentThursday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentTuesday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentWednesday;
import com.google.android.material.tabs.TabLayout;

/**
 * Shows the class routine in one tab per weekday, Sunday to Saturday.
 */
public class RoutineActivity extends BaseActivity {

    /**
     * DAYS sets both the tab count and the tab labels. Its order must match the cases in getItem:
     * index 0 is Sun and FragmentSunday.
     */
    private static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routine);
        setTitle("Routine");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ViewPager viewPager = findViewById(R.id.view_pager);
        // The adapter must be set before setupWithViewPager, because the tabs are created from the
        // adapter's count and titles.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 5 map Sunday to Friday. Any other position falls to the default
                // and gets FragmentSaturday; with seven DAYS, that is only position 6.
                switch (position) {
                    case 0:
                        return new FragmentSunday();
                    case 1:
                        return new FragmentMonday();
                    case 2:
                        return new FragmentTuesday();
                    case 3:
                        return new FragmentWednesday();
                    case 4:
                        return new FragmentThursday();
                    case 5:
                        return new FragmentFriday();
                    default:
                        return new FragmentSaturday();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come straight from DAYS, so position 3 is labelled Wed.
                return DAYS[position];
            }

            @Override
            public int getCount() {
                return DAYS.length;
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        // Links tab taps and page swipes in both directions and creates one tab per adapter page.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses onBackPressed, so it also plays the right-slide exit.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
