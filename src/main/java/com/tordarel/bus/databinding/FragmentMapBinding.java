/*
 * Connects the views of the fragment_map layout to typed final fields: a ConstraintLayout root
 * holding a WebView, a track button, a status card and six text views. Both inflate overloads
 * build the view tree from R.layout.fragment_map and pass its root to bind, which looks up each
 * required child by id in a fixed order. bind either returns a finished binding or throws with the
 * name of the first id it could not find. Because the constructor is private, bind is the only
 * path that creates an instance.
 */
package com.tordarel.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tordarel.bus.R;

/**
 * Instances exist only after bind has found all nine child views, so each public field can be used
 * without a null check.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * Kept private because callers reach it through getRoot, which returns it as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTrackBus;

  @NonNull
  public final MaterialCardView cardBottomStatus;

  @NonNull
  public final WebView mapWebView;

  @NonNull
  public final TextView tvMapBusNumber;

  @NonNull
  public final TextView tvMapDistance;

  @NonNull
  public final TextView tvMapEta;

  @NonNull
  public final TextView tvMapLatency;

  @NonNull
  public final TextView tvMapRouteName;

  @NonNull
  public final TextView tvMapStationName;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnTrackBus,
      @NonNull MaterialCardView cardBottomStatus, @NonNull WebView mapWebView,
      @NonNull TextView tvMapBusNumber, @NonNull TextView tvMapDistance,
      @NonNull TextView tvMapEta, @NonNull TextView tvMapLatency,
      @NonNull TextView tvMapRouteName, @NonNull TextView tvMapStationName) {
    this.rootView = rootView;
    this.btnTrackBus = btnTrackBus;
    this.cardBottomStatus = cardBottomStatus;
    this.mapWebView = mapWebView;
    this.tvMapBusNumber = tvMapBusNumber;
    this.tvMapDistance = tvMapDistance;
    this.tvMapEta = tvMapEta;
    this.tvMapLatency = tvMapLatency;
    this.tvMapRouteName = tvMapRouteName;
    this.tvMapStationName = tvMapStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag matters because with true, inflate would return the parent instead of the
    // layout root and bind would search the wrong view; parent is still passed so the root's
    // layout params fit that container.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw with id still set; if tv_map_eta were absent, the four lookups before it would succeed
    // and the message would name tv_map_eta.
    missingId: {
      id = R.id.btn_track_bus;
      MaterialButton btnTrackBus = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackBus == null) {
        break missingId;
      }

      id = R.id.card_bottom_status;
      MaterialCardView cardBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomStatus == null) {
        break missingId;
      }

      id = R.id.map_web_view;
      WebView mapWebView = ViewBindings.findChildViewById(rootView, id);
      if (mapWebView == null) {
        break missingId;
      }

      id = R.id.tv_map_bus_number;
      TextView tvMapBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_map_distance;
      TextView tvMapDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvMapDistance == null) {
        break missingId;
      }

      id = R.id.tv_map_eta;
      TextView tvMapEta = ViewBindings.findChildViewById(rootView, id);
      if (tvMapEta == null) {
        break missingId;
      }

      id = R.id.tv_map_latency;
      TextView tvMapLatency = ViewBindings.findChildViewById(rootView, id);
      if (tvMapLatency == null) {
        break missingId;
      }

      id = R.id.tv_map_route_name;
      TextView tvMapRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapRouteName == null) {
        break missingId;
      }

      id = R.id.tv_map_station_name;
      TextView tvMapStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStationName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes rootView is the layout's
      // ConstraintLayout root and throws ClassCastException for any other view type.
      return new FragmentMapBinding((ConstraintLayout) rootView, btnTrackBus, cardBottomStatus,
          mapWebView, tvMapBusNumber, tvMapDistance, tvMapEta, tvMapLatency, tvMapRouteName,
          tvMapStationName);
    }
    // Turns the numeric id into its resource name so the message names the view, for example
    // "com.tordarel.bus:id/map_web_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required id fails at bind time rather than at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
