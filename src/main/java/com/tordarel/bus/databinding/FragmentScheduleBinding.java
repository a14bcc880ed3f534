/*
 * Connects the fragment_schedule layout, a ScrollView root with a single title text view, to a
 * typed binding; inflate builds the tree and bind resolves the one child or throws, naming its id.
 */
package com.tordarel.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordarel.bus.R;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvScheduleRouteTitle;

  private FragmentScheduleBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvScheduleRouteTitle) {
    this.rootView = rootView;
    this.tvScheduleRouteTitle = tvScheduleRouteTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root for bind; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // id is set before the lookup so that the throw below can name tv_schedule_route_title when
    // that view is missing.
    int id;
    missingId: {
      id = R.id.tv_schedule_route_title;
      TextView tvScheduleRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRouteTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView; any other view type throws
      // ClassCastException.
      return new FragmentScheduleBinding((ScrollView) rootView, tvScheduleRouteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
