/*
 * One reply of a message thread: who posted it, as which user type, and its text.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherStudentAllReplyMessages {

    @Expose
    @SerializedName("user_type")
    String userType;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("posted_by")
    String postedBy;

    public String getUserType() {
        return userType;
    }

    public String getMessage() {
        return message;
    }

    public String getPostedBy() {
        return postedBy;
    }
}
