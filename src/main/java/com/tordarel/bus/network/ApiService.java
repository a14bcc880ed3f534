/*
 * Retrofit interface for the app's REST calls: login and device registration post string maps, the
 * student endpoints read the profile, the live bus and the eligible buses, and preferences post a
 * loosely typed map. Every method returns a Call that the caller must enqueue or execute; paths
 * are relative to the base URL of the Retrofit instance.
 */
package com.tordarel.bus.network;

import com.tordarel.bus.model.ApiResponse;
import com.tordarel.bus.model.Bus;
import com.tordarel.bus.model.LiveBusResponse;
import com.tordarel.bus.model.LoginResponse;
import com.tordarel.bus.model.Student;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @POST("auth/login")
    Call<ApiResponse<LoginResponse>> login(@Body Map<String, String> credentials);

    @POST("device/register")
    Call<ApiResponse<Void>> registerDevice(@Body Map<String, String> tokenData);

    @GET("student/profile")
    Call<ApiResponse<Student>> getProfile();

    @GET("student/live-bus")
    Call<ApiResponse<LiveBusResponse>> getLiveBus();

    @GET("student/buses")
    Call<ApiResponse<List<Bus>>> getEligibleBuses();

    /**
     * The server gets whatever keys the caller puts in the map; the bus list sends
     * preferred_bus_ids and auto_select_bus in separate calls.
     */
    @POST("student/preferences")
    Call<ApiResponse<Void>> updatePreferences(@Body Map<String, Object> preferences);
}
