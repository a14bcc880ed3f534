/*
 * Connects the views of the fragment_profile layout to typed final fields: a ScrollView root
 * holding two buttons, a radio group with two radio buttons, a switch and four text views. inflate
 * turns R.layout.fragment_profile into a view tree and hands its root to bind. bind resolves the
 * ten children one id at a time and throws on the first one it cannot find.
 */
package com.tordarel.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.tordarel.bus.R;

/**
 * Each of the ten public fields is set once by the private constructor, which only bind calls
 * after every lookup has succeeded.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ScrollView, the type that bind casts the given view to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnTestVoice;

  @NonNull
  public final RadioButton rbBn;

  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final SwitchMaterial switchVoice;

  @NonNull
  public final TextView tvProfileId;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfileRoute;

  @NonNull
  public final TextView tvProfileStation;

  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogout,
      @NonNull MaterialButton btnTestVoice, @NonNull RadioButton rbBn, @NonNull RadioButton rbEn,
      @NonNull RadioGroup rgLanguage, @NonNull SwitchMaterial switchVoice,
      @NonNull TextView tvProfileId, @NonNull TextView tvProfileName,
      @NonNull TextView tvProfileRoute, @NonNull TextView tvProfileStation) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnTestVoice = btnTestVoice;
    this.rbBn = rbBn;
    this.rbEn = rbEn;
    this.rgLanguage = rgLanguage;
    this.switchVoice = switchVoice;
    this.tvProfileId = tvProfileId;
    this.tvProfileName = tvProfileName;
    this.tvProfileRoute = tvProfileRoute;
    this.tvProfileStation = tvProfileStation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below because inflate with true would hand back the parent
    // rather than the profile root that bind needs.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // The order of the lookups decides which id is reported when several views are missing: with
    // both rb_en and switch_voice absent, only rb_en is named, since the break happens at the
    // first null.
    missingId: {
      id = R.id.btn_logout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_test_voice;
      MaterialButton btnTestVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnTestVoice == null) {
        break missingId;
      }

      id = R.id.rb_bn;
      RadioButton rbBn = ViewBindings.findChildViewById(rootView, id);
      if (rbBn == null) {
        break missingId;
      }

      id = R.id.rb_en;
      RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
      if (rbEn == null) {
        break missingId;
      }

      id = R.id.rg_language;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = R.id.switch_voice;
      SwitchMaterial switchVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchVoice == null) {
        break missingId;
      }

      id = R.id.tv_profile_id;
      TextView tvProfileId = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileId == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_profile_route;
      TextView tvProfileRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRoute == null) {
        break missingId;
      }

      id = R.id.tv_profile_station;
      TextView tvProfileStation = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileStation == null) {
        break missingId;
      }

      // Reached only if all ten views were found; a rootView that is not a ScrollView makes this
      // cast throw ClassCastException.
      return new FragmentProfileBinding((ScrollView) rootView, btnLogout, btnTestVoice, rbBn, rbEn,
          rgLanguage, switchVoice, tvProfileId, tvProfileName, tvProfileRoute, tvProfileStation);
    }
    // id still holds the value that triggered the break, so the resolved name points at exactly
    // the view that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required id therefore fails at bind time instead of leaving a null
    // field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
