/*
 * Shows stations as rows with name, padded station number and subway-line badges. Tapping a row
 * reports the station to the search fragment as the start or end point according to clickMode. The
 * map button opens the station map activity with the station's ids, name and coordinates. Every
 * per-row view and listener is set on each bind, so recycled holders carry nothing over.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRStationMapActivity;
import com.galvedex.busrodaegu.model.StationList;

import java.util.ArrayList;

import app.binding.ItemStationListBinding;
import app.bus.ui.SearchDestinationFragment;

public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.StationViewHolder> {

    private Context context;
    private CommonAppMgr appMgr;
    private ArrayList<StationList> stations;
    private SearchDestinationFragment listener;
    /**
     * 100 reports a tapped row as the start station and 200 as the end station. Any other value
     * makes row taps do nothing.
     */
    private int clickMode = 100;

    public static class StationViewHolder extends RecyclerView.ViewHolder {

        public ItemStationListBinding binding;

        public StationViewHolder(ItemStationListBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * Keeps the caller's list without copying, so changes to it need a notify call before they
     * appear.
     */
    public StationListAdapter(Context context, SearchDestinationFragment fragment, ArrayList<StationList> stations, int clickMode) {
        this.context = context;
        appMgr = (CommonAppMgr) context.getApplicationContext();
        this.stations = stations;
        this.listener = fragment;
        this.clickMode = clickMode;
    }

    @Override
    public int getItemCount() {
        return this.stations.size();
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {

        StationList station = stations.get(position);

        String bsId = station.getBsId();
        String wincId = station.getWincId();
        String bsNm = station.getBsNm();
        String substIds = station.getSubstIds();

        holder.binding.tvStationName.setText(bsNm);
        // Only the displayed number is padded. The raw wincId is what the map intent carries.
        holder.binding.tvStationNo.setText(appMgr.padStationCode(wincId));
        // The mode is read when the row is tapped, from the field set in the constructor.
        holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickMode == 100) {
                    listener.onStartStationSelected(station);
                } else if (clickMode == 200) {
                    listener.onEndStationSelected(station);
                }
            }
        });

        if (TextUtils.isEmpty(substIds)) {
            holder.binding.layoutSubway.setVisibility(View.GONE);
        } else {
            holder.binding.layoutSubway.setVisibility(View.VISIBLE);

            // All three badges are reset first because a recycled holder may still show badges
            // from another station.
            holder.binding.subwayLine1.setVisibility(View.GONE);
            holder.binding.subwayLine2.setVisibility(View.GONE);
            holder.binding.subwayLine3.setVisibility(View.GONE);

            substIds = substIds.replace(" ", "");
            String[] substIdsArr = substIds.split(",");
            for (int i = 0; i < substIdsArr.length; i++) {
                String id = substIdsArr[i];
                if (id.startsWith("1")) {
                    holder.binding.subwayLine1.setVisibility(View.VISIBLE);
                } else if (id.startsWith("2")) {
                    holder.binding.subwayLine2.setVisibility(View.VISIBLE);
                } else if (id.startsWith("3")) {
                    holder.binding.subwayLine3.setVisibility(View.VISIBLE);
                }
            }
        }

        // bsId is sent as "arsId" and wincId as "stNo". Longitude goes in gpsX and latitude in
        // gpsY.
        holder.binding.btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lat_y = station.getLat_y();
                String lon_x = station.getLon_x();
                Intent intent = new Intent(context, BSRStationMapActivity.class);
                intent.putExtra("arsId", bsId);
                intent.putExtra("stNo", wincId);
                intent.putExtra("stName", bsNm);
                intent.putExtra("gpsX", lon_x);
                intent.putExtra("gpsY", lat_y);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemStationListBinding base = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_station_list, parent, false);
        return new StationViewHolder(base);
    }
}
