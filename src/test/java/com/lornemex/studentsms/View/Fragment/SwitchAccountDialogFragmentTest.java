/*
 * Walks the account switcher opened from the dashboard's menu. The test adds a second account
 * through the dialog's sign-in form, lists the saved accounts with the active one marked, switches
 * back by tapping a row, and deletes the other account. Each switch hands over to a fresh
 * MainActivity, so the test follows the chain with next() and reads the signed-in name from the
 * navigation header. open() and rows() are called again after every switch, because each new
 * dashboard needs its own dialog and the list has view holders only after it has been measured and
 * laid out.
 */
package com.lornemex.studentsms.View.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.View.Activity.LoginActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.model.sqlite.DatabaseHelper;
import com.lornemex.studentsms.model.sqlite.User;


import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SwitchAccountDialogFragmentTest extends SchoolTestCase {

    @Test
    public void anAddedAccountSignsInTheSavedOnesSwitchAndOneIsDeleted() {
        MainActivity aarav = dashboard();
        View form = open(aarav).getView();
        form.findViewById(R.id.add_account_button).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.switch_account_LinearLayout).getVisibility());
        ((EditText) form.findViewById(R.id.add_account_password_EditText)).setText("sita@456");
        form.findViewById(R.id.sign_in_another_user_button).performClick();
        assertEquals("Username is required",
                ((TextInputLayout) form.findViewById(R.id.add_account_username_TextInputLayout)).getError().toString());
        ((EditText) form.findViewById(R.id.add_account_username_EditText)).setText("sita");
        form.findViewById(R.id.sign_in_another_user_button).performClick();
        // A successful sign-in finishes the current dashboard, so waiting on isFinishing marks the
        // handover to the new account's dashboard.
        waitUntil("sita's dashboard", aarav::isFinishing);
        MainActivity sita = next(aarav, MainActivity.class);
        assertEquals("Sita Gurung", header(sita));

        // Rows come back in saved order, aarav at position 0 and the newly added sita at 1; the
        // active account's row shows the active mark and hides its delete icon.
        RecyclerView accounts = rows(open(sita));
        assertEquals(2, accounts.getAdapter().getItemCount());
        View aaravRow = accounts.findViewHolderForAdapterPosition(0).itemView;
        View sitaRow = accounts.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Aarav Shrestha", text(aaravRow, R.id.switch_account_username));
        assertEquals(View.GONE, aaravRow.findViewById(R.id.active_user_TextView).getVisibility());
        assertEquals(View.VISIBLE, sitaRow.findViewById(R.id.active_user_TextView).getVisibility());
        assertEquals(View.GONE, sitaRow.findViewById(R.id.switch_account_delete_user_ImageView).getVisibility());
        // a row that showed the active account and is bound again to another one (after a delete) loses the mark
        RecyclerView.ViewHolder reused = accounts.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) accounts.getAdapter()).onBindViewHolder(reused, 0);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.active_user_TextView).getVisibility());
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.switch_account_delete_user_ImageView).getVisibility());
        // Binding position 1 again restores the row's original content before the test goes on.
        accounts.getAdapter().onBindViewHolder(reused, 1);
        // Tapping a non-active row starts LoginActivity to sign that account in, and the current
        // dashboard then finishes.
        aaravRow.findViewById(R.id.adapter_switch_account_item_CardView).performClick();
        Intent relaunch = shadowOf(sita).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relaunch.getComponent().getClassName());
        waitUntil("aarav's dashboard", sita::isFinishing);
        MainActivity back = next(sita, MainActivity.class);
        assertEquals("Aarav Shrestha", header(back));

        accounts = rows(open(back));
        // After switching back, aarav is the active account at position 0, so the delete icon is
        // shown on sita's row at position 1.
        accounts.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.switch_account_delete_user_ImageView).performClick();
        assertEquals(1, accounts.getAdapter().getItemCount());
        // Reading the database directly confirms that the delete removed the stored user and not
        // only the row.
        List<User> saved = new DatabaseHelper(context()).getAllUsers();
        assertEquals(1, saved.size());
        assertEquals("aarav", saved.get(0).getUsername());
    }

    private static SwitchAccountDialogFragment open(MainActivity main) {
        // The menu click goes through the framework FragmentManager, and
        // executePendingTransactions commits the dialog at once so findFragmentByTag can find it.
        shadowOf(main).clickMenuItem(R.id.switch_account_menu_item);
        main.getFragmentManager().executePendingTransactions();
        return (SwitchAccountDialogFragment) main.getFragmentManager().findFragmentByTag("switchAccountFragment");
    }

    private static RecyclerView rows(SwitchAccountDialogFragment dialog) {
        RecyclerView list = dialog.getView().findViewById(R.id.accounts_RecyclerView);
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create view
        // holders; before layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String header(MainActivity main) {
        return text(((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0), R.id.txtUsername);
    }
}
