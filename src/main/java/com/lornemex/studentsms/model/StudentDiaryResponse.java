/*
 * One diary period as Gson reads it: period, teacher and subject as strings, plus the homework
 * array parsed into HomeworkResponse items. getHomeworkResponse returns the field itself, so it is
 * null, not empty, when the reply has no homework key.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentDiaryResponse {

    @Expose
    @SerializedName("period")
    String period;

    @Expose
    @SerializedName("teacher_name")
    String teacherName;

    @Expose
    @SerializedName("subject_name")
    String subjectName;

    @Expose
    @SerializedName("homework")
    List<HomeworkResponse> homeworkResponse;

    public String getPeriod() {
        return period;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public List<HomeworkResponse> getHomeworkResponse() {
        return homeworkResponse;
    }
}
