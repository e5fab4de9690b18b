/*
 * One notification of the student's list: its title and text, the screen it opens (click_action)
 * and when it was sent ("yyyy-MM-dd HH:mm:ss").
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsResponse {

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("body")
    String body;

    @Expose
    @SerializedName("click_action")
    String clickAction;

    @Expose
    @SerializedName("date")
    String date;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getClickAction() {
        return clickAction;
    }

    public String getDate() {
        return date;
    }
}
