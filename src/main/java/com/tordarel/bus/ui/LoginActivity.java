/*
 * Signs a student in against the server and stores the session, or forwards at once to the main
 * screen when a session is already stored. onCreate checks PrefsManager before inflating anything.
 * attemptLogin validates both fields and posts them as a student_id/password map. Its callback,
 * run on the main looper, either saves the returned token, profile and server-held settings and
 * opens MainActivity, or re-enables the form and toasts the server's message. setLoading switches
 * the progress bar and the sign-in button together, so the button cannot be tapped again while a
 * request is pending.
 */
package com.tordarel.bus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tordarel.bus.databinding.ActivityLoginBinding;
import com.tordarel.bus.model.ApiResponse;
import com.tordarel.bus.model.LoginResponse;
import com.tordarel.bus.model.Student;
import com.tordarel.bus.network.ApiClient;
import com.tordarel.bus.util.PrefsManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen and launcher. A stored session skips it and opens the main screen at once.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Stays null when onCreate forwards a stored session, so nothing that touches views may run on
     * that path.
     */
    private ActivityLoginBinding binding;
    private PrefsManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsManager(this);
        // Returning right after openMain skips inflation, so the activity finishes without ever
        // showing its layout.
        if (prefs.isLoggedIn()) {
            openMain();
            return;
        }
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnSignIn.setOnClickListener(v -> attemptLogin());
    }

    private void attemptLogin() {
        // trimmed turns a null Editable into "", so the isEmpty checks below catch null and
        // whitespace-only input alike. The password is trimmed too, so its leading and trailing
        // spaces are never sent.
        String studentId = trimmed(binding.etStudentId);
        String password = trimmed(binding.etPassword);
        if (studentId.isEmpty()) {
            binding.etStudentId.setError("Enter your student ID");
            return;
        }
        if (password.isEmpty()) {
            binding.etPassword.setError("Enter your password");
            return;
        }

        // Loading is switched on before the call is queued. Every failing branch below switches it
        // off; the success branch leaves it on because the activity finishes.
        setLoading(true);
        Map<String, String> credentials = new HashMap<>();
        credentials.put("student_id", studentId);
        credentials.put("password", password);

        ApiClient.getService(this).login(credentials).enqueue(new Callback<ApiResponse<LoginResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<LoginResponse>> call, Response<ApiResponse<LoginResponse>> response) {
                ApiResponse<LoginResponse> body = response.body();
                // Success needs a 2xx status, a parsed body, success true, a data object and a
                // student inside it. Anything else, such as success true with data absent, falls
                // to the error branch.
                if (response.isSuccessful() && body != null && body.isSuccess()
                        && body.getData() != null && body.getData().getStudent() != null) {
                    saveSession(body.getData());
                    openMain();
                } else {
                    setLoading(false);
                    // A parsed body, even a 2xx one with success false, gives its own message. On
                    // an HTTP error body() is null, so the error body is parsed instead. A null
                    // from either gives the generic text.
                    String message = body != null ? body.getMessage() : errorMessage(response);
                    toast(message != null ? message : "Sign in failed");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LoginResponse>> call, Throwable t) {
                // Runs on transport failures and on bodies Gson could not convert, not on HTTP
                // error codes.
                setLoading(false);
                toast("Could not reach the server");
            }
        });
    }

    private void saveSession(LoginResponse data) {
        Student s = data.getStudent();
        // Arguments are positional and must follow saveAuth's parameter order; all of them come
        // from the same login answer.
        prefs.saveAuth(data.getToken(), s.getStudentId(), s.getName(), s.getPreferredName(), s.getGender(),
                s.getStationName(), s.getStationId(), s.getRouteName());
        // The server keeps the settings that the Profile and Buses tabs send.
        prefs.setVoiceEnabled(s.isVoiceEnabled());
        prefs.setLanguage(s.getLanguage());
        prefs.setAutoSelectBus(s.isAutoSelectBus());
    }

    /**
     * The message of an HTTP error's body, or null where it carries none.
     */
    private static String errorMessage(Response<?> response) {
        try {
            // A missing error body or one that is not the envelope ends in a RuntimeException,
            // which is turned into null here.
            return new Gson().fromJson(response.errorBody().charStream(), ApiResponse.class).getMessage();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.btnSignIn.setEnabled(!loading);
    }

    private void openMain() {
        // finish drops the login screen from the back stack, so Back from the main screen does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private static String trimmed(EditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }
}
