/*
 * Draws the forecast list from the JSON kept in preferences and redraws it whenever a refresh
 * broadcast arrives. While resumed, it registers the receiver, shows what is stored at once and
 * asks FirebaseWeatherUtil to load. On pause it unregisters and stops listening, so those calls
 * must stay paired.
 */
package fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.ForecastData;
import com.galvedex.busrodaegu.util.FirebaseWeatherUtil;

import app.adapter.ForecastAdapter;
import app.binding.FragmentWeatherBinding;
import util.PrefManager;

/**
 * 날씨 Fragment: the forecast kept in pref weather_info, redrawn when FirebaseWeatherUtil sends new data.
 */
public class WeatherFragment extends Fragment {

    private FragmentWeatherBinding binding;
    private CommonAppMgr app;
    private PrefManager prefs;
    private FirebaseWeatherUtil weatherUtil;

    /**
     * Registered in onResume and unregistered in onPause, so it only redraws while the fragment is
     * resumed.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // loadWeather skips the database read for the rest of this hour
            prefs.putString("weather_info_time", app.getCurrentDateHour());
            showForecast();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weather, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // app, prefs and weatherUtil are created here, before onResume first uses them.
        app = (CommonAppMgr) getActivity().getApplicationContext();
        prefs = new PrefManager(getActivity());
        weatherUtil = new FirebaseWeatherUtil(getActivity());
        binding.rvWeather.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // An IntentFilter matches the action exactly, so this string must equal the one the sender
        // broadcasts.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("com.galvedex.busrodaeguaction_refresh_weather_info"));
        // Stored data is drawn before loading starts, so the old forecast shows until fresh data
        // arrives.
        showForecast();
        weatherUtil.loadWeather();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws, which is why this call stays
        // matched with the one in onResume.
        getActivity().unregisterReceiver(refreshReceiver);
        weatherUtil.stopListening();
    }

    private void showForecast() {
        // Gson returns null for the empty default string, so having no stored forecast counts as
        // empty.
        ForecastData data = new Gson().fromJson(prefs.getString("weather_info", ""), ForecastData.class);
        boolean empty = data == null || data.getList().isEmpty();
        // A new adapter is set on each call. When the data is empty, the old adapter stays but the
        // list is hidden.
        if (!empty) binding.rvWeather.setAdapter(new ForecastAdapter(getActivity(), data.getList()));
        binding.rvWeather.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
