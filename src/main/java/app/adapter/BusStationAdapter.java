/*
 * Lists the stops of one bus route, marking the selected stop, live bus positions, subway
 * transfers and the points where the direction of travel turns. It also appends a single footer
 * row that scrolls the host back to the top. Item rows and the footer are told apart by position:
 * getItemCount reports one more than the list size, getItemViewType maps that extra last position
 * to the footer type, and onCreateViewHolder then inflates the footer. The context must be a
 * BSRBusInfoActivity, since binding reads the route type from it and the footer calls its
 * scrollToTop. Tapping a stop with a usable id opens its arrival screen.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRBusInfoActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.model.BusPosList;
import com.galvedex.busrodaegu.model.BusStationList;

import java.util.ArrayList;

import app.binding.FooterBaseBinding;
import app.binding.ItemBusStationListBinding;

public class BusStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any other
     * code yields a null holder.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private Context context;
    private ArrayList<BusStationList> stationList;
    /**
     * Stop id compared against each row's id to highlight that row; it is fixed at construction.
     */
    private String selectedStationId;
    private CommonAppMgr appMgr;

    public BusStationAdapter(Context context, ArrayList<BusStationList> stationList, String selectedStationId) {
        this.context = context;
        appMgr = (CommonAppMgr)context.getApplicationContext();
        this.stationList = stationList;
        this.selectedStationId = selectedStationId;
    }

    public static class StationViewHolder extends RecyclerView.ViewHolder {
        public ItemBusStationListBinding binding;

        public StationViewHolder(ItemBusStationListBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            this.binding = itemViewBinding;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterBaseBinding binding;

        public FooterViewHolder(FooterBaseBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            this.binding = itemViewBinding;
        }
    }

    /**
     * With 10 stops, positions 0 to 9 are stops and position 10 is the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == stationList.size();
    }

    // 리스트 갱신
    public void updateStationList(ArrayList<BusStationList> stationList) {
        this.stationList = stationList;
        notifyDataSetChanged(); // 리스트 갱신
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still shows one row.
        return stationList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StationViewHolder) {
            StationViewHolder stationHolder = (StationViewHolder) holder;

            // Only stop holders reach this point, and they are created only for positions below
            // the list size, so this get stays in range.
            BusStationList stationData = stationList.get(position);
            final String nodeId = stationData.getBsId();
            final String stopNo = stationData.getWincId();
            final String stationName = stationData.getBsNm();
            final String gpsX = stationData.getLng();
            final String gpsY = stationData.getLat();
            final String moveDir = stationData.getMoveDir();
            final String substIds = stationData.getSubstIds();
            final String isBusPosInfo = stationData.getIsBusPosInfo();

            BusPosList posInfo = stationData.getBusPosInfo();

            stationHolder.binding.stationNameText.setText(stationName);
            stationHolder.binding.stationNoText.setText(appMgr.padStationCode(stopNo));

            //선택 정류장 이미지 분기
            if (nodeId.equals(selectedStationId)) {
                //선택 정류장인 경우
                stationHolder.binding.arrowImage.setBackgroundResource(R.drawable.icon_red_arrow);
                // Both branches set the arrow and the background, so a recycled row loses any
                // earlier highlight.
                stationHolder.binding.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSelStBg));
            } else {
                //일반 정류장인 경우
                stationHolder.binding.arrowImage.setBackgroundResource(R.drawable.icon_direction_arrow);
                stationHolder.binding.rowLayout.setBackgroundColor(Color.WHITE);
            }

            // Only the exact flag "Y" shows the bus-position block. In that case getBusPosInfo
            // must be non-null, and the direction arrow is hidden while the block is shown.
            if (isBusPosInfo.equals("Y")) {
                //버스위치정보가 조회된 경우
                stationHolder.binding.busPosLayout.setVisibility(View.VISIBLE);
                stationHolder.binding.arrowImage.setVisibility(View.GONE);

                String busTCd2 = posInfo.getBusTCd2();
                String busTCd3 = posInfo.getBusTCd3();
                String vhcNoOriginal = posInfo.getVhcNo();
                // Keeps the last four characters of the vehicle number, so "XY1234" gives "1234".
                // A number shorter than four characters makes substring throw.
                String vhcNoTrimmed = vhcNoOriginal.substring(vhcNoOriginal.length() - 4, vhcNoOriginal.length());

                stationHolder.binding.vehicleNoText.setText(vhcNoTrimmed);

                // busTCd2: 저상버스 여부
                if (busTCd2.equals("D")) {
                    stationHolder.binding.lowFloorImage.setVisibility(View.VISIBLE);
                } else {
                    stationHolder.binding.lowFloorImage.setVisibility(View.GONE);
                }
                // busTCd3: 버스 혼잡도
                if (busTCd3.equals("C")) {
                    stationHolder.binding.congestionImage.setVisibility(View.VISIBLE);
                } else {
                    stationHolder.binding.congestionImage.setVisibility(View.GONE);
                }
            } else {
                //버스위치정보가 조회되지 않은 경우
                stationHolder.binding.busPosLayout.setVisibility(View.GONE);
                stationHolder.binding.arrowImage.setVisibility(View.VISIBLE);
            }

            // 버스 아이콘 이미지
            String routeType = ((BSRBusInfoActivity)context).getBusRouteType();
            // The route type read from the host activity picks the icon suffix. Types "3" and "C"
            // share suffix "3", and unknown types fall back to "0". Unlike BusListAdapter, "G" and
            // "C" are matched case-sensitively here.
            String iconType = "0";

            if (routeType.equals("1")) {
                iconType = "6";
            } else if (routeType.equals("2")) {
                iconType = "4";
            } else if (routeType.equals("3")) {
                iconType = "3";
            } else if (routeType.equals("4")) {
                iconType = "5";
            } else if (routeType.equals("G")) {
                iconType = "1";
            } else if (routeType.equals("C")) {
                iconType = "3";
            } else {
                iconType = "0";
            }

            // The drawable is looked up by name, so type "1" gives icon_bus_arr_6. getIdentifier
            // returns 0 when the name is not found. If an exception is thrown, the catch uses
            // icon_bus_arr_0 instead.
            try {
                int iconResId = context.getResources().getIdentifier("icon_bus_arr_" + iconType, "drawable", context.getPackageName());
                stationHolder.binding.busIconImage.setBackgroundResource(iconResId);
            } catch (Exception e) {
                e.printStackTrace();

                int iconResId = context.getResources().getIdentifier("icon_bus_arr_" + 0, "drawable", context.getPackageName());
                stationHolder.binding.busIconImage.setBackgroundResource(iconResId);
            }

            //환승 정류장 여부 표시
            if(TextUtils.isEmpty(substIds)){
                stationHolder.binding.transferLayout.setVisibility(View.GONE);
            }else{
                stationHolder.binding.transferLayout.setVisibility(View.VISIBLE);
                stationHolder.binding.subwayLine1Image.setVisibility(View.GONE);
                stationHolder.binding.subwayLine2Image.setVisibility(View.GONE);
                stationHolder.binding.subwayLine3Image.setVisibility(View.GONE);
                // Spaces are stripped before splitting, so " 2" still matches its prefix.
                String[] subStationIds = substIds.replace(" ", "").split(",");
                for (int j = 0 ; j < subStationIds.length; j++){
                    String subLine = subStationIds[j];
                    if(subLine.startsWith("1")){
                        stationHolder.binding.subwayLine1Image.setVisibility(View.VISIBLE);
                    }else if(subLine.startsWith("2")){
                        stationHolder.binding.subwayLine2Image.setVisibility(View.VISIBLE);
                    }else if (subLine.startsWith("3")) {
                        stationHolder.binding.subwayLine3Image.setVisibility(View.VISIBLE);
                    }
                }
            }

            //미정차시 처리
            if(nodeId.trim().equals("")){
                // A blank id also replaces the padded stop number with the "미정차" label. The
                // listener set here is replaced by the next block, which also handles blank ids.
                stationHolder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Toast.makeText(context, "데이터가 없습니다.", Toast.LENGTH_SHORT).show();
                    }
                });
                stationHolder.binding.stationNoText.setText("미정차");
            }

            //데이터 없음 처리
            if (nodeId.trim().equals("0") || nodeId.trim().equals("")) {
                // Ids that are "0" or blank after trimming only show a toast; every other id opens
                // the arrival screen.
                stationHolder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Toast.makeText(context, "데이터가 없습니다.", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                stationHolder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BSRBusStationArrivalActivity.class);
                        intent.putExtra("arsId", nodeId);
                        intent.putExtra("stNo", stopNo);
                        intent.putExtra("stName", stationName);
                        intent.putExtra("gpsX", gpsX);
                        intent.putExtra("gpsY", gpsY);
                        // Transfer ids are passed as received, spaces included.
                        intent.putExtra("subway_ids", substIds);
                        context.startActivity(intent);
                    }
                });
            }

            // The turn-around marker appears where this stop's direction differs from the next
            // stop's. The last station has no next item, so its marker is hidden.
            // moveDir must be non-null.
            if(position + 1 < stationList.size()) {
                //기점 <-> 종점 사이에 방향이 바뀌는 경우
                if (!moveDir.equals(stationList.get(position + 1).getMoveDir())) {
                    stationHolder.binding.directionChangeView.setVisibility(View.VISIBLE);
                }else{
                    stationHolder.binding.directionChangeView.setVisibility(View.GONE);
                }
            } else {
                stationHolder.binding.directionChangeView.setVisibility(View.GONE);
            }

        } else if(holder instanceof FooterViewHolder){
            final FooterViewHolder footerHolder = (FooterViewHolder) holder;

            // Visibility is set explicitly on each bind. Tapping asks the host activity to scroll
            // to the top, which relies on the same context cast as the stop rows.
            footerHolder.binding.goTopLayout.setVisibility(View.VISIBLE);
            footerHolder.binding.goTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BSRBusInfoActivity)context).scrollToTop();
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == TYPE_ITEM){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemBusStationListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_bus_station_list, parent, false);
            return new StationViewHolder(binding);
        }else if(viewType == TYPE_FOOTER){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            FooterBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_station_footer, parent, false);
            return new FooterViewHolder(binding);
        }else{
            return null;
        }
    }
}
