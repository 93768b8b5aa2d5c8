/*
 * Renders each forecast entry as a row from item_weather_list. A row shows a date with weekday, a
 * Celsius temperature, wind, humidity, rounded pressure, and an icon with a Korean label chosen
 * from the entry's icon code. The date is built by formatting dt as "yy-MM-dd HH:mm" and passing
 * it through CommonAppMgr.formatDateWithWeekday, and that result also picks the date color. The
 * raw formatted time decides where the day-separating divider appears.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemWeatherListBinding;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.ForecastData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastViewHolder> {
    /**
     * Kept because each bind calls formatDateWithWeekday on it.
     */
    private CommonAppMgr appMgr; // 전역 데이터 접근
    private ArrayList<ForecastData.DataList> forecasts;

    public ForecastAdapter(Context context, ArrayList<ForecastData.DataList> items) {
        this.appMgr = (CommonAppMgr) context.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.forecasts = items;
    }

    @Override
    public ForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemWeatherListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_weather_list, parent, false);
        return new ForecastViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ForecastViewHolder holder, int position) {
        ForecastData.DataList item = forecasts.get(position);
        String temp = item.getMain().getTemp();
        String windSpeed = item.getWind().getSpeed();
        String humidity = item.getMain().getHumidity();
        // "%.0f" rounds half up, for example "1013.6" becomes "1014". A non-numeric pressure makes
        // Double.parseDouble throw.
        double pressure = Double.parseDouble(item.getMain().getPressure());
        String pressurehPa = String.format("%.0f", pressure); // 소수점 이하 반올림
        // Only the first weather element is used. An empty weather list throws
        // IndexOutOfBoundsException.
        String icon = item.getWeather().get(0).getIcon();
        String description = item.getWeather().get(0).getDescription();
        String convertDate = "";

        // Appending "000" to dt (in seconds) multiplies it by 1000 as text, for example
        // "1700000000" becomes 1700000000000 milliseconds.
        long timestamp = Long.parseLong(item.getDt() + "000"); // 10자리(초) -> 13자리(밀리초) 자릿수 맞춤
        // A new formatter is built on each bind. It uses the device's default time zone, so the
        // 21:00 divider check follows local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.KOREA);
        String formattedDate = simpleDateFormat.format(timestamp);
        convertDate = appMgr.formatDateWithWeekday(formattedDate);

        float temperatureInKelvin = Float.parseFloat(temp);
        // Converts Kelvin to Celsius, for example 293.15 becomes 20.0, shown with one decimal by
        // "%.1f".
        float temperatureInCelsius = temperatureInKelvin - 273.15f;

        holder.binding.tvDate.setText(convertDate); // 날짜
        holder.binding.tvTemp.setText(String.format("%.1f", temperatureInCelsius)); // 온도
        holder.binding.tvWind.setText("풍속 : " + windSpeed + "㎧"); // 풍속
        holder.binding.tvHumidity.setText("습도 : " + humidity + "%"); // 습도
        holder.binding.tvPressure.setText("기압 : " + pressurehPa + "hPa");

        // 요일 글씨 색상 설정
        if (convertDate.contains("일")) {
            // The "일" test runs first, so any date text containing "일" gets this color even if it
            // also contains "토". "토" gets the second color, and everything else gets the default.
            holder.binding.tvDate.setTextColor(Color.parseColor("#d63641"));
        } else {
            if (convertDate.contains("토")) {
                holder.binding.tvDate.setTextColor(Color.parseColor("#117dc8"));
            } else {
                holder.binding.tvDate.setTextColor(Color.parseColor("#333333"));
            }
        }

        // The 01, 02 and 10 codes match day ("d") and night ("n") exactly, each with its own
        // drawable. The other codes match by substring, so both suffixes share one drawable. If no
        // branch matches, nothing is set, and a recycled row keeps its previous icon and label.
        if (icon.equals("01d")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_01d);
            holder.binding.tvWeather.setText("맑음");
        } else if (icon.equals("01n")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_01n);
            holder.binding.tvWeather.setText("맑음");
        } else if (icon.equals("02d")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_02d);
            holder.binding.tvWeather.setText("구름 조금");
        } else if (icon.equals("02n")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_02n);
            holder.binding.tvWeather.setText("구름 조금");
        } else if (icon.contains("03")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_03);
            holder.binding.tvWeather.setText("구름");
        } else if (icon.contains("04")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_04);
            holder.binding.tvWeather.setText("구름 많음");
        } else if (icon.contains("09")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_09);
            holder.binding.tvWeather.setText("비");
        } else if (icon.equals("10d")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_10d);
            holder.binding.tvWeather.setText("약한 비");
        } else if (icon.equals("10n")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_10n);
            holder.binding.tvWeather.setText("약한 비");
        } else if (icon.contains("11")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_11);
            holder.binding.tvWeather.setText("천둥/번개");
        } else if (icon.contains("13")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_13);
            holder.binding.tvWeather.setText("눈");
        } else if (icon.contains("50")) {
            holder.binding.ivWeatherIcon.setBackgroundResource(R.drawable.weather_50);
            holder.binding.tvWeather.setText("안개");
        }

        // 일별 구분을 위해 밤 9시 항목에만 구분선 표시
        if (formattedDate.endsWith("21:00")) { // 밤9시
            // The divider appears only on 21:00 rows and never at the last position. For example,
            // with 8 items, a 21:00 row at position 7 hides it. Every branch sets visibility, so
            // recycled rows start from a known state.
            if (position == (getItemCount() - 1)) { // 마지막 항목에는 구분선 제거함
                holder.binding.divider.setVisibility(View.GONE);
            } else {
                holder.binding.divider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.binding.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    /**
     * Holds the binding so onBindViewHolder reaches each view through generated fields.
     */
    public static class ForecastViewHolder extends RecyclerView.ViewHolder {
        public ItemWeatherListBinding binding;

        public ForecastViewHolder(ItemWeatherListBinding bin) {
            super(bin.getRoot());

            this.binding = bin;
        }
    }
}
