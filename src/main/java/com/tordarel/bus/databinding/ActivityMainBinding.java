/*
 * Binds the main layout. inflate builds R.layout.activity_main, and bind pulls out the bottom
 * navigation bar and the frame that hosts fragments. It returns a binding whose root is the
 * ConstraintLayout.
 */
package com.tordarel.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordarel.bus.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final BottomNavigationView bottomNavigation;
    @NonNull public final FrameLayout fragmentContainer;
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView; this.bottomNavigation = bottomNavigation; this.fragmentContainer = fragmentContainer;
    }
    @Override public @NonNull ConstraintLayout getRoot() { return rootView; }
    @NonNull public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
    /**
     * The parent is used by inflate only for layout params. Attaching is done by addView, which
     * needs a non-null parent when attachToParent is true.
     */
    @NonNull public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
    @NonNull public static ActivityMainBinding bind(@NonNull View rootView) {
        // Lookups run in order, bottom_navigation then fragment_container. id is updated before
        // each one, so the exception reports the view that was missing.
        int id; id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation != null) { id = R.id.fragment_container;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, fragmentContainer);
        }}
        // Reached only when a lookup returned null. getResourceName turns the int ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
