package com.tordarel.bus.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every endpoint's answer. Data is null when the key is absent, as on refusals.
 */
public class ApiResponse<T> {
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
