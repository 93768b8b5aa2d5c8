/*
 * Maps layout resource ids to data-binding classes for the views inflated from them. A static
 * table assigns each of the 34 layouts a small internal id from 1 to 34. getDataBinder looks up
 * that id, checks that the root view's tag reads "layout/<name>_0", and builds the matching
 * binding. getLayoutId goes the other way, turning a tag back into a resource id through
 * LAYOUT_NAMES, whose position for each name must be its internal id minus one. Layouts missing
 * from the table yield null or 0, and collectDependencies lets the data-binding library's base
 * adapters mapper serve as a dependency.
 */
package com.galvedex.busrodaegu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityBsrBusStationArrivalBinding;
import app.binding.ActivityBsrDestinationResultBinding;
import app.binding.ActivityBsrIntroBinding;
import app.binding.ActivityBsrLocationGuideBinding;
import app.binding.ActivityBsrMainBindingImpl;
import app.binding.ActivityBsrSettingsBinding;
import app.binding.ActivityBsrStationListMapBinding;
import app.binding.ActivityBsrStationMapBinding;
import app.binding.AirQualityBindingImpl;
import app.binding.ArrivalBindingImpl;
import app.binding.BusDetailBindingImpl;
import app.binding.BusListDialogBinding;
import app.binding.BusStationItemBinding;
import app.binding.FooterBindingImpl;
import app.binding.FragmentStationListBinding;
import app.binding.FragmentWeatherBinding;
import app.binding.IncludeAirInfoBinding;
import app.binding.IncludeHeaderMapBindingImpl;
import app.binding.ItemBusListBindingImpl;
import app.binding.ItemBusStationListBindingImpl;
import app.binding.ItemDestinationResultAddBinding;
import app.binding.ItemDestinationResultBindingImpl;
import app.binding.ItemStationListBindingImpl;
import app.binding.ItemSubwayArrivalBindingImpl;
import app.binding.ItemWeatherListBindingImpl;
import app.binding.MapBindingImpl;
import app.binding.RowCurrentSearchDestinationBinding;
import app.binding.RowWidgetDialogBindingImpl;
import app.binding.SearchBindingImpl;
import app.binding.SearchListBindingImpl;
import app.binding.SearchResultBinding;
import app.binding.StationCardBinding;
import app.binding.StationDetailBinding;
import app.binding.TabBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding or renaming a bound layout requires four matching edits here: a new internal id constant,
 * a lookup entry, a switch case and a LAYOUT_NAMES entry at position id − 1.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the
     * lookups treat 0 as "not a layout of this mapper". Each id minus one is also that layout's
     * index into LAYOUT_NAMES.
     */
    private static final int LAYOUT_ACTIVITYBSRAROUNDMAP = 1;

    private static final int LAYOUT_ACTIVITYBSRBUSINFO = 2;

    private static final int LAYOUT_ACTIVITYBSRBUSSTATIONARRIVAL = 3;

    private static final int LAYOUT_ACTIVITYBSRDESTINATIONRESULT = 4;

    private static final int LAYOUT_ACTIVITYBSRINTRO = 5;

    private static final int LAYOUT_ACTIVITYBSRLOCATIONGUIDE = 6;

    private static final int LAYOUT_ACTIVITYBSRMAIN = 7;

    private static final int LAYOUT_ACTIVITYBSRSETTINGS = 8;

    private static final int LAYOUT_ACTIVITYBSRSTATIONLISTMAP = 9;

    private static final int LAYOUT_ACTIVITYBSRSTATIONMAP = 10;

    private static final int LAYOUT_ACTIVITYBSRWIDGETDIALOG = 11;

    private static final int LAYOUT_DIALOGSUBWAYARRIVAL = 12;

    private static final int LAYOUT_FRAGMENTAROUNDLIST = 13;

    private static final int LAYOUT_FRAGMENTBUSLIST = 14;

    private static final int LAYOUT_FRAGMENTSEARCHDESTINATION = 15;

    private static final int LAYOUT_FRAGMENTSEARCHSTATIONBUS = 16;

    private static final int LAYOUT_FRAGMENTSTATIONLIST = 17;

    private static final int LAYOUT_FRAGMENTWEATHER = 18;

    private static final int LAYOUT_INCLUDEAIRINFO = 19;

    private static final int LAYOUT_INCLUDEHEADERMAP = 20;

    private static final int LAYOUT_ITEMBUSLIST = 21;

    private static final int LAYOUT_ITEMBUSSTATIONLIST = 22;

    private static final int LAYOUT_ITEMDESTINATIONRESULT = 23;

    private static final int LAYOUT_ITEMDESTINATIONRESULTADD = 24;

    private static final int LAYOUT_ITEMDESTINATIONSEARCH = 25;

    private static final int LAYOUT_ITEMFAVORITELIST = 26;

    private static final int LAYOUT_ITEMSTATIONAIR = 27;

    private static final int LAYOUT_ITEMSTATIONARRIVALINFO = 28;

    private static final int LAYOUT_ITEMSTATIONFOOTER = 29;

    private static final int LAYOUT_ITEMSTATIONLIST = 30;

    private static final int LAYOUT_ITEMSUBWAYARRIVAL = 31;

    private static final int LAYOUT_ITEMWEATHERLIST = 32;

    private static final int LAYOUT_ROWCURRENTSEARCHDESTINATION = 33;

    private static final int LAYOUT_ROWWIDGETDIALOG = 34;

    /**
     * The initial capacity equals the number of entries put in the static block below, so the
     * table holds them without growing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

    static {
        // Keys are R.layout resource ids and values are the internal ids above. Each layout
        // appears once, which getLayoutId relies on to return a single resource id per tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_around_map, LAYOUT_ACTIVITYBSRAROUNDMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_bus_info, LAYOUT_ACTIVITYBSRBUSINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_bus_station_arrival, LAYOUT_ACTIVITYBSRBUSSTATIONARRIVAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_destination_result, LAYOUT_ACTIVITYBSRDESTINATIONRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_intro, LAYOUT_ACTIVITYBSRINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_location_guide, LAYOUT_ACTIVITYBSRLOCATIONGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_main, LAYOUT_ACTIVITYBSRMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_settings, LAYOUT_ACTIVITYBSRSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_station_list_map, LAYOUT_ACTIVITYBSRSTATIONLISTMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_station_map, LAYOUT_ACTIVITYBSRSTATIONMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_widget_dialog, LAYOUT_ACTIVITYBSRWIDGETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subway_arrival, LAYOUT_DIALOGSUBWAYARRIVAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_around_list, LAYOUT_FRAGMENTAROUNDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_list, LAYOUT_FRAGMENTBUSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_destination, LAYOUT_FRAGMENTSEARCHDESTINATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_station_bus, LAYOUT_FRAGMENTSEARCHSTATIONBUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_station_list, LAYOUT_FRAGMENTSTATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_air_info, LAYOUT_INCLUDEAIRINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_header_map, LAYOUT_INCLUDEHEADERMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bus_list, LAYOUT_ITEMBUSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bus_station_list, LAYOUT_ITEMBUSSTATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_destination_result, LAYOUT_ITEMDESTINATIONRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_destination_result_add, LAYOUT_ITEMDESTINATIONRESULTADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_destination_search, LAYOUT_ITEMDESTINATIONSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_list, LAYOUT_ITEMFAVORITELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_air, LAYOUT_ITEMSTATIONAIR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_arrival_info, LAYOUT_ITEMSTATIONARRIVALINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_footer, LAYOUT_ITEMSTATIONFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_list, LAYOUT_ITEMSTATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subway_arrival, LAYOUT_ITEMSUBWAYARRIVAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_list, LAYOUT_ITEMWEATHERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_current_search_destination, LAYOUT_ROWCURRENTSEARCHDESTINATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_widget_dialog, LAYOUT_ROWWIDGETDIALOG);
    }

    /**
     * Returns exactly one dependency, the base adapters mapper from the data-binding library. The
     * list is sized for that one entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives 0, which skips the whole switch and falls through to return
        // null. That lets other mappers answer for layouts not listed here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Every known layout needs a tagged root view. An untagged one throws RuntimeException
            // rather than returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the "_0" form of its own tag. Any other tag, even one naming
            // the same layout with another suffix, throws IllegalArgumentException with the
            // received tag in the message.
            switch(localizedLayoutId) {
                // The around-map layout is bound by MapBindingImpl, a class whose name does not
                // follow the layout name. Renaming either side means updating this case.
                case  LAYOUT_ACTIVITYBSRAROUNDMAP: {
                    if ("layout/activity_bsr_around_map_0".equals(tag)) {
                        return new MapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_around_map is invalid. Received: " + tag);
                }
                // The bus-info layout maps to BusDetailBindingImpl.
                case  LAYOUT_ACTIVITYBSRBUSINFO: {
                    if ("layout/activity_bsr_bus_info_0".equals(tag)) {
                        return new BusDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_bus_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBSRBUSSTATIONARRIVAL: {
                    if ("layout/activity_bsr_bus_station_arrival_0".equals(tag)) {
                        return new ActivityBsrBusStationArrivalBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_bus_station_arrival is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBSRDESTINATIONRESULT: {
                    if ("layout/activity_bsr_destination_result_0".equals(tag)) {
                        return new ActivityBsrDestinationResultBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_destination_result is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBSRINTRO: {
                    if ("layout/activity_bsr_intro_0".equals(tag)) {
                        return new ActivityBsrIntroBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_intro is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBSRLOCATIONGUIDE: {
                    if ("layout/activity_bsr_location_guide_0".equals(tag)) {
                        return new ActivityBsrLocationGuideBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_location_guide is invalid. Received: " + tag);
                }
                // Of the activity layouts whose bindings are named after them, only the main
                // layout uses an Impl class; the others construct the binding class directly.
                case  LAYOUT_ACTIVITYBSRMAIN: {
                    if ("layout/activity_bsr_main_0".equals(tag)) {
                        return new ActivityBsrMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBSRSETTINGS: {
                    if ("layout/activity_bsr_settings_0".equals(tag)) {
                        return new ActivityBsrSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBSRSTATIONLISTMAP: {
                    if ("layout/activity_bsr_station_list_map_0".equals(tag)) {
                        return new ActivityBsrStationListMapBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_station_list_map is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBSRSTATIONMAP: {
                    if ("layout/activity_bsr_station_map_0".equals(tag)) {
                        return new ActivityBsrStationMapBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_station_map is invalid. Received: " + tag);
                }
                // The widget-dialog activity layout is bound by StationDetailBinding.
                case  LAYOUT_ACTIVITYBSRWIDGETDIALOG: {
                    if ("layout/activity_bsr_widget_dialog_0".equals(tag)) {
                        return new StationDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bsr_widget_dialog is invalid. Received: " + tag);
                }
                // The subway-arrival dialog layout is bound by BusListDialogBinding.
                case  LAYOUT_DIALOGSUBWAYARRIVAL: {
                    if ("layout/dialog_subway_arrival_0".equals(tag)) {
                        return new BusListDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_subway_arrival is invalid. Received: " + tag);
                }
                // The fragment layouts for the around list, bus list, destination search and
                // station/bus search tabs map to SearchResultBinding, SearchListBindingImpl,
                // SearchBindingImpl and TabBindingImpl, in that order.
                case  LAYOUT_FRAGMENTAROUNDLIST: {
                    if ("layout/fragment_around_list_0".equals(tag)) {
                        return new SearchResultBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_around_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBUSLIST: {
                    if ("layout/fragment_bus_list_0".equals(tag)) {
                        return new SearchListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bus_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCHDESTINATION: {
                    if ("layout/fragment_search_destination_0".equals(tag)) {
                        return new SearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_destination is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCHSTATIONBUS: {
                    if ("layout/fragment_search_station_bus_0".equals(tag)) {
                        return new TabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_station_bus is invalid. Received: " + tag);
                }
                // The station-list and weather fragments and the air-info include use binding
                // classes named after their layouts.
                case  LAYOUT_FRAGMENTSTATIONLIST: {
                    if ("layout/fragment_station_list_0".equals(tag)) {
                        return new FragmentStationListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_station_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWEATHER: {
                    if ("layout/fragment_weather_0".equals(tag)) {
                        return new FragmentWeatherBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEAIRINFO: {
                    if ("layout/include_air_info_0".equals(tag)) {
                        return new IncludeAirInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_air_info is invalid. Received: " + tag);
                }
                // The header-map include uses an Impl binding named after its layout.
                case  LAYOUT_INCLUDEHEADERMAP: {
                    if ("layout/include_header_map_0".equals(tag)) {
                        return new IncludeHeaderMapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_header_map is invalid. Received: " + tag);
                }
                // The bus-list, bus-station-list and destination-result item layouts map to Impl
                // bindings with matching names. The destination-result-add item uses a non-Impl
                // class.
                case  LAYOUT_ITEMBUSLIST: {
                    if ("layout/item_bus_list_0".equals(tag)) {
                        return new ItemBusListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bus_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBUSSTATIONLIST: {
                    if ("layout/item_bus_station_list_0".equals(tag)) {
                        return new ItemBusStationListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bus_station_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDESTINATIONRESULT: {
                    if ("layout/item_destination_result_0".equals(tag)) {
                        return new ItemDestinationResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_destination_result is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDESTINATIONRESULTADD: {
                    if ("layout/item_destination_result_add_0".equals(tag)) {
                        return new ItemDestinationResultAddBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_destination_result_add is invalid. Received: " + tag);
                }
                // The destination-search item is bound by StationCardBinding and the favorite-list
                // item by BusStationItemBinding.
                case  LAYOUT_ITEMDESTINATIONSEARCH: {
                    if ("layout/item_destination_search_0".equals(tag)) {
                        return new StationCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_destination_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFAVORITELIST: {
                    if ("layout/item_favorite_list_0".equals(tag)) {
                        return new BusStationItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_favorite_list is invalid. Received: " + tag);
                }
                // The station air, arrival-info and footer items map to AirQualityBindingImpl,
                // ArrivalBindingImpl and FooterBindingImpl respectively.
                case  LAYOUT_ITEMSTATIONAIR: {
                    if ("layout/item_station_air_0".equals(tag)) {
                        return new AirQualityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_station_air is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTATIONARRIVALINFO: {
                    if ("layout/item_station_arrival_info_0".equals(tag)) {
                        return new ArrivalBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_station_arrival_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTATIONFOOTER: {
                    if ("layout/item_station_footer_0".equals(tag)) {
                        return new FooterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_station_footer is invalid. Received: " + tag);
                }
                // The station-list, subway-arrival and weather-list items use Impl bindings named
                // after their layouts.
                case  LAYOUT_ITEMSTATIONLIST: {
                    if ("layout/item_station_list_0".equals(tag)) {
                        return new ItemStationListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_station_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSUBWAYARRIVAL: {
                    if ("layout/item_subway_arrival_0".equals(tag)) {
                        return new ItemSubwayArrivalBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_subway_arrival is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWEATHERLIST: {
                    if ("layout/item_weather_list_0".equals(tag)) {
                        return new ItemWeatherListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_weather_list is invalid. Received: " + tag);
                }
                // The last two layouts, the current-search-destination row and the widget-dialog
                // row, close the table. RowCurrentSearchDestinationBinding is constructed directly
                // and RowWidgetDialogBindingImpl is an Impl class.
                case  LAYOUT_ROWCURRENTSEARCHDESTINATION: {
                    if ("layout/row_current_search_destination_0".equals(tag)) {
                        return new RowCurrentSearchDestinationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_current_search_destination is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWWIDGETDIALOG: {
                    if ("layout/row_widget_dialog_0".equals(tag)) {
                        return new RowWidgetDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_widget_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from the table, since every listed id either returns
        // a binding or throws inside its case.
        return null;
    }

    /**
     * Variant for layouts with several root views. It returns null for a null or empty array, for
     * unknown layouts and for known ones alike. For a known layout it first throws if the first
     * view carries no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    // layout names by internal id - 1
    private static final String[] LAYOUT_NAMES = {"activity_bsr_around_map", "activity_bsr_bus_info",
        "activity_bsr_bus_station_arrival", "activity_bsr_destination_result", "activity_bsr_intro",
        "activity_bsr_location_guide", "activity_bsr_main", "activity_bsr_settings", "activity_bsr_station_list_map",
        "activity_bsr_station_map", "activity_bsr_widget_dialog", "dialog_subway_arrival", "fragment_around_list",
        "fragment_bus_list", "fragment_search_destination", "fragment_search_station_bus", "fragment_station_list",
        "fragment_weather", "include_air_info", "include_header_map", "item_bus_list", "item_bus_station_list",
        "item_destination_result", "item_destination_result_add", "item_destination_search", "item_favorite_list",
        "item_station_air", "item_station_arrival_info", "item_station_footer", "item_station_list",
        "item_subway_arrival", "item_weather_list", "row_current_search_destination", "row_widget_dialog"};

    /**
     * Scans the table linearly. For each entry, the internal id minus one picks the name from
     * LAYOUT_NAMES, and the method returns that entry's resource id when "layout/" + name + "_0"
     * equals the tag. For example, "layout/item_bus_list_0" matches internal id 21, and
     * LAYOUT_NAMES[20] is "item_bus_list", so R.layout.item_bus_list is returned. An unmatched or
     * null tag returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            if (("layout/" + LAYOUT_NAMES[INTERNAL_LAYOUT_ID_LOOKUP.valueAt(i) - 1] + "_0").equals(tag)) {
                return INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            }
        }
        return 0;
    }

    /**
     * Id 0 maps to "_all" and every other id to null, so no named binding variables resolve
     * through this mapper.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // BR holds only _all
        return localId == 0 ? "_all" : null;
    }

}
