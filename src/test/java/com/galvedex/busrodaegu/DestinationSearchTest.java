/*
 * Drives the destination search page of the main screen against the local server. The first test
 * picks a start stop and then an end stop, and the end pick opens the result screen, whose
 * numbered route cards are checked. The second test covers input checks, a failing network and the
 * list of recent search texts. The helpers open the page and force a layout so that rows exist. A
 * search counts as finished once the comma-joined recent list, stored in preferences under
 * current_destination, starts with the query.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.galvedex.busrodaegu.activity.BSRDestinationResultActivity;
import com.galvedex.busrodaegu.activity.BSRMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import util.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class DestinationSearchTest {

    private BSRMainActivity main;
    private View page;
    private PrefManager prefs;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // Uses the same preferences the app writes, so a test can seed the recent list before the
        // screen opens and read back what the app saved.
        prefs = new PrefManager(RuntimeEnvironment.getApplication());
    }

    private void open() {
        main = Robolectric.buildActivity(BSRMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        pager.setCurrentItem(3);
        // page is the root that every later lookup in the tests starts from.
        page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
    }

    private static View row(RecyclerView list, int i) {
        // A layout pass is needed before findViewByPosition can return a row; the fixed 1080 by
        // 4000 area is tall enough to lay out several rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Types into a field, submits, and waits until the search text is saved as recent. */
    private RecyclerView search(int field, String query, boolean imeAction) throws Exception {
        EditText et = page.findViewById(field);
        et.setText(query);
        // imeAction chooses between the keyboard's search action and the search button beside the
        // field, and the button id depends on which field was typed into.
        if (imeAction) et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        else page.findViewById(field == R.id.et_start ? R.id.btn_start_search : R.id.btn_end_search).performClick();
        // The wait ends as soon as the saved recent list starts with the query, so a query already
        // at the head returns at once and does not wait for results.
        LocalServer.await(() -> prefs.getString("current_destination", "").startsWith(query));
        return page.findViewById(R.id.rv_list);
    }

    @Test
    public void startAndEndStationsGiveNumberedRoutes() throws Exception {
        open();
        // The clear button stays hidden until a start stop has been chosen.
        assertEquals(View.GONE, page.findViewById(R.id.btn_start_delete).getVisibility());
        RecyclerView results = search(R.id.et_start, "중앙로", true);
        assertEquals(2, results.getAdapter().getItemCount()); // the stop and the one across the road
        row(results, 0).findViewById(R.id.ll_row).performClick();
        // Advances the main looper by 200 ms, so that any work the row click posted with a delay
        // has run before the field and buttons are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("중앙로역", text(page, R.id.et_start));
        assertEquals(View.GONE, page.findViewById(R.id.btn_start_search).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_start_delete).getVisibility());
        // Choosing the start stop swaps the search button for the clear button and moves focus to
        // the end field.
        assertTrue(page.findViewById(R.id.et_end).isFocused());

        // The end search is submitted with the button instead of the keyboard, so both submit
        // paths are covered.
        results = search(R.id.et_end, "수성", false);
        assertEquals(4, results.getAdapter().getItemCount());
        assertEquals("수성못", text(row(results, 2), R.id.tv_station_name));
        row(results, 2).findViewById(R.id.ll_row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRDestinationResultActivity.class.getName(), intent.getComponent().getClassName());
        // Both query texts are kept, newest first, so the end text comes before the start text.
        assertEquals("수성,중앙로", prefs.getString("current_destination", ""));
        RecyclerView recent = page.findViewById(R.id.rv_current);
        assertEquals("수성", text(row(recent, 0), R.id.tv_title));

        // Robolectric only records started activities and does not launch them, so the captured
        // intent is built by hand here.
        BSRDestinationResultActivity result = Robolectric.buildActivity(BSRDestinationResultActivity.class, intent).setup().get();
        assertEquals("출도착지 검색", result.getTitle().toString());
        assertEquals("중앙로역", text(result.getWindow().getDecorView(), R.id.tv_start_station));
        assertEquals("수성못", text(result.getWindow().getDecorView(), R.id.tv_end_station));
        RecyclerView routes = result.findViewById(R.id.rv_list);
        // The wait is on the adapter being set at all, and its count is read only after that.
        LocalServer.await(() -> routes.getAdapter() != null);
        assertEquals(2, routes.getAdapter().getItemCount());
        // Each entry holds the expected card number, the route name of the card's single leg, and
        // a text that the distance field must contain.
        String[][] want = {{"1", "349", "3정거장"}, {"2", "순환2", "6정거장"}};
        for (int i = 0; i < 2; i++) {
            View card = row(routes, i);
            assertEquals(want[i][0], text(card, R.id.tv_number));
            ViewGroup legs = card.findViewById(R.id.ll_route);
            // Both routes have one leg each, boarding at the start stop and getting off at the end
            // stop.
            assertEquals(1, legs.getChildCount());
            assertEquals(want[i][1], text(legs.getChildAt(0), R.id.tv_route));
            assertEquals("승차 : 중앙로역", text(legs.getChildAt(0), R.id.tv_start));
            assertEquals("하차 : 수성못", text(legs.getChildAt(0), R.id.tv_end));
            assertTrue(text(legs.getChildAt(0), R.id.tv_distance).contains(want[i][2]));
        }
    }

    @Test
    public void inputChecksAndRecentSearchRules() throws Exception {
        // Seeds five texts; the assertions below treat five as the cap, so adding a sixth drops
        // the oldest.
        prefs.putString("current_destination", "동대구,범어,서문,칠성,두류");
        open();
        // With the start field empty, the search only shows a toast.
        page.findViewById(R.id.btn_start_search).performClick();
        assertEquals("출발지를 입력하세요.", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_start)).setText("반");
        page.findViewById(R.id.btn_start_search).performClick();
        // A single character is refused as too short, with the app's own string resource as the
        // toast.
        assertEquals(main.getString(R.string.toast_msg_input_more_text), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_end)).setText("수성못");
        page.findViewById(R.id.btn_end_search).performClick();
        // The end search is refused while no start stop has been chosen, even though the end field
        // has text.
        assertEquals("출발지를 먼저 선택하세요.", ShadowToast.getTextOfLatestToast());
        // Every request fails as if there were no connection until restore(q); the finally block
        // puts the queue back even if an assertion fails, so later steps reach the server again.
        RequestQueue q = LocalServer.unreachable();
        try {
            ((EditText) page.findViewById(R.id.et_start)).setText("반월");
            page.findViewById(R.id.btn_start_search).performClick();
            LocalServer.awaitServerError(main);
            // The loading spinner must be hidden again after the failure.
            assertEquals(View.GONE, page.findViewById(R.id.spin_kit).getVisibility());
        } finally {
            LocalServer.restore(q);
        }

        search(R.id.et_start, "반월", false);
        // The new text goes first and the oldest seeded entry falls off: the list becomes 반월
        // followed by the first four seeded texts.
        assertEquals("반월,동대구,범어,서문,칠성", prefs.getString("current_destination", ""));
        RecyclerView recent = page.findViewById(R.id.rv_current);
        assertEquals(5, recent.getAdapter().getItemCount());

        // Tapping a recent entry fills the start field and searches again; that entry moves to the
        // front while the others keep their order.
        row(recent, 3).findViewById(R.id.ll_row).performClick();
        LocalServer.await(() -> prefs.getString("current_destination", "").startsWith("서문,"));
        assertEquals("서문", text(page, R.id.et_start));
        assertEquals("서문,반월,동대구,범어,칠성", prefs.getString("current_destination", ""));
        assertEquals("서문시장", text(row(page.findViewById(R.id.rv_list), 0), R.id.tv_station_name));

        // Row 1 is now 반월, and its delete button removes it from the saved list and the adapter at
        // once, with no confirmation step.
        row(recent, 1).findViewById(R.id.ib_delete).performClick();
        assertEquals("서문,동대구,범어,칠성", prefs.getString("current_destination", ""));
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.rv_current)).getAdapter().getItemCount());
    }
}
