/*
 * Starts the launcher and main activities under Robolectric and checks that each content view
 * carries the expected data binding, with the manifest's application in place.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.galvedex.busrodaegu.activity.BSRIntroActivity;
import com.galvedex.busrodaegu.activity.BSRMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.ActivityBsrIntroBinding;
import app.binding.ActivityBsrMainBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The first child of android.R.id.content is the inflated layout root, which is the view
     * DataBindingUtil.getBinding looks up.
     */
    private static View contentRoot(android.app.Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launcherAndMainScreenBindThroughTheManifestApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CommonAppMgr);
        // setup() runs the activity from creation through to visible, so the layout is already
        // inflated when it is checked.
        BSRIntroActivity intro = Robolectric.buildActivity(BSRIntroActivity.class).setup().get();
        assertTrue(DataBindingUtil.getBinding(contentRoot(intro)) instanceof ActivityBsrIntroBinding);
        BSRMainActivity main = Robolectric.buildActivity(BSRMainActivity.class).setup().get();
        assertTrue(DataBindingUtil.getBinding(contentRoot(main)) instanceof ActivityBsrMainBindingImpl);
    }
}
