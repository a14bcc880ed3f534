package com.tordarel.bus.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tordarel.bus.R;
import com.tordarel.bus.databinding.ActivityMainBinding;

/**
 * Main screen: one fragment at a time in fragment_container, chosen by the bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            showFragment(fragmentFor(item.getItemId()));
            return true;
        });

        // After a recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private Fragment fragmentFor(int itemId) {
        if (itemId == R.id.nav_schedule) return new ScheduleFragment();
        if (itemId == R.id.nav_buses) return new BusesFragment();
        if (itemId == R.id.nav_map) return new MapFragment();
        if (itemId == R.id.nav_profile) return new ProfileFragment();
        return new HomeFragment();
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Selects the Map tab, so the bar and the screen agree.
     */
    public void navigateToMap() {
        binding.bottomNavigation.setSelectedItemId(R.id.nav_map);
    }
}
