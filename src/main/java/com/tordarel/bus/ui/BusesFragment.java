/*
 * Shows the buses the student may ride and lets them mark preferred ones and toggle automatic bus
 * choice. onCreateView builds the list with an empty adapter, seeds the switch from local prefs
 * and starts an asynchronous load that fills the adapter on success. A checkbox change edits that
 * Bus in place and posts the whole preferred set. The switch stores its value locally and posts it
 * on its own. Both saves use the same preferences endpoint, and on failure they only show a toast.
 */
package com.tordarel.bus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.tordarel.bus.R;
import com.tordarel.bus.model.ApiResponse;
import com.tordarel.bus.model.Bus;
import com.tordarel.bus.network.ApiClient;
import com.tordarel.bus.util.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusesFragment extends Fragment {

    private PrefsManager prefs;
    private SwitchMaterial switchAutoSelect;
    private RecyclerView recyclerView;
    private BusAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buses, container, false);
        prefs = new PrefsManager(requireContext());

        switchAutoSelect = view.findViewById(R.id.switch_auto_select);
        recyclerView = view.findViewById(R.id.recycler_buses);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter keeps this list instance for its whole life; setBuses replaces its contents,
        // so getBuses always returns what is on screen.
        adapter = new BusAdapter(new ArrayList<>(), this::onPreferredToggled);
        recyclerView.setAdapter(adapter);

        // The checked state is set before the listener is attached, so seeding from prefs does not
        // trigger a save.
        switchAutoSelect.setChecked(prefs.isAutoSelectBus());
        switchAutoSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The local value is written first and is not reverted if the server call fails.
            prefs.setAutoSelectBus(isChecked);
            updatePreferencesOnServer(isChecked);
        });

        // Runs on every view creation, so returning to the tab reloads the list from the server.
        loadEligibleBuses();
        return view;
    }

    private void loadEligibleBuses() {
        ApiClient.getService(requireContext()).getEligibleBuses().enqueue(new Callback<ApiResponse<List<Bus>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Bus>>> call, Response<ApiResponse<List<Bus>>> response) {
                // A non-2xx status, an empty body or a refusal leaves the list as it was with no
                // message; only transport failures show a toast.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<Bus> buses = response.body().getData();
                    // Null data is ignored and keeps the current rows, while an empty list clears
                    // them.
                    if (buses != null) {
                        adapter.setBuses(buses);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Bus>>> call, Throwable t) {
                // Dropped when the tab was left meanwhile: requireContext would throw.
                if (!isAdded()) return;
                Toast.makeText(requireContext(), "Could not load buses", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the full current set of preferred ids, not a change. Unchecking the last bus sends an
     * empty list. The local flag is updated first and a failure only shows a toast, so screen and
     * server can differ until the next load.
     */
    private void onPreferredToggled(Bus bus, boolean isChecked) {
        // Update local model
        bus.setPreferred(isChecked);

        // Get list of currently checked buses
        List<Integer> preferredIds = new ArrayList<>();
        // Reads the adapter's live list, which already holds the flag set above. Example: buses 3,
        // 5 and 8 with 5 preferred; checking 8 sends [5, 8].
        for (Bus b : adapter.getBuses()) {
            if (b.isPreferred()) {
                preferredIds.add(b.getId());
            }
        }

        // Sync to backend
        Map<String, Object> body = new HashMap<>();
        // The only key in this body, so the auto-select setting is not resent with it.
        body.put("preferred_bus_ids", preferredIds);

        ApiClient.getService(requireContext()).updatePreferences(body).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                // A refusal is told as a failure
                if (!(response.isSuccessful() && response.body() != null && response.body().isSuccess())) onFailure(call, null);
            }

            // Also reached from onResponse with a null throwable, which is why t is never read.
            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                // The answer can arrive after the tab was left, when requireContext would throw.
                if (isAdded()) Toast.makeText(requireContext(), "Could not save preferences", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updatePreferencesOnServer(boolean autoSelect) {
        Map<String, Object> body = new HashMap<>();
        // Sent as 1 or 0 rather than as a JSON boolean.
        body.put("auto_select_bus", autoSelect ? 1 : 0);

        ApiClient.getService(requireContext()).updatePreferences(body).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                // Same rule as the preferred-bus save: a refusal is shown as a failure.
                if (!(response.isSuccessful() && response.body() != null && response.body().isSuccess())) onFailure(call, null);
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                if (isAdded()) Toast.makeText(requireContext(), "Could not save preferences", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // RecyclerView Adapter
    private static class BusAdapter extends RecyclerView.Adapter<BusAdapter.ViewHolder> {
        private final List<Bus> busList;
        private final PreferredToggleListener listener;

        interface PreferredToggleListener {
            void onToggle(Bus bus, boolean isChecked);
        }

        public BusAdapter(List<Bus> busList, PreferredToggleListener listener) {
            this.busList = busList;
            this.listener = listener;
        }

        /**
         * Copies into the adapter's own list, and notifyDataSetChanged rebinds every visible row.
         */
        public void setBuses(List<Bus> buses) {
            this.busList.clear();
            this.busList.addAll(buses);
            notifyDataSetChanged();
        }

        public List<Bus> getBuses() {
            return busList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_card, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Bus bus = busList.get(position);
            holder.tvNumber.setText(bus.getBusNumber());
            holder.tvName.setText(bus.getBusName() + " (" + bus.getRegistrationNumber() + ")");

            // The type is compared case-insensitively to FEMALE_ONLY; any other value, null
            // included, is labelled Combined.
            boolean isFemale = "FEMALE_ONLY".equalsIgnoreCase(bus.getBusType());
            holder.tvType.setText(isFemale ? "Female Only" : "Combined");
            holder.tvType.setBackgroundResource(isFemale ? R.color.female_only_container : R.color.primary_container);
            holder.tvType.setTextColor(isFemale ? 0xFFBE185D : 0xFF0369A1);
            holder.tvStatus.setText(bus.getLiveStatus());

            // Detach the recycled holder's listener so setChecked doesn't toggle the previous bus
            holder.cbPreferred.setOnCheckedChangeListener(null);
            holder.cbPreferred.setChecked(bus.isPreferred());
            // The lambda captures this row's Bus, so a later toggle edits the bus that was bound
            // here, not one at a stale position.
            holder.cbPreferred.setOnCheckedChangeListener((buttonView, isChecked) -> {
                listener.onToggle(bus, isChecked);
            });
        }

        @Override
        public int getItemCount() {
            return busList.size();
        }

        /**
         * Looks up the row's views once per inflated item, so rebinding skips findViewById.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvNumber, tvName, tvType, tvStatus;
            CheckBox cbPreferred;

            public ViewHolder(View itemView) {
                super(itemView);
                tvNumber = itemView.findViewById(R.id.tv_bus_item_number);
                tvName = itemView.findViewById(R.id.tv_bus_item_name);
                tvType = itemView.findViewById(R.id.tv_bus_item_type);
                tvStatus = itemView.findViewById(R.id.tv_bus_item_status);
                cbPreferred = itemView.findViewById(R.id.cb_preferred);
            }
        }
    }
}
