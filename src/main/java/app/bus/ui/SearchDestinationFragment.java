/*
 * Lets the user pick a start stop and then an end stop by name, and opens the route result screen
 * for the pair. A search button or the keyboard search action checks the typed text, then sends a
 * GET request to the station search endpoint. The JSON body array becomes StationList items, shown
 * through StationListAdapter. onStartStationSelected and onEndStationSelected record the chosen
 * stops, and the end one launches BSRDestinationResultActivity with both. Every search text that
 * gets a response is also stored as a comma-separated recent list in preferences and shown in a
 * second list through DestinationAdapter.
 */
package app.bus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRDestinationResultActivity;
import com.galvedex.busrodaegu.activity.BSRMainActivity;
import com.galvedex.busrodaegu.model.StationList;
import com.galvedex.busrodaegu.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Log;
import util.PrefManager;

import app.adapter.DestinationAdapter;
import app.adapter.StationListAdapter;

import app.binding.SearchBaseBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

// 출발지, 도착지 검색
public class SearchDestinationFragment extends Fragment implements View.OnClickListener {

    /**
     * Application object, assigned in onViewCreated; it supplies buildQueryParams and
     * hideEditTextKeyboard, and its class also holds the static shared request queue.
     */
    private CommonAppMgr app;
    /**
     * Preference store holding the recent search list under the key current_destination; created
     * in onViewCreated, so saveRecentDestination and refreshRecentList must not run before that.
     */
    private PrefManager prefs;
    private SearchBaseBinding binding;

    /**
     * Chosen start stop; null until onStartStationSelected runs and null again after the start
     * delete button, and the end search button refuses to search while it is null.
     */
    private StationList startStation;
    /**
     * Chosen end stop, set by onEndStationSelected and cleared by resetEndInput.
     */
    private StationList endStation;

