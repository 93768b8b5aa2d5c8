/*
 * Shows route search results as cards, each with its number, transfer text and total distance.
 * Below these, each card holds one inflated sub-row per leg description, giving the route,
 * boarding stop, alighting stop and distance details. Sub-rows are built during binding inside the
 * card's routeContainer. The inflater kept from the constructor's context is used for the
 * sub-rows, while the card itself is inflated from the parent's context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.SearchRouteResultData;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemDestinationResultBinding;

public class RouteResultAdapter extends RecyclerView.Adapter<RouteResultAdapter.RouteResultViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<SearchRouteResultData> results;

    public RouteResultAdapter(Context context, ArrayList<SearchRouteResultData> results) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.results = results;
    }

    public static class RouteResultViewHolder extends RecyclerView.ViewHolder {

        ItemDestinationResultBinding binding;

        public RouteResultViewHolder(ItemDestinationResultBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    @Override
    public RouteResultAdapter.RouteResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ItemDestinationResultBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_destination_result, parent, false);
        return new RouteResultViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RouteResultAdapter.RouteResultViewHolder holder, final int position) {
        SearchRouteResultData result = results.get(position);
        final String number = result.getNumber();
        final String transfer = result.getTrans();
        final String totalDist = result.getTotalDist();
        holder.binding.numberText.setText(number);
        holder.binding.transferText.setText(transfer);
        // Total distance is shown with the "총 " prefix and no unit added, so any unit must already
        // be in the string.
        holder.binding.totalDistText.setText("총 " + totalDist);

        // Recycled cards keep the previous result's sub-rows, so the container is emptied before
        // one row is added per description. getList must not return null.
        holder.binding.routeContainer.removeAllViews();

        List<SearchRouteResultData.Description> descriptions = result.getList();
        for (SearchRouteResultData.Description desc : descriptions) {
            // Inflated with attachToRoot false and added explicitly below, so each sub-row is
            // added exactly once.
            View newView = inflater.inflate(R.layout.item_destination_result_add, holder.binding.routeContainer, false);
            TextView routeTV = newView.findViewById(R.id.tv_route);
            TextView startTV = newView.findViewById(R.id.tv_start);
            TextView endTV = newView.findViewById(R.id.tv_end);
            TextView distTV = newView.findViewById(R.id.tv_distance);

            routeTV.setText(desc.getRouteNo());
            startTV.setText("승차 : " + desc.getStBsNm());
            endTV.setText("하차 : " + desc.getEdBsNm());
            // Builds "거리 : D [G T]" from dist D, gap G and time T.
            String fullDist = "거리 : " + desc.getDist() + " [" + desc.getGap() + " " + desc.getTime() + "]";
            distTV.setText(fullDist);

            holder.binding.routeContainer.addView(newView);
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }



}
