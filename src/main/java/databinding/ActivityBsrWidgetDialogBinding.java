/*
 * Holds final references to the views of the widget's arrival dialog: the close and run-app
 * buttons, a reload button, a loading spinner, the arrivals list, the station texts and an ad
 * container. It extends ViewDataBinding directly, and a concrete subclass passes each view in.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the widget's arrival dialog (activity_bsr_widget_dialog).
 */
public abstract class ActivityBsrWidgetDialogBinding extends ViewDataBinding {

    public final Button btnClose;

    public final Button btnRunApp;

    public final FrameLayout adContainer;

    public final ImageButton ibReload;

    public final ProgressBar progressLoading;

    public final RecyclerView rvArrivals;

    public final TextView tvArsId;

    public final TextView layoutNoResult;

    public final TextView tvStationName;

    protected ActivityBsrWidgetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnClose
        , Button btnRunApp
        , FrameLayout adContainer
        , ImageButton ibReload
        , ProgressBar progressLoading
        , RecyclerView rvArrivals
        , TextView tvArsId
        , TextView layoutNoResult
        , TextView tvStationName
    ) {
        // The first three arguments go to ViewDataBinding. Each view argument is then stored in
        // the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnRunApp = btnRunApp;
        this.adContainer = adContainer;
        this.ibReload = ibReload;
        this.progressLoading = progressLoading;
        this.rvArrivals = rvArrivals;
        this.tvArsId = tvArsId;
        this.layoutNoResult = layoutNoResult;
        this.tvStationName = tvStationName;
    }

}
