/*
 * Shows a live bus position on an embedded Leaflet map inside a WebView and fills text fields with
 * the bus number, station, ETA and distance. onCreateView binds the views, loads the map page once
 * and builds a runnable that fetches live data and then reposts itself. onResume starts that loop
 * and onPause cancels it, so polling runs only while the fragment is resumed. Each fetch is
 * asynchronous through the API client; a good response updates the text views and calls two
 * JavaScript functions defined in the page. The track button adds one extra fetch outside the
 * loop.
 */
package com.tordarel.bus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordarel.bus.R;
import com.tordarel.bus.model.ApiResponse;
import com.tordarel.bus.model.LiveBusResponse;
import com.tordarel.bus.network.ApiClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapFragment extends Fragment {

  private WebView webView;
  private TextView tvMapBusNumber, tvMapEta, tvMapStationName, tvMapDistance;
  private Button btnTrackBus;

  /**
   * Bound to the main looper, so every polling pass and the UI work it starts run on the UI
   * thread.
   */
  private final Handler pollHandler = new Handler(Looper.getMainLooper());
  /**
   * Built in onCreateView and posted in onResume, so the view must exist before the fragment
   * resumes, which the fragment lifecycle ensures.
   */
  private Runnable pollRunnable;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_map, container, false);

    webView = view.findViewById(R.id.map_web_view);
    tvMapBusNumber = view.findViewById(R.id.tv_map_bus_number);
    tvMapEta = view.findViewById(R.id.tv_map_eta);
    tvMapStationName = view.findViewById(R.id.tv_map_station_name);
    tvMapDistance = view.findViewById(R.id.tv_map_distance);
    btnTrackBus = view.findViewById(R.id.btn_track_bus);

    WebSettings webSettings = webView.getSettings();
    // JavaScript must be on because the page builds the map with Leaflet and the fragment moves
    // markers through evaluateJavascript.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);

    // Initialize OpenStreetMap + Leaflet HTML
    setupLeafletHtml();

    // Polling runner
    pollRunnable =
        new Runnable() {
          @Override
          public void run() {
            fetchLiveData();
            // Reposting from inside run keeps a single chain alive: each pass schedules the next
            // one 4000 ms later, and removing this runnable in onPause drops the pending pass,
            // which ends the chain.
            pollHandler.postDelayed(this, 4000); // 4 seconds interval
          }
        };

    // A manual refresh runs one fetch and leaves the polling schedule as it is.
    btnTrackBus.setOnClickListener(v -> fetchLiveData());

    return view;
  }

  private void setupLeafletHtml() {
    // The page defines updateBus and setStation as globals for evaluateJavascript; updateBus
    // creates the marker and pans to it only on its first call and afterwards just moves it, while
    // setStation draws the station only once, so a later change of station is not redrawn.
    String html =
        "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width, initial-scale=1.0'>"
            + "<link rel='stylesheet' href='https://unpkg.com/leaflet@1.9.4/dist/leaflet.css' />"
            + "<script src='https://unpkg.com/leaflet@1.9.4/dist/leaflet.js'></script>"
            + "<style>body,html,#map{margin:0;padding:0;height:100%;width:100%;}</style>"
            + "</head><body><div id='map'></div><script>"
            + "var map = L.map('map').setView([24.225, 89.698], 13);"
            + "L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png', {"
            + "  maxZoom: 18"
            + "}).addTo(map);"
            + "var busMarker = null;"
            + "var stationMarker = null;"
            + "function updateBus(lat, lng, busNum, heading) {"
            + "  if (!busMarker) {"
            + "    busMarker = L.marker([lat, lng]).addTo(map).bindPopup('<b>' + busNum + '</b>');"
            + "    map.panTo([lat, lng]);"
            + "  } else {"
            + "    busMarker.setLatLng([lat, lng]);"
            + "  }"
            + "}"
            + "function setStation(lat, lng, name) {"
            + "  if (!stationMarker) {"
            + "    stationMarker = L.circleMarker([lat, lng], {color: '#0284c7', radius: 8}).addTo(map).bindPopup(name);"
            + "  }"
            + "}"
            + "</script></body></html>";

    // Loading with an https base URL gives the inline page an https origin instead of a data URL,
    // and the page loads Leaflet and the map tiles over https.
    webView.loadDataWithBaseURL("https://campus-bus.example", html, "text/html", "UTF-8", null);
  }

  private void fetchLiveData() {
    // A poll or click can fire after the fragment has left its activity, where requireContext
    // would throw, so the fetch is skipped.
    if (!isAdded()) return;

    ApiClient.getService(requireContext())
        .getLiveBus()
        .enqueue(
            new Callback<ApiResponse<LiveBusResponse>>() {
              @Override
              public void onResponse(
                  Call<ApiResponse<LiveBusResponse>> call,
                  Response<ApiResponse<LiveBusResponse>> response) {
                // Only an HTTP success status with a body whose own success flag is set counts;
                // anything else leaves the screen showing the previous values.
                if (response.isSuccessful()
                    && response.body() != null
                    && response.body().isSuccess()) {
                  LiveBusResponse data = response.body().getData();
                  // When the response reports no bus, fields and markers keep whatever the last
                  // update set.
                  if (data != null && data.isHasBus()) {
                    tvMapBusNumber.setText(data.getBus().getBusNumber());
                    tvMapStationName.setText(data.getStudentStation().getName());

                    // ETA is optional; without it the ETA and distance texts keep their old
                    // values. For example, etaMinutes 12 and distanceKm 3.5 show "12 min" and "3.5
                    // km".
                    if (data.getEta() != null) {
                      tvMapEta.setText(data.getEta().getEtaMinutes() + " min");
                      tvMapDistance.setText(data.getEta().getDistanceKm() + " km");
                    }

                    // Update js marker
                    if (data.getLocation() != null && data.getLocation().getLatitude() != null) {
                      double lat = data.getLocation().getLatitude();
                      double lng = data.getLocation().getLongitude();
                      double heading = data.getLocation().getHeading();
                      String busNum = data.getBus().getBusNumber();

                      // Quote as a JS string literal so quotes in the value cannot break the script
                      webView.evaluateJavascript(
                          "updateBus(" + lat + ", " + lng + ", " + JSONObject.quote(busNum) + ", " + heading + ");",
                          null);
                    }

                    // Update student station marker
                    if (data.getStudentStation() != null) {
                      double sLat = data.getStudentStation().getLatitude();
                      double sLng = data.getStudentStation().getLongitude();
                      String sName = data.getStudentStation().getName();
                      // This runs on every successful poll, but the page draws only the first
                      // station it receives.
                      webView.evaluateJavascript(
                          "setStation(" + sLat + ", " + sLng + ", " + JSONObject.quote(sName) + ");", null);
                    }
                  }
                }
              }

              @Override
              public void onFailure(Call<ApiResponse<LiveBusResponse>> call, Throwable t) {}
            });
  }

  @Override
  public void onResume() {
    super.onResume();
    // post runs the first pass at once rather than after the 4-second delay.
    pollHandler.post(pollRunnable);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Only the pending pass is removed; a request already enqueued still completes and its
    // callback still runs.
    pollHandler.removeCallbacks(pollRunnable);
  }
}
