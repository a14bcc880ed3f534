/*
 * Binds the bus list layout. bind finds the RecyclerView of buses and the auto-select switch
 * inside the inflated fragment_buses tree, and wraps them with the LinearLayout root.
 */
package com.tordarel.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.tordarel.bus.R;

public final class FragmentBusesBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final RecyclerView recyclerBuses;
    @NonNull public final SwitchMaterial switchAutoSelect;
    private FragmentBusesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerBuses, @NonNull SwitchMaterial switchAutoSelect) {
        this.rootView = rootView; this.recyclerBuses = recyclerBuses; this.switchAutoSelect = switchAutoSelect;
    }
    @Override public @NonNull LinearLayout getRoot() { return rootView; }
    @NonNull public static FragmentBusesBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
    /**
     * Inflating with attachToParent false and adding the view afterwards still lets the parent
     * supply layout params. A null parent combined with attachToParent true throws.
     */
    @NonNull public static FragmentBusesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_buses, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
    /**
     * Both children are required. If recycler_buses is missing the search stops there; the switch
     * is looked up only after the list is found.
     */
    @NonNull public static FragmentBusesBinding bind(@NonNull View rootView) {
        int id; id = R.id.recycler_buses;
        RecyclerView recyclerBuses = ViewBindings.findChildViewById(rootView, id);
        if (recyclerBuses != null) { id = R.id.switch_auto_select;
        SwitchMaterial switchAutoSelect = ViewBindings.findChildViewById(rootView, id);
        if (switchAutoSelect != null) {
            // The cast requires the layout's root to be a LinearLayout.
            return new FragmentBusesBinding((LinearLayout) rootView, recyclerBuses, switchAutoSelect);
        }}
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
