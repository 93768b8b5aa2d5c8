/*
 * Adapts a list of FavoriteItem to a BaseAdapter-backed list view. Each row is inflated from
 * row_widget_config and shows the station name and station number. setItems replaces the list
 * reference and calls notifyDataSetChanged so the attached view redraws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.FavoriteItem;

import java.util.ArrayList;

public class FavoriteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<FavoriteItem> items;

    public FavoriteAdapter(Context context, ArrayList<FavoriteItem> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        CommonAppMgr appMgr = (CommonAppMgr) context.getApplicationContext();
    }

    public void setItems(ArrayList<FavoriteItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not a value taken from the FavoriteItem.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused, and inflation happens only when none is passed. The false
        // flag uses parent for layout params without attaching the row to it.
        if (view == null)
            view = inflater.inflate(R.layout.row_widget_config, parent, false);

        // Views are looked up on every call, and both fields are rewritten, so a reused row never
        // shows stale text.
        FavoriteItem item = items.get(position);
        TextView stationNameView = view.findViewById(R.id.tv_station_name);
        TextView stationNoView = view.findViewById(R.id.tv_ars_id);

        stationNameView.setText(item.stationName);
        stationNoView.setText(item.stationNo);

        return view;
    }
}
