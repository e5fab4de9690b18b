/*
 * Checks that pressing submit on the complaint form while the text box is still empty leaves the
 * box showing the error Required.
 */
package com.lornemex.studentsms.ui.complaintsModule;

import android.content.Intent;
import android.widget.EditText;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AddComplaintsActivityTest extends SchoolTestCase {

    @Test
    public void anEmptyComplaintIsRequired() {
        // The form is launched directly with a plain intent, so the test needs no dashboard
        // navigation, and the click reaches submit before anything is typed.
        AddComplaintsActivity form = launch(AddComplaintsActivity.class, new Intent(context(), AddComplaintsActivity.class));
        form.findViewById(R.id.submit_complaint_button).performClick();
        assertEquals("Required", ((EditText) form.findViewById(R.id.complaints_EditText)).getError());
    }
}
