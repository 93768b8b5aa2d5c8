/*
 * Binds three switches to stored preferences. Each switch starts from the saved value and writes
 * its new state back at once through PrefManager. The arrival-order switch stores one of two
 * strings instead of a boolean.
 */
package com.galvedex.busrodaegu.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding.ActivityBsrSettingsBinding;

import com.galvedex.busrodaegu.R;

import util.PrefManager;

/**
 * Changes the preferences the other screens read: air info, location use and arrival order.
 */
public class BSRSettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

	private ActivityBsrSettingsBinding binding;

	private PrefManager prefs;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		// The switch is picked by view id; a listener call from any other view writes nothing.
		if (id == R.id.sw_air_info) {
			prefs.putBoolean("air_info_use", isChecked);
		} else if (id == R.id.sw_location) {
			prefs.putBoolean("location_use", isChecked);
		} else if (id == R.id.sw_arrival_order) {
			// Checked stores "도착순" and unchecked "이름순", the same two values onCreate compares
			// against when it sets the switch.
			prefs.putString("arrival_list_order", isChecked ? "도착순" : "이름순");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_settings);
		prefs = new PrefManager(this);

		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("설정");

		// The defaults match the ones the readers use.
		binding.swAirInfo.setChecked(prefs.getBoolean("air_info_use", true));
		binding.swLocation.setChecked(prefs.getBoolean("location_use", false));
		binding.swArrivalOrder.setChecked(prefs.getString("arrival_list_order", "이름순").equals("도착순"));
		// Listeners are attached only after the initial setChecked calls, so loading the saved
		// state does not write it straight back.
		binding.swAirInfo.setOnCheckedChangeListener(this);
		binding.swLocation.setOnCheckedChangeListener(this);
		binding.swArrivalOrder.setOnCheckedChangeListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
