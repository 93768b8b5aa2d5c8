/*
 * Turns a list of StationList results into clickable rows. onCreateViewHolder inflates
 * item_station_list through data binding, and onBindViewHolder fills in the name, the padded stop
 * number and the subway badges, then wires two click handlers. A row click starts
 * BSRBusStationArrivalActivity with the station's fields as extras. The map button starts
 * BSRStationMapActivity with the same fields except the subway IDs. The context given to the
 * constructor is used to reach the app-wide CommonAppMgr, to start both screens and to show the
 * toast.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemStationListBinding;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.activity.BSRStationMapActivity;
import com.galvedex.busrodaegu.model.StationList;

import java.util.ArrayList;

/**
 * Binds station search results into rows. The list passed in is kept by reference, not copied, so
 * changes to it show only after setStations or a notify call.
 */
public class StationSearchAdapter extends RecyclerView.Adapter<StationSearchAdapter.StationViewHolder> {
    /**
     * Used only for padStationCode in onBindViewHolder.
     */
    private CommonAppMgr appMgr; // 전역 데이터 접근
    /**
     * Starts both target screens and shows the toast from the click handlers.
     */
    private Context context;
    private ArrayList<StationList> stations;

    public StationSearchAdapter(Context context, ArrayList<StationList> stations) {
        this.context = context;
        // The application object must be a CommonAppMgr, or this cast throws ClassCastException
        // when the adapter is built.
        this.appMgr = (CommonAppMgr) context.getApplicationContext();
        this.stations = stations;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        ItemStationListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_station_list, parent, false);
        return new StationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        // position is always below getItemCount, which reads this same list, so the list and its
        // notifications must change together.
        StationList item = stations.get(position);
        String bsId = item.getBsId(); // 정류소 ID
        String wincId = item.getWincId(); // 정류소번호
        String bsNm = item.getBsNm(); // 정류소명
        String substIds = item.getSubstIds(); // 인근 지하철 역 ex) 2, 1

        holder.binding.tvStationName.setText(bsNm);

        // The raw wincId is not shown as it is; CommonAppMgr formats it first.
        holder.binding.tvStationNo.setText(appMgr.padStationCode(wincId));

        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole subway block.
        if (TextUtils.isEmpty(substIds)) { // 지하철역 없음
            holder.binding.layoutSubway.setVisibility(View.GONE);
        } else { // 지하철역 있음
            // Rows are recycled, so all three line badges are hidden first and only the ones
            // listed for this station are turned back on.
            holder.binding.layoutSubway.setVisibility(View.VISIBLE); // 지하철역
            holder.binding.subwayLine1.setVisibility(View.GONE); // 1호선
            holder.binding.subwayLine2.setVisibility(View.GONE); // 2호선
            holder.binding.subwayLine3.setVisibility(View.GONE); // 3호선

            // Spaces are removed before splitting. For example, "2, 1" becomes ["2", "1"], which
            // turns on badges 2 and 1 and leaves badge 3 hidden.
            String[] substIdArray = substIds.replace(" ", "").split(",");

            for (int m = 0; m < substIdArray.length; m++) {
                String id = substIdArray[m];
                if (id.startsWith("1")) holder.binding.subwayLine1.setVisibility(View.VISIBLE); // 1호선
                else if (id.startsWith("2")) holder.binding.subwayLine2.setVisibility(View.VISIBLE); // 2호선
                else if (id.startsWith("3")) holder.binding.subwayLine3.setVisibility(View.VISIBLE); // 3호선
            }
        }

        // 리스트 선택
        holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            // A new handler is made on every bind and captures this position's item and values, so
            // a recycled row always opens the station it shows now.
            @Override
            public void onClick(View v) {
                // A station without an ID does not open the arrival screen; a toast is shown
                // instead.
                if (!TextUtils.isEmpty(bsId)) {
                    // Coordinates are read from item when the row is clicked, not when it is
                    // bound.
                    String gpsY = item.getLat_y(); // 위도
                    String gpsX = item.getLon_x(); // 경도

                    Intent intent = new Intent(context, BSRBusStationArrivalActivity.class);
                    // Extras are looked up by key, so these names are what the arrival screen
                    // reads. Renaming one here alone means that screen no longer gets that value.
                    intent.putExtra("arsId", bsId); // 정류소 ID
                    intent.putExtra("stNo", wincId); // 정류소번호
                    intent.putExtra("stName", bsNm); // 정류소명
                    intent.putExtra("gpsX", gpsX); // 경도
                    intent.putExtra("gpsY", gpsY); // 위도
                    // The subway IDs are passed in their raw comma-separated form, not as the
                    // split array.
                    intent.putExtra("subway_ids", substIds); // 지하철 아이디 ex: 1,2
                    context.startActivity(intent);
                } else {
                    // On this path only the long toast is shown; no screen is started.
                    Toast.makeText(context, context.getString(R.string.toast_msg_no_station_data), Toast.LENGTH_LONG).show();
                }
            }
        });

        // 지도보기
        holder.binding.btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gpsY = item.getLat_y(); // 위도
                String gpsX = item.getLon_x(); // 경도

                // Unlike the row click, the map button opens even when bsId is empty.
                Intent intent = new Intent(context, BSRStationMapActivity.class);
                // These are the same keys as the arrival intent, but subway_ids is not sent to the
                // map screen.
                intent.putExtra("arsId", bsId); // 정류소 ID
                intent.putExtra("stNo", wincId); // 정류소번호
                intent.putExtra("stName", bsNm); // 정류소명
                intent.putExtra("gpsX", gpsX); // 경도
                intent.putExtra("gpsY", gpsY); // 위도
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    public void setStations(ArrayList<StationList> stations) {
        this.stations = stations;
        // notifyDataSetChanged rebinds every visible row without an item-level diff. The new list
        // is held by reference, as the constructor's list is.
        notifyDataSetChanged();
    }

    public static class StationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so that onBindViewHolder can reach the row's views directly.
         */
        public ItemStationListBinding binding;

        public StationViewHolder(ItemStationListBinding bin) {
            super(bin.getRoot());
            this.binding = bin;
        }
    }
}
