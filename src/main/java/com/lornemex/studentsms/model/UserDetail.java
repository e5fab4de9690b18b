/*
 * One student's details in the login reply (LoginResponse.user_detail), as the dashboard header and the
 * profile screens show them. Gender is a code: "0" male, "1" female.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetail {

    @Expose
    @SerializedName("student_name")
    String studentName;

    @Expose
    @SerializedName("class_name")
    String className;

    @Expose
    @SerializedName("section_name")
    String sectionName;

    /**
     * The photo value is passed through as sent; nothing here checks whether it is a full link or
     * a path.
     */
    @Expose
    @SerializedName("photo")
    String photo;

    @Expose
    @SerializedName("email")
    String email;

    @Expose
    @SerializedName("father_name")
    String fatherName;

    @Expose
    @SerializedName("mother_name")
    String motherName;

    @Expose
    @SerializedName("address")
    String address;

    /**
     * Kept as text; a caller that needs a number must parse it and handle null.
     */
    @Expose
    @SerializedName("roll")
    String roll;

    @Expose
    @SerializedName("emergency_contact_no")
    String emergencyContactNo;

    /**
     * Both dates below come through as the server's text, with no parsing or checking here.
     */
    @Expose
    @SerializedName("admission_date")
    String admissionDate;

    @Expose
    @SerializedName("dob")
    String dob;

    /**
     * Left as the raw code, so turning it into a label is up to the caller, which must also handle
     * null.
     */
    @Expose
    @SerializedName("gender")
    String gender;

    @Expose
    @SerializedName("blood_group")
    String bloodGroup;

    @Expose
    @SerializedName("f_phone")
    String fPhone;

    @Expose
    @SerializedName("m_phone")
    String mPhone;

    /**
     * A string like the rest, returned as sent by getStudentId.
     */
    @Expose
    @SerializedName("student_id")
    String studentId;

    /**
     * Every getter returns its field exactly as stored, without trimming, defaults or conversion.
     */
    public String getStudentName() {
        return studentName;
    }

    public String getClassName() {
        return className;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getEmail() {
        return email;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getAddress() {
        return address;
    }

    public String getRoll() {
        return roll;
    }

    public String getEmergencyContactNo() {
        return emergencyContactNo;
    }

    public String getAdmissionDate() {
        return admissionDate;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getFPhone() {
        return fPhone;
    }

    public String getMPhone() {
        return mPhone;
    }

    public String getStudentId() {
        return studentId;
    }
}
