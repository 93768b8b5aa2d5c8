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

/**
 * List adapter for favorites that shows a station name and number per row. Item IDs are simply
 * positions.
 */
public class FavoriteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<FavoriteItem> items;

    public FavoriteAdapter(Context context, ArrayList<FavoriteItem> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        CommonAppMgr appMgr = (CommonAppMgr) context.getApplicationContext();
    }

    /**
     * Replaces the list and redraws the rows.
     */
    public void setItems(ArrayList<FavoriteItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused as is; a new row is inflated only when the view is null.
        if (view == null)
            view = inflater.inflate(R.layout.row_widget_config, viewGroup, false);

        FavoriteItem item = items.get(i);
        String arsId = item.stationNo;
        TextView stationName = view.findViewById(R.id.tv_station_name);
        TextView stationNo = view.findViewById(R.id.tv_ars_id);

        stationName.setText(item.stationName);
        stationNo.setText(arsId);

        return view;
    }
}
