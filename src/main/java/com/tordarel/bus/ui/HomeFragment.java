/*
 * Home tab showing a greeting, the student's station and a summary of today's bus. onCreateView
 * fills the fixed texts from local prefs, wires the map button and pull-to-refresh, then calls
 * fetchLiveBusData. That method shows the spinner, queries the live-bus endpoint and fills in bus
 * number, status, ETA and distance. With no assigned bus it shows placeholders. A network failure
 * only swaps the status badge to offline, so older values stay on screen.
 */
package com.tordarel.bus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordarel.bus.R;
import com.tordarel.bus.model.ApiResponse;
import com.tordarel.bus.model.LiveBusResponse;
import com.tordarel.bus.network.ApiClient;
import com.tordarel.bus.util.PrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    private PrefsManager prefs;
    private TextView tvGreeting, tvSubtext, tvStatusBadge, tvBusNumber, tvEtaMinutes, tvStationName, tvDistanceAway;
    private Button btnViewLiveMap;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        prefs = new PrefsManager(requireContext());

        tvGreeting = view.findViewById(R.id.tv_greeting);
        tvSubtext = view.findViewById(R.id.tv_subtext);
        tvStatusBadge = view.findViewById(R.id.tv_status_badge);
        tvBusNumber = view.findViewById(R.id.tv_bus_number);
        tvEtaMinutes = view.findViewById(R.id.tv_eta_minutes);
        tvStationName = view.findViewById(R.id.tv_station_name);
        tvDistanceAway = view.findViewById(R.id.tv_distance_away);
        btnViewLiveMap = view.findViewById(R.id.btn_view_live_map);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);

        // Bind user preferences
        String greeting = String.format(getString(R.string.greeting_format), prefs.getPreferredName());
        tvGreeting.setText(greeting);
        tvSubtext.setText(prefs.getStationName() + " • Today");
        tvStationName.setText(prefs.getStationName());

        // Navigation transitions
        btnViewLiveMap.setOnClickListener(v -> {
            // The type check makes the button do nothing, instead of crashing, when another
            // activity hosts this fragment.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).navigateToMap();
            }
        });

        // Pull-to-refresh and the first load share one method, which turns the spinner on itself.
        swipeRefresh.setOnRefreshListener(this::fetchLiveBusData);

        fetchLiveBusData();

        return view;
    }

    private void fetchLiveBusData() {
        // Turned on for the first load as well, not only for a pull.
        swipeRefresh.setRefreshing(true);
        ApiClient.getService(requireContext()).getLiveBus().enqueue(new Callback<ApiResponse<LiveBusResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<LiveBusResponse>> call, Response<ApiResponse<LiveBusResponse>> response) {
                // An answer that arrives after the tab was left is dropped: getString would throw.
                if (!isAdded()) return;
                // The spinner is stopped before the body is checked, so a refused answer does not
                // leave it spinning, though the other views keep their old text.
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    LiveBusResponse data = response.body().getData();
                    // Null data and hasBus false both take the placeholder branch below.
                    if (data != null && data.isHasBus()) {
                        // Update UI widgets
                        tvBusNumber.setText(data.getBus().getBusNumber());
                        // Only the label is shown; the raw status and badge fields are not read
                        // here.
                        tvStatusBadge.setText(data.getStatusLabel());
                        
                        // With a bus but no ETA object, minutes show "--" and the distance line
                        // shows the stationary text.
                        if (data.getEta() != null) {
                            // Example: 7 minutes are passed as an int into mins_format, and a
                            // distance of 2.5 becomes the string "2.5 km" in away_format; the
                            // double is not rounded, so 1.2345 prints in full.
                            tvEtaMinutes.setText(String.format(getString(R.string.mins_format), data.getEta().getEtaMinutes()));
                            tvDistanceAway.setText(String.format(getString(R.string.away_format), data.getEta().getDistanceKm() + " km"));
                        } else {
                            tvEtaMinutes.setText("--");
                            tvDistanceAway.setText("Depot Stationary");
                        }
                    } else {
                        // A fixed label replaces the bus number when no bus is assigned.
                        tvBusNumber.setText("KYAU BUS");
                        tvStatusBadge.setText(getString(R.string.status_not_started));
                        tvEtaMinutes.setText("--");
                        tvDistanceAway.setText(getString(R.string.status_no_bus));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LiveBusResponse>> call, Throwable t) {
                // Same guard as in onResponse: after the tab is left, getString would throw.
                if (!isAdded()) return;
                swipeRefresh.setRefreshing(false);
                // Only the badge changes; bus number, ETA and distance keep their last values.
                tvStatusBadge.setText(getString(R.string.status_offline));
            }
        });
    }
}
