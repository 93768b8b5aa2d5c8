/*
 * Application subclass that holds app-wide state and a set of shared helpers that activities reach
 * through their application object. The platform calls attachBaseContext first, which installs
 * MultiDex; onCreate then builds the preference and data managers and starts Firebase and
 * analytics, in that order. Activities join a shared list through addActivity and removeActivity
 * so that finishAllActivities can close every one still registered. The other methods are helpers
 * that keep no state: pixel and dp conversion, screen measurements, date strings, point-to-point
 * distance, query and service URL building (which reads the stored service key), keyboard control,
 * route-name labels and station-code padding.
 */
package com.galvedex.busrodaegu;

import util.PrefManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galvedex.busrodaegu.activity.BSRIntroActivity;

import analytics.AnalyticsTracker;

import settings.AppSettings;

import com.android.volley.RequestQueue;

import com.google.android.gms.ads.AdSize;

import androidx.multidex.MultiDex;

import data.DataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class CommonAppMgr extends Application {

    /**
     * Activities register themselves through addActivity and leave through removeActivity when
     * they are destroyed.
     */
    private ArrayList<AppCompatActivity> activities;

    /**
     * Created in onCreate. buildApiUrl reads the stored service key through it, so that method
     * must not run before onCreate.
     */
    private PrefManager prefs;
    /**
     * Created and initialized in onCreate. Until then getDataManager returns null.
     */
    private DataManager dataManager;

    public static RequestQueue requestQueue;

    /**
     * The activity list is built here, before attachBaseContext and onCreate run, so activities
     * can register as soon as they start.
     */
    public CommonAppMgr() {
        activities = new ArrayList<>();
    }

    /**
     * Runs before onCreate. MultiDex.install is called only after super.attachBaseContext, so
     * the base context is already attached when it runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Appends without checking for duplicates. An activity added twice stays in the list once
     * after one removeActivity, because ArrayList.remove drops only the first match.
     */
    public void addActivity(AppCompatActivity activity) {
        if (activities != null) {
            activities.add(activity);
        }
    }

    public void removeActivity(AppCompatActivity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    /**
     * Calls finish on each registered activity but does not clear the list. Entries leave only
     * when their own removeActivity call runs.
     */
    public void finishAllActivities() {
        if (activities != null) {
            for (AppCompatActivity activity : activities) {
                activity.finish();
            }
        }

    }

    /**
     * Multiplies by the density scale factor and rounds. At 420 dpi the factor is 420 / 160 = 2.625,
     * so 10 dp becomes 26 px.
     */
    public int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.densityDpi / 160f));
    }


    /**
     * Returns the theme's actionBarSize attribute converted to pixels for the current display
     * metrics, or 0 when the theme does not resolve that attribute.
     */
    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }


    /**
     * Converts the width to dp before choosing the banner ad size. For example, 1080 px at density 2.75 is
     * 392.7, which is truncated to 392 dp.
     */
    public AdSize getBannerAdSize(Activity activity) {
        // Reads the metrics of the activity's default display, not the application's resources, so
        // the width matches the window the banner is placed in.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int dpWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, dpWidth);

    }

    /**
     * Looks up the platform dimension named status_bar_height by name. getIdentifier returns 0
     * when no such resource exists, and the method then returns 0 instead of throwing.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Formats the current time with the given pattern in the default time zone and locale. An
     * invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException to the
     * caller.
     */
    public String getCurrentDateFormatted(String format) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }


    /**
     * Produces year, month, day and 24-hour hour as ten digits with no separators. Two calls
     * within the same hour return the same string.
     */
    public String getCurrentDateHour() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        return sdf.format(date);
    }

    /**
     * Rounds to a whole number with no decimal places, so 1234.5 becomes "1235" and 12.4 becomes
     * "12". If formatting throws, the result falls back to "0".
     */
    private String formatDouble(double data) {
        String result = "";
        try {
            result = String.format("%.0f", data);
        } catch (Exception e) {
            e.printStackTrace();
            result = "0";
        }
        return result;

    }

    /**
     * Expects input in the "yy-MM-dd HH:mm" form. It parses the input only to find the weekday,
     * then rebuilds the output from the original text: the part before the first space, a
     * bracketed weekday label, a space, and the part after it. Any parse failure, or input without
     * a space, returns the input unchanged.
     */
    public String formatDateWithWeekday(String dateString) {
        String result = "";
        SimpleDateFormat dateFormat;
        Date convertedDate;
        try {
            dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
            convertedDate = dateFormat.parse(dateString);
            Date date = new Date(convertedDate.getTime());
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The seven cases map
            // those values to their labels in that order.
            int dayNum = cal.get(Calendar.DAY_OF_WEEK);
            String day = "";
            switch (dayNum) {
                case 1 : day = "(일)"; break;
                case 2 : day = "(월)"; break;
                case 3 : day = "(화)"; break;
                case 4 : day = "(수)"; break;
                case 5 : day = "(목)"; break;
                case 6 : day = "(금)"; break;
                case 7 : day = "(토)"; break;
            }
            // Only the first two space-separated parts are kept, so any text after a second space
            // is dropped from the result.
            String[] dateList = dateString.split(" ");
            result = dateList[0] + day + " " + dateList[1];
        } catch (Exception e) {
            e.printStackTrace();
            result = dateString;
        }
        return result;
    }

    public DataManager getDataManager() {
        return this.dataManager;
    }

    /**
     * Takes two points in degrees and returns the distance in whole metres as a string, computed
     * on an ellipsoid with a single non-iterated pass. Points that match exactly return "0"
     * without running the formula.
     */
    public String calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        String result = "";
        if (lat1 == lat2 && lon1 == lon2)
        {
            result = "0";
        }
        else
        {
            double thePi = Math.PI;
            // Converts degrees to radians. radTheta is the longitude difference from the first
            // point to the second.
            double radLat1 = (lat1 * thePi / 180);
            double radLat2 = (lat2 * thePi / 180);
            double radTheta = (thePi * lon2 / 180) - (lon1 * thePi / 180);

            // Single pass of Vincenty's inverse formula; 0.9966471893 is (1 - flattening)
            double reducedLat1 = Math.atan(Math.tan(radLat1) * 0.9966471893);
            double sinU1 = Math.sin(reducedLat1);
            double cosU1 = Math.cos(reducedLat1);
            double reducedLat2 = Math.atan(0.9966471893 * Math.tan(radLat2));
            double sinU2 = Math.sin(reducedLat2);
            double cosU2 = Math.cos(reducedLat2);
            double crossTerm = Math.sin(radTheta) * cosU2 * cosU2 * Math.sin(radTheta);
            double cosU1SinU2 = cosU1 * sinU2;
            double sinU1CosU2 = sinU1 * cosU2;
            double sinSqSigma = crossTerm + (cosU1SinU2 - Math.cos(radTheta) * sinU1CosU2) * (cosU1SinU2 - sinU1CosU2 * Math.cos(radTheta));
            double cosU1CosU2 = cosU1 * cosU2;
            double cosSigma = sinU1 * sinU2 + Math.cos(radTheta) * cosU1CosU2;
            double tanSigma = Math.sqrt(sinSqSigma) / cosSigma;
            Math.atan(tanSigma);
            double cos2SigmaM = 0;
            double sinAlpha;
            // Guards the division by the square root of sinSqSigma. When that value is 0, sinAlpha
            // is set to 0 instead.
            if (sinSqSigma == 0) {
                sinAlpha = 0;
            } else {
                sinAlpha = cosU1CosU2 * Math.sin(radTheta) / Math.sqrt(sinSqSigma);
            }
            // When cos²α is 0, cos2SigmaM stays 0 rather than dividing by zero.
            if (Math.cos(Math.asin(sinAlpha)) * Math.cos(Math.asin(sinAlpha)) != 0) {
                cos2SigmaM = cosSigma - sinU1 * 2 * sinU2 / (Math.cos(Math.asin(sinAlpha)) * Math.cos(Math.asin(sinAlpha)));
            }

            double uSq = Math.cos(Math.asin(sinAlpha)) * Math.cos(Math.asin(sinAlpha)) * 2.723316074331797E11 / 4.040829998333582E13;
            // B and deltaSigma are the series-correction terms of the formula. The final
            // expression scales the corrected angular distance (atan(tanSigma) − deltaSigma) by
            // the polar radius and a series factor in uSq.
            double B = uSq / 1024 * (uSq * ((74 - 47 * uSq) * uSq + -128) + 256);
            double deltaSigma = Math.sqrt(sinSqSigma) * B * (cos2SigmaM + B / 4
                    * ((2 * cos2SigmaM * cos2SigmaM + -1) * cosSigma - B / 6 * cos2SigmaM * (sinSqSigma * 4 + -3) * (4 * cos2SigmaM * cos2SigmaM + -3)));
            Math.cos(Math.asin(sinAlpha));
            Math.cos(Math.asin(sinAlpha));
            Math.cos(Math.asin(sinAlpha));
            Math.cos(Math.asin(sinAlpha));
            Math.acos(cosSigma);
            Math.sin(Math.acos(cosSigma));

            // 6356752.31414091 is the polar radius in metres
            result = formatDouble((uSq / 16384 * (((320 - 175 * uSq) * uSq + -768) * uSq + 4096) + 1) * 6.35675231414091E06
                    * (Math.atan(tanSigma) - deltaSigma));
        }
        // The result is always a string. Callers that need a number must parse it.
        return  result;
    }


    /**
     * Starts from a fixed prefix, then appends each entry as key=value followed by "&" in the
     * map's iteration order, so the result always ends with "&". An empty map yields only the
     * prefix. Keys and values are appended as they are, without URL encoding.
     */
    public String buildQueryParams(Map<String, String> params) {
        String result = "dataType=json&loadingTarget=false&";
        for (String key : params.keySet()) {
            result += key + "=" + params.get(key) + "&";
        }
        return result;
    }

    public String buildApiUrl(Context context, String urlPath, HashMap<String, String> params) {
        // The base URL goes through NetworkUtil.serverUrl before parameters are added. The
        // trailing "?" lets the first key=value pair follow directly.
        String result = com.galvedex.busrodaegu.util.NetworkUtil.serverUrl("http://openapi.tago.go.kr/openapi/service" + urlPath + "?");

        // Each pair ends with "&", so the serviceKey appended last joins on without a separator of
        // its own. HashMap order decides the parameter order.
        for (String key : params.keySet()) {
            result += key + "=" + params.get(key) + "&";
        }

        // An empty stored key is treated as a missing key, and the app restarts from the intro
        // screen.
        String server_key = prefs.getString("server_key", "");
        if (server_key.equals("")) {
            // Casts context to Activity, so callers must pass an Activity. A plain application
            // context fails here with ClassCastException, but only on the empty-key path.
            androidx.core.app.ActivityCompat.finishAffinity((Activity) context);
            Intent intent = new Intent(getApplicationContext(), BSRIntroActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Toast.makeText(getApplicationContext(), "앱을 재시작 합니다.",Toast.LENGTH_SHORT).show();
        }
        // Returns a URL even when the key is missing, ending with "serviceKey=" and nothing after
        // it. The restart above does not stop this return.
        return result + "serviceKey=" + server_key;
    }

    /**
     * Does nothing when the activity has no focused view. Any exception raised while hiding the
     * keyboard is swallowed.
     */
    public void hideKeyboard(Activity activity) {
        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {}
    }

    /**
     * Uses the edit text's own window token, so it works without the activity's focus. Unlike
     * showKeyboard, it does not check for null.
     */
    public void hideEditTextKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it, and the input method may decline. A
     * null edit text is ignored.
     */
    public void showKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Returns true only when the global auto-time setting reads 1. A missing setting or any other
     * exception yields false.
     */
    public boolean isAutoTimeEnabled() {
        boolean result = false;
        try {
            if (Settings.Global.getInt(this.getContentResolver(), Settings.Global.AUTO_TIME) == 1) {
                result = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Matches one or more ASCII digits across the whole string, so "" and "-1" give false and
     * "007" gives true.
     */
    public boolean isNumeric(String num) {
        boolean retValue = false;
        String pattern = "^[0-9]+$";
        retValue = Pattern.matches(pattern, num);
        return retValue;
    }

    /**
     * Margins are in pixels, so convert dp values with dpToPx first. If the view's layout params
     * carry no margins, the call changes nothing. requestLayout makes the new margins take effect
     * on the next layout pass.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Classifies a route by substring, and the first matching check wins. The express label is
     * tested first, then the circular label, then the group of branch-line area names, then the
     * second group of area names. A name matching none of them returns "", and a name containing
     * both the express marker and an area name gets the express label.
     */
    public String getRegionName(String routeName) {
        String result = "";
        if (routeName.contains("급행")) {
            result = "급행";
        } else if (routeName.contains("순환")) {
            result = "순환";
        } else {
            if (routeName.contains("가창")
                    || routeName.contains("남구")
                    || routeName.contains("달서")
                    || routeName.contains("달성")
                    || routeName.contains("동구")
                    || routeName.contains("북구")
                    || routeName.contains("서구")
                    || routeName.contains("성서")
                    || routeName.contains("수성")
                    || routeName.contains("칠곡")
                    || routeName.contains("팔공")
            ) {
                result = "지선";
            } else if (routeName.contains("경산")
                    || routeName.contains("남산")
                    || routeName.contains("남천")
                    || routeName.contains("압량")
                    || routeName.contains("와촌")
                    || routeName.contains("용성")
                    || routeName.contains("진량")
                    || routeName.contains("하양")
            ) {
                result = "경산";
            }
        }

        return result;
    }

    /**
     * Left-pads with zeros to five characters, so "123" becomes "00123" and "" becomes "00000".
     * Codes of five or more characters are returned unchanged.
     */
    public String padStationCode(String nodeid) {
        String result = "";
        if (!nodeid.equals("")) {
            if (nodeid.length() == 4) {
                result = "0" + nodeid;
            } else if (nodeid.length() == 3) {
                result = "00" + nodeid;
            } else if (nodeid.length() == 2) {
                result = "000" + nodeid;
            } else if (nodeid.length() == 1) {
                result = "0000" + nodeid;
            } else {
                result = nodeid;
            }
        } else {
            result = "00000";
        }
        return result;
    }

    /**
     * The order matters here. prefs and dataManager must exist before anything that may call
     * buildApiUrl or getDataManager, and dataManager.initialize runs before the third-party
     * services start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new PrefManager(this);
        dataManager = new DataManager(this);
        dataManager.initialize();
        initServices();
    }

    /**
     * Initializes the Firebase default app explicitly, then installs the analytics tracker with
     * the shared settings instance.
     */
    private void initServices() {
        com.google.firebase.FirebaseApp.initializeApp(this);
        AnalyticsTracker.getInstance().install(AppSettings.getInstance());
    }
}
