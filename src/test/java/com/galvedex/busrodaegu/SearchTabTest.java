/*
 * Drives the search tab of the main screen: station and route queries, empty and failed results,
 * short-query toasts, the bus and station sub-tabs, and the search history suggestions.
 * openSearchPage builds the main activity, moves the pager to page 1 and grabs the toolbar
 * SearchView before every test. submit() sets a query with submit set to true and idles the looper
 * so the listener runs. page() finds a view inside the attached fragment of a given class, shown()
 * waits for that fragment's list to be visible with rows, and suggestions() refocuses the search
 * box so the history list appears.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrodaegu.activity.BSRBusInfoActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.activity.BSRMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bus.ui.BusRouteListFragment;
import app.bus.ui.SearchTabFragment;
import app.bus.ui.StationListFragment;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    private BSRMainActivity main;
    private SearchView search;

    @Before
    public void openSearchPage() throws Exception {
        LocalServer.start();
        main = Robolectric.buildActivity(BSRMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1);
        idle();
        search = (SearchView) ((Toolbar) main.findViewById(R.id.tb_toobar)).getMenu().findItem(R.id.menu_main_search).getActionView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(String query) {
        search.setQuery(query, true);
        idle();
    }

    private View page(Class<? extends Fragment> c, int id) {
        // The first attached fragment of the class wins; if none is attached the test fails with
        // the class in the message.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView().findViewById(id);
        throw new AssertionError(c);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RecyclerView shown(Class<? extends Fragment> c) throws Exception {
        RecyclerView list = (RecyclerView) page(c, R.id.rv_list);
        // Both visibility and child count are checked, since callers read getChildAt(0), which
        // needs a laid-out row and not just adapter data.
        LocalServer.await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        return list;
    }

    private ListView suggestions() {
        // Focus is cleared first so requestFocus is a real focus change, after which the test
        // expects lv_suggestion to be shown.
        search.clearFocus();
        search.requestFocus();
        idle();
        return main.findViewById(R.id.lv_suggestion);
    }

    private static List<String> texts(ListView list) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so entries outside the ListView's visible area are not
        // included.
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.tv_title));
        return out;
    }

    @Test
    public void stationNameListsRowsThatOpenArrivals() throws Exception {
        submit("시장");
        RecyclerView list = shown(StationListFragment.class);
        assertEquals(4, list.getAdapter().getItemCount()); // each with the stop across the road
        // Row 0 is 서문시장 with stop number 03101, while the Intent carries stNo 3101 without the
        // leading zero and arsId 7031003100.
        View row = list.getChildAt(0);
        assertEquals("서문시장", text(row, R.id.tv_station_name));
        assertEquals("03101", text(row, R.id.tv_station_no));
        row.findViewById(R.id.ll_row).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRBusStationArrivalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7031003100", open.getStringExtra("arsId"));
        assertEquals("3101", open.getStringExtra("stNo"));
        assertEquals("서문시장", open.getStringExtra("stName"));
        assertEquals("322", open.getStringExtra("subway_ids"));
        // gpsY is the latitude and gpsX the longitude, both passed as strings and compared to
        // within 0.001.
        assertEquals(35.8688, Double.parseDouble(open.getStringExtra("gpsY")), 0.001);
        assertEquals(128.5807, Double.parseDouble(open.getStringExtra("gpsX")), 0.001);
    }

    @Test
    public void digitsSearchTheStationNumber() throws Exception {
        // A query of digits is matched against stop numbers: '110' finds four rows, the first
        // being 01101.
        submit("110");
        RecyclerView list = shown(StationListFragment.class);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("01101", text(list.getChildAt(0), R.id.tv_station_no));
    }

    @Test
    public void noStationFoundShowsTheEmptyState() throws Exception {
        // The empty view is looked up before submitting so the same view can be checked after each
        // search.
        View empty = page(StationListFragment.class, R.id.tv_start_empty);
        submit("없는정류장");
        LocalServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(StationListFragment.class, R.id.rv_list).getVisibility());
        // With the server unreachable, the empty state must remain and tv_start stay hidden once
        // the error is reported.
        RequestQueue q = LocalServer.unreachable();
        try {
            submit("시장");
            LocalServer.awaitServerError(main);
            assertEquals(View.VISIBLE, empty.getVisibility()); // no longer searching
            assertEquals(View.GONE, page(StationListFragment.class, R.id.tv_start).getVisibility());
        } finally {
            LocalServer.restore(q);
        }
    }

    @Test
    public void oneCharacterAndBlankQueriesOnlyToast() {
        // A single character gives the input-more toast and tv_start stays GONE.
        submit("역");
        assertEquals(main.getString(R.string.toast_msg_input_more_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page(StationListFragment.class, R.id.tv_start).getVisibility());
        // The blank query is set without submitting and the fab triggers the search instead;
        // blanks get a different toast from the one-character case.
        search.setQuery("  ", false);
        main.findViewById(R.id.fab_search).performClick();
        assertEquals("검색어를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page(StationListFragment.class, R.id.tv_start).getVisibility());
    }

    @Test
    public void busSubTabListsMatchingRoutesOrNone() throws Exception {
        // The station sub-tab starts enabled, and switching to bus swaps both tab colours and the
        // query hint.
        assertEquals(main.getColor(R.color.tabSearchEnable), ((TextView) main.findViewById(R.id.tv_tab_station)).getCurrentTextColor());
        page(SearchTabFragment.class, R.id.ll_tab_bus).performClick();
        idle();
        assertEquals("버스 번호 입력", search.getQueryHint().toString());
        assertEquals(main.getColor(R.color.tabSearchEnable), ((TextView) main.findViewById(R.id.tv_tab_bus)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.tabSearchDisable), ((TextView) main.findViewById(R.id.tv_tab_station)).getCurrentTextColor());
        submit("349");
        RecyclerView list = shown(BusRouteListFragment.class);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.ll_row).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRBusInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3000349000", open.getStringExtra("busRouteId"));
        // 999 matches no route, so ll_no_result shows and the route list is hidden.
        submit("999");
        View none = page(BusRouteListFragment.class, R.id.ll_no_result);
        LocalServer.await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // Every request now gets an answer whose header has success set to false and which has no
        // body.
        RequestQueue q = LocalServer.answerWith(r -> new NetworkResponse("{\"header\":{\"success\":false}}".getBytes(StandardCharsets.UTF_8)));
        try {
            submit("349"); // an answer without a body ends the search with no result
            LocalServer.await(() -> none.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, page(BusRouteListFragment.class, R.id.ll_searching).getVisibility());
        } finally {
            LocalServer.restore(q);
        }
    }

    @Test
    public void historyKeepsTheNewestFivePerSubTab() {
        // Seven station queries go in, but only the newest five are kept, newest first, so 가가 and
        // 나나 fall out.
        for (String q : new String[] {"가가", "나나", "다다", "라라", "마마", "바바", "사사"}) submit(q);
        page(SearchTabFragment.class, R.id.ll_tab_bus).performClick();
        idle();
        // A bus query is stored in the bus history only: it shows alone under the bus tab and
        // pushes out no station entry.
        submit("349");
        assertEquals(Arrays.asList("349"), texts(suggestions()));
        page(SearchTabFragment.class, R.id.ll_tab_station).performClick();
        idle();
        assertEquals("정류소 이름 또는 번호 입력", search.getQueryHint().toString());
        ListView list = suggestions();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(list.getZ() > ((View) main.findViewById(R.id.tb_toobar).getParent()).getZ()); // above the tabs
        assertEquals(Arrays.asList("사사", "바바", "마마", "라라", "다다"), texts(list));
        // The database itself holds exactly five station rows, so older entries are removed rather
        // than just hidden from the list.
        Cursor rows = ((CommonAppMgr) main.getApplication()).getDataManager().getSearchHistory("station");
        assertEquals(5, rows.getCount());
        rows.close();
    }

    @Test
    public void suggestionTapSearchesAgainAndDeleteRemovesIt() throws Exception {
        // The adapter count tells which search is on screen: 4 rows for 시장 and 1 for 1101.
        RecyclerView rows = (RecyclerView) page(StationListFragment.class, R.id.rv_list);
        submit("시장");
        LocalServer.await(() -> rows.getAdapter().getItemCount() == 4);
        submit("1101");
        LocalServer.await(() -> rows.getAdapter().getItemCount() == 1);
        ListView list = suggestions();
        assertEquals(Arrays.asList("1101", "시장"), texts(list));
        // Tapping the second suggestion searches 시장 again, hides the list and moves 시장 to the top
        // of the history.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(View.GONE, list.getVisibility());
        LocalServer.await(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("시장", "1101"), texts(suggestions()));
        // Deleting row 0, 시장, must remove it both from the open list and from the list rebuilt on
        // the next focus.
        list.getChildAt(0).findViewById(R.id.ib_delete).performClick();
        idle();
        assertEquals(Arrays.asList("1101"), texts(list));
        assertEquals(Arrays.asList("1101"), texts(suggestions()));
    }
}
