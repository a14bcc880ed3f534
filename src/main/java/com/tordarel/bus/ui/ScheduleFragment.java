/*
 * Shows the Schedule tab, titled with the route name that sign-in stored in preferences. A fresh
 * PrefsManager reads the value each time the view is created, so a newer sign-in shows the next
 * time the tab opens.
 */
package com.tordarel.bus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordarel.bus.databinding.FragmentScheduleBinding;
import com.tordarel.bus.util.PrefsManager;

/**
 * Schedule tab, titled with the student's route stored at sign-in.
 */
public class ScheduleFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentScheduleBinding binding = FragmentScheduleBinding.inflate(inflater, container, false);
        binding.tvScheduleRouteTitle.setText(new PrefsManager(requireContext()).getRouteName());
        return binding.getRoot();
    }
}
