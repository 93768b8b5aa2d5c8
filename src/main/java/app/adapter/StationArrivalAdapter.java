/*
 * Feeds a RecyclerView for one bus stop. Position 0 is an air-quality and settings header, the
 * middle positions are route arrival rows taken index-for-index from the arrivals list, and one
 * extra last position is a footer. getItemViewType picks the row kind, onCreateViewHolder inflates
 * the matching data-binding layout, and onBindViewHolder fills it. Arrival rows show up to two
 * approaching buses and colour the route by area and type codes, writing the chosen type back into
 * the item so the row's click can pass it on. Header and footer clicks cast the context to
 * BSRBusStationArrivalActivity, so it must be that activity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRBusInfoActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.model.StationArrivalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.PrefManager;
import app.binding.AirItemBinding;
import app.binding.ArrivalBaseBinding;
import app.binding.FooterBaseBinding;

public class StationArrivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PrefManager prefs;
    private CommonAppMgr appMgr;
    /**
     * Index 0 always belongs to the header, so real routes live at indices 1 through size-1, and
     * list indices equal adapter positions.
     */
    private ArrayList<StationArrivalInfo> arrivals;
    private Context context;
    private String arsId;
    /**
     * Comma-separated id list for this stop. Each id's first character selects one of three header
     * icons, and the raw string is passed unchanged to the activity's dialog.
     */
    private String substIds;

    /**
     * The footer sits one past the last list index because getItemCount adds one slot to the list
     * size.
     */
    private boolean isFooterPosition(int position) {
        return position == arrivals.size();
    }

    /**
     * Inserts an empty StationArrivalInfo at index 0 of the caller's list so the header occupies
     * that index and real entries shift to start at 1. The caller's list is changed in place.
     * Passing the same list twice would insert a second placeholder.
     */
    public void setArrivals(ArrayList<StationArrivalInfo> arrivals) {
        this.arrivals = arrivals;
        arrivals.add(0, new StationArrivalInfo());
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list as is, with no placeholder inserted, so whatever is at its index 0 is
     * bound as the header and never shown as an arrival row.
     */
    public StationArrivalAdapter(Context context, ArrayList<StationArrivalInfo> arrivals, String arsId, String substIds) {
        this.context = context;
        prefs = new PrefManager(context);
        appMgr = (CommonAppMgr) context.getApplicationContext();
        this.arrivals = arrivals;
        this.arsId = arsId;
        this.substIds = substIds;
    }

    /**
     * The holder keeps the binding so onBindViewHolder can reach the row's views directly, without
     * looking them up.
     */
    public static class ArrivalViewHolder extends RecyclerView.ViewHolder {

        public ArrivalBaseBinding binding;

        public ArrivalViewHolder(ArrivalBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class AirInfoViewHolder extends RecyclerView.ViewHolder {

        public AirItemBinding binding;

        public AirInfoViewHolder(AirItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterBaseBinding binding;

        public FooterViewHolder(FooterBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // 뷰 타입
    // 1: 정보, 2: 공기, 3: 하단
    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested before the footer test. With an empty list the count is 1, and
        // position 0 is both 0 and arrivals.size(), so it becomes the header and no footer is
        // shown.
        if (position == 0) return 2;
        else if (isFooterPosition(position)) return 3;

        return 1;
    }
    @Override
    public int getItemCount() {
        // Example: a placeholder plus 4 routes gives size 5 and count 6. Position 0 is the header,
        // positions 1 to 4 are arrivals, and position 5 is the footer.
        return arrivals.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's concrete type, which onCreateViewHolder chose from
        // getItemViewType.
        if (holder instanceof ArrivalViewHolder) {
            ArrivalViewHolder arrivalHolder = (ArrivalViewHolder) holder;
            // No offset is needed because the placeholder at index 0 already accounts for the
            // header row.
            StationArrivalInfo sai = arrivals.get(position);

            ArrayList<StationArrivalInfo.ArrList> arrList = sai.getArrList();

            // These start empty so the colour passes below still run when there are no arrival
            // entries. An empty area code falls into the first area branch.
            String routeId = "";
            String routeName = sai.getRouteNo();
            String routeTCd = "";
            String busAreaCd = "";

            int arrListSize = arrList.size();

            if (arrListSize > 0) {

                // The first entry is the nearest bus. It also supplies the route id, type code and
                // area code used for the click intent and the colour passes.
                StationArrivalInfo.ArrList sa1 = arrList.get(0);
                routeId = sa1.getRouteId();
                routeTCd = sa1.getRouteTCd();
                busAreaCd = sa1.getBusAreaCd();
                String arrState = sa1.getArrState();
                String bsNm = sa1.getBsNm(); // 정류장 명칭
                String bsGap = sa1.getBsGap(); // 버스 접근 전 정류장 수
                String routeNote = sa1.getRouteNote(); // 노선 비고
                String busTCd2 = sa1.getBusTCd2();
                String busTCd3 = sa1.getBusTCd3();

                // Shown again on each bind because a recycled holder may come from a row whose
                // no-data branch hid it.
                arrivalHolder.binding.tvArrState.setVisibility(View.VISIBLE);

                // The states "전" and "전전" count as imminent: bold "곧 도착" text and the arrive-soon
                // icon. Any other non-empty state is shown as "<state> 후", and an empty state
                // clears the text.
                if (arrState.equals("전") || arrState.equals("전전")) {
                    arrivalHolder.binding.tvArrState.setText("곧 도착");
                    arrivalHolder.binding.tvArrState.setTypeface(null, Typeface.BOLD);

                    arrivalHolder.binding.ivArriveSoon.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(arrState)) {
                        arrivalHolder.binding.tvArrState.setText(arrState + " 후");
                    } else {
                        arrivalHolder.binding.tvArrState.setText("");
                    }

                    arrivalHolder.binding.tvArrState.setTypeface(null, Typeface.NORMAL);

                    arrivalHolder.binding.ivArriveSoon.setVisibility(View.GONE);
                }

                arrivalHolder.binding.tvBsNm.setText(bsNm);

                // Only counts from 1 to 9998 are shown. For example, "3" becomes "[3번째 전]", while
                // "0" and "9999" hide the label. A non-numeric value makes parseInt throw
                // NumberFormatException, which this method does not catch.
                int bsGapInt = Integer.parseInt(bsGap);
                if ((bsGapInt > 0) && (bsGapInt < 9999)) {
                    arrivalHolder.binding.tvBsGap.setText("[" + bsGap + "번째 전]");
                    arrivalHolder.binding.tvBsGap.setVisibility(View.VISIBLE);
                } else {
                    arrivalHolder.binding.tvBsGap.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(routeNote)) {
                    arrivalHolder.binding.tvRouteNote.setText("(" + routeNote + ")");
                    arrivalHolder.binding.tvRouteNote.setVisibility(View.VISIBLE);
                } else {
                    arrivalHolder.binding.tvRouteNote.setVisibility(View.GONE);
                }

                // Each icon is shown only for an exact code match ("D" for the second code, "C"
                // for the third) and is hidden otherwise, so recycled rows do not keep stale
                // icons.
                if (busTCd2.equals("D")) {
                    arrivalHolder.binding.ivBusTCd2.setVisibility(View.VISIBLE);
                } else {
                    arrivalHolder.binding.ivBusTCd2.setVisibility(View.GONE);
                }
                if (busTCd3.equals("C")) {
                    arrivalHolder.binding.ivBusTCd3.setVisibility(View.VISIBLE);
                } else {
                    arrivalHolder.binding.ivBusTCd3.setVisibility(View.GONE);
                }

                // With one bus, the second slot shows its no-arrival layout instead of the second
                // bus details.
                if (arrListSize == 1) {
                    arrivalHolder.binding.layoutArrival.setVisibility(View.VISIBLE);
                    arrivalHolder.binding.layoutNoData.setVisibility(View.GONE);
                    arrivalHolder.binding.layoutArrival2.setVisibility(View.GONE);
                    arrivalHolder.binding.layoutNoArrival2.setVisibility(View.VISIBLE);
                } else if (arrListSize >= 2) {

                    StationArrivalInfo.ArrList sa2 = arrList.get(1);
                    String arrState2 = sa2.getArrState();
                    String bsNm2 = sa2.getBsNm(); // 정류장명칭
                    String bsGap2 = sa2.getBsGap(); // 버스 접근 전 정류장 수
                    String routeNote2 = sa2.getRouteNote();
                    String busTCd22 = sa2.getBusTCd2();
                    String busTCd32 = sa2.getBusTCd3();

                    // The second bus's state is always suffixed with " 후". Unlike the first bus,
                    // it has no imminent or empty handling.
                    arrivalHolder.binding.tvArrState2.setText(arrState2 + " 후");

                    arrivalHolder.binding.tvBsNm2.setText(bsNm2);

                    // Here only the exact string "9999" hides the gap, so "0" is shown as "[0번째
                    // 전]". The first bus instead uses a numeric range.
                    if (!bsGap2.equals("9999")) {
                        arrivalHolder.binding.tvBsGap2.setText("[" + bsGap2 + "번째 전]");
                        arrivalHolder.binding.tvBsGap2.setVisibility(View.VISIBLE);
                    } else {
                        arrivalHolder.binding.tvBsGap2.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(routeNote2)) {
                        arrivalHolder.binding.tvRouteNote2.setText("(" + routeNote2 + ")");
                        arrivalHolder.binding.tvRouteNote2.setVisibility(View.VISIBLE);
                    } else {
                        arrivalHolder.binding.tvRouteNote2.setVisibility(View.GONE);
                    }

                    if (busTCd22.equals("D")) {
                        arrivalHolder.binding.ivBusTCd2Second.setVisibility(View.VISIBLE);
                    } else {
                        arrivalHolder.binding.ivBusTCd2Second.setVisibility(View.GONE);
                    }
                    if (busTCd32.equals("C")) {
                        arrivalHolder.binding.ivBusTCd3Second.setVisibility(View.VISIBLE);
                    } else {
                        arrivalHolder.binding.ivBusTCd3Second.setVisibility(View.GONE);
                    }

                    arrivalHolder.binding.layoutArrival.setVisibility(View.VISIBLE);
                    arrivalHolder.binding.layoutNoData.setVisibility(View.GONE);
                    arrivalHolder.binding.layoutArrival2.setVisibility(View.VISIBLE);
                    arrivalHolder.binding.layoutNoArrival2.setVisibility(View.GONE);
                }

                // This effectively-final copy is required for capture by the anonymous listener.
                String finalRouteId = routeId;
                // The listener reads sai.getRouteTypeTemp() when tapped, not now, so it sees the
                // value written by the colour passes later in this bind.
                arrivalHolder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BSRBusInfoActivity.class);
                        intent.putExtra("busRouteId", finalRouteId);
                        intent.putExtra("busRouteNm", routeName);
                        intent.putExtra("busRouteType", sai.getRouteTypeTemp());
                        intent.putExtra("arsId", arsId);
                        context.startActivity(intent);
                    }
                });

            } else {
                // 도착 정보가 없을 때
                arrivalHolder.binding.ivArriveSoon.setVisibility(View.GONE);
                // With no arrival entries, routeId, routeTCd and busAreaCd stay empty. Both
                // arrival layouts are hidden and the no-data views are shown.
                arrivalHolder.binding.tvArrState.setVisibility(View.GONE);
                arrivalHolder.binding.tvBsGap.setVisibility(View.GONE);
                arrivalHolder.binding.layoutArrival.setVisibility(View.GONE);
                arrivalHolder.binding.layoutNoData.setVisibility(View.VISIBLE);
                arrivalHolder.binding.layoutArrival2.setVisibility(View.GONE);
                arrivalHolder.binding.layoutNoArrival2.setVisibility(View.VISIBLE);

                // Replaces any listener left from an earlier bind of this recycled holder, so
                // tapping an empty row only shows a toast.
                arrivalHolder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "데이터가 없습니다.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Set in both branches because the route name comes from the item itself, not from its
            // arrival entries.
            arrivalHolder.binding.tvRouteNo.setText(routeName);

            // 지역 코드에 따른 색상
            if (busAreaCd.equals("DG") || TextUtils.isEmpty(busAreaCd)) {
                // Area pass: "DG" or an empty code maps to the GS colour and type "3", "GS" maps
                // to KS and "G", and "CG" maps to CK and "C". Any other code changes nothing here,
                // so the views keep their previous colours.
                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorGSBg);
                arrivalHolder.binding.viewRouteColor2.setBackgroundResource(R.color.colorGSBg);
                arrivalHolder.binding.tvRouteNo.setTextColor(ContextCompat.getColor(context, R.color.colorGSBg));

                sai.setRouteTypeTemp("3");
            } else if (busAreaCd.equals("GS")) {
                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorKSBg);
                arrivalHolder.binding.viewRouteColor2.setBackgroundResource(R.color.colorKSBg);
                arrivalHolder.binding.tvRouteNo.setTextColor(ContextCompat.getColor(context, R.color.colorKSBg));

                sai.setRouteTypeTemp("G");
            } else if (busAreaCd.equals("CG")) {
                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorCKBg);
                arrivalHolder.binding.viewRouteColor2.setBackgroundResource(R.color.colorCKBg);
                arrivalHolder.binding.tvRouteNo.setTextColor(ContextCompat.getColor(context, R.color.colorCKBg));

                sai.setRouteTypeTemp("C");
            }

            // 노선 유형에 따른 색상
            if (routeTCd.equals("1") || appMgr.getRegionName(routeName).equals("급행")) {
                // Type pass: it runs after the area pass, so a match here overrides both colour
                // and stored type. For example, area "GS" with routeTCd "4" ends with JS colour
                // and type "4". The branches are tested in order, and the first match on the code
                // or the region name wins.
                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorGHBg);
                arrivalHolder.binding.viewRouteColor2.setBackgroundResource(R.color.colorGHBg);
                arrivalHolder.binding.tvRouteNo.setTextColor(ContextCompat.getColor(context, R.color.colorGHBg));

                sai.setRouteTypeTemp("1");
            }
            else if (routeTCd.equals("2") || appMgr.getRegionName(routeName).equals("순환")) {
                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorSHBg);
                arrivalHolder.binding.viewRouteColor2.setBackgroundResource(R.color.colorSHBg);
                arrivalHolder.binding.tvRouteNo.setTextColor(ContextCompat.getColor(context, R.color.colorSHBg));

                sai.setRouteTypeTemp("2");
            }
            else if (routeTCd.equals("3")) {
                // Type "3" has no region-name test and reuses the same colour as the default area
                // branch.
                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorGSBg);
                arrivalHolder.binding.viewRouteColor2.setBackgroundResource(R.color.colorGSBg);
                arrivalHolder.binding.tvRouteNo.setTextColor(ContextCompat.getColor(context, R.color.colorGSBg));

                sai.setRouteTypeTemp("3");
            }
            else if (routeTCd.equals("4") || appMgr.getRegionName(routeName).equals("지선")) {
                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorJSBg);
                arrivalHolder.binding.viewRouteColor2.setBackgroundResource(R.color.colorJSBg);
                arrivalHolder.binding.tvRouteNo.setTextColor(ContextCompat.getColor(context, R.color.colorJSBg));

                sai.setRouteTypeTemp("4");
            }
            else if (routeTCd.equals("G") || appMgr.getRegionName(routeName).equals("경산")) {
                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorKSBg);
                arrivalHolder.binding.viewRouteColor2.setBackgroundResource(R.color.colorKSBg);
                arrivalHolder.binding.tvRouteNo.setTextColor(ContextCompat.getColor(context, R.color.colorKSBg));

                sai.setRouteTypeTemp("G");
            }
            else if (routeTCd.equals("C")) {
                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorCKBg);
                arrivalHolder.binding.viewRouteColor2.setBackgroundResource(R.color.colorCKBg);
                arrivalHolder.binding.tvRouteNo.setTextColor(ContextCompat.getColor(context, R.color.colorCKBg));

                sai.setRouteTypeTemp("C");
            }
        } else if (holder instanceof FooterViewHolder) {
            // The footer only offers a scroll-to-top control. Nothing from the list items is bound
            // into it.
            FooterViewHolder footerHolder = (FooterViewHolder) holder;

            // The size includes index 0. When setArrivals was used, more than 4 means at least 4
            // real routes.
            if (arrivals.size() > 4) {
                footerHolder.binding.goTopLayout.setVisibility(View.VISIBLE);
                // The cast throws ClassCastException if the adapter was built with any other
                // context.
                footerHolder.binding.goTopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BSRBusStationArrivalActivity) context).scrollToTop();
                    }
                });
            } else {
                footerHolder.binding.goTopLayout.setVisibility(View.GONE);
            }

        } else if (holder instanceof AirInfoViewHolder) {
            AirInfoViewHolder airHolder = (AirInfoViewHolder) holder;

            // The header's air block is on unless the preference has been explicitly set to false.
            if (prefs.getBoolean("air_info_use", true)) {
                airHolder.binding.layoutAirInfo.setVisibility(View.VISIBLE);

                try {
                    Gson gson = new Gson();
                    // The cached air data is a JSON object stored in preferences. Any parse
                    // failure or missing key throws, and the catch below hides the air block.
                    Map json = gson.fromJson(prefs.getString("air_info", ""), HashMap.class);

                    // The value is discarded. The call only makes a missing "checkTime" key throw,
                    // which hides the block through the catch.
                    json.get("checkTime").toString();
                    String _dataTime = json.get("dataTime").toString();
                    String _pm10Value = json.get("pm10").toString();
                    String _pm25Value = json.get("pm25").toString();
                    String _o3Value = json.get("o3").toString();

                    // Each value is turned back into text and then parsed, so it works whether the
                    // JSON held a number or a numeric string.
                    double pm10Value = Double.parseDouble(_pm10Value);
                    double pm25Value = Double.parseDouble(_pm25Value);
                    double o3Value = Double.parseDouble(_o3Value);

                    airHolder.binding.tvAirDataTime.setText(_dataTime + " 현재" + " / 제공 한국환경공단");

                    // PM10 grades: above 150 very bad, above 80 bad, above 30 normal, above 0
                    // good, and 0 or below is an error shown with red text on a white card. For
                    // example, 45 gives normal. Each branch sets text, label colour and card
                    // colour, so no earlier state remains.
                    if (pm10Value > 150) {
                        airHolder.binding.tvPm10Grade.setText(R.string.air_very_bad);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm10Label.setTextColor(Color.WHITE);

                        airHolder.binding.cardPm10.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirVeryBad));
                    } else if (pm10Value > 80) {
                        airHolder.binding.tvPm10Grade.setText(R.string.air_bad);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm10Label.setTextColor(Color.WHITE);

                        airHolder.binding.cardPm10.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirBad));
                    } else if (pm10Value > 30) {
                        airHolder.binding.tvPm10Grade.setText(R.string.air_normal);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm10Label.setTextColor(Color.WHITE);

                        airHolder.binding.cardPm10.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirNormal));
                    } else if (pm10Value > 0) {
                        airHolder.binding.tvPm10Grade.setText(R.string.air_good);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm10Label.setTextColor(Color.WHITE);

                        airHolder.binding.cardPm10.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirGood));
                    } else {
                        airHolder.binding.tvPm10Grade.setText(R.string.air_error);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.RED);
                        airHolder.binding.tvPm10Label.setTextColor(Color.DKGRAY);

                        airHolder.binding.cardPm10.setCardBackgroundColor(Color.WHITE);
                    }

                    // PM2.5 uses the same structure with thresholds of 75, 35 and 15. For example,
                    // 20 gives normal and 0 gives the error style.
                    if (pm25Value > 75) {
                        airHolder.binding.tvPm25Grade.setText(R.string.air_very_bad);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm25Label.setTextColor(Color.WHITE);

                        airHolder.binding.cardPm25.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirVeryBad));
                    } else if (pm25Value > 35) {
                        airHolder.binding.tvPm25Grade.setText(R.string.air_bad);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm25Label.setTextColor(Color.WHITE);

                        airHolder.binding.cardPm25.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirBad));
                    } else if (pm25Value > 15) {
                        airHolder.binding.tvPm25Grade.setText(R.string.air_normal);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm25Label.setTextColor(Color.WHITE);

                        airHolder.binding.cardPm25.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirNormal));
                    } else if (pm25Value > 0) {
                        airHolder.binding.tvPm25Grade.setText(R.string.air_good);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm25Label.setTextColor(Color.WHITE);

                        airHolder.binding.cardPm25.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirGood));
                    } else {
                        airHolder.binding.tvPm25Grade.setText(R.string.air_error);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.RED);
                        airHolder.binding.tvPm25Label.setTextColor(Color.DKGRAY);

                        airHolder.binding.cardPm25.setCardBackgroundColor(Color.WHITE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure hides only the air block. The rest of the header below still
                    // binds.
                    airHolder.binding.layoutAirInfo.setVisibility(View.GONE);
                }

            } else {
                airHolder.binding.layoutAirInfo.setVisibility(View.GONE);
            }

            // The update time in the air header is refreshed each time the header is bound.
            String currentDateTime = appMgr.getCurrentDateFormatted("HH시 mm분 ss초");
            airHolder.binding.tvUpdateTime.setText(currentDateTime);

            // Defaults to name order. The toggle below flips the stored value between the two
            // orders.
            String listOrder = prefs.getString("arrival_list_order", "이름순");
            airHolder.binding.tvListOrder.setText(listOrder + " ▼");

            if (TextUtils.isEmpty(substIds)) {
                airHolder.binding.layoutSubst.setVisibility(View.GONE);
            } else {
                airHolder.binding.layoutSubst.setVisibility(View.VISIBLE);
                airHolder.binding.tvSubstLabel.setText("수신 : ");

                // Spaces are removed before splitting. For example, "1, 23" gives ["1", "23"],
                // which shows icons 1 and 2. Ids starting with other characters are ignored. This
                // loop only makes icons visible and never hides them.
                String[] substIdsArr = substIds.replace(" ", "").split(",");
                for (int i = 0; i < substIdsArr.length; i++) {
                    String id = substIdsArr[i];
                    if (id.startsWith("1")) {
                        airHolder.binding.ivSubst1.setVisibility(View.VISIBLE);
                    } else if (id.startsWith("2")) {
                        airHolder.binding.ivSubst2.setVisibility(View.VISIBLE);
                    } else if (id.startsWith("3")) {
                        airHolder.binding.ivSubst3.setVisibility(View.VISIBLE);
                    }
                }

                // Passes the raw id string, not the split array, to the activity dialog. The same
                // activity cast applies.
                airHolder.binding.layoutSubst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BSRBusStationArrivalActivity) context).showDialog(substIds);
                    }
                });
            }

            // Compares the listOrder value captured at bind time. An unrecognised stored value
            // leaves the preference as it is but still triggers a refresh.
            airHolder.binding.layoutListOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listOrder.equals("이름순")) {
                        prefs.putString("arrival_list_order", "도착순");
                    } else if (listOrder.equals("도착순")) {
                        prefs.putString("arrival_list_order", "이름순");
                    }

                    ((BSRBusStationArrivalActivity) context).refreshArrivals();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1, 2 or 3. getItemViewType returns only those
        // three.
        RecyclerView.ViewHolder holder = null;

        if (viewType == 1) {
            ArrivalBaseBinding base = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_station_arrival_info, parent, false);
            holder = new ArrivalViewHolder(base);
        } else if (viewType == 2) {
            AirItemBinding base = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_station_air, parent, false);
            holder = new AirInfoViewHolder(base);
        } else if (viewType == 3) {
            FooterBaseBinding base = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_station_footer, parent, false);
            holder = new FooterViewHolder(base);
        }

        return holder;
    }
}
