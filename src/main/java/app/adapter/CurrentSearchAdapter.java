/*
 * Backs a ListView of recent search strings for BSRMainActivity, which it requires as its context.
 * Tapping a row reruns that search through the activity. The delete button asks the activity to
 * drop the entry, then removes it from the adapter's list and redraws. The list is the caller's
 * own ArrayList, held by reference, so removals show up there too.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRMainActivity;

import java.util.ArrayList;

public class CurrentSearchAdapter extends BaseAdapter {

    private BSRMainActivity activity;
    private LayoutInflater inflater;
    private ArrayList<String> items;

    public CurrentSearchAdapter(Context context, ArrayList<String> items) {
        activity = (BSRMainActivity)context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Reuses a recycled row when one is given; all views and listeners are still rebound on
        // each call.
        if (view == null) {
            view = inflater.inflate(R.layout.row_current_search, parent, false);
        }

        final String text = items.get(position);

        LinearLayout rowLay = view.findViewById(R.id.ll_row);
        TextView titleView = view.findViewById(R.id.tv_title);
        ImageButton deleteBtn = view.findViewById(R.id.ib_delete);

        titleView.setText(text);

        rowLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.searchFromHistory(text);
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteSearchHistory(text);
                // The captured position stays valid because notifyDataSetChanged redraws every row
                // with fresh positions.
                items.remove(position);
                notifyDataSetChanged();
            }
        });

        return view;
    }
}
