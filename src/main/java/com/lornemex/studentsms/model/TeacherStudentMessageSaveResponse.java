/*
 * Carries the reply decoded from the sendMessage call: user, user type, poster, intended student
 * and message text, each kept as a string behind a plain getter and setter.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherStudentMessageSaveResponse {

    @Expose
    @SerializedName("user_id")
    String userId;

    @Expose
    @SerializedName("user_type")
    String userType;

    @Expose
    @SerializedName("posted_by")
    String postedBy;

    @Expose
    @SerializedName("intended_student_id")
    String intendedStudentId;

    /**
     * This field is bound to the JSON key message.
     */
    @Expose
    @SerializedName("message")
    String message;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public String getIntendedStudentId() {
        return intendedStudentId;
    }

    public void setIntendedStudentId(String intendedStudentId) {
        this.intendedStudentId = intendedStudentId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