    /**
     * Clears the end field and selection, swaps the delete button back to the search button, hides
     * the results and shows the destination prompt in their place.
     */
    private void resetEndInput() {
        endStation = null;
        binding.endEditText.setText("");
        binding.endSearchButton.setVisibility(View.VISIBLE);
        binding.endDeleteButton.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.GONE);
        binding.emptyText.setText(getString(R.string.msg_search_destination));
        binding.emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Like resetEndInput for the start field, but it leaves emptyText untouched; the start delete
     * handler calls resetEndInput straight after, which restores the prompt.
     */
    private void resetStartInput() {
        startStation = null;
        binding.startEditText.setText("");
        binding.startSearchButton.setVisibility(View.VISIBLE);
        binding.startDeleteButton.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.GONE);
    }

    /**
     * Casts the host activity, so hosting this fragment in anything other than BSRMainActivity
     * throws ClassCastException here.
     */
    private BSRMainActivity getMainActivity() {
        return (BSRMainActivity) getActivity();
    }

    private void setupListeners() {
        // Both lists get vertical layout managers here, before any adapter is attached by a search
        // or by refreshRecentList.
        binding.resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.currentList.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.startSearchButton.setOnClickListener(this);
        binding.startDeleteButton.setOnClickListener(this);
        binding.endSearchButton.setOnClickListener(this);
        binding.endDeleteButton.setOnClickListener(this);

        binding.startEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;

                // The keyboard's search key goes through the same button click, so typed input
                // gets the same checks as a tap; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.startSearchButton.performClick();
                    handled = true;
                }

                return handled;
            }
        });

        binding.endEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.endSearchButton.performClick();
                    handled = true;
                }

                return handled;
            }
        });

        getMainActivity().addRecyclerScrollListener(binding.resultList);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_destination, container, false);
        rootView = binding.getRoot();

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 각 변수 초기화
        this.app = ((CommonAppMgr) getActivity().getApplicationContext());
        // app and prefs are set before setupListeners and refreshRecentList run, because
        // refreshRecentList reads prefs straight away.
        this.prefs = new PrefManager(this.getMainActivity());

        setupListeners();
        refreshRecentList();
    }

    /**
     * Searches stops by name or by wincId and fills resultList. listType is handed to
     * StationListAdapter unchanged; the start button passes 100 and the end button 200. The
     * spinner is shown here and hidden either in the error listener or one second after a
     * response.
     */
    public void requestStationSearch(final String searchText, final String wincId, final int listType) {

        binding.spinKit.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<String, String>();
        params.put("searchText", searchText);
        params.put("wincId", wincId);

        // Parameters are encoded by app.buildQueryParams and appended after a question mark, so
        // the endpoint URL must not already carry a query string.
        String requestUrl = NetworkUtil.urlSearchStationOrDefault() + "?" + app.buildQueryParams(params);
        Log.d("test", "requestStationSearch : " + requestUrl);

        Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Log.d("test", "requestStationSearch : " + response);
                    // The text is saved to the recent list as soon as any response arrives, before
                    // parsing, so a query that finds nothing or fails to parse is still recorded.
                    saveRecentDestination(searchText);

                    // JSON Parsing
                    try {
                        // Expects a JSON object whose body field is an array; a missing body or a
                        // non-object reply throws and lands in the catch below, which shows the
                        // server error toast.
                        JsonArray item_list = new JsonParser().parse(response).getAsJsonObject().getAsJsonArray("body");

                        ArrayList<StationList> station_list = new ArrayList();
                        int size = item_list.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                station_list.add(new Gson().fromJson(item_list.get(i).toString(), StationList.class));
                            }

                            StationListAdapter adapter = new StationListAdapter(getMainActivity(), SearchDestinationFragment.this, station_list, listType);
                            binding.resultList.setAdapter(adapter);

                            binding.emptyText.setVisibility(View.GONE);
                            binding.resultList.setVisibility(View.VISIBLE);
                        } else {
                            binding.emptyText.setText("검색 결과가 없습니다.");
                            binding.emptyText.setVisibility(View.VISIBLE);
                            binding.resultList.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                }

                // The spinner stays visible for one extra second after the response has been
                // handled.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.spinKit.setVisibility(View.GONE);
                    }
                }, 1000);
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("test", "error : " + error.getMessage());
                Toast.makeText(getActivity(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                binding.spinKit.setVisibility(View.GONE);
            }
        }) {
            // Decodes the body as UTF-8 whatever charset the response headers declare.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String resp = "";
                try {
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
                // Asks the server for Korean-language content.
                headers.put("Accept-Language", "ko");
                return headers;
            }
        };

        // The shared queue is created lazily on the first request. StationListFragment then
        // reuses the same instance.
        if (CommonAppMgr.requestQueue == null) {
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getActivity());
        }
        // 20-second timeout with Volley's default retry count and backoff; caching is off, so
        // every search reaches the server.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        CommonAppMgr.requestQueue.add(request);
    }

    // 목적지 정보 저장
    public void saveRecentDestination(String new_destination) {

        // 기존 저장된 목록 읽어오기
        String destinations = prefs.getString("current_destination", "");
        // With nothing stored, the new text becomes the whole list; otherwise it is moved or
        // inserted to the front of the stored list. Either way refreshRecentList redraws the list
        // afterwards.
        if (TextUtils.isEmpty(destinations)) {
            // 최초 추가
            prefs.putString("current_destination", new_destination);
        }
        else {
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // remove and add.
            List<String> items = Arrays.asList(destinations.split(","));
            List<String> fixedItems = new ArrayList<>(items);

            // 기존 항목 제거
            fixedItems.remove(new_destination);
            // 리스트 위쪽에 추가, 목록 최신순으로 표시
            fixedItems.add(0, new_destination);
            // 최대항목이 5개가 넘어가면 오래된 목록 삭제
            int lastIndex = fixedItems.size() - 1;
            // Example: stored A,B,C,D,E plus a new F gives F,A,B,C,D,E with lastIndex 5, so index
            // 5 is removed and F,A,B,C,D is saved; searching C again instead gives C,A,B,D,E and
            // nothing is dropped. Walking backwards keeps the remaining indexes valid while
            // removing.
            for (int i = lastIndex; i >= 0; i--) {
                if (i >= 5) fixedItems.remove(i);
            }

            String joined = TextUtils.join(",", fixedItems);
            prefs.putString("current_destination", joined);
        }

        // 현재 목록 갱신
        refreshRecentList();
    }

    // 입력창에 검색 결과 삽입
    public void applySearchText(String result) {
        // Puts the text into whichever field has focus, defaulting to the start field, then clicks
        // that field's search button so the usual checks and request follow.
        if (binding.startEditText.isFocused()) {
            binding.startEditText.setText(result);
            binding.startSearchButton.performClick();
        }
        else if (binding.endEditText.isFocused()) {
            binding.endEditText.setText(result);
            binding.endSearchButton.performClick();
        }
        else {
            binding.startEditText.setText(result);
            binding.startSearchButton.performClick();
        }
    }

    /**
     * Builds a new recent-search adapter from preferences on every call, and hides the whole
     * recent section when nothing is stored.
     */
    public void refreshRecentList() {
        // 기존 저장된 목적지 목록 읽어오기
        String destinations = prefs.getString("current_destination", "");
        if (!TextUtils.isEmpty(destinations)) {
            List<String> items = Arrays.asList(destinations.split(","));
            ArrayList<String> fixedItems = new ArrayList<>(items);
            DestinationAdapter adapter = new DestinationAdapter(this, fixedItems);
            binding.currentList.setAdapter(adapter);

            // 최근 목록 레이아웃 표시
            binding.currentSearchLayout.setVisibility(View.VISIBLE);
        }
        else {
            // 최근 목록 레이아웃 숨김
            binding.currentSearchLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Records the end stop and shows its name with the delete button. It then opens
     * BSRDestinationResultActivity with startStation and endStation as extras; the end search
     * button only sends requests while startStation is set.
     */
    public void onEndStationSelected(StationList item) {
        endStation = item;

        binding.endEditText.setText(item.getBsNm());
        binding.endSearchButton.setVisibility(View.GONE);
        binding.endDeleteButton.setVisibility(View.VISIBLE);

        // 입력창들의 위치를 위로 올림, 약간의 딜레이 처리
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.smoothScrollTo(0, 0);
            }
        }, 100);

        // 노선 표시 : 검색 결과 화면
        Intent intent = new Intent(getMainActivity(), BSRDestinationResultActivity.class);
        intent.putExtra("item_start_station", startStation);
        intent.putExtra("item_end_station", endStation);
        startActivity(intent);
    }

    public void onStartStationSelected(StationList item) {
        startStation = item;

        binding.startEditText.setText(item.getBsNm());
        binding.startSearchButton.setVisibility(View.GONE);
        binding.startDeleteButton.setVisibility(View.VISIBLE);

        // 입력창들의 위치를 위로 올림, 약간의 딜레이 처리
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.smoothScrollTo(0, 0);
                // Moves focus to the end field, so applySearchText and the keyboard now target the
                // destination.
                binding.endEditText.requestFocus();
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_start_search) { // 출발지 검색 버튼
            String startText = binding.startEditText.getText().toString().trim();

            // The start search needs at least two characters after trimming; for example " a "
            // trims to "a" and only shows the short-input toast.
            if (TextUtils.isEmpty(startText)) {
                Toast.makeText(getMainActivity(), "출발지를 입력하세요.", Toast.LENGTH_SHORT).show();
            }
            else if (startText.length() < 2) {
                Toast.makeText(getMainActivity(), getString(R.string.toast_msg_input_more_text), Toast.LENGTH_SHORT).show();
            }
            else {
                // Name search only: wincId stays empty and 100 is the listType used for start
                // searches.
                requestStationSearch(startText, "", 100);
                app.hideEditTextKeyboard(binding.startEditText);
            }

        } else if (id == R.id.btn_end_search) { // 도착지 검색 버튼
            String startText = binding.startEditText.getText().toString().trim();
            String endText = binding.endEditText.getText().toString().trim();

            // An end search runs only when a start stop has been chosen and the start field is
            // still non-empty; otherwise the user is told to pick the start first.
            if (!TextUtils.isEmpty(startText) && startStation != null) {
                if (TextUtils.isEmpty(endText)) {
                    Toast.makeText(getMainActivity(), "도착지를 입력하세요.", Toast.LENGTH_SHORT).show();
                } else if (endText.length() < 2) {
                    Toast.makeText(getMainActivity(), getString(R.string.toast_msg_input_more_text), Toast.LENGTH_SHORT).show();
                } else {
                    requestStationSearch(endText, "", 200);
                    app.hideEditTextKeyboard(binding.endEditText);
                }
            }
            else {
                Toast.makeText(getMainActivity(), "출발지를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.btn_start_delete) { // 출발지 삭제 버튼
            // Deleting the start also clears the end, because the end search needs a start stop.
            resetStartInput();
            resetEndInput();
            binding.startEditText.requestFocus();

        } else if (id == R.id.btn_end_delete) { // 도착지 삭제 버튼
            resetEndInput();
            binding.endEditText.requestFocus();

        }
    }

}
