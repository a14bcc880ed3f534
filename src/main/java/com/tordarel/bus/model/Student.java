/*
 * Gson-mapped profile of the signed-in student, returned inside the login answer and by the
 * profile endpoint. It carries the assigned route and station plus the student's settings for
 * language, voice alerts and automatic bus choice. No field has a setter, so values change only by
 * parsing a new response. Ids are primitive ints, so an absent route or station reads as 0 and
 * booleans read as false.
 */
package com.tordarel.bus.model;

import com.google.gson.annotations.SerializedName;

public class Student {
    @SerializedName("id")
    private int id;

    @SerializedName("student_id")
    private String studentId;

    @SerializedName("name")
    private String name;

    @SerializedName("preferred_name")
    private String preferredName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("route_id")
    private int routeId;

    @SerializedName("route_name")
    private String routeName;

    @SerializedName("station_id")
    private int stationId;

    @SerializedName("station_name")
    private String stationName;

    /**
     * Kept as the raw code string; no conversion to a Locale happens here.
     */
    @SerializedName("language")
    private String language;

    @SerializedName("voice_enabled")
    private boolean voiceEnabled;

    @SerializedName("auto_select_bus")
    private boolean autoSelectBus;

    public int getId() { return id; }
    public String getStudentId() { return studentId; }
    public String getName() { return name; }
    public String getPreferredName() { return preferredName; }
    public String getGender() { return gender; }
    public String getMobile() { return mobile; }
    public int getRouteId() { return routeId; }
    public String getRouteName() { return routeName; }
    public int getStationId() { return stationId; }
    public String getStationName() { return stationName; }
    public String getLanguage() { return language; }
    public boolean isVoiceEnabled() { return voiceEnabled; }
    public boolean isAutoSelectBus() { return autoSelectBus; }
}
