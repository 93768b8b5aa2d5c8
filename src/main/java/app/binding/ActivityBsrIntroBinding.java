/*
 * Builds the intro screen's binding. mapBindings collects the two error panels, their texts, and
 * their exit and refresh buttons into nine slots. The private constructor passes slots 1 to 8 to
 * IntroActivityBinding, which stores them under its own field names.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of activity_bsr_intro.
 */
public class ActivityBsrIntroBinding extends IntroActivityBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_exit_network, 1);
        sViewsWithIds.put(R.id.btn_exit_server, 2);
        sViewsWithIds.put(R.id.btn_refresh_network, 3);
        sViewsWithIds.put(R.id.btn_refresh_server, 4);
        sViewsWithIds.put(R.id.ll_network_error, 5);
        sViewsWithIds.put(R.id.ll_server_error, 6);
        sViewsWithIds.put(R.id.tv_network_error, 7);
        sViewsWithIds.put(R.id.tv_server_error, 8);
    }

    public ActivityBsrIntroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityBsrIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here: slots 1 to 4 are the four buttons, 5 and 6 the panels, and 7 and 8
        // the texts. This matches the parent constructor's sequence of Button, LinearLayout and
        // TextView.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
        );
        // The root's tag is reset and replaced by this binding, then a first bind is requested.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
