/*
 * Checks the favourites page of the main screen end to end. Favourites are saved through the
 * station arrival screen and the bus route screen. The page must then list them in saving order,
 * open each one as the right screen, ask before deleting, store trimmed memos and keep a dragged
 * order across a reload. The helpers are static so other tests can call them, and row() idles the
 * main looper and lays the list out at 1080 by 1920 before each lookup, so a view holder exists
 * for the asked position. The single test depends on its step order, because each step works on
 * the rows the previous step left.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.activity.BSRBusInfoActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.activity.BSRMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.FavoriteListAdapter;
import app.binding.BusDetailBaseBinding;
import app.binding.FavoriteItemListBinding;
import app.binding.StationDetailBaseBinding;
import app.bus.ui.FavoriteListFragment;
import data.DataManager;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    static <T extends androidx.databinding.ViewDataBinding> T binding(android.app.Activity a) {
        // The binding is looked up from the first child of the content frame, which is where the
        // activity's layout root sits.
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Saves a station with the arrival screen's favourite button (twice: the second is refused). */
    static void saveStation(String id, String no, String name, String subway) {
        // The gps and subway extras are stored with the favourite and come back as extras when it
        // is opened, as the test checks later.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BSRBusStationArrivalActivity.class).putExtra("arsId", id)
                .putExtra("stNo", no).putExtra("stName", name).putExtra("gpsX", "128.59").putExtra("gpsY", "35.86").putExtra("subway_ids", subway);
        // Each call builds a fresh arrival activity that is never paused or destroyed.
        StationDetailBaseBinding b = binding(Robolectric.buildActivity(BSRBusStationArrivalActivity.class, i).setup().get());
        b.favoriteFab.performClick();
        b.favoriteFab.performClick();
    }

    static RecyclerView list(BSRMainActivity main) {
        // The page is found by fragment type instead of pager position, so it is found whichever
        // tab is current.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FavoriteListFragment) return f.getView().findViewById(R.id.rv_list);
        throw new AssertionError("no favourites page");
    }

    static FavoriteItemListBinding row(RecyclerView rv, int pos) {
        // Idling first lets adapter updates posted by clicks and dialogs take effect before the
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // If pos lies outside the item count or the laid-out area,
        // findViewHolderForAdapterPosition gives null and reading binding throws
        // NullPointerException.
        return ((FavoriteListAdapter.FavoriteViewHolder) rv.findViewHolderForAdapterPosition(pos)).binding;
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            FavoriteItemListBinding r = row(rv, i);
            // Every row contains both a station layout and a bus layout, and the visible one
            // decides which name is read.
            out.add((r.layoutStation.getVisibility() == View.VISIBLE ? r.txtStationName : r.txtBusRouteName).getText().toString());
        }
        return out;
    }

    @Test
    public void savedFavouritesAreListedOpenedDeletedAnnotatedAndReordered() throws Exception {
        LocalServer.start();
        CommonAppMgr app = (CommonAppMgr) RuntimeEnvironment.getApplication();
        DataManager db = app.getDataManager();

        ActivityController<BSRMainActivity> mc = Robolectric.buildActivity(BSRMainActivity.class).setup();
        RecyclerView rv = list(mc.get());
        View empty = mc.get().findViewById(R.id.nsv_view);
        // With no favourites, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        // The main screen is stopped while the other screens save, as when the user leaves it.
        mc.pause().stop();

        saveStation("7011001300", "1103", "반월당", "131,229");
        Intent ri = new Intent(app, BSRBusInfoActivity.class).putExtra("busRouteId", "3000349000").putExtra("busRouteNm", "349").putExtra("busRouteType", "3");
        BusDetailBaseBinding bb = binding(Robolectric.buildActivity(BSRBusInfoActivity.class, ri).setup().get());
        // Saving waits until the company field has text, so the route details are on screen when
        // the button is pressed.
        LocalServer.await(() -> bb.companyText.getText().length() > 0);
        bb.favoriteFab.performClick();
        bb.favoriteFab.performClick();
        saveStation("7021002100", "2101", "동대구역", "135");

        // back on the main screen the tab reloads: saving order, one row each
        mc.restart().resume();
        // empty is the same view captured before any favourite existed, now hidden.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(Arrays.asList("반월당", "349", "동대구역"), names(rv));
        FavoriteItemListBinding st = row(rv, 0);
        // The subway ids 131 and 229 turn on two line badges, and the third badge stays gone.
        assertEquals(View.VISIBLE, st.subwayLine1.getVisibility());
        assertEquals(View.VISIBLE, st.subwayLine2.getVisibility());
        assertEquals(View.GONE, st.subwayLine3.getVisibility());
        // The bracketed type label comes from the busRouteType extra "3" given when the route was
        // saved.
        assertEquals("[간선버스]", row(rv, 1).txtBusRouteType.getText().toString());

        st.layoutStation.performClick();
        // getNextStartedActivity also removes the intent it returns, so the next call sees only
        // the bus row's launch.
        Intent open = shadowOf(mc.get()).getNextStartedActivity();
        assertEquals(BSRBusStationArrivalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7011001300", open.getStringExtra("arsId"));
        assertEquals("1103", open.getStringExtra("stNo"));
        assertEquals("반월당", open.getStringExtra("stName"));
        assertEquals("35.86", open.getStringExtra("gpsY"));
        assertEquals("131,229", open.getStringExtra("subway_ids"));
        row(rv, 1).layoutBus.performClick();
        open = shadowOf(mc.get()).getNextStartedActivity();
        assertEquals(BSRBusInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3000349000", open.getStringExtra("busRouteId"));
        assertEquals("3", open.getStringExtra("busRouteType"));

        // delete asks first: cancel keeps the row, OK removes it
        row(rv, 0).btnStationDelete.performClick();
        // Pressing cancel must leave all three rows in place.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(3, rv.getAdapter().getItemCount());
        row(rv, 0).btnStationDelete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("349", "동대구역"), names(rv));
        // The delete also removes the record from the database, keyed by type ST and the station
        // id.
        assertFalse(db.isFavorite("ST", "7011001300"));

        // memo: trimmed, by OK and by the keyboard's done
        row(rv, 0).btnBusMemo.performClick();
        // After the delete, row 0 is the 349 route, so this memo is saved on it.
        d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_team_name)).setText("  출근  ");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("출근", row(rv, 0).txtBusMemo.getText().toString());
        row(rv, 1).btnStationMemo.performClick();
        EditText et = ShadowAlertDialog.getLatestDialog().findViewById(R.id.et_team_name);
        et.setText(" 집 ");
        // The keyboard's done action saves the memo the same way OK does, with the same trimming.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("집", row(rv, 1).txtStationMemo.getText().toString());
        // Once a station memo is set, its text view becomes visible.
        assertEquals(View.VISIBLE, row(rv, 1).txtStationMemo.getVisibility());

        // drag through the attached helper's callback; swiping is off; the order survives a reload
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback cb = (ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(0));
        RecyclerView.ViewHolder h0 = rv.findViewHolderForAdapterPosition(0);
        // Masking with the flags built from LEFT and RIGHT in the swipe position must give zero,
        // meaning no swipe direction is enabled.
        assertEquals(0, ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) & cb.getMovementFlags(rv, h0));
        // Calling onMove directly swaps the first two rows without simulating a drag gesture.
        assertTrue(cb.onMove(rv, h0, rv.findViewHolderForAdapterPosition(1)));
        assertEquals(Arrays.asList("동대구역", "349"), names(rv));
        // Pausing and resuming reloads the tab, so seeing the same order again shows that the move
        // was stored.
        mc.pause().resume();
        assertEquals(Arrays.asList("동대구역", "349"), names(rv));
    }
}
