package com.galvedex.busrodaegu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.activity.BSRBusInfoActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.activity.BSRStationListMapActivity;
import com.galvedex.busrodaegu.model.BusStationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.BusStationAdapter;
import app.binding.BusDetailBaseBinding;
import app.binding.ItemBusStationListBinding;

@RunWith(RobolectricTestRunner.class)
public class RouteInfoTest {

    static BSRBusInfoActivity open(String id, String no, String type, String arsId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BSRBusInfoActivity.class);
        i.putExtra("busRouteId", id).putExtra("busRouteNm", no).putExtra("busRouteType", type).putExtra("arsId", arsId);
        return Robolectric.buildActivity(BSRBusInfoActivity.class, i).setup().get();
    }

    static BusDetailBaseBinding binding(BSRBusInfoActivity a) {
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    static ItemBusStationListBinding row(BusDetailBaseBinding b, int pos) {
        RecyclerView.Adapter ad = b.list.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(b.list, ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return ((BusStationAdapter.StationViewHolder) h).binding;
    }

    @SuppressWarnings("unchecked")
    static ArrayList<BusStationList> mapList(BSRBusInfoActivity a) {
        shadowOf(a).clickMenuItem(R.id.action_map_station);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BSRStationListMapActivity.class.getName(), next.getComponent().getClassName());
        return (ArrayList<BusStationList>) next.getSerializableExtra("busStationList");
    }

    static String drawn(View v) {
        Canvas c = new Canvas();
        v.draw(c);
        String s = "";
        for (int i = 0; i < shadowOf(c).getTextHistoryCount(); i++) s += shadowOf(c).getDrawnTextEvent(i).text + "|";
        return s;
    }

    @Test
    public void routeScreenShowsHeaderOrderedStationsAndBusPositions() throws Exception {
        LocalServer.start();
        BSRBusInfoActivity a = open("3000349000", "349", "3", "7011001300");
        BusDetailBaseBinding b = binding(a);
        LocalServer.await(() -> b.companyText.getText().length() > 0 && b.list.getAdapter().getItemCount() == 15);
        assertEquals("경북대학교북문 ~ 수성못", b.stationNameText.getText().toString());
        assertEquals("경북대→반월당→수성못", b.routeNoteText.getText().toString());
        assertEquals("12분", b.intervalText.getText().toString());
        assertEquals("[간선버스]", b.routeTypeText.getText().toString());
        LocalServer.await(() -> {
            for (int i = 0; i < 14; i++) if (row(b, i).busPosLayout.getVisibility() == View.VISIBLE) return true;
            return false;
        });
        List<BusStationList> list = mapList(a);
        List<String> names = new ArrayList<>();
        for (BusStationList s : list) names.add(s.getBsNm() + s.getMoveDir());
        assertEquals(Arrays.asList("경북대학교북문1", "칠성시장1", "대구역건너1", "중앙로역1", "반월당1", "명덕역1", "수성못1",
                "수성못0", "명덕역0", "반월당0", "중앙로역0", "대구역건너0", "칠성시장0", "경북대학교북문0"), names);
        for (int i = 0; i < 14; i++) {
            BusStationList s = list.get(i);
            ItemBusStationListBinding r = row(b, i);
            assertTrue(s.getIsBusPosInfo(), s.getIsBusPosInfo().matches("[YN]"));
            assertEquals(s.getIsBusPosInfo().equals("Y") ? View.VISIBLE : View.GONE, r.busPosLayout.getVisibility());
            if (s.getIsBusPosInfo().equals("Y")) {
                assertEquals(s.getBsId(), s.getBusPosInfo().getBsId());
                assertEquals(s.getBusPosInfo().getVhcNo().substring(5), r.vehicleNoText.getText().toString());
            }
        }
        assertEquals(13f, b.slider.getMax(), 0);
        assertEquals("회차", b.slider.getSteps().get(0).name);
        assertEquals(6f, b.slider.getSteps().get(0).value, 0);
        assertEquals(3f, b.slider.getCurrentValue(), 0);
        String d = drawn(b.slider); assertTrue(d, d.contains("중앙로역"));
        System.err.println("ICON " + row(b, 4).busIconImage.getBackground()+" "+a.getResources().getIdentifier("icon_bus_arr_3", "drawable", a.getPackageName()));
        System.err.println("DRAWN " + drawn(b.slider));
        row(b, 4).rowLayout.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BSRBusStationArrivalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7011001300", next.getStringExtra("arsId"));
    }
}
