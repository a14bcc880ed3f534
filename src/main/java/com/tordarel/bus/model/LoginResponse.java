/*
 * Gson shape of the login answer: the auth token, a user type string and the student profile,
 * which stays null if the JSON has none.
 */
package com.tordarel.bus.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("token")
    private String token;

    @SerializedName("user_type")
    private String userType;

    @SerializedName("student")
    private Student student;

    public String getToken() { return token; }
    public String getUserType() { return userType; }
    public Student getStudent() { return student; }
}
