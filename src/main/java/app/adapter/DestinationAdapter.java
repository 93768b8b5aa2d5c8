/*
 * Lists recent destination strings for a SearchDestinationFragment. Tapping one puts it into the
 * fragment's search text. Deleting one removes it, saves the remaining list to preferences and
 * asks the fragment to refresh. The adapter edits the list it was given in place.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.R;

import java.util.ArrayList;

import app.binding.ItemDestinationBinding;
import app.bus.ui.SearchDestinationFragment;
import util.PrefManager;

public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.DestinationViewHolder> {

    private ArrayList<String> destinations;
    private SearchDestinationFragment host;
    private PrefManager prefManager;

    public DestinationAdapter(SearchDestinationFragment host, ArrayList<String> destinations) {
        this.host = host;
        this.destinations = destinations;
        // host.getContext() is read once here, so the adapter must be built while the fragment is
        // attached.
        this.prefManager = new PrefManager(host.getContext());
    }

    public static class DestinationViewHolder extends RecyclerView.ViewHolder {

        public ItemDestinationBinding binding;

        public DestinationViewHolder(ItemDestinationBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    @Override
    public DestinationAdapter.DestinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ItemDestinationBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_current_search_destination, parent, false);
        return new DestinationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DestinationViewHolder holder, final int position) {
        final String destination = destinations.get(position);

        holder.binding.titleText.setText(destination);
        holder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.applySearchText(destination);
            }
        });
        holder.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time. Removal calls notifyDataSetChanged, so
                // every row is rebound with current positions before the next tap.
                removeDestination(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }

    private void removeDestination(int index) {
        this.destinations.remove(index);
        notifyDataSetChanged();
        // Remaining entries are stored comma-joined under "current_destination", so removing index
        // 1 from [A, B, C] saves "A,C". An empty list saves an empty string.
        String newPref = TextUtils.join(",", destinations);
        prefManager.putString("current_destination", newPref);
        host.refreshRecentList();
    }
}
