/*
 * Binds the home screen layout to typed fields. inflate builds R.layout.fragment_home, and bind
 * finds a button, the next-bus card and eight text views, returning a binding only when every one
 * is present. The SwipeRefreshLayout is the root view itself, so swipeRefresh and getRoot() refer
 * to the same object.
 */
package com.tordarel.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tordarel.bus.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull private final SwipeRefreshLayout rootView;
    @NonNull public final MaterialButton btnViewLiveMap;
    @NonNull public final MaterialCardView cardNextBus;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    /**
     * Eight text views share one declaration; each is set by bind, and none may be null.
     */
    @NonNull public final TextView tvBusNumber, tvDistanceAway, tvEtaMinutes, tvGreeting, tvServiceBadge, tvStationName, tvStatusBadge, tvSubtext;
    private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull MaterialButton btnViewLiveMap, @NonNull MaterialCardView cardNextBus, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvBusNumber, @NonNull TextView tvDistanceAway, @NonNull TextView tvEtaMinutes, @NonNull TextView tvGreeting, @NonNull TextView tvServiceBadge, @NonNull TextView tvStationName, @NonNull TextView tvStatusBadge, @NonNull TextView tvSubtext) {
        this.rootView = rootView; this.btnViewLiveMap = btnViewLiveMap; this.cardNextBus = cardNextBus; this.swipeRefresh = swipeRefresh; this.tvBusNumber = tvBusNumber; this.tvDistanceAway = tvDistanceAway; this.tvEtaMinutes = tvEtaMinutes; this.tvGreeting = tvGreeting; this.tvServiceBadge = tvServiceBadge; this.tvStationName = tvStationName; this.tvStatusBadge = tvStatusBadge; this.tvSubtext = tvSubtext;
    }
    @Override public @NonNull SwipeRefreshLayout getRoot() { return rootView; }
    @NonNull public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
    /**
     * The parent is given to inflate only so the root's layout params are resolved. addView then
     * attaches the root, which needs a non-null parent when attachToParent is true.
     */
    @NonNull public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
    @NonNull public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Checks run in a fixed order: the button, the card, then the text views alphabetically by
        // ID. id is updated before each lookup, so a missing view is reported by its own resource
        // name. For example, if only tv_greeting is absent, the five lookups before it succeed and
        // the message names tv_greeting.
        int id; id = R.id.btn_view_live_map;
        MaterialButton btnViewLiveMap = ViewBindings.findChildViewById(rootView, id);
        if (btnViewLiveMap != null) { id = R.id.card_next_bus;
        MaterialCardView cardNextBus = ViewBindings.findChildViewById(rootView, id);
        // No lookup is made for swipeRefresh; the root itself is cast to SwipeRefreshLayout. A
        // layout whose root is another type therefore throws a ClassCastException here, before any
        // text view is searched.
        if (cardNextBus != null) { SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView; id = R.id.tv_bus_number;
        TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
        if (tvBusNumber != null) { id = R.id.tv_distance_away;
        TextView tvDistanceAway = ViewBindings.findChildViewById(rootView, id);
        if (tvDistanceAway != null) { id = R.id.tv_eta_minutes;
        TextView tvEtaMinutes = ViewBindings.findChildViewById(rootView, id);
        if (tvEtaMinutes != null) { id = R.id.tv_greeting;
        TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
        if (tvGreeting != null) { id = R.id.tv_service_badge;
        TextView tvServiceBadge = ViewBindings.findChildViewById(rootView, id);
        if (tvServiceBadge != null) { id = R.id.tv_station_name;
        TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
        if (tvStationName != null) { id = R.id.tv_status_badge;
        TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
        if (tvStatusBadge != null) { id = R.id.tv_subtext;
        TextView tvSubtext = ViewBindings.findChildViewById(rootView, id);
        if (tvSubtext != null) {
            return new FragmentHomeBinding((SwipeRefreshLayout) rootView, btnViewLiveMap, cardNextBus, swipeRefresh, tvBusNumber, tvDistanceAway, tvEtaMinutes, tvGreeting, tvServiceBadge, tvStationName, tvStatusBadge, tvSubtext);
        }}}}}}}}}}
        // Only reachable after a null lookup. The message carries the resource name of the ID held
        // in id at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
