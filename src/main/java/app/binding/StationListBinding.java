/*
 * Holds the station search page's views: the result list, a SpinKit loading spinner, and three
 * text views for the empty and start states. A subclass passes them in through the protected
 * constructor, which forwards the component, root and observed-field count to PlainBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Views of the station search page (fragment_station_list).
 */
public abstract class StationListBinding extends PlainBinding {

    public final RecyclerView resultList;

    public final SpinKitView spinKit;

    public final TextView emptyText;

    public final TextView startEmptyText;

    public final TextView startText;

    protected StationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView resultList
        , SpinKitView spinKit
        , TextView emptyText
        , TextView startEmptyText
        , TextView startText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultList = resultList;
        this.spinKit = spinKit;
        this.emptyText = emptyText;
        this.startEmptyText = startEmptyText;
        this.startText = startText;
    }

}
