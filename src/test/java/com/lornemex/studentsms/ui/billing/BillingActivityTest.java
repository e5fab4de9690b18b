/*
 * Checks the billing screen's three tabs. The dues tab shows bill numbers and a summed total, the
 * receipts tab hides the total, and the advance tab shows its entries with the remaining balance.
 * tab() selects a page on the ViewPager and waits until that page's fragment has a view, and
 * column() reads one text field from every row of that page's billing list. The end of the test
 * covers replies arriving after a second billing screen has been destroyed.
 */
package com.lornemex.studentsms.ui.billing;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.View.Activity.EventActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BillingActivityTest extends SchoolTestCase {

    @Test
    public void threeTabsShowTheDuesWithTheirSumTheReceiptsAndTheAdvanceRemaining() {
        BillingActivity billing = openCard(R.id.billingCardView, BillingActivity.class);
        TabLayout tabs = billing.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Total Due", tabs.getTabAt(0).getText().toString());
        assertEquals("All Receipts", tabs.getTabAt(1).getText().toString());
        assertEquals("Advance", tabs.getTabAt(2).getText().toString());

        View due = tab(billing, 0);
        assertEquals(Arrays.asList("Tuition fee", "Transport fee"), column(due, R.id.title));
        assertEquals(Arrays.asList("Rs.3500", "Rs.1200"), column(due, R.id.amount));
        assertEquals(Arrays.asList("Bill No.B-2081-014", "Bill No.B-2081-014"), column(due, R.id.bill_no));
        // The total is the sum of the dues, 3500 + 1200 = 4700, shown with two decimals.
        assertEquals("Total: Rs.4700.00", text(due, R.id.activity_billing_amount_text_view));

        View receipts = tab(billing, 1);
        assertEquals(Arrays.asList("Receipt No.R-1045", "Receipt No.R-0988"), column(receipts, R.id.receipt_number));
        // Receipts have no total, so the shared amount view is hidden on that tab.
        assertEquals(View.GONE, receipts.findViewById(R.id.activity_billing_amount_text_view).getVisibility());

        View advance = tab(billing, 2);
        assertEquals(Arrays.asList("Advance deposit", "Exam fee paid from advance"), column(advance, R.id.particulars));
        assertEquals(Arrays.asList("Cr: 5000", "Cr: 0"), column(advance, R.id.cr));
        assertEquals("Remaining: Rs.3500", text(advance, R.id.activity_billing_amount_text_view));

        // Replies that come after the user has left the tabs reach no view.
        synchronized (server.data()) {
            // The activity is set up and torn down while the lock on server.data() is held, so
            // code synchronizing on that object can only continue after the activity is destroyed.
            Robolectric.buildActivity(BillingActivity.class, new Intent(context(), BillingActivity.class))
                    .setup().pause().stop().destroy();
        }
        // No assertion follows, so this part passes as long as the late work finishes without
        // throwing.
        settle();
    }

    private static View tab(BillingActivity billing, int position) {
        ((ViewPager) billing.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        // Pager fragments are tagged android:switcher:<pager id>:<position>, so this finds the
        // fragment for the given tab.
        String tag = "android:switcher:" + R.id.view_pager + ":" + position;
        View[] page = new View[1];
        // The assignment inside the condition stores the page's view for the return, and the poll
        // stops once that view is non-null.
        waitUntil("tab " + position, () -> (page[0] = billing.getSupportFragmentManager().findFragmentByTag(tag) == null
                ? null : billing.getSupportFragmentManager().findFragmentByTag(tag).getView()) != null);
        return page[0];
    }

    private static List<String> column(View page, int id) {
        // Each page has its own activity_billing_recycler_view, so the lookup is scoped to the
        // page passed in.
        return EventActivityTest.column(page.findViewById(R.id.activity_billing_recycler_view), id);
    }
}
