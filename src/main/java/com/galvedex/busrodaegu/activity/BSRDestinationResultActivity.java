/*
 * Searches bus routes between a start and an end stop and lists them. onCreate takes both
 * StationList objects from the item_start_station and item_end_station extras, which must be
 * present because initViews and requestRoutes read them at once. requestRoutes sends each stop's
 * id and coordinates as query parameters in one GET through the request queue shared on
 * CommonAppMgr. It turns each element of the body array into a SearchRouteResultData numbered from
 * 1 and puts a new RouteResultAdapter on the list. Network and parse failures show the same
 * server-error toast.
 */
package com.galvedex.busrodaegu.activity;

import util.Log;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.RouteResultAdapter;
import databinding.DestinationResultBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.SearchRouteResultData;
import com.galvedex.busrodaegu.model.StationList;
import com.galvedex.busrodaegu.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BSRDestinationResultActivity extends AppCompatActivity {
	
	private DestinationResultBinding binding;
	
	private CommonAppMgr appMgr;
	
	private StationList startStation, endStation;
	
	
	private void initViews() {
		
		setSupportActionBar(binding.toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}		
		setTitle("출도착지 검색");
		
		// The layout manager is set now; an adapter is attached only when a response arrives.
		binding.list.setLayoutManager(new LinearLayoutManager(this));
		
		// Both stations must be non-null here, or this throws before any request is sent.
		binding.startStationText.setText(startStation.getBsNm());
		binding.endStationText.setText(endStation.getBsNm());
	}
	
	
	public void requestRoutes() {
		
		binding.progressBar.setVisibility(View.VISIBLE);
		
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("srcBsID", startStation.getBsId());
		// Coordinates become strings by concatenation, so they appear in the URL in their Java
		// string form.
		param.put("srcXPos", startStation.getNgisXPos() + "");
		param.put("srcYPos", startStation.getNgisYPos() + "");	
		
		param.put("dstBsID", endStation.getBsId());
		param.put("dstXPos", endStation.getNgisXPos() + "");
		param.put("dstYPos", endStation.getNgisYPos() + "");		
		
		String apiUrlPath = NetworkUtil.urlSearchDestinationOrDefault() + "?";
		// buildQueryParams turns the six entries into the query string after the "?".
		apiUrlPath += appMgr.buildQueryParams(param);
		
		Log.debug("test", "searchDestination : " + apiUrlPath);
		
		Request<String> request = new StringRequest(Request.Method.GET, apiUrlPath,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					
					if (response != null) {
						Log.debug("test", "requestStationSearch : " + response);
						try {
							JsonParser parser = new JsonParser();
							// Here the body member itself is the array; an empty array gives an
							// empty list and no message.
							JsonArray routeArray = parser.parse(response).getAsJsonObject().getAsJsonArray("body");
							
							ArrayList<SearchRouteResultData> items = new ArrayList<SearchRouteResultData>();
							for(int i=0; i<routeArray.size(); i++) {
								
								SearchRouteResultData item = new Gson().fromJson(routeArray.get(i).toString(), SearchRouteResultData.class);
								// Numbers are 1-based strings in response order, so the third
								// element gets "3".
								item.setNumber((i+1) + "");
								items.add(item);
							}
							
							// Each response installs a new adapter, replacing any earlier one.
							RouteResultAdapter adapter = new RouteResultAdapter(getApplicationContext(), items);
							binding.list.setAdapter(adapter);
						} catch (Exception e) {
							// A parse failure shows the server-error toast, and the progress bar
							// is still hidden below.
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
						}
					}
					else {
						Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
					}
					
					// Hidden after both the parsed and the failed case, with no delay.
					binding.progressBar.setVisibility(View.GONE);
				}
			}, 
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					
					Log.debug("test", "error : " + error.getMessage());
					
					Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
					binding.progressBar.setVisibility(View.GONE);
				}
			}
		) {
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				try {
					// Decoded as UTF-8 whatever the headers say; a failure becomes a ParseError
					// sent to the error listener.
					String utf8String = new String(response.data, "UTF-8");
					return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (Exception e) {
					return Response.error(new ParseError(e));
				}
			}
			
			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Accept-Language", "ko");
		
				return headers;
			}
		};
		
		// Created lazily if no earlier screen made the shared static queue.
		if(CommonAppMgr.requestQueue == null) {
			CommonAppMgr.requestQueue = Volley.newRequestQueue(this);
		}
		
		// 20 second timeout with Volley's default retries and backoff; no caching, so every search
		// reaches the server.
		request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setShouldCache(false);
		CommonAppMgr.requestQueue.add(request);		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set Content View
		binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_destination_result);
		
		appMgr = (CommonAppMgr)getApplicationContext();
		
		startStation = (StationList)getIntent().getSerializableExtra("item_start_station");
		endStation = (StationList)getIntent().getSerializableExtra("item_end_station");
		
		initViews();
		
		requestRoutes();
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {

		// Up navigation just closes this screen and returns to the one that started it.
		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
}
