/*
 * Gson shape of the live-bus endpoint's answer: a flag saying whether a bus is assigned, status
 * texts, and nested objects for the bus, its position, the arrival estimate and the student's
 * stop. Nested objects absent from the JSON stay null. For that reason the home screen tests
 * hasBus and the ETA for null before it reads them.
 */
package com.tordarel.bus.model;

import com.google.gson.annotations.SerializedName;

public class LiveBusResponse {
    /**
     * Read first by consumers to pick between showing the bus and showing placeholders; a missing
     * key reads as false.
     */
    @SerializedName("has_bus")
    private boolean hasBus;

    @SerializedName("status")
    private String status;

    @SerializedName("status_label")
    private String statusLabel;

    @SerializedName("status_badge")
    private String statusBadge;

    @SerializedName("bus")
    private Bus bus;

    @SerializedName("location")
    private BusLocation location;

    @SerializedName("eta")
    private EtaData eta;

    @SerializedName("student_station")
    private StationInfo studentStation;

    public boolean isHasBus() { return hasBus; }
    public Bus getBus() { return bus; }
    public BusLocation getLocation() { return location; }
    public EtaData getEta() { return eta; }
    public String getStatus() { return status; }
    public String getStatusBadge() { return statusBadge; }
    public String getStatusLabel() { return statusLabel; }
    public StationInfo getStudentStation() { return studentStation; }

    /**
     * Latitude and longitude are boxed, so a position the server leaves out or sends as null stays
     * null instead of becoming 0,0; unboxing them without a check would throw. Speed and heading
     * are primitives and read as 0 when missing.
     */
    public static class BusLocation {
        @SerializedName("latitude")
        private Double latitude;

        @SerializedName("longitude")
        private Double longitude;

        @SerializedName("speed")
        private double speed;

        @SerializedName("heading")
        private double heading;

        public Double getLatitude() { return latitude; }
        public Double getLongitude() { return longitude; }
        public double getSpeed() { return speed; }
        public double getHeading() { return heading; }
    }

    /**
     * Minutes are whole numbers while distance keeps its decimals; the arrival time is kept as the
     * server's raw string, unparsed.
     */
    public static class EtaData {
        @SerializedName("distance_km")
        private double distanceKm;

        @SerializedName("eta_minutes")
        private int etaMinutes;

        @SerializedName("estimated_arrival_time")
        private String estimatedArrivalTime;

        public double getDistanceKm() { return distanceKm; }
        public int getEtaMinutes() { return etaMinutes; }
        public String getEstimatedArrivalTime() { return estimatedArrivalTime; }
    }

    /**
     * Unlike BusLocation, the coordinates here are primitive doubles, so a missing value becomes
     * 0.0 rather than null.
     */
    public static class StationInfo {
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("latitude")
        private double latitude;

        @SerializedName("longitude")
        private double longitude;

        public int getId() { return id; }
        public String getName() { return name; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }
}
