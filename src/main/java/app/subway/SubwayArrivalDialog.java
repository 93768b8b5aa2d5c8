/*
 * Shows a dialog that lists live subway arrivals for a set of station ids and lets the user reload
 * them. onCreate inflates the layout, reads the application object as CommonAppMgr, wires both
 * buttons and starts the first load. loadSubwayInfo and every view access rely on the binding and
 * appMgr fields set there. Each load sends a Volley GET through a request queue held in a static
 * CommonAppMgr field. It decodes the reply as UTF-8 JSON and maps the "body" array to SubwayInfo
 * objects for the inner adapter, which fills and colors one row per arrival.
 */
package app.subway;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.SubwayInfo;
import com.galvedex.busrodaegu.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.binding.AbstractBusListDialogBinding;
import app.binding.ItemSubwayArrivalBinding;
import util.Log;

public class SubwayArrivalDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for the list's layout manager, for each adapter and, in onCreate, to reach the
     * application object.
     */
    private Context context;
    /**
     * substIds is kept so that a refresh resends exactly the stations given at construction.
     */
    private String title, substIds;
    /**
     * Null until onCreate runs; loadSubwayInfo calls buildQueryParams on it, so loading needs
     * onCreate first.
     */
    private CommonAppMgr appMgr;

    /**
     * Null until onCreate inflates the layout; all view access in this class and its callbacks
     * goes through it.
     */
    private AbstractBusListDialogBinding binding;

    public SubwayArrivalDialog(Context context, String title, String substIds) {
        super(context);

        this.context = context;
        this.title = title;
        this.substIds = substIds;

    }

    /**
     * Runs after setContentView, and registers this dialog as the click listener so both buttons
     * reach onClick.
     */
    private void initViews() {
        binding.tvTitle.setText(title);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.btnClose.setOnClickListener(this);
        binding.btnRefresh.setOnClickListener(this);
    }

    /**
     * 지하철 실시간 도착 정보 메시지 요청
     */
    public void loadSubwayInfo(String substIds) {
        // The spinner stays visible until the success callback hides it after a delay, or the
        // error callback hides it at once.
        binding.spinKit.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("substIdList", substIds);

        // The station ids go out as the substIdList query parameter.
        String url = NetworkUtil.urlSubwayArrivalInfoOrDefault() + "?" + appMgr.buildQueryParams(params);
        Log.debug("test", "requestSubwayInfo : " + url);

        // 지하철역 정보 Request
        Request<String> strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                JsonParser parser = new JsonParser();
                                JsonObject jObject = parser.parse(response).getAsJsonObject();
                                // getAsJsonArray returns null when "body" is absent, so the size
                                // call below throws and the catch shows the server-error toast.
                                JsonArray jArrayBody = jObject.getAsJsonArray("body");

                                ArrayList<SubwayInfo> arrivals = new ArrayList<>();
                                // An empty array shows the empty-state text and builds no adapter.
                                if(jArrayBody.size() > 0) {
                                    for(int i = 0; i < jArrayBody.size(); i++){
                                        // Each element is turned back into JSON text, and Gson
                                        // fills SubwayInfo fields whose names match its keys.
                                        SubwayInfo subwayInfo = new Gson().fromJson(jArrayBody.get(i).toString(), SubwayInfo.class);
                                        arrivals.add(subwayInfo);
                                    }

                                    // Each successful response gets a fresh adapter, which
                                    // replaces whatever list the view showed before.
                                    SubwayAdapter adapter = new SubwayAdapter(context, arrivals);
                                    binding.recyclerView.setAdapter(adapter);
                                    binding.tvEmpty.setVisibility(View.GONE);

                                } else {
                                    binding.tvEmpty.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                // Any parse failure lands here, including malformed JSON or a root
                                // that is not an object.
                                e.printStackTrace();
                                Toast.makeText(getContext(), getContext().getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(getContext(), getContext().getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        }


                        // Volley delivers responses on the main thread, so this Handler posts to
                        // the main looper. The spinner disappears about one second after the
                        // response arrives.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.spinKit.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures end here, and here the spinner is hidden with
                        // no delay.
                        Log.debug("test", "error : " + error.getMessage());
                        Toast.makeText(getContext(), getContext().getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        binding.spinKit.setVisibility(View.GONE);
                    }
                }
        ) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The raw bytes are always decoded as UTF-8. StringRequest would otherwise
                    // take the charset from the Content-Type header and fall back to ISO-8859-1.
                    String utf8String = new String(response.data, "UTF-8");
                    return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response) );
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (Exception je) {
                    return Response.error(new ParseError(je));
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Every arrival request asks the server for Korean-language content.
                headers.put("Accept-Language", "ko");

                return headers;
            }
        };

        // The queue is created lazily on first use and then shared by later dialogs, because it
        // lives in a static field.
        if(CommonAppMgr.requestQueue == null) {
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getContext());
        }
        // Request 실행
        strReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        20000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Caching is off, so every load and refresh goes to the server. The retry policy starts at
        // 20000 ms, and Volley's default single retry with multiplier 1 raises the second
        // attempt's timeout to 20000 + 20000 × 1 = 40000 ms.
        strReq.setShouldCache(false);

        // Enqueueing is asynchronous, so this method returns before any callback runs.
        CommonAppMgr.requestQueue.add(strReq);

    }


    @Override
    public void onClick(View v) {

        // Any click from a view other than the two buttons does nothing.
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_refresh:
                    // Refresh requests the same stations given to the constructor.
                    loadSubwayInfo(substIds);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and then set as content. The binding must exist
        // before initViews and loadSubwayInfo touch its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_subway_arrival, null, false);
        // The application object must be a CommonAppMgr, or this cast throws ClassCastException.
        appMgr = (CommonAppMgr) context.getApplicationContext();
        setContentView(binding.getRoot());
        initViews();
        loadSubwayInfo(substIds);
    }


    /**
     * Shows the list handed to it in list order, one row per SubwayInfo.
     */
    public class SubwayAdapter extends RecyclerView.Adapter<SubwayAdapter.ArrivalViewHolder> {
        private ArrayList<SubwayInfo> items;

        public SubwayAdapter(Context context, ArrayList<SubwayInfo> items) {
            this.items = items;
        }

        @Override
        public SubwayAdapter.ArrivalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent gives the row its layout params, and false leaves attaching to
            // the RecyclerView.
            ItemSubwayArrivalBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_subway_arrival, parent, false);
            return new ArrivalViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(SubwayAdapter.ArrivalViewHolder holder, int position) {

            SubwayInfo subwayInfo = items.get(position);
            // Parsing happens at bind time, outside the response's try block, so a non-numeric
            // route id throws here. For example, "2" gives the label "2호선" with the line-2 color
            // and background.
            int subRouteId = Integer.parseInt(subwayInfo.getSubRouteId());
            String substNm = subwayInfo.getSubstNm();
            String routeNote = subwayInfo.getRouteNote();
            String arTime = subwayInfo.getArTime();

            holder.binding.tvLineNo.setText(subRouteId + "호선");
            // Only route ids 1, 2 and 3 set a text color and background on the label.
            if (subRouteId == 1) {
                holder.binding.tvLineNo.setTextColor(Color.parseColor("#ee602e"));
                holder.binding.tvLineNo.setBackgroundResource(R.drawable.subway_line_bg_1);
            } else if (subRouteId == 2) {
                holder.binding.tvLineNo.setTextColor(Color.parseColor("#3fb547"));
                holder.binding.tvLineNo.setBackgroundResource(R.drawable.subway_line_bg_2);
            } else if (subRouteId == 3) {
                holder.binding.tvLineNo.setTextColor(Color.parseColor("#ffba31"));
                holder.binding.tvLineNo.setBackgroundResource(R.drawable.subway_line_bg_3);
            }

            holder.binding.tvStationName.setText(substNm);
            //설명
            holder.binding.tvDirection.setText(routeNote + " 방면");
            //3분54초 뒤에 도착
            if(arTime.equals("0")) {
                // Only an exact "0" shows the arrived label and hides the mark. Any other value,
                // such as "5", is shown as given with the mark visible.
                holder.binding.tvArrivalTime.setText("도착");
                holder.binding.tvArrivalMark.setVisibility(View.GONE);
            } else {
                holder.binding.tvArrivalTime.setText(arTime);
                holder.binding.tvArrivalMark.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public int getItemCount() {
            // The count comes from the same list built in the response callback.
            return items.size();
        }

        public class ArrivalViewHolder extends RecyclerView.ViewHolder {
            /**
             * Public so that onBindViewHolder can reach the row's views directly through the
             * holder.
             */
            public ItemSubwayArrivalBinding binding;

            public ArrivalViewHolder(ItemSubwayArrivalBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
