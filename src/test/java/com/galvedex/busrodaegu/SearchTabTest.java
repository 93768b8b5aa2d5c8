package com.galvedex.busrodaegu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.activity.BSRMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;
import app.bus.ui.StationListFragment;
import databinding.ActivityBsrMainBinding;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    BSRMainActivity main;
    SearchView sv;

    @Before
    public void open() throws Exception {
        LocalServer.start();
        main = Robolectric.buildActivity(BSRMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar tb = main.findViewById(R.id.tb_toobar);
        sv = (SearchView) tb.getMenu().findItem(R.id.menu_main_search).getActionView();
    }

    <T extends Fragment> T frag(Class<T> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    @Test
    public void stationByName() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("menu vis " + sv.isShown()+" q "+sv.getQuery());
        sv.setQuery("역", true);
        System.out.println("after submit toast " + ShadowToast.getTextOfLatestToast());
        RecyclerView rv = frag(StationListFragment.class).getView().findViewById(R.id.rv_list);
        try { LocalServer.await(() -> rv.getVisibility() == View.VISIBLE); } catch (Throwable t) { System.out.println("TIMEOUT"); }
        System.out.println("count " + rv.getAdapter().getItemCount());
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
