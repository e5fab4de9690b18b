/*
 * Holds the latest student app version string from the app/version/student call. The accessors
 * named for the teacher read and write this same student_recent_app_version value.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @Expose
    @SerializedName("student_recent_app_version")
    String studentRecentAppVersion;

    public String getTeacherRecentAppVersion() {
        return studentRecentAppVersion;
    }

    public void setTeacherRecentAppVersion(String studentRecentAppVersion) {
        this.studentRecentAppVersion = studentRecentAppVersion;
    }
}
