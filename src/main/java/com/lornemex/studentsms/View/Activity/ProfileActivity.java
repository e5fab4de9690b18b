/*
 * Fills a profile screen from a LoginResponse stored as JSON under UserData in the preferences
 * file, reading only the first entry of its user-detail list. onCreate parses the JSON with Gson,
 * reads each field, finds the TextViews and writes each value only when present, keeping the
 * layout's text otherwise. Some fields are combined, such as parent names with phone numbers, and
 * gender codes are turned into words. Going back, by the system button or the up arrow, plays a
 * right-slide transition.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.model.LoginResponse;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends BaseActivity {
    /**
     * Kept as a field, but used only in onCreate to parse the stored JSON.
     */
    Gson gson;


    TextView txtFname, txtName, txtAddress, txtEmail, txtMname, txtRoll, txtContact, txtClass, txtSection;
    TextView txtAdmissionDate, txtDOB, txtGender, txtBloodgroup;
    TextView emergencyContactTextView, emergencyContactTextView2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile2);
        getSupportActionBar().setTitle("My Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences sharedPreferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        gson = new Gson();
        String jsonUserData = sharedPreferences.getString("UserData", "");
        // Everything below needs this parse to give an object whose user-detail list has at least
        // one entry, because get(0) is called on it for every field.
        LoginResponse loginResponse = gson.fromJson(jsonUserData, LoginResponse.class);

        String studentName = loginResponse.getUser_detail().get(0).getStudentName();
        String email = loginResponse.getUser_detail().get(0).getEmail();

        String imageUrlFromGson = loginResponse.getUser_detail().get(0).getPhoto();

        String fatherName = loginResponse.getUser_detail().get(0).getFatherName();
        String motherName = loginResponse.getUser_detail().get(0).getMotherName();
        String address = loginResponse.getUser_detail().get(0).getAddress();
        String roll = loginResponse.getUser_detail().get(0).getRoll();
        // The emergency contact number is used for both the contact TextView and the emergency
        // contact section below.
        String phone = loginResponse.getUser_detail().get(0).getEmergencyContactNo();
        String sclass = loginResponse.getUser_detail().get(0).getClassName();
        String section = loginResponse.getUser_detail().get(0).getSectionName();
        String admDate = loginResponse.getUser_detail().get(0).getAdmissionDate();
        String dOB = loginResponse.getUser_detail().get(0).getDob();
        String gender = loginResponse.getUser_detail().get(0).getGender();
        String bloodgroup = loginResponse.getUser_detail().get(0).getBloodGroup();
        String fPhone = loginResponse.getUser_detail().get(0).getFPhone();
        String mPhone = loginResponse.getUser_detail().get(0).getMPhone();

        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);
        txtAddress = findViewById(R.id.txtAddress);
        txtFname = findViewById(R.id.txtFName);
        txtMname = findViewById(R.id.txtMName);
        txtRoll = findViewById(R.id.txtRoll);
        txtContact = findViewById(R.id.txtPhone);
        txtSection = findViewById(R.id.txtSection);
        txtClass = findViewById(R.id.txtClass);
        txtAdmissionDate = findViewById(R.id.txtAdmissionDate);
        txtDOB = findViewById(R.id.txtDOB);
        txtGender = findViewById(R.id.txtGender);
        txtBloodgroup = findViewById(R.id.txtBloodGroup);

        emergencyContactTextView = findViewById(R.id.emergencyContact_TextView);
        emergencyContactTextView2 = findViewById(R.id.emergencyContact_TextView2);


        CircleImageView circleImageView = findViewById(R.id.imgView);
        // Each null check keeps the layout's own text when a value is absent; the action bar title
        // changes only when a name exists.
        if (studentName != null) {
            txtName.setText(studentName);
            getSupportActionBar().setTitle(studentName + "'s Profile");
        }
        if (email != null) {
            txtEmail.setText(email);
        }
        if (address != null) {
            txtAddress.setText(address);
        }
        if (fatherName != null) {
            txtFname.setText(fatherName);
        }
        if (motherName != null) {
            txtMname.setText(motherName);
        }
        if (roll != null) {
            txtRoll.setText(roll);
        }
        if (phone != null) {
            txtContact.setText(phone);
        }
        if (sclass != null) {
            txtClass.setText(sclass);
        }
        if (section != null) {
            txtSection.setText(section);
        }
        // Picasso loads the image asynchronously and shows the user_image drawable in the circular
        // view until the photo arrives.
        if (imageUrlFromGson != null) {
            Log.d("imageUrlFromGson", imageUrlFromGson);
            Picasso.get()
                    .load(imageUrlFromGson)
                    .placeholder(getResources().getDrawable(R.drawable.user_image))
                    .into(circleImageView);
        }
        // Some fields can also arrive as the literal text "null"; this check and the later ones
        // skip it the same way as a real null.
        if (admDate != null && !"null".equals(admDate)) {
            txtAdmissionDate.setText(admDate);
        }
        if (dOB != null) {
            txtDOB.setText(dOB);
        }
        if (gender != null) {
            // Gender is a string code: "0" shows Male, "1" shows Female, and any other value, for
            // example "2", shows Not Available.
            switch (gender) {
                case "0":
                    txtGender.setText("Male");
                    break;
                case "1":
                    txtGender.setText("Female");
                    break;
                default:
                    txtGender.setText("Not Available");
                    break;
            }

        }
        if (bloodgroup != null && !"null".equals(bloodgroup)) {
            txtBloodgroup.setText(bloodgroup);
        }
        // Adds the phone to the father text set earlier, so fatherName "A" with fPhone "123" ends
        // as "A (123)"; the mother line below works the same way.
        if (fPhone != null && !"null".equals(fPhone)) {
            txtFname.setText(txtFname.getText() + " (" + fPhone + ")");
        }
        if (mPhone != null && !"null".equals(mPhone)) {
            txtMname.setText(txtMname.getText() + " (" + mPhone + ")");
        }
        // A usable emergency number is written into the section, and its second TextView is made
        // visible.
        if (phone != null && !"null".equals(phone)) {
            emergencyContactTextView.setText(phone);
            emergencyContactTextView2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed so the slide animation applies to this activity's exit.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sending the up arrow through onBackPressed gives it the same exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
