/*
 * Connects the item_bus_card layout, a MaterialCardView root holding a checkbox and four text
 * views, to typed final fields. inflate creates the card from R.layout.item_bus_card and passes it
 * to bind. bind resolves the five children by id in a fixed order and returns a binding only when
 * all five are found; otherwise it throws with the first missing id's name.
 */
package com.tordarel.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.tordarel.bus.R;

/**
 * Because the constructor is private and only bind calls it, every instance holds a non-null
 * reference for each of the five children.
 */
public final class ItemBusCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as a MaterialCardView, the type the root is cast to in bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCheckBox cbPreferred;

  @NonNull
  public final TextView tvBusItemName;

  @NonNull
  public final TextView tvBusItemNumber;

  @NonNull
  public final TextView tvBusItemStatus;

  @NonNull
  public final TextView tvBusItemType;

  private ItemBusCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCheckBox cbPreferred, @NonNull TextView tvBusItemName,
      @NonNull TextView tvBusItemNumber, @NonNull TextView tvBusItemStatus,
      @NonNull TextView tvBusItemType) {
    this.rootView = rootView;
    this.cbPreferred = cbPreferred;
    this.tvBusItemName = tvBusItemName;
    this.tvBusItemNumber = tvBusItemNumber;
    this.tvBusItemStatus = tvBusItemStatus;
    this.tvBusItemType = tvBusItemType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the card layout params suited to that container while
    // keeping the card itself as the value returned for bind.
    View root = inflater.inflate(R.layout.item_bus_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Breaking out of this labelled block skips the return, so control reaches the throw only when
    // a lookup came back null, with id naming that view; if cb_preferred is absent, no later
    // lookup runs.
    missingId: {
      id = R.id.cb_preferred;
      MaterialCheckBox cbPreferred = ViewBindings.findChildViewById(rootView, id);
      if (cbPreferred == null) {
        break missingId;
      }

      id = R.id.tv_bus_item_name;
      TextView tvBusItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusItemName == null) {
        break missingId;
      }

      id = R.id.tv_bus_item_number;
      TextView tvBusItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusItemNumber == null) {
        break missingId;
      }

      id = R.id.tv_bus_item_status;
      TextView tvBusItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBusItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_bus_item_type;
      TextView tvBusItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusItemType == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; any rootView that is not a MaterialCardView fails
      // the cast with ClassCastException.
      return new ItemBusCardBinding((MaterialCardView) rootView, cbPreferred, tvBusItemName,
          tvBusItemNumber, tvBusItemStatus, tvBusItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name resolved from id, so the failure identifies which
    // child of the card was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
