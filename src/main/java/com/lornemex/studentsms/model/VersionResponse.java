/*
 * Holds the latest student app version string from the app/version/student call.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @Expose
    @SerializedName("student_recent_app_version")
    String studentRecentAppVersion;

    public String getStudentRecentAppVersion() {
        return studentRecentAppVersion;
    }

    public void setStudentRecentAppVersion(String studentRecentAppVersion) {
        this.studentRecentAppVersion = studentRecentAppVersion;
    }
}
