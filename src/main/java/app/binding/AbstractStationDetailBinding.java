/*
 * Extends the widget dialog's binding with one extra field, root, which holds the dialog's outer
 * LinearLayout. The constructor hands every other view to the parent binding, in the parent's
 * parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ActivityBsrWidgetDialogBinding;

/**
 * Base of StationDetailBinding: the widget dialog's views plus its root layout.
 */
public abstract class AbstractStationDetailBinding extends ActivityBsrWidgetDialogBinding {

    public final LinearLayout root;

    protected AbstractStationDetailBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout llRoot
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
        // llRoot is the only argument held back from super; the others keep their order.
        super(bindingComponent, root, localFieldCount, btnClose, btnRunApp, adContainer, ibReload, progressLoading,
            rvArrivals, tvArsId, layoutNoResult, tvStationName);
        // Stored as a final field, so it is set exactly once here.
        this.root = llRoot;
    }
}
