/*
 * Shows bus stops near the device's current location in a swipe-to-refresh list. On resume, when
 * the value stored under "main_pause_time" differs from app.getCurrentDateHour(), location use is
 * on and the favourites page is not showing, it registers one listener with both the GPS and
 * network providers. Every fix that listener receives starts a GET request for nearby stops. The
 * XML reply is parsed in the response callback, filtered to ids containing "DGB", and passed to
 * the adapter with the fix's coordinates, and then a visibility state is shown. Updates are
 * removed in onPause, and the spinner started by requestLocation is cleared by the request's
 * success or error handler.
 */
package app.bus.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRMainActivity;
import com.galvedex.busrodaegu.model.AroundList;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import app.adapter.AroundListAdapter;
import app.binding.AbstractSwipeListBinding;

import util.Log;
import util.PrefManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 주변 정류장
 */
public class AroundStationFragment extends Fragment
{
	/**
	 * Set in onCreateView; every view access below goes through it, so none of these methods may
	 * run before that call.
	 */
	private AbstractSwipeListBinding binding;
	/**
	 * Created in onCreateView and read by onResume and resumeLocationIfNeeded.
	 */
	private PrefManager prefs;
	/**
	 * The application object cast to CommonAppMgr; it supplies the pause-hour check and the API
	 * URL builder.
	 */
	private CommonAppMgr app;
	private View rootView;
	/**
	 * Obtained lazily on the first requestLocation and null until then, which is why
	 * stopLocationUpdates checks it.
	 */
	private LocationManager locationManager;
	/**
	 * Created once in setupRecyclerView with an empty list; each successful response replaces its
	 * contents through updateAroundList.
	 */
	private AroundListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_around_list, container, false);
		// The application context is cast to CommonAppMgr, so any other Application class throws
		// ClassCastException here.
		app = (CommonAppMgr) getActivity().getApplicationContext();
		prefs = new PrefManager(getActivity());
		rootView = binding.getRoot();
		return rootView;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Removing updates here stops fixes from arriving while paused, since each fix would
		// otherwise start a network request.
		stopLocationUpdates();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// 저장된 일시정지 시각과 다를 때만 위치를 다시 요청
		String currentDate = app.getCurrentDateHour();
		// When the two values are equal, nothing is requested and the list keeps what it showed
		// before the pause.
		if (!prefs.getString("main_pause_time", "").equals(currentDate))
		{
			resumeLocationIfNeeded();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setupRecyclerView();
	}

	private void resumeLocationIfNeeded()
	{
		// Location is requested only when "location_use" is true (an absent pref counts as false)
		// and the favourites page is not the current one.
		boolean isLocationUse = prefs.getBoolean("location_use", false);
		// Casts the host activity, so hosting this fragment in any other activity throws
		// ClassCastException here.
		boolean isFavoritePageShown = ((BSRMainActivity) getActivity()).isFavoritePageShown();
		if (isLocationUse)
		{
			if (!isFavoritePageShown)
				requestLocation();
		}
	}

	private void setupRecyclerView()
	{
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		ArrayList<AroundList> items = new ArrayList<AroundList>();
		adapter = new AroundListAdapter(getActivity(), items);
		binding.recyclerView.setAdapter(adapter);

		// A pull to refresh registers for location again rather than resending the last request,
		// so the list reloads only when the next fix arrives.
		binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				requestLocation();
			}
		});
	}

	/**
	 * Maps a state code to the visibility of the searching panel, the no-result panel and the
	 * list: 100 hides all three, 200 shows searching, 300 shows no-result and 400 shows the list.
	 * Any other code changes nothing.
	 */
	private void showState(int state)
	{
		if (state == 100)
		{
			binding.llSearching.setVisibility(View.GONE);
			binding.llNoResult.setVisibility(View.GONE);
			binding.recyclerView.setVisibility(View.GONE);
		}
		else if (state == 200)
		{
			binding.llSearching.setVisibility(View.VISIBLE);
			binding.llNoResult.setVisibility(View.GONE);
			binding.recyclerView.setVisibility(View.GONE);
		}
		else if (state == 300)
		{
			binding.llSearching.setVisibility(View.GONE);
			binding.llNoResult.setVisibility(View.VISIBLE);
			binding.recyclerView.setVisibility(View.GONE);
		}
		else if (state == 400)
		{
			binding.llSearching.setVisibility(View.GONE);
			binding.llNoResult.setVisibility(View.GONE);
			binding.recyclerView.setVisibility(View.VISIBLE);
		}
	}

	public void requestLocation()
	{
		try
		{
			// 새로고침
			binding.swipeRefresh.post(new Runnable()
			{
				@Override
				public void run()
				{
					// Runs later on the UI thread through post; the spinner stays on until a
					// response or error handler of loadNearbyStations clears it.
					binding.swipeRefresh.setRefreshing(true);
				}
			});

			if (locationManager == null)
			{
				locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			}

			// Asks for fixes at most every 30000 ms and 30 m, first from GPS and then the same
			// from the network provider; both share locationListener, so a fix from either
			// provider starts its own request.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 30, locationListener);
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000, 30, locationListener);
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			// Catches anything else, such as getActivity() returning null on a detached fragment,
			// so a failed registration never reaches the caller.
			e.printStackTrace();
		}
	}

	public void stopLocationUpdates()
	{
		try
		{
			if (locationManager != null)
			{
				// One call removes both provider registrations, because both were made with this
				// same listener instance.
				locationManager.removeUpdates(locationListener);
			}
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
	}

	// ---------------------------------------
	// 현재 위치 기준으로 주변 정류장 검색
	// ---------------------------------------
	public void loadNearbyStations(final double lati, final double longi)
	{
		// Coordinates become decimal strings by concatenation, for example 35.87 becomes "35.87",
		// and 50 rows are requested.
		HashMap<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("gpsLati", lati + "");
		queryParams.put("gpsLong", longi + "");
		queryParams.put("numOfRows", "50");
		String requestUrl = app.buildApiUrl(getActivity(), "/BusSttnInfoInqireService/getCrdntPrxmtSttnList", queryParams);

		Log.d("test", "requestStationByPos : " + requestUrl);

		// A new list for each request, filled by the response callback, so replies from earlier
		// fixes do not mix in.
		final ArrayList<AroundList> aroundList = new ArrayList<AroundList>();
		Request<String> request = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				if (response != null)
				{
					try
					{
						InputSource is = new InputSource(new StringReader(response));

						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						Document xmlDoc = builder.parse(is);
						XPathFactory xpFactory = XPathFactory.newInstance();
						XPath path = xpFactory.newXPath();
						// //item selects every item element at any depth, and each one becomes one
						// candidate stop.
						XPathExpression expression = path.compile("//item");
						NodeList nodeList = (NodeList) expression.evaluate(xmlDoc, XPathConstants.NODESET);
						int nodeSize = nodeList.getLength();

						if (nodeSize > 0)
						{
							// 주변 정류장 정보 Parsing
							for (int i = 0; i < nodeSize; i++)
							{
								Node itemNode = nodeList.item(i);
								NodeList childNodes = itemNode.getChildNodes();
								AroundList item = new AroundList();
								int childCount = childNodes.getLength();

								// Children are matched by exact, case-sensitive element name; text
								// nodes and other elements are skipped, and an absent child leaves
								// that field unset.
								for (int j = 0; j < childCount; j++)
								{
									if (childNodes.item(j).getNodeName().equals("citycode"))
									{
										item.setCitycode(childNodes.item(j).getTextContent()); // 도시코드
									}
									else if (childNodes.item(j).getNodeName().equals("gpslati"))
									{
										item.setGpslati(childNodes.item(j).getTextContent()); // GPS 위도 좌표
									}
									else if (childNodes.item(j).getNodeName().equals("gpslong"))
									{
										item.setGpslong(childNodes.item(j).getTextContent()); // GPS 경도 좌표
									}
									else if (childNodes.item(j).getNodeName().equals("nodeid"))
									{
										item.setNodeid(childNodes.item(j).getTextContent()); // 정류소ID
									}
									else if (childNodes.item(j).getNodeName().equals("nodenm"))
									{
										item.setNodenm(childNodes.item(j).getTextContent()); // 정류소명
									}
									else if (childNodes.item(j).getNodeName().equals("nodeno"))
									{
										item.setNodeno(childNodes.item(j).getTextContent()); // 정류소 번호
									}
								}

								// DGB 정류장만 추가하고 ID에서 DGB 접두사 제거
								if (item.getNodeid().toUpperCase().contains("DGB"))
								{
									// Added before the id is rewritten; the list holds the same
									// object, so it ends up with the id without "DGB".
									aroundList.add(item);
									item.setNodeid(item.getNodeid().replace("DGB", ""));
								}
							}
							// The request's own coordinates go to the adapter with the list. State
							// 400 is chosen from the raw item count, so it shows even when the
							// filter kept no stop.
							adapter.updateAroundList(aroundList, lati, longi);
							showState(400);
						}
						else
						{
							showState(300);
						}
					}
					catch (Exception e)
					{
						// Any parse failure, including malformed XML, shows the no-result panel
						// instead of crashing.
						e.printStackTrace();
						showState(300);
					}
				}
				else
				{
					showState(300);
				}

				// Reached on every path through onResponse, so the spinner is stopped whether or
				// not stops were found.
				if (binding.swipeRefresh != null)
				{
					binding.swipeRefresh.setRefreshing(false);
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// Network errors and timeouts that remain after the retries end here, and they
				// also stop the spinner.
				showState(300);
				binding.swipeRefresh.setRefreshing(false);
			}
		})
		{
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response)
			{
				try
				{
					// Decodes the body as UTF-8 whatever charset the headers declare, in place of
					// StringRequest's own header-based decoding.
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

		// The queue is a static field shared through CommonAppMgr and created on first use with
		// this activity's context; later requests, including the route search, reuse it.
		if (CommonAppMgr.requestQueue == null)
		{
			CommonAppMgr.requestQueue = Volley.newRequestQueue(getActivity());
		}

		// 20000 ms initial timeout with Volley's default retry count and backoff multiplier;
		// caching is off so every fix reaches the server.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setShouldCache(false);
		CommonAppMgr.requestQueue.add(request);
	}

	/**
	 * Created with the fragment and final, so registration and removal always refer to the same
	 * object.
	 */
	private final LocationListener locationListener = new LocationListener()
	{
		public void onLocationChanged(Location location)
		{
			// Each fix starts a fresh request built from its own coordinates.
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();

			// 정류장 불러오기
			loadNearbyStations(latitude, longitude);
		}

		// Provider and status callbacks are left empty and have no effect on the list.
		public void onProviderDisabled(String provider)
		{
		}

		public void onProviderEnabled(String provider)
		{
		}

		public void onStatusChanged(String provider, int status, Bundle extras)
		{
		}
	};
}
