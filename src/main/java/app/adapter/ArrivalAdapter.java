/*
 * Binds each StationArrivalInfo route to one row that shows its route number and up to the first
 * two upcoming buses from its arrList. onCreateViewHolder inflates row_widget_dialog through data
 * binding. onBindViewHolder then shows exactly one of three blocks: first arrival only, first and
 * second arrival, or no arrival. The list is held by reference, and setArrivals swaps it and
 * rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowWidgetDialogBinding;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.StationArrivalInfo;

import java.util.ArrayList;

public class ArrivalAdapter extends RecyclerView.Adapter<ArrivalAdapter.ArrivalViewHolder> {
    /**
     * Assigned, not copied, so edits to the caller's list appear on screen only after setArrivals
     * or another notify call.
     */
    private ArrayList<StationArrivalInfo> arrivals;

    public ArrivalAdapter(Context context, ArrayList<StationArrivalInfo> infoList) {
        CommonAppMgr appMgr = (CommonAppMgr) context.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrivals = infoList;
    }

    @Override
    public ArrivalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RowWidgetDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_widget_dialog, parent, false);
        return new ArrivalViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ArrivalViewHolder holder, int position) {
        StationArrivalInfo stationArrivalInfo = arrivals.get(position);
        ArrayList<StationArrivalInfo.ArrList> arrivalList = stationArrivalInfo.getArrList();
        String routeNo = stationArrivalInfo.getRouteNo(); // 버스 번호
        // The bus count picks the layout: 0 shows the no-arrival block, 1 shows the first block,
        // and 2 or more show both blocks.
        int totArsCnt = arrivalList.size(); // 총 버스 대수

        if (totArsCnt > 0) { // 1대 이상일 경우 첫 번째 버스 현황 표시
            StationArrivalInfo.ArrList item = arrivalList.get(0);

            String str_routeId = item.getRouteId(); //노선 ID
            String str_routeTCd = item.getRouteTCd(); //노선구분코드
            String str_busAreaCd = item.getBusAreaCd(); //공용구역코드
            String str_arrState = item.getArrState(); //도착예정정보
            String str_stNm = item.getBsNm(); //정류장 명
            String str_bsGap = item.getBsGap(); //남은 정류장 수 불러오기
            String str_routeNote = item.getRouteNote(); //노선비고
            String str_busTCd2 = item.getBusTCd2(); //저상버스 여부
            String str_busTCd3 = item.getBusTCd3(); //혼잡도

            holder.binding.tvFirstStationName.setText(str_stNm);
            if (!TextUtils.isEmpty(str_routeNote)) {
                holder.binding.tvFirstRouteNote.setText("(" + str_routeNote + ")");
            } else {
                holder.binding.tvFirstRouteNote.setText("");
            }

            // Integer.parseInt throws NumberFormatException on a gap that is null or non-numeric,
            // which ends this bind.
            int remain_stationCount = Integer.parseInt(str_bsGap);
            // Only gaps from 1 through 9998 are printed, for example "3" becomes "[3번째 전]". A gap
            // of 0, a negative gap, or a gap of 9999 or more hides the label with GONE, so it
            // takes no space.
            if (remain_stationCount > 0 && remain_stationCount < 9999) {
                holder.binding.tvFirstStationGap.setText("[" + str_bsGap + "번째 전]");
                holder.binding.tvFirstStationGap.setVisibility(View.VISIBLE);
            } else {
                holder.binding.tvFirstStationGap.setVisibility(View.GONE);
            }

            holder.binding.tvFirstArrState.setText(str_arrState);
            // Exactly "전" gets one color, exactly "전전" gets a second, and any other text gets a
            // third. A color is set on every path, so a recycled row never keeps a stale one.
            if (str_arrState.equals("전")) holder.binding.tvFirstArrState.setTextColor(Color.parseColor("#ee5149"));
            else {
                if (str_arrState.equals("전전")) holder.binding.tvFirstArrState.setTextColor(Color.parseColor("#f0ae00"));
                else holder.binding.tvFirstArrState.setTextColor(Color.parseColor("#577efc"));
            }

            // With one bus the second block is hidden, not cleared. Its old text from a recycled
            // row stays but is not visible.
            if (totArsCnt == 1) {
                holder.binding.layoutFirstArrival.setVisibility(View.VISIBLE);
                holder.binding.layoutSecondArrival.setVisibility(View.GONE);
                holder.binding.layoutNoArrival.setVisibility(View.GONE);

            } else if (totArsCnt >= 2) { // 2대 이상인 경우 두 번째 버스 현황표시
                StationArrivalInfo.ArrList item2 = arrivalList.get(1);
                String str_arrState2 = item2.getArrState(); //도착예정정보
                String str_stNm2 = item2.getBsNm(); //정류장 명
                String str_bsGap2 = item2.getBsGap(); //남은 정류장 수 불러오기
                String str_routeNote2 = item2.getRouteNote(); //노선비고
                String str_busTCd22 = item2.getBusTCd2(); //저상버스 여부
                String str_busTCd32 = item2.getBusTCd3(); //혼잡도

                holder.binding.tvSecondStationName.setText(str_stNm2);
                if (!TextUtils.isEmpty(str_routeNote2)) {
                    holder.binding.tvSecondRouteNote.setText("(" + str_routeNote2 + ")");
                } else {
                    holder.binding.tvSecondRouteNote.setText("");
                }

                // Applies the same parse and 1–9998 range rule to the second bus's gap.
                int remain_stationCount2 = Integer.parseInt(str_bsGap2);
                if (remain_stationCount2 > 0 && remain_stationCount2 < 9999) {
                    holder.binding.tvSecondStationGap.setText("[" + str_bsGap2 + "번째 전]");
                    holder.binding.tvSecondStationGap.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.tvSecondStationGap.setVisibility(View.GONE);
                }

                holder.binding.tvSecondArrState.setText(str_arrState2);
                if (str_arrState2.equals("전")) holder.binding.tvSecondArrState.setTextColor(Color.parseColor("#ee5149"));
                else {
                    if (str_arrState2.equals("전전")) holder.binding.tvSecondArrState.setTextColor(Color.parseColor("#f0ae00"));
                    else holder.binding.tvSecondArrState.setTextColor(Color.parseColor("#577efc"));
                }

                holder.binding.layoutFirstArrival.setVisibility(View.VISIBLE);
                holder.binding.layoutSecondArrival.setVisibility(View.VISIBLE);
                holder.binding.layoutNoArrival.setVisibility(View.GONE);
            }
        } else {
            // An empty arrList hides both arrival blocks, so only the no-arrival message shows for
            // this route.
            holder.binding.layoutFirstArrival.setVisibility(View.GONE);
            holder.binding.layoutSecondArrival.setVisibility(View.GONE);
            holder.binding.layoutNoArrival.setVisibility(View.VISIBLE);
        }

        // Set after all branches, so the route number appears even when no bus is coming.
        holder.binding.tvRouteNo.setText(routeNo);
    }

    @Override
    public int getItemCount() {
        return arrivals.size();
    }

    /**
     * notifyDataSetChanged rebinds all rows, because the adapter has no per-item diff.
     */
    public void setArrivals(ArrayList<StationArrivalInfo> infoList) {
        this.arrivals = infoList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot and not the StationArrivalInfo
        // held there.
        return position;
    }

    /**
     * Keeps the generated binding so binds reach views through its fields with no lookups.
     */
    public static class ArrivalViewHolder extends RecyclerView.ViewHolder {
        public RowWidgetDialogBinding binding;

        public ArrivalViewHolder(RowWidgetDialogBinding bin) {
            super(bin.getRoot());
            this.binding = bin;
        }
    }
}
