/*
 * Holds the decoded login reply: a validity flag, the issued token and a list of user details,
 * each behind a plain getter and setter.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {
    String message;

    @Expose
    @SerializedName("is_valid_user")
    Integer is_valid_user;

    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives, for example a String for text or
     * a map for an object.
     */
    @Expose
    @SerializedName("token")
    Object token;

    @Expose
    @SerializedName("user_detail")
    List<UserDetail> user_detail;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<UserDetail> getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(List<UserDetail> user_detail) {
        this.user_detail = user_detail;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public Integer getIs_valid_user() {
        return is_valid_user;
    }

    public void setIs_valid_user(Integer is_valid_user) {
        this.is_valid_user = is_valid_user;
    }
}
