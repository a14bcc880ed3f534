/*
 * Shows the signed-in student's stored profile and lets them switch voice alerts, pick a language,
 * play a test alert and log out. All values are read from PrefsManager when the view is created.
 * Each toggle writes the local setting first and then sends that single key to the server through
 * updatePreference. Logout clears the stored preferences before opening the login screen and
 * finishing the host activity.
 */
package com.tordarel.bus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.tordarel.bus.R;
import com.tordarel.bus.model.ApiResponse;
import com.tordarel.bus.network.ApiClient;
import com.tordarel.bus.service.TtsManager;
import com.tordarel.bus.util.PrefsManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

  private TextView tvProfileName, tvProfileId, tvProfileStation, tvProfileRoute;
  private SwitchMaterial switchVoice;
  private RadioGroup rgLanguage;
  private Button btnTestVoice, btnLogout;
  /**
   * Created in onCreateView; every listener and testVoiceAlert read it, so they depend on the view
   * having been created.
   */
  private PrefsManager prefs;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_profile, container, false);

    prefs = new PrefsManager(requireContext());

    tvProfileName = view.findViewById(R.id.tv_profile_name);
    tvProfileId = view.findViewById(R.id.tv_profile_id);
    tvProfileStation = view.findViewById(R.id.tv_profile_station);
    tvProfileRoute = view.findViewById(R.id.tv_profile_route);
    switchVoice = view.findViewById(R.id.switch_voice);
    rgLanguage = view.findViewById(R.id.rg_language);
    btnTestVoice = view.findViewById(R.id.btn_test_voice);
    btnLogout = view.findViewById(R.id.btn_logout);

    // Populate view
    tvProfileName.setText(prefs.getPreferredName());
    // Student ID and route default to an empty string, so a missing value shows as "ID: " with
    // nothing after it.
    tvProfileId.setText("ID: " + prefs.getStudentId());
    tvProfileStation.setText("Station: " + prefs.getStationName());
    tvProfileRoute.setText("Route: " + prefs.getRouteName());

    // Preferences persistence
    switchVoice.setChecked(prefs.isVoiceEnabled());
    // The initial state is set before the listener is attached, so showing the stored value does
    // not send a server update.
    switchVoice.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          prefs.setVoiceEnabled(isChecked);
          // The server receives 1 or 0 rather than a boolean.
          updatePreference("voice_enabled", isChecked ? 1 : 0);
        });

    // Any stored language other than "en" (case ignored), including the default "bn", selects the
    // second button.
    if ("en".equalsIgnoreCase(prefs.getLanguage())) {
      rgLanguage.check(R.id.rb_en);
    } else {
      rgLanguage.check(R.id.rb_bn);
    }
    // Attached after the initial check for the same reason as the voice switch.
    rgLanguage.setOnCheckedChangeListener(
        (group, checkedId) -> {
          // Any checked id other than rb_en maps to "bn".
          String lang = checkedId == R.id.rb_en ? "en" : "bn";
          prefs.setLanguage(lang);
          updatePreference("language", lang);
        });

    btnTestVoice.setOnClickListener(v -> testVoiceAlert());

    btnLogout.setOnClickListener(
        v -> {
          // Clearing removes the token, so isLoggedIn returns false from here on.
          prefs.logout();
          startActivity(new Intent(requireContext(), LoginActivity.class));
          // Finishing the host activity means Back from the login screen does not return to this
          // profile.
          requireActivity().finish();
        });

    return view;
  }

  private void testVoiceAlert() {
    String name = prefs.getPreferredName();
    String sampleMessage;

    // The sample uses a fixed bus and minute count; only the name and station come from
    // preferences, and the language picks the text.
    if ("en".equalsIgnoreCase(prefs.getLanguage())) {
      sampleMessage =
          name
              + ", your bus BUS-01 will arrive at "
              + prefs.getStationName()
              + " in approximately 12 minutes.";
    } else {
      // Any other language gets a fixed non-English message with the same name and station
      // inserted.
      sampleMessage =
          name
              + ", \u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09be\u09b8 \u0986\u09b8\u099b\u09c7\u0964 BUS-01 \u0986\u09aa\u09a8\u09be\u09b0 "
              + prefs.getStationName()
              + " \u09b8\u09cd\u099f\u09c7\u09b6\u09a8\u09c7 \u09aa\u09cc\u0981\u099b\u09be\u09a4\u09c7 \u0986\u09a8\u09c1\u09ae\u09be\u09a8\u09bf\u0995 \u09e7\u09e8 \u09ae\u09bf\u09a8\u09bf\u099f \u09b8\u09ae\u09df \u09b2\u09be\u0997\u09ac\u09c7\u0964";
    }

    // The test plays whether or not voice alerts are switched on, because isVoiceEnabled is not
    // checked here; the language code is passed so speech matches the text.
    TtsManager.getInstance(requireContext()).speak(sampleMessage, prefs.getLanguage());
    Toast.makeText(requireContext(), "Playing voice test...", Toast.LENGTH_SHORT).show();
  }

  /**
   * Sends a single key per request. A refusal or failure only shows a toast and the local value
   * stays, so local and server values can drift apart.
   */
  private void updatePreference(String key, Object value) {
    // A one-entry map becomes the request body, so each call updates only this key.
    Map<String, Object> body = new HashMap<>();
    body.put(key, value);
    ApiClient.getService(requireContext())
        .updatePreferences(body)
        .enqueue(
            new Callback<ApiResponse<Void>>() {
              @Override
              public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> res) {
                // A reply without the success flag is treated like a network failure and sent to
                // onFailure with a null Throwable.
                if (!(res.isSuccessful() && res.body() != null && res.body().isSuccess())) {
                  onFailure(call, null);
                }
              }

              @Override
              public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                // The reply may arrive after the fragment has left, where requireContext would
                // throw.
                if (isAdded()) {
                  Toast.makeText(requireContext(), "Could not save preferences", Toast.LENGTH_SHORT)
                      .show();
                }
              }
            });
  }
}
