/*
 * Binds the login layout's views to typed fields. inflate builds the tree from
 * R.layout.activity_login and passes it to bind. bind looks up the sign-in button, both text
 * fields and the progress bar by ID, and returns a binding only when all four are found. getRoot
 * returns the ScrollView at the top of the tree.
 */
package com.tordarel.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.tordarel.bus.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull private final ScrollView rootView;
    @NonNull public final MaterialButton btnSignIn;
    @NonNull public final TextInputEditText etPassword;
    @NonNull public final TextInputEditText etStudentId;
    @NonNull public final ProgressBar progressBar;

    private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnSignIn, @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etStudentId, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnSignIn = btnSignIn;
        this.etPassword = etPassword;
        this.etStudentId = etStudentId;
        this.progressBar = progressBar;
    }
    @Override public @NonNull ScrollView getRoot() { return rootView; }
    @NonNull public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
    /**
     * The parent is passed to inflate only so the root's layout params are resolved. Attaching is
     * done by addView, so the parent must be non-null whenever attachToParent is true.
     */
    @NonNull public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
    @NonNull public static ActivityLoginBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so when a check fails the exception
        // below names the first missing view. For example, if btn_sign_in is found but et_password
        // is not, the message names et_password.
        int id; id = R.id.btn_sign_in;
        MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
        if (btnSignIn != null) { id = R.id.et_password;
        TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
        if (etPassword != null) { id = R.id.et_student_id;
        TextInputEditText etStudentId = ViewBindings.findChildViewById(rootView, id);
        if (etStudentId != null) { id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            // The root is cast to ScrollView, so a layout whose root is another type fails here
            // with a ClassCastException.
            return new ActivityLoginBinding((ScrollView) rootView, btnSignIn, etPassword, etStudentId, progressBar);
        }}}}
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
