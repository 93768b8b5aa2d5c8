/*
 * Startup screen that controls entry to the main screen. Each time it resumes, it first checks
 * that the app was installed from the Play Store, then that a network is available, and then sends
 * one uncached GET request to a remote server. Only a successful reply stores the keys from the
 * native library into preferences and opens BSRMainActivity. Failures show either the
 * network-error or the server-error layout, and their buttons either close the activity or repeat
 * the matching step. The binding and preferences are created in onCreate, so they exist before
 * onResume starts the checks.
 */
package com.galvedex.busrodaegu.activity;

import util.Log;
import utils.PlayStoreChecker;
import util.PrefManager;

import app.binding.IntroActivityBinding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class BSRIntroActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate; holds the two error layouts, their texts and the four exit and refresh
     * buttons.
     */
    private IntroActivityBinding binding;

    /**
     * Created in onCreate and written to only after a successful server reply.
     */
    private PrefManager prefs;

    static {
        // Loads the native library when the class is initialized, so the native getServerKey
        // methods are bound before saveServerKeys calls them.
        System.loadLibrary("my-libs");
    }

    // 서버 접속 확인 후 키 저장 및 메인 화면 이동
    private void fetchServerInfo() {

        final String url = NetworkUtil.serverUrl("https://businfo.daegu.go.kr");    // 대구시 웹서버 접속

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body of the reply is not examined; reaching the server is enough to
                        // store the keys and move on.
                        saveServerKeys();
                        openMainActivity();
                    }
                },
                new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        Log.debug("test","error : " + error.getMessage() );

                        // 데이터를 서버에서 정상적으로 가져오지 못했다. 서버 오류 화면 표시
                        binding.networkErrorLayout.setVisibility(View.GONE);
                        // Together with the line above, this leaves only the server error layout
                        // visible, even if the network error layout was showing before.
                        binding.serverErrorLayout.setVisibility(View.VISIBLE);
                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                if (response != null) {
                    // A non-200 status only shows a toast with the code; the body is still decoded
                    // and returned as a success below.
                    if (response.statusCode != 200) {
                        Toast.makeText(getApplicationContext(), response.statusCode + " : " + response.toString(), Toast.LENGTH_SHORT).show();
                    }
                }

                try {
                    // Decodes the raw bytes as UTF-8 whatever charset the headers declare.
                    String parsed = new String(response.data, "UTF-8");
                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));

                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));

                }  catch (Exception e) {
                    // Any other exception while decoding also becomes a ParseError, so it reaches
                    // onErrorResponse and shows the server error layout.
                    return Response.error(new ParseError(e));
                }
            }
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };

        // The queue is shared through a static field and created lazily on first use with the
        // application context rather than this activity.
        if (CommonAppMgr.requestQueue == null) {
            CommonAppMgr.requestQueue  = Volley.newRequestQueue(getApplicationContext());
        }

        request.setShouldCache(false); // 강제 캐쉬데이터 사용 : true, 매 번 새로 데이터 가져옴 : false
        CommonAppMgr.requestQueue.add(request);
    }

    // 앱 설치 경로 확인
    // 구글 Play 스토어에서 설치한 앱인지 확인
    private void checkInstallSource() {

        // Only the Play Store case continues the chain; otherwise the dialog below blocks the
        // screen.
        if (PlayStoreChecker.isInstalledFromPlayStore(this)) {
            checkNetworkAndLoad();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("보안 알림")
                    .setMessage("구글 Play 스토어에서 설치한 앱이 아닙니다. 정보보안을 위해 Play 스토어에서 앱을 설치하고 이용해주세요.\n\n" +
                            "※ 이용에 문제가 있는 경우 리뷰나 메일을 통해 연락 부탁드립니다.")
                    .setPositiveButton("앱 종료", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton("Play 스토어", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String appPackageName = getPackageName();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Opens this app's own store page by package name; when the user comes
                            // back, onResume runs the install check again.
                            intent.setData(Uri.parse("market://details?id=" + appPackageName));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .create();
            // Not cancelable, so back presses and outside taps cannot skip the check; the user
            // must choose one of the two buttons.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }


    /**
     * Without a network, only the network error layout is shown and no request is sent.
     */
    private void checkNetworkAndLoad() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            fetchServerInfo();
        } else {
            binding.networkErrorLayout.setVisibility(View.VISIBLE);
            binding.serverErrorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 네이티브 라이브러리에서 받은 키들을 저장합니다.
     */
    private void saveServerKeys() {
        // The same key is stored under both server_key_air and server_key.
        String serverKey      = getServerKey1();
        prefs.putString("server_key_air", serverKey);
        String serverKey01    = getServerKey01();
        String serverKey02    = getServerKey02();
        String serverKey03    = getServerKey03();

        // Kept in the order 01, 02, 03, so saveOtherServerKeys writes them as a JSON array such as
        // ["k1","k2","k3"].
        ArrayList<String> otherServerKeys = new ArrayList<>();
        otherServerKeys.add(serverKey01);
        otherServerKeys.add(serverKey02);
        otherServerKeys.add(serverKey03);
        prefs.putString("server_key", serverKey);
        saveOtherServerKeys(otherServerKeys);
    }

    /**
     * 메인 화면으로 이동합니다.
     */
    private void openMainActivity() {
        Intent intent = new Intent(getApplicationContext(), BSRMainActivity.class);
        startActivity(intent);
        // Called right after startActivity so that the fade replaces the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes the intro from the back stack, so pressing back on the main screen
        // does not return here and rerun the checks.
        finish();
    }

    /**
     * 안내 문구와 버튼 리스너를 설정합니다.
     */
    private void setupViews() {
        // Html.fromHtml renders the br line breaks and the blue font colour in the message.
        binding.networkErrorText.setText(Html.fromHtml("인터넷에 연결되어 있지 않습니다.<br>" +
                "<font color='blue'>네트워크 연결 상태</font>를 확인 후<br>" +
                "다시 이용해 주세요."));

        binding.serverErrorText.setText(Html.fromHtml("<font color='blue'>데이터 제공 서버</font>에 문제가 발생한 것 같습니다.  " +
                "이용에 불편을 드려 죄송합니다. " +
                "잠시 후 다시 이용해 주세요."));

        binding.btnExitNetwork.setOnClickListener(this);
        binding.btnExitServer.setOnClickListener(this);
        binding.btnRefreshNetwork.setOnClickListener(this);
        binding.btnRefreshServer.setOnClickListener(this);
    }

    /**
     * 다른 서버 키를 저장합니다.
     */
    private void saveOtherServerKeys(ArrayList<String> otherServerKeys) {
        JSONArray otherServerKeysJsonArray = new JSONArray();
        for (int i=0; i<otherServerKeys.size(); i++) {
            otherServerKeysJsonArray.put(otherServerKeys.get(i));
        }
        // Stored as one string; readers must parse it back as a JSONArray to get the three keys.
        prefs.putString("server_key_other", otherServerKeysJsonArray.toString());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both exit buttons simply close the activity.
        if (id == R.id.btn_exit_network || id == R.id.btn_exit_server) {
            finish();
        } else if (id == R.id.btn_refresh_network) {
            checkNetworkAndLoad();
        } else if (id == R.id.btn_refresh_server) {
            // Server retry skips the connectivity check and sends the request again directly.
            fetchServerInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_intro);
        prefs = new PrefManager(this);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so coming back from the Play Store or from settings
        // repeats the whole chain.
        checkInstallSource();
    }

    // server_key_air, server_key 로 저장되는 키 획득
    public native String getServerKey1();

    /**
     * These three values are stored together under server_key_other.
     */
    public native String getServerKey01();

    public native String getServerKey02();

    public native String getServerKey03();

}
