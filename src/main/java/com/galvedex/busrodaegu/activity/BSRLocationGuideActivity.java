/*
 * Shows the location guide layout and closes itself when the close button is tapped. onCreate sets
 * the binding before wiring the listener, because setupListeners reads binding.
 */
package com.galvedex.busrodaegu.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding.LocationGuideActivityBinding;

import com.galvedex.busrodaegu.R;

public class BSRLocationGuideActivity extends AppCompatActivity implements View.OnClickListener {

    private LocationGuideActivityBinding binding;

    private void setupListeners() {
        binding.ibClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on any other view id are ignored.
        if (id == R.id.ib_close) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_location_guide);
        setupListeners();
    }
}
