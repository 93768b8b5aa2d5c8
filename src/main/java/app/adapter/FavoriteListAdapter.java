/*
 * Shows the user's saved favorites, which are either bus stops ("ST") or bus routes ("BS"), in a
 * RecyclerView. Both kinds share one row layout, and binding shows one section and hides the
 * other. Tapping a row opens the arrival or route screen, with the item's fields passed as Intent
 * extras. Delete and memo buttons hand the favorite's id to the owning FavoriteListFragment. A
 * drag reorder goes through onItemMove, which tells the fragment, swaps the two items' orderNum
 * values and swaps them in the list.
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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRBusInfoActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.model.FavoriteItem;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.FavoriteItemListBinding;
import app.bus.ui.FavoriteListFragment;
import app.helper.ItemTouchAdapter;

public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.FavoriteViewHolder> implements ItemTouchAdapter {

    /**
     * Keeps the generated binding so onBindViewHolder can reach every child view of the row
     * directly.
     */
    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public FavoriteItemListBinding binding;

        public FavoriteViewHolder(FavoriteItemListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private Context                 context;
    /**
     * Receives the delete, memo and reorder requests that this adapter does not handle itself.
     */
    private FavoriteListFragment    actionListener;
    /**
     * Positions index this list directly, and onItemMove swaps its entries in place, so the
     * caller's list is reordered as well.
     */
    private ArrayList<FavoriteItem> items;
    private CommonAppMgr            appManager;

    public FavoriteListAdapter(Context context, FavoriteListFragment actionListener, ArrayList<FavoriteItem> items) {
        this.context        = context;
        // Requires the application object to be a CommonAppMgr, or this cast throws
        // ClassCastException; it is used to pad station codes.
        this.appManager     = (CommonAppMgr) context.getApplicationContext();
        this.actionListener = actionListener;
        this.items          = items;
        // With stable ids, getItemId returns each favorite's _ID, so every item in the list needs
        // a distinct _ID.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, final int position) {
        final FavoriteItem item = items.get(position);
        // Only "ST" and "BS" are bound; any other value leaves the recycled row's views as they
        // were last set.
        String dataType       = item.dataType;
        final int    favoriteId   = item._ID;
        
        // Removes every "DGB" occurrence, e.g. "DGB12345" becomes "12345"; the stripped id is what
        // the arrival screen receives.
        final String arsId        = item.arsId.replace("DGB", "");
        final String stationName  = item.stationName;
        final String stationNo    = item.stationNo;
        final String busRouteId   = item.busRouteId;
        final String busRouteName = item.busRouteName;
        final String busRouteType = item.busRouteType;
        final String memoDesc     = item.memoDesc;
        final String gpsLati      = item.gpsLati;
        final String gpsLong      = item.gpsLong;
        final String subwayIds    = item.getSubwayIds();
        
        if (dataType.equals("ST")) {
            holder.binding.txtStationName.setText(stationName);
            holder.binding.txtStationNo.setText(appManager.padStationCode(stationNo));

            holder.binding.layoutStation.setVisibility(View.VISIBLE);
            holder.binding.layoutBus.setVisibility(View.GONE);

            // The colors are set on every bind because rows are recycled and might otherwise keep
            // another row's styling.
            holder.binding.layoutStationBg.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.binding.txtStationMemo.setTextColor(Color.parseColor("#000000"));

            // 메모 표시
            if (!memoDesc.equals("")) {
                holder.binding.txtStationMemo.setText(memoDesc);
                holder.binding.txtStationMemo.setVisibility(View.VISIBLE);
            }
            else {
                // memoDesc must not be null because equals is called on it; an empty memo hides
                // the label instead of showing a blank line.
                holder.binding.txtStationMemo.setVisibility(View.GONE);
            }

            // 지하철 정보 표시
            if (TextUtils.isEmpty(subwayIds)) {
                holder.binding.layoutSubway.setVisibility(View.GONE);
            }
            else {
                holder.binding.layoutSubway.setVisibility(View.VISIBLE);
                // All three line badges are hidden first, so a recycled row shows only the badges
                // for this station's ids.
                holder.binding.subwayLine1.setVisibility(View.GONE);
                holder.binding.subwayLine2.setVisibility(View.GONE);
                holder.binding.subwayLine3.setVisibility(View.GONE);

                String[] subArr = subwayIds.replace(" ", "").split(",");
                for (int i=0; i < subArr.length; i++) {
                    String subId = subArr[i];
                    if (subId.startsWith("1")) {
                        holder.binding.subwayLine1.setVisibility(View.VISIBLE);
                    } else if (subId.startsWith("2")) {
                        holder.binding.subwayLine2.setVisibility(View.VISIBLE);
                    } else if (subId.startsWith("3")) {
                        holder.binding.subwayLine3.setVisibility(View.VISIBLE);
                    }
                }
            }

            holder.binding.layoutStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, BSRBusStationArrivalActivity.class);
                    i.putExtra("arsId", arsId);
                    i.putExtra("stNo", stationNo);
                    i.putExtra("stName", stationName);
                    // Longitude goes in as gpsX and latitude as gpsY.
                    i.putExtra("gpsX", gpsLong);
                    i.putExtra("gpsY", gpsLati);
                    i.putExtra("subway_ids", subwayIds);

                    context.startActivity(i);
                }
            });
            
            // 리스트 아이템 drag 동작 안내 
            holder.binding.layoutStation.setOnLongClickListener(dragHintListener);

            holder.binding.btnStationDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the fragment's dialog deletes the favorite; the name is passed so the
                    // dialog can show it.
                    actionListener.showDeleteDialog(favoriteId, stationName);
                }
            });
            
            // 메모 버튼 클릭 시 
            holder.binding.btnStationMemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the memo as it stood when this row was bound.
                    actionListener.showMemoDialog(favoriteId, memoDesc);
                }
            });
        }
        else if (dataType.equals("BS")) {
            holder.binding.txtBusRouteName.setText(busRouteName);
            holder.binding.layoutBus.setVisibility(View.VISIBLE);
            holder.binding.layoutStation.setVisibility(View.GONE);

            // White memo text is used because the bus section gets a colored background in the
            // chain below.
            holder.binding.txtBusMemo.setTextColor(Color.parseColor("#ffffff"));

            // 메모 표시
            if (!memoDesc.equals("")) {
                holder.binding.txtBusMemo.setText(memoDesc);
                holder.binding.txtBusMemo.setVisibility(View.VISIBLE);
            }
            else {
                holder.binding.txtBusMemo.setVisibility(View.GONE);
            }

            // Each type matches either its code or its Korean keyword, and the first match wins.
            // For example, "3" and "간선버스" both give the trunk colors and label. An unmatched value
            // falls to colorGNBg with an empty label. busRouteType must not be null.
            if (busRouteType.equals("1") || busRouteType.contains("급행")) {
                holder.binding.layoutBus.setBackgroundResource(R.color.colorGHBg);
                holder.binding.txtBusRouteType.setText("[급행버스]");
            }
            else if (busRouteType.equals("2") || busRouteType.contains("순환")) {
                holder.binding.layoutBus.setBackgroundResource(R.color.colorSHBg);
                holder.binding.txtBusRouteType.setText("[순환버스]");
            }
            else if (busRouteType.equals("3") || busRouteType.contains("간선")) {
                holder.binding.layoutBus.setBackgroundResource(R.color.colorGSBg);
                holder.binding.txtBusRouteType.setText("[간선버스]");
            }
            else if (busRouteType.equals("4") || busRouteType.contains("지선")) {
                holder.binding.layoutBus.setBackgroundResource(R.color.colorJSBg);
                holder.binding.txtBusRouteType.setText("[지선버스]");
            }
            else if (busRouteType.equals("G") || busRouteType.contains("경산")) {
                holder.binding.layoutBus.setBackgroundResource(R.color.colorKSBg);
                holder.binding.txtBusRouteType.setText("[경산버스]");
            }
            else if (busRouteType.equals("C") || busRouteType.contains("칠곡")) {
                holder.binding.layoutBus.setBackgroundResource(R.color.colorCKBg);
                holder.binding.txtBusRouteType.setText("[칠곡버스]");
            }
            else {
                holder.binding.layoutBus.setBackgroundResource(R.color.colorGNBg);
                holder.binding.txtBusRouteType.setText("");
            }

            holder.binding.layoutBus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keyword-style types are turned into the one-character code the route screen
                    // takes, checked in the same order as the display chain. For example, "순환버스"
                    // becomes "2", while a value that is already a code, such as "2", passes
                    // unchanged.
                    String _routeType = busRouteType;
                    if (busRouteType.contains("급행")) {
                        _routeType = "1";
                    }
                    else if (busRouteType.contains("순환")) {
                        _routeType = "2";
                    }
                    else if (busRouteType.contains("간선")) {
                        _routeType = "3";
                    }
                    else if (busRouteType.contains("지선")) {
                        _routeType = "4";
                    }
                    else if (busRouteType.contains("경산")) {
                        _routeType = "G";
                    }
                    else if (busRouteType.contains("칠곡")) {
                        _routeType = "C";
                    }

                    Intent i = new Intent(context, BSRBusInfoActivity.class);
                    // The route id is stripped of "DGB" in the same way as the station arsId.
                    i.putExtra("busRouteId", busRouteId.replace("DGB", ""));
                    i.putExtra("busRouteNm", busRouteName);
                    i.putExtra("busRouteType", _routeType);
                    
                    context.startActivity(i);
                }
            });
            
            // 리스트 아이템 drag 동작 안내
            holder.binding.layoutBus.setOnLongClickListener(dragHintListener);

            holder.binding.btnBusDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.showDeleteDialog(favoriteId, busRouteName);
                }
            });
            
            // 메모 버튼 클릭 시 
            holder.binding.btnBusMemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.showMemoDialog(favoriteId, memoDesc);
                }
            });
        }
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        FavoriteItemListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_favorite_list, parent, false);
        return new FavoriteViewHolder(binding);
    }

    public void updateItems(ArrayList<FavoriteItem> items) {
        // Swaps in the new list reference and redraws every row, without computing which items
        // changed.
        this.items = items;
        notifyDataSetChanged();
    }
    
    // 드래그로 아이템의 위치가 이동되었을 때 호출되는 콜백 
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both items are read before any change, so the fragment's swapOrder receives them still
        // holding their original orderNum values.
        FavoriteItem fromItem = items.get(fromPosition);
        FavoriteItem toItem   = items.get(toPosition);
        
        actionListener.swapOrder(fromItem, toItem);

        int numFrom = fromItem.orderNum;
        int numTo = toItem.orderNum;

        // Exchanges the order numbers, e.g. orderNum 3 and 5 become 5 and 3, so the in-memory
        // items match the new positions.
        fromItem.setOrderNum(numTo);
        toItem.setOrderNum(numFrom);
        
        // The list swap has to happen before notifyItemMoved, so that later binds at these
        // positions read the moved items.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
    
    // 스와이프로 아이템이 삭제되었을 때 (동작 없음) 
    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the favorite's database id, widened to long, as the stable id RecyclerView uses
        // to track the row across moves.
        return items.get(position)._ID;
    }
    
    // 즐겨찾기 리스트 아이템 drag 동작 안내
    private View.OnLongClickListener dragHintListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Toast.makeText(context, "드래그하여 순서를 변경할 수 있습니다.", Toast.LENGTH_SHORT).show();
            // Returning true consumes the long press, so nothing else handles it after the hint
            // toast.
            return true;
        }
    };
}
