/*
 * Holds one homework entry as Gson reads it from four keys; every value, the page too, stays a
 * string, and a getter returns null when its key was absent.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeworkResponse {

    @Expose
    @SerializedName("chapter")
    String chapter;

    @Expose
    @SerializedName("lesson")
    String lesson;

    @Expose
    @SerializedName("page")
    String page;

    @Expose
    @SerializedName("homework")
    String homework;

    public String getChapter() {
        return chapter;
    }

    public String getLesson() {
        return lesson;
    }

    public String getPage() {
        return page;
    }

    public String getHomework() {
        return homework;
    }
}
