/*
 * Gson-mapped record of one bus as the server sends it, used both as a row of the eligible-bus
 * list and as the bus nested in the live-bus answer. Each field binds to a snake_case JSON key
 * through its annotation, so the Java names can change freely but the annotation strings must
 * match the server.
 */
package com.tordarel.bus.model;

import com.google.gson.annotations.SerializedName;

public class Bus {
    @SerializedName("id")
    private int id;

    @SerializedName("bus_number")
    private String busNumber;

    @SerializedName("bus_name")
    private String busName;

    @SerializedName("bus_type")
    private String busType;

    @SerializedName("registration_number")
    private String registrationNumber;

    @SerializedName("driver_name")
    private String driverName;

    @SerializedName("driver_phone")
    private String driverPhone;

    /**
     * The only mutable field: the bus list flips it locally before syncing the preferred set. A
     * key missing from the JSON leaves it false.
     */
    @SerializedName("is_preferred")
    private boolean isPreferred;

    @SerializedName("live_status")
    private String liveStatus;

    public int getId() { return id; }
    public String getBusNumber() { return busNumber; }
    public String getBusName() { return busName; }
    public String getBusType() { return busType; }
    public String getRegistrationNumber() { return registrationNumber; }
    public String getDriverName() { return driverName; }
    public String getDriverPhone() { return driverPhone; }
    public boolean isPreferred() { return isPreferred; }
    public void setPreferred(boolean preferred) { isPreferred = preferred; }
    public String getLiveStatus() { return liveStatus; }
}
