/*
 * Exposes the intro screen's two error panels, one for network and one for server, each with a
 * message text and exit and refresh buttons. They are public final fields set once by the
 * protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the intro screen's error panels (activity_bsr_intro).
 */
public abstract class IntroActivityBinding extends PlainBinding {

    public final Button btnExitNetwork;

    public final Button btnExitServer;

    public final Button btnRefreshNetwork;

    public final Button btnRefreshServer;

    /**
     * The field names differ from the layout IDs ll_network_error and tv_network_error;
     * ActivityBsrIntroBinding links them through slot order.
     */
    public final LinearLayout networkErrorLayout;

    public final LinearLayout serverErrorLayout;

    public final TextView networkErrorText;

    public final TextView serverErrorText;

    /**
     * The parameters come as buttons, then panels, then texts, and the subclass's slot numbers
     * follow that order.
     */
    protected IntroActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnExitNetwork
        , Button btnExitServer
        , Button btnRefreshNetwork
        , Button btnRefreshServer
        , LinearLayout networkErrorLayout
        , LinearLayout serverErrorLayout
        , TextView networkErrorText
        , TextView serverErrorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExitNetwork = btnExitNetwork;
        this.btnExitServer = btnExitServer;
        this.btnRefreshNetwork = btnRefreshNetwork;
        this.btnRefreshServer = btnRefreshServer;
        this.networkErrorLayout = networkErrorLayout;
        this.serverErrorLayout = serverErrorLayout;
        this.networkErrorText = networkErrorText;
        this.serverErrorText = serverErrorText;
    }

}
