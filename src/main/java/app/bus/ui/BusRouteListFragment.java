/*
 * Searches bus routes by text and shows the results in a list with four display states. After the
 * view exists, setupRecyclerView shows the empty state and hands the list to the host activity's
 * scroll listener. loadBusRoutes, called from outside, shows the searching state and sends a GET
 * request with the text as a query parameter. On reply it maps each element of the JSON "body"
 * array to a BusList for the adapter. An empty array, a parse failure, a null body or a network
 * error shows the no-result state; the last two also show a server-error toast.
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
import com.galvedex.busrodaegu.model.BusList;
import com.galvedex.busrodaegu.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.adapter.BusListAdapter;
import app.binding.SearchListBaseBinding;

import util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * 버스검색 Fragment
 */
public class BusRouteListFragment extends Fragment
{
	/**
	 * Set in onCreateView; showState and setupRecyclerView use it, so neither may run before that
	 * call.
	 */
	private SearchListBaseBinding binding;
	private CommonAppMgr app;
	private View rootView;
	/**
	 * Created once with an empty list; each successful search replaces its contents through
	 * updateBusList.
	 */
	private BusListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bus_list, container, false);
		rootView = binding.getRoot();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Set here rather than in onCreateView, so loadBusRoutes works only after the view has been created.
		app = (CommonAppMgr) getActivity().getApplicationContext();
		setupRecyclerView();
	}

	private void setupRecyclerView()
	{
		binding.resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
		ArrayList<BusList> items = new ArrayList<BusList>();
		adapter = new BusListAdapter(getActivity(), items);
		binding.resultList.setAdapter(adapter);

		// 초기 상태 처리
		showState(100);

		// Goes through getMainActivity, so this fragment only works inside BSRMainActivity, whose
		// addRecyclerScrollListener receives the result list.
		getMainActivity().addRecyclerScrollListener(binding.resultList);
	}

	private BSRMainActivity getMainActivity()
	{
		// Throws ClassCastException when the fragment is hosted by any other activity.
		return (BSRMainActivity) getActivity();
	}

	/**
	 * State codes: 100 shows the scroll view with the empty panel, 200 with the searching panel
	 * and 300 with the no-result panel. 400 hides the scroll view and shows only the list, and any
	 * other code changes nothing.
	 */
	private void showState(int state)
	{
		if (state == 100)
		{
			binding.scrollView.setVisibility(View.VISIBLE);
			binding.emptyLayout.setVisibility(View.VISIBLE);
			binding.searchingLayout.setVisibility(View.GONE);
			binding.noResultLayout.setVisibility(View.GONE);
			binding.resultList.setVisibility(View.GONE);
		}
		else if (state == 200)
		{
			binding.scrollView.setVisibility(View.VISIBLE);
			binding.emptyLayout.setVisibility(View.GONE);
			binding.searchingLayout.setVisibility(View.VISIBLE);
			binding.noResultLayout.setVisibility(View.GONE);
			binding.resultList.setVisibility(View.GONE);
		}
		else if (state == 300)
		{
			binding.scrollView.setVisibility(View.VISIBLE);
			binding.emptyLayout.setVisibility(View.GONE);
			binding.searchingLayout.setVisibility(View.GONE);
			binding.noResultLayout.setVisibility(View.VISIBLE);
			binding.resultList.setVisibility(View.GONE);
		}
		else if (state == 400)
		{
			binding.scrollView.setVisibility(View.GONE);
			binding.emptyLayout.setVisibility(View.GONE);
			binding.searchingLayout.setVisibility(View.GONE);
			binding.noResultLayout.setVisibility(View.GONE);
			binding.resultList.setVisibility(View.VISIBLE);
		}
	}

	public void loadBusRoutes(String searchText)
	{
		// Set before the request is built so the searching panel appears at once; app must already
		// have been set by onViewCreated.
		showState(200);

		HashMap<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("searchText", searchText);

		// The query string built by app.buildQueryParams is appended after "?" to the base search
		// URL.
		String requestUrl = NetworkUtil.urlSearchRouteOrDefault() + "?" + app.buildQueryParams(queryParams);
		Log.d("test", "requestBusRouteList : " + requestUrl);

		Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				if (response != null)
				{
					try
					{
						JsonParser parser = new JsonParser();
						// Expects a JSON object whose "body" member is an array. A non-object
						// reply, an absent "body" or a non-array value throws and ends in the
						// catch below with the no-result state.
						JsonArray lineArr = parser.parse(response).getAsJsonObject().getAsJsonArray("body");
						ArrayList<BusList> routes = new ArrayList<BusList>();

						if (lineArr.size() > 0)
						{
							for (int i = 0; i < lineArr.size(); i++)
							{
								// Each element is turned back into a string and mapped by field
								// name onto a new BusList.
								BusList item = new Gson().fromJson(lineArr.get(i).toString(), BusList.class);
								routes.add(item);
							}

							adapter.updateBusList(routes);
							showState(400);
						}
						else
						{
							showState(300);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						showState(300);
					}
				}
				else
				{
					showState(300);
					Toast.makeText(getActivity(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// The state changes first, so the panel updates even if the toast fails; the toast
				// is guarded because getActivity() can be null once the fragment has detached.
				showState(300);

				try
				{
					Toast.makeText(getActivity(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		})
		{
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response)
			{
				try
				{
					// Decoded as UTF-8 whatever charset the headers declare.
					String utf8String = new String(response.data, "UTF-8");
					return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
				}
				catch (UnsupportedEncodingException e)
				{
					return Response.error(new ParseError(e));
				}
				catch (Exception e)
				{
					return Response.error(new ParseError(e));
				}
			}

			@Override
			public Map<String, String> getHeaders()
			{
				Map<String, String> headers = new HashMap<String, String>();
				// Asks the server for Korean-language content.
				headers.put("Accept-Language", "ko");
				return headers;
			}
		};

		// The same static queue as the nearby-stations request, created here if this is the first
		// request of either.
		if (CommonAppMgr.requestQueue == null)
		{
			CommonAppMgr.requestQueue = Volley.newRequestQueue(getActivity());
		}

		// 20000 ms initial timeout with Volley's default retries and backoff; no caching, so a
		// repeated search always reaches the server.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setShouldCache(false);
		CommonAppMgr.requestQueue.add(request);
	}
}
