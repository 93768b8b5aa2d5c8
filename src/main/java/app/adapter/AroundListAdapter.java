/*
 * Binds nearby bus stops into RecyclerView cards showing the name, the padded stop number and the
 * distance from the user. Tapping a card opens the arrival screen, and the map button opens the
 * map screen. The list and the user's coordinates arrive through updateAroundList, which replaces
 * the backing list and triggers a full rebind. Until that method is first called, userLat and
 * userLng keep their default 0.0, so any distance computed earlier is measured from that point.
 * Station codes and distances are formatted by the application-wide CommonAppMgr.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRAroundMapActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.model.AroundList;

import java.util.ArrayList;

import util.PrefManager;

//정류장 결과 리스트
public class AroundListAdapter extends RecyclerView.Adapter<AroundListAdapter.AroundViewHolder> {

    private Context context;
    private ArrayList<AroundList> aroundList;
    private CommonAppMgr appMgr;
    /**
     * User position used as the origin for every row's distance; it is set only by
     * updateAroundList.
     */
    private double userLat;
    private double userLng;

    public AroundListAdapter(Context context, ArrayList<AroundList> aroundList) {
        this.context = context;
        // The application object is cast to CommonAppMgr, so the app's Application class must be
        // that type or construction throws ClassCastException.
        appMgr = (CommonAppMgr)context.getApplicationContext();
        this.aroundList = aroundList;
        new PrefManager(context);
    }

    public static class AroundViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView stationNameView;
        public TextView nodeIdView;
        public TextView distView;
        public ImageButton mapButton;

        public AroundViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cv_card);
            stationNameView = view.findViewById(R.id.tv_station_name);
            nodeIdView = view.findViewById(R.id.tv_node_id);
            distView = view.findViewById(R.id.tv_dist);
            mapButton = view.findViewById(R.id.ib_st_map);
        }
    }

    @Override
    public AroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_around_list, parent, false);
        return new AroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AroundViewHolder holder, int position) {
        AroundList aroundData = aroundList.get(position);
        final String stationName = aroundData.nodenm;
        final String nodeId = aroundData.getNodeid();
        final String gpsY = aroundData.gpslati;
        final String gpsX = aroundData.gpslong;
        final String stopNo = aroundData.getNodeno();

        // gpslati and gpslong must parse as decimal numbers, otherwise Double.parseDouble throws
        // during binding. The manager's result gets an "m" suffix, so a result of 350 is shown as
        // 350m.
        String stationDist = appMgr.calculateDistance(userLat, userLng,
                Double.parseDouble(aroundData.gpslati),
                Double.parseDouble(aroundData.gpslong)
        ) + "m";

        holder.stationNameView.setText(stationName);
        holder.nodeIdView.setText(appMgr.padStationCode(stopNo));
        holder.distView.setText(stationDist);

        holder.cardView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A node id of "0" opens nothing and only shows the no-data toast. Any other id is
                // passed as arsId, together with the stop number, the name and the raw coordinate
                // strings.
                if(!nodeId.equals("0")) {
                    Intent intent = new Intent(context, BSRBusStationArrivalActivity.class);
                    intent.putExtra("arsId", nodeId);
                    intent.putExtra("stNo", stopNo);
                    intent.putExtra("stName", stationName);
                    intent.putExtra("gpsX", gpsX);
                    intent.putExtra("gpsY", gpsY);
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context, context.getString(R.string.toast_msg_no_station_data),Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.mapButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BSRAroundMapActivity.class);
                intent.putExtra("arsId", nodeId);
                intent.putExtra("stName", stationName);
                intent.putExtra("gpsX", gpsX);
                intent.putExtra("gpsY", gpsY);
                // The entire current list travels as a Serializable extra, not just the tapped
                // stop, so its elements must be serializable when the intent is parceled.
                intent.putExtra("busStationList", aroundList);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Replaces the list reference and the user position together and rebinds every row, so all
     * distances are recomputed against the new position.
     */
    public void updateAroundList(ArrayList<AroundList> aroundList, double userLat, double userLng) {
        this.aroundList = aroundList;
        this.userLat = userLat;
        this.userLng = userLng;
        notifyDataSetChanged(); // 리스트 갱신
    }


    @Override
    public int getItemCount() {
        return aroundList.size();
    }
}
