/*
 * Shows bus routes as data-bound RecyclerView rows, each colored and labeled according to its
 * route type code. Tapping a row opens the route detail screen with the route id, number and type.
 * updateBusList swaps in a new list and forces a full rebind. Because rows are recycled,
 * onBindViewHolder sets every visibility, label and color on each bind, rather than only changing
 * the ones that differ from the layout defaults.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRBusInfoActivity;
import com.galvedex.busrodaegu.model.BusList;

import java.util.ArrayList;

import app.binding.ItemBusListBinding;

public class BusListAdapter extends RecyclerView.Adapter<BusListAdapter.BusViewHolder> {

    private Context context;
    private ArrayList<BusList> busList;

    public BusListAdapter(Context context, ArrayList<BusList> busList) {
        this.context = context;
        CommonAppMgr appMgr = (CommonAppMgr) context.getApplicationContext();
        this.busList = busList;
    }

    /**
     * Holds the generated binding, so onBindViewHolder reaches the row's views through it instead
     * of repeated findViewById calls.
     */
    public static class BusViewHolder extends RecyclerView.ViewHolder {

        public ItemBusListBinding binding;

        public BusViewHolder(ItemBusListBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            this.binding = itemViewBinding;
        }
    }

    @Override
    public BusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflated through DataBindingUtil, so item_bus_list must be a data-binding layout that
        // generates ItemBusListBinding.
        ItemBusListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_bus_list, parent, false);
        return new BusViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BusViewHolder holder, int position) {
        BusList busData = busList.get(position);
        final String routeId = busData.getRouteId();
        final String routeNo = busData.getRouteNo();
        final String routeTCd = busData.getRouteTCd();
        // Arrows and underscores in the note are rewritten for display, so "A->B_C" becomes
        // "A→B~C". getRouteNote must not return null.
        final String routeNote = busData.getRouteNote()
                .replace("->", "\u2192")//"→"
                .replace("_", "~");

        // An empty or null type code hides the type label; the label's text is still assigned in
        // the branch below.
        if (!TextUtils.isEmpty(routeTCd)) {
            holder.binding.routeTypeText.setVisibility(View.VISIBLE);
        }else{
            holder.binding.routeTypeText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(routeNote)) {
            holder.binding.routeNoteText.setVisibility(View.VISIBLE);
        }else{
            holder.binding.routeNoteText.setVisibility(View.GONE);
        }
        // The type code must be non-null because equals is called on it. Digits "1" to "4" are
        // matched exactly, while "G" and "C" are matched after upper-casing, so "g" and "c" also
        // qualify.
        if(routeTCd.equals("1")){ //급행인 경우
            holder.binding.routeTypeText.setText("[급행버스]");
            holder.binding.routeColorView.setBackgroundResource(R.color.colorGHBg);
            holder.binding.routeColorLine.setBackgroundResource(R.color.colorGHBg);
            holder.binding.routeTypeText.setTextColor(ContextCompat.getColor(context, R.color.colorGHBg));
            holder.binding.routeNoText.setTextColor(ContextCompat.getColor(context, R.color.colorGHBg));
        }else if(routeTCd.equals("2")){ //순환인 경우
            holder.binding.routeTypeText.setText("[순환버스]");
            holder.binding.routeColorView.setBackgroundResource(R.color.colorSHBg);
            holder.binding.routeColorLine.setBackgroundResource(R.color.colorSHBg);
            holder.binding.routeTypeText.setTextColor(ContextCompat.getColor(context, R.color.colorSHBg));
            holder.binding.routeNoText.setTextColor(ContextCompat.getColor(context, R.color.colorSHBg));
        }else if(routeTCd.equals("3")){ //간선인 경우
            holder.binding.routeTypeText.setText("[간선버스]");
            holder.binding.routeColorView.setBackgroundResource(R.color.colorGSBg);
            holder.binding.routeColorLine.setBackgroundResource(R.color.colorGSBg);
            holder.binding.routeTypeText.setTextColor(ContextCompat.getColor(context, R.color.colorGSBg));
            holder.binding.routeNoText.setTextColor(ContextCompat.getColor(context, R.color.colorGSBg));
        }else if(routeTCd.equals("4")){ //지선인 경우
            holder.binding.routeTypeText.setText("[지선버스]");
            holder.binding.routeColorView.setBackgroundResource(R.color.colorJSBg);
            holder.binding.routeColorLine.setBackgroundResource(R.color.colorJSBg);
            holder.binding.routeTypeText.setTextColor(ContextCompat.getColor(context, R.color.colorJSBg));
            holder.binding.routeNoText.setTextColor(ContextCompat.getColor(context, R.color.colorJSBg));
        }else if(routeTCd.toUpperCase().equals("G")){ //경산인 경우
            holder.binding.routeTypeText.setText("[경산버스]");
            holder.binding.routeColorView.setBackgroundResource(R.color.colorKSBg);
            holder.binding.routeColorLine.setBackgroundResource(R.color.colorKSBg);
            holder.binding.routeTypeText.setTextColor(ContextCompat.getColor(context, R.color.colorKSBg));
            holder.binding.routeNoText.setTextColor(ContextCompat.getColor(context, R.color.colorKSBg));
        }else if(routeTCd.toUpperCase().equals("C")){ //칠곡인 경우
            holder.binding.routeTypeText.setText("[칠곡버스]");
            holder.binding.routeColorView.setBackgroundResource(R.color.colorCKBg);
            holder.binding.routeColorLine.setBackgroundResource(R.color.colorCKBg);
            holder.binding.routeTypeText.setTextColor(ContextCompat.getColor(context, R.color.colorCKBg));
            holder.binding.routeNoText.setTextColor(ContextCompat.getColor(context, R.color.colorCKBg));
        }else{
            holder.binding.routeTypeText.setText("");
            holder.binding.routeColorView.setBackgroundResource(R.color.colorGNBg);
            holder.binding.routeColorLine.setBackgroundResource(R.color.colorGNBg);
            holder.binding.routeTypeText.setTextColor(ContextCompat.getColor(context, R.color.colorGNBg));
            holder.binding.routeNoText.setTextColor(ContextCompat.getColor(context, R.color.colorGNBg));
        }

        holder.binding.routeNoText.setText(routeNo);
        holder.binding.routeNoteText.setText(routeNote);

        // The listener captures the values of the row being bound, so rebinding a recycled holder
        // replaces it with one that carries the new route.
        holder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BSRBusInfoActivity.class);
                intent.putExtra("busRouteId", routeId);
                intent.putExtra("busRouteNm", routeNo);
                // The type code is forwarded as received, without the upper-casing used for
                // matching above.
                intent.putExtra("busRouteType", routeTCd);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Keeps the passed list by reference rather than copying it, then rebinds all rows.
     */
    public void updateBusList(ArrayList<BusList> busList) {
        this.busList = busList;
        notifyDataSetChanged(); // 리스트 갱신
    }

    @Override
    public int getItemCount() {
        return busList.size();
    }
}
