/*
 * Shows station search results for the station tab in a RecyclerView. A StationSearchAdapter is
 * created once with an empty list when the view is built. searchStations sends a GET request to
 * the station search endpoint, parses the JSON body array into StationList items and hands them to
 * that adapter through setStations. updateStateVisibility switches the spinner, three message
 * views and the list between four numbered states as a request starts, fails, finds nothing or
 * succeeds.
 */
package app.bus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRMainActivity;
import com.galvedex.busrodaegu.model.StationList;
import com.galvedex.busrodaegu.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.Log;

import app.adapter.StationSearchAdapter;

import app.binding.StationListBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class StationListFragment extends Fragment {

    /**
     * Created once in setupList, and later searches replace its data instead of building a new
     * adapter, so searchStations must not run before onViewCreated.
     */
    private StationSearchAdapter adapter;
    private CommonAppMgr app;
    private StationListBinding binding;

    private BSRMainActivity getMainActivity() {
        return (BSRMainActivity) getActivity();
    }

    private void setupList() {
        binding.resultList.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<StationList> emptyList = new ArrayList<>();
        adapter = new StationSearchAdapter(getActivity(), emptyList);
        binding.resultList.setAdapter(adapter);
        updateStateVisibility(100);
        getMainActivity().addRecyclerScrollListener(binding.resultList);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_station_list, container, false);

        // app is set here, before onViewCreated, and searchStations relies on it for
        // buildQueryParams.
        app = ((CommonAppMgr) getActivity().getApplicationContext());
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    /**
     * SearchTabFragment passes either a name with an empty wincId or digits with an empty
     * searchText.
     */
    public void searchStations(String searchText, String wincId) {

        // State 200 shows the spinner and the searching text while the request runs.
        updateStateVisibility(200);

        Map<String, String> params = new HashMap<String, String>();
        params.put("searchText", searchText);
        params.put("wincId", wincId);

        String requestUrl = NetworkUtil.urlSearchStationOrDefault() + "?" + app.buildQueryParams(params);
        Log.d("test", "requestStationSearch : " + requestUrl);

        Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Log.d("test", "requestStationSearch : " + response);

                    // JSON Parsing
                    try {
                        // The reply must be a JSON object with a body array; a missing body or a
                        // malformed reply throws and ends in state 300 without a toast.
                        JsonArray item_list = new JsonParser().parse(response).getAsJsonObject().getAsJsonArray("body");

                        ArrayList<StationList> station_list = new ArrayList<>();
                        int size = item_list.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                station_list.add(new Gson().fromJson(item_list.get(i).toString(), StationList.class));
                            }
                            // Only a non-empty result replaces the adapter data; after an empty or
                            // failed search the list is hidden but still holds the previous
                            // stations.
                            adapter.setStations(station_list);
                            updateStateVisibility(400);
                        } else {
                            updateStateVisibility(300);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        updateStateVisibility(300);
                    }
                } else {
                    // A null response gets state 300 plus the server error toast.
                    updateStateVisibility(300);
                    Toast.makeText(getActivity(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors also end in state 300; getString throws if the fragment is no
                // longer attached, and the catch keeps that from escaping the callback.
                updateStateVisibility(300);
                try {
                    Toast.makeText(getActivity(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String resp = "";
                try {
                    // Decodes the body as UTF-8 whatever charset the response headers declare.
                    resp = new String(response.data, "UTF-8");
                    return Response.success(resp, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new com.android.volley.ParseError(e));
                } catch (Exception e) {
                    return Response.error(new com.android.volley.ParseError(e));
                }
            }

            @Override
            public java.util.Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept-Language", "ko");
                return headers;
            }
        };

        // Uses the same lazily created static queue as SearchDestinationFragment, so whichever
        // fragment searches first creates it.
        if (CommonAppMgr.requestQueue == null) {
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getActivity());
        }
        // 20-second timeout, default retries and backoff, with caching off so repeated searches
        // reach the server.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        CommonAppMgr.requestQueue.add(request);
    }


    /**
     * State codes: 100 is initial (spinner and emptyText), 200 is searching (spinner and
     * startText), 300 is nothing found or failed (spinner and startEmptyText), and 400 is results
     * (list only, spinner hidden). Each branch sets all five views, so the states can follow one
     * another in any order; other codes change nothing.
     */
    private void updateStateVisibility(int state) {
        if (state == 100) {
            binding.spinKit.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.startText.setVisibility(View.GONE);
            binding.startEmptyText.setVisibility(View.GONE);
            binding.resultList.setVisibility(View.GONE);
        } else if (state == 200) {
            binding.spinKit.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.startText.setVisibility(View.VISIBLE);
            binding.startEmptyText.setVisibility(View.GONE);
            binding.resultList.setVisibility(View.GONE);
        } else if (state == 300) {
            binding.spinKit.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.startText.setVisibility(View.GONE);
            binding.startEmptyText.setVisibility(View.VISIBLE);
            binding.resultList.setVisibility(View.GONE);
        } else if (state == 400) {
            binding.spinKit.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
            binding.startText.setVisibility(View.GONE);
            binding.startEmptyText.setVisibility(View.GONE);
            binding.resultList.setVisibility(View.VISIBLE);
        }
    }

}
