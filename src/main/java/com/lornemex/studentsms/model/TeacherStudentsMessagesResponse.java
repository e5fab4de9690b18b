/*
 * One thread of the recent-messages list: the other party's name, type, id and phone number, and
 * the last message with its time.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherStudentsMessagesResponse {

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("user_type")
    String userType;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("date_time")
    String dateTime;

    @Expose
    @SerializedName("member_id")
    String memberId;

    @Expose
    @SerializedName("phone_no")
    String phoneNo;

    public String getName() {
        return name;
    }

    public String getUserType() {
        return userType;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
