/*
 * Holds final references to the route search result screen's views: the toolbar, the result list,
 * the start and end station texts and a progress bar, all passed in by a concrete subclass.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlainBinding;

/**
 * Views of the route search result screen (activity_bsr_destination_result).
 */
public abstract class DestinationResultBinding extends PlainBinding {

    public final Toolbar toolbar;

    public final RecyclerView list;

    public final TextView startStationText;

    public final TextView endStationText;

    public final ProgressBar progressBar;

    protected DestinationResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , RecyclerView list
        , TextView startStationText
        , TextView endStationText
        , ProgressBar progressBar
    ) {
        // The base arguments go to PlainBinding unchanged before the views are stored, because
        // super must run first.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.list = list;
        this.startStationText = startStationText;
        this.endStationText = endStationText;
        this.progressBar = progressBar;
    }

}
