/*
 * Runs the main screen of a Daegu bus app: five pages in a ViewPager with a tab bar, a toolbar
 * SearchView, a floating button whose action depends on the current page, a banner ad and a rating
 * prompt. A search submitted from the SearchView or the button goes to searchStation or searchBus,
 * chosen by the search page's sub-tab index (0 station, 1 bus). Either method hands the keyword to
 * that fragment, saves it in the shared history store and cuts that type's history back to five
 * rows. The nearby-stops page first checks a stored consent flag, then the runtime location
 * permission, and only then asks that fragment for a location. The fragments are created on each
 * onCreate and replaced by saved instances in onRestoreInstanceState, under keys that must match
 * those in onSaveInstanceState.
 */
package com.galvedex.busrodaegu.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.CurrentSearchItem;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import util.Log;
import util.PrefManager;

import app.adapter.CurrentSearchAdapter;
import app.adapter.MainPagerAdapter;
import databinding.ActivityBsrMainBinding;
import app.bus.ui.AroundStationFragment;
import app.bus.ui.FavoriteListFragment;
import app.bus.ui.SearchDestinationFragment;
import app.bus.ui.SearchTabFragment;
import fragment.WeatherFragment;
import data.DataManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Besides the lifecycle overrides, the public methods act on this activity's pager, SearchView,
 * floating button and search history, and so can be driven from outside the activity.
 */
public class BSRMainActivity extends AppCompatActivity {
    /**
     * Every view used here (rootView, viewPager, tabLayout, searchFab, suggestionList,
     * adContainer) is reached through this binding, so nothing that touches a view may run before
     * onCreate sets it.
     */
    private ActivityBsrMainBinding binding;

    /**
     * True only while the two-second exit window is open; it is set on the UI thread and cleared
     * either by the snackbar action or by the timer task on its own thread.
     */
    private boolean backPressPending = false;
    /**
     * A new Timer is made on each first press; the task or the snackbar's cancel action stops it.
     */
    private Timer backPressTimer;
    /**
     * Holds the "location_use" consent flag and the "main_pause_time" stamp written in onPause.
     */
    private PrefManager prefs;
    /**
     * The application object cast in onCreate, so the app's Application class must be CommonAppMgr
     * or that cast throws ClassCastException.
     */
    private CommonAppMgr appMgr;

    // fragments
    private FavoriteListFragment favoriteFragment;
    /**
     * Its getCurrentTabIndex picks station (0) or bus (1) for submit, focus, the button and
     * deleteSearchHistory; any other value makes those paths do nothing; isSearchReady gates both
     * searches.
     */
    private SearchTabFragment searchFragment;
    /**
     * Receives requestLocation once consent is stored and the fine location permission is granted.
     */
    private AroundStationFragment aroundFragment;
    private SearchDestinationFragment destinationFragment;
    private WeatherFragment weatherFragment;

    // 검색 기록
    private DataManager searchHistoryDb;

    private MainPagerAdapter pagerAdapter;

    // SearchView
    private SearchView searchView;
    /**
     * Null until onCreateOptionsMenu runs, which is why hideSearchMenuItem and the show*SearchMode
     * methods check it. Code that reads searchView directly needs the menu to exist first.
     */
    private MenuItem searchMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates activity_bsr_main, sets it as the content view and returns the generated
        // binding in one call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_main);

        appMgr = (CommonAppMgr) getApplicationContext();
        prefs = new PrefManager(this);
        // The history store belongs to the application object, so its rows outlive this activity
        // and are shared with any other code using the same DataManager.
        searchHistoryDb = appMgr.getDataManager();

        // setupToolbar must run first so the options menu is inflated into this toolbar.
        setupToolbar();
        // initFragments has to come before setupViewPager, which builds the page list from the
        // fields it fills; a null there would become a null page.
        initFragments();
        loadBannerAd();
        setupViewPager();

        // Google Play 평가하기
        showRatingDialog();
    }

    @Override
    public void onBackPressed() {
        // Two-press exit. The first press opens a 2000 ms window and shows a snackbar, and a
        // second press inside that window finishes the activity. The TimerTask runs on the Timer's
        // own thread, not the UI thread, and ends that thread when it has run.
        if ( !backPressPending ) {
            // A Timer has one background thread; scheduling after 2000 ms means the window closes
            // even if the user does nothing.
            backPressTimer = new Timer();
            backPressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling from inside run ends the timer thread once the single task is
                    // done.
                    backPressTimer.cancel();
                    backPressPending = false;
                }
            }, 2000);
            // Set right after scheduling, so the second press is accepted only from here until the
            // task clears it.
            backPressPending = true;

            Snackbar.make(binding.rootView,"뒤로 버튼을 한번 더 누르면 종료됩니다.", Snackbar.LENGTH_SHORT)
                    .setAction("취소", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 뒤로버튼 취소
                            backPressPending = false;
                            // Cancelling stops the pending task, so it cannot clear the flag again
                            // after a later first press has opened a new window.
                            if ( backPressTimer != null ) backPressTimer.cancel();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bsr_main, menu);

        searchMenuItem = menu.findItem(R.id.menu_main_search);
        // The menu item must declare the androidx SearchView as its action view, or this cast
        // throws ClassCastException.
        searchView = (SearchView) searchMenuItem.getActionView();

        // Visibility follows the page that is current when the menu is built: only the search page
        // shows it. Later page changes go through hideSearchMenuItem and the show*SearchMode methods.
        if ( binding.viewPager.getCurrentItem() != 1 ) {
            searchMenuItem.setVisible(false);
        } else {
            searchMenuItem.setVisible(true);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // No live filtering: returning false leaves text changes to the SearchView's
                // default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // 검색 실행
                if ( searchFragment != null ) {
                    if ( searchFragment.getCurrentTabIndex() == 0 ) {
                        searchStation(query);
                    } else if ( searchFragment.getCurrentTabIndex() == 1 ) {
                        searchBus(query);
                    }
                }
                // Returning false keeps the SearchView's default submit handling after the search
                // has been started here.
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if ( hasFocus ) {
                    // Filled from the history store each time the field gains focus, so the list
                    // always reflects the latest saved rows.
                    ArrayList<String> searchHistory = new ArrayList<>();
                    String historyType = "";

                    if ( searchFragment != null ) {
                        // 0: 정류장 검색, 1: 노선 검색
                        if ( searchFragment.getCurrentTabIndex() == 0 ) {
                            historyType = "station";
                        } else if ( searchFragment.getCurrentTabIndex() == 1 ) {
                            historyType = "bus";
                        }

                    }
                    // With no search fragment or an unknown sub-tab index there is no history
                    // type, and the suggestion list is left untouched.
                    if ( TextUtils.isEmpty(historyType) ) return;

                    // 최근 검색
                    Cursor cursor = searchHistoryDb.getSearchHistory(historyType);
                    if ( cursor.getCount() > 0 ) {
                        // The loop is bounded by getCount and reads the search_text column, then
                        // steps the cursor one row forward per pass.
                        for (int i=0; i < cursor.getCount(); i++) {
                            String text = cursor.getString( cursor.getColumnIndex("search_text") );
                            searchHistory.add(text);
                            cursor.moveToNext();
                        }
                    }
                    // Closed here after reading, whether or not any rows were read.
                    cursor.close();

                    // 추천 검색어
                    if ( searchHistory.size() > 0 ) {
                        CurrentSearchAdapter suggestionAdapter = new CurrentSearchAdapter(BSRMainActivity.this, searchHistory);
                        binding.suggestionList.setAdapter(suggestionAdapter);
                        binding.suggestionList.setVisibility(View.VISIBLE);

                        // suggestionList RecyclerView Margin
                        int marginHorizontal = 32;
                        int marginTop = appMgr.getStatusBarHeight() + appMgr.getActionBarHeight();
                        int marginBottom = 0;
                        marginHorizontal = appMgr.dpToPx(getApplicationContext(), marginHorizontal);
                        appMgr.setViewMargins(binding.suggestionList, marginHorizontal, marginTop, marginHorizontal, marginBottom);
                    }
                } else {
                    // Losing focus hides the suggestions; clearFocus calls elsewhere in this class
                    // rely on this to close the list.
                    binding.suggestionList.setVisibility(View.GONE);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the settings item is handled here; every other id goes to the superclass.
        if ( id == R.id.menu_main_settings ) {
            Intent intent = new Intent(this, BSRSettingsActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 앱이 일시정지된 상태
        prefs.putString("main_pause_time", appMgr.getCurrentDateHour());

        // searchView
        if ( searchView != null ) searchView.clearFocus();
    }

    private void setupViewPager() {
        // adapter
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order here fixes the page positions used everywhere else: 0 favorites, 1 search, 2
        // nearby stops, 3 destination, 4 weather.
        fragments.add(favoriteFragment);
        fragments.add(searchFragment);
        fragments.add(aroundFragment);
        fragments.add(destinationFragment);
        fragments.add(weatherFragment);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // With four offscreen pages, all five fragments stay alive however far the user swipes, so
        // no page is rebuilt when revisited.
        binding.viewPager.setOffscreenPageLimit(4);

        // tab
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // onPageSelected does not fire for the page shown at start, so these icons must match page
        // 0 as selected.
        binding.tabLayout.getTabAt(0).setIcon(R.drawable.icon_tab_favorite);
        binding.tabLayout.getTabAt(1).setIcon(R.drawable.icon_tab_empty);
        binding.tabLayout.getTabAt(2).setIcon(R.drawable.icon_tab_empty);
        binding.tabLayout.getTabAt(3).setIcon(R.drawable.icon_tab_empty);
        binding.tabLayout.getTabAt(4).setIcon(R.drawable.icon_tab_empty);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // The position follows the order the fragments were added in setupViewPager. Each branch
            // sets all five icons, so only the selected tab shows its own icon.
            @Override
            public void onPageSelected(int position) {
                if ( position == 0 ) {
                    // 즐겨찾기 탭
                    binding.tabLayout.getTabAt(0).setIcon(R.drawable.icon_tab_favorite);
                    binding.tabLayout.getTabAt(1).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(2).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(3).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(4).setIcon(R.drawable.icon_tab_empty);
                    // Leaving the search page hides and collapses its search field, and the
                    // favorites page has no button action, so the button is hidden.
                    hideSearchMenuItem();
                    binding.searchFab.hide();

                    // 즐겨찾기 탭 표시
                    if (favoriteFragment != null) {
                        // Favorites reload on every visit, so changes made on other pages appear
                        // here.
                        favoriteFragment.reloadFavorites();
                    } else {
                        // A null fragment here can follow a state restore that had no saved
                        // favorites fragment; the user only gets a toast.
                        Toast.makeText(getApplicationContext(), "사용에 문제가 있으면, 앱을 다시 시작해주세요.", Toast.LENGTH_SHORT).show();
                    }

                    // 소프트 키보드 숨김
                    appMgr.hideKeyboard(BSRMainActivity.this);
                } else if ( position == 1 ) {
                    // 검색 탭
                    binding.tabLayout.getTabAt(0).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(1).setIcon(R.drawable.icon_tab_search);
                    binding.tabLayout.getTabAt(2).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(3).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(4).setIcon(R.drawable.icon_tab_empty);
                    // The search field's hint follows the sub-tab that is active on arrival; any
                    // other index leaves the field as it was.
                    if ( searchFragment.getCurrentTabIndex() == 0 ) {
                        showStationSearchMode();
                    } else if ( searchFragment.getCurrentTabIndex() == 1 ) {
                        showBusSearchMode();
                    }
                    // Hide, change the icon, then show: the button ends up visible with the search
                    // icon whatever its previous state.
                    binding.searchFab.hide();
                    binding.searchFab.setImageResource(R.drawable.icon_search_black);
                    binding.searchFab.show();

                } else if ( position == 2 ) {
                    // 주변 정류장
                    binding.tabLayout.getTabAt(0).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(1).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(2).setIcon(R.drawable.icon_tab_around);
                    binding.tabLayout.getTabAt(3).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(4).setIcon(R.drawable.icon_tab_empty);

                    hideSearchMenuItem();

                    binding.searchFab.hide();
                    // On this page the button's click handler calls refreshAroundList, so the icon
                    // changes to refresh.
                    binding.searchFab.setImageResource(R.drawable.icon_refresh);
                    binding.searchFab.show();

                    // 위치 이용 동의 확인
                    boolean isLocationUse = prefs.getBoolean("location_use", false);
                    if ( isLocationUse ) {
                        refreshAroundList();
                    } else {
                        showLocationConsentDialog(2);
                    }

                    // 소프트 키보드 숨김
                    appMgr.hideKeyboard(BSRMainActivity.this);
                } else if ( position == 3 ) {
                    // 목적지 탭
                    binding.tabLayout.getTabAt(0).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(1).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(2).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(3).setIcon(R.drawable.icon_tab_station);
                    binding.tabLayout.getTabAt(4).setIcon(R.drawable.icon_tab_empty);
                    // The destination page uses neither the search field nor the button.
                    hideSearchMenuItem();

                    // 목적지 탭 표시
                    binding.searchFab.hide();
                } else if ( position == 4 ) {
                    // 날씨 탭
                    binding.tabLayout.getTabAt(0).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(1).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(2).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(3).setIcon(R.drawable.icon_tab_empty);
                    binding.tabLayout.getTabAt(4).setIcon(R.drawable.icon_tab_weather);
                    hideSearchMenuItem();

                    // 날씨 탭 표시
                    binding.searchFab.hide();

                    appMgr.hideKeyboard(BSRMainActivity.this);
                }
            }
        });
    }

    /**
     * The source value only matters when it is 2: the decline and policy buttons then move the
     * pager back to the search page (1), so the nearby-stops page is not left open without
     * consent.
     */
    private void showLocationConsentDialog(final int source) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("위치정보 이용 동의")
                .setMessage("주변 정류소 검색을 위해 사용자의 현재 위치 정보가 필요합니다. 위치정보 이용에 동의하시겠습니까?")
                .setPositiveButton("동의", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing true means later visits to page 2 skip this dialog and go
                        // straight to refreshAroundList.
                        prefs.putBoolean("location_use", true);
                        if ( isLocationPermissionDenied() ) {
                            requestLocationPermission();
                        } else {
                            // The permission is already granted, so the location request can go
                            // out at once.
                            aroundFragment.requestLocation();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("미동의", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing false means the dialog appears again on the next visit to page
                        // 2.
                        prefs.putBoolean("location_use", false);
                        if ( source == 2 ) {
                            binding.viewPager.setCurrentItem(1);
                        }
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("이용방침", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The policy button also counts as not agreeing: it stores false and
                        // leaves page 2 before opening the guide.
                        prefs.putBoolean("location_use", false);
                        if ( source == 2 ) {
                            binding.viewPager.setCurrentItem(1);
                        }
                        Intent intent = new Intent(getApplicationContext(), BSRLocationGuideActivity.class);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    // Google Play 평가 호출
    private void showRatingDialog() {
        // showRateDialogIfMeetsConditions runs after monitor() on every onCreate, including a recreation after rotation.
        AppRate.with(this)
                .setLaunchTimes(10)
                .setInstallDays(10)
                .setRemindInterval(7)
                .setCancelable(true)
                .setTextLater("나중에 하기")
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // 구글 플레이로 연결
                            String marketUri = "market://details?id=" + getPackageName();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(marketUri));
                            startActivity(intent);
                        }
                    }
                })
                .setTitle("대구시 버스로 앱 평가")
                .setMessage("평가는 앱의 발전에 큰 도움이 됩니다. 앱을 사용해 주셔서 대단히 감사합니다!")
                .monitor();
        // Checks the stored launch and install counts against the thresholds set above and shows
        // the dialog only if they are met.
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /**
     * Collapsing as well as hiding closes an expanded search field, so no open field is left
     * behind the hidden item.
     */
    private void hideSearchMenuItem() {
        if ( searchMenuItem != null ) {
            searchMenuItem.setVisible(false);
            searchMenuItem.collapseActionView();
        }
    }

    private void initFragments() {
        // FAB
        binding.searchFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read at click time, so the same button searches on page 1 and
                // refreshes on page 2; on other pages a click does nothing.
                int currTab = binding.viewPager.getCurrentItem();
                // 0: 즐겨찾기, 1: 검색, 2: 주변, 3: 목적지, 4: 날씨
                if ( currTab == 1 ) {
                    // Reads the typed text straight from the SearchView, so the options menu must
                    // already exist; searchFromHistory fills this field before clicking.
                    String keyword = searchView.getQuery().toString();
                    // 0: 정류장 검색, 1: 노선 검색
                    if ( searchFragment.getCurrentTabIndex() == 0 ) {
                        searchStation(keyword);
                    } else if ( searchFragment.getCurrentTabIndex() == 1 ) {
                        searchBus(keyword);
                    }
                } else if ( currTab == 2 ) {
                    refreshAroundList();
                }
            }
        });

        // New instances on every onCreate; when state is restored, onRestoreInstanceState runs
        // after onCreate and replaces these fields with the saved fragments.
        favoriteFragment = new FavoriteListFragment();
        searchFragment = new SearchTabFragment();
        aroundFragment = new AroundStationFragment();
        destinationFragment = new SearchDestinationFragment();
        weatherFragment = new WeatherFragment();
    }

    private void loadBannerAd() {
        // The banner is built in code with the ad unit id from resources and placed in
        // adContainer.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        binding.adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The size comes from appMgr for this activity and is set before loadAd, which the ads
        // library needs before a request.
        adView.setAdSize(appMgr.getBannerAdSize(this));
        adView.loadAd(adRequest);
    }

    private void searchBus(String keyword) {
        // When the fragment is not ready the method returns at once, so nothing is searched or
        // saved.
        if ( searchFragment.isSearchReady() == false ) return;

        // Trimming makes a keyword of only spaces count as blank, which gets a toast and keeps the
        // field focused.
        if ( !keyword.trim().equals("") ) {
            searchFragment.onSearchSubmitted(keyword);

            // 소프트 키보드 숨김
            searchView.clearFocus();
        } else {
            Toast.makeText(this, "검색어를 입력해주세요.", Toast.LENGTH_SHORT).show();
            searchView.requestFocus();
        }

        // 검색 기록 저장
        CurrentSearchItem item = new CurrentSearchItem();
        // The history row is written after either branch, tagged "bus" so it shows only on the bus
        // sub-tab.
        item.setSearchType("bus");
        item.setSearchText(keyword);
        // The keyword is added with addCurrentSearch, then trimSearchHistory hands the older rows
        // to deleteHistory.
        searchHistoryDb.addCurrentSearch(item);
        trimSearchHistory("bus");
    }

    private void searchStation(String keyword) {
        if ( searchFragment.isSearchReady() == false ) return;

        if ( !keyword.trim().equals("") ) {
            searchFragment.onSearchSubmitted(keyword);

            // 소프트 키보드 숨김
            searchView.clearFocus();
        } else {
            Toast.makeText(this, "검색어를 입력해주세요.", Toast.LENGTH_SHORT).show();
            searchView.requestFocus();
        }

        // 검색 기록 저장
        CurrentSearchItem item = new CurrentSearchItem();
        // Tagged "station" so the focus listener and trimSearchHistory treat it apart from bus
        // rows.
        item.setSearchType("station");
        item.setSearchText(keyword);
        searchHistoryDb.addCurrentSearch(item);
        trimSearchHistory("station");
    }

    /**
     * Walks one type's history cursor and passes every row after the first five (i >= 5) to
     * deleteHistory. For example, 8 rows pass rows 6 to 8 (i = 5..7).
     */
    private void trimSearchHistory(String type) {
        // Without a history store nothing is read or trimmed.
        if ( searchHistoryDb != null ) {
            Cursor cursor = searchHistoryDb.getSearchHistory(type);
            if ( cursor.getCount() > 0 ) {
                for (int i=0; i < cursor.getCount(); i++) {
                    // 6번째 이후의 검색 기록 항목
                    if ( i >= 5 ) {
                        CurrentSearchItem item = new CurrentSearchItem();
                        // Type and text are read from the row itself, so deleteHistory gets the
                        // same pair that was stored.
                        String itemSearchType = cursor.getString( cursor.getColumnIndex( "search_type" ) );
                        String itemSearchText = cursor.getString( cursor.getColumnIndex( "search_text" ) );
                        item.setSearchType(itemSearchType);
                        item.setSearchText(itemSearchText);

                        searchHistoryDb.deleteHistory(item);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
    }

    private void setupToolbar() {
        // Looks up the toolbar view and sets its title; setSupportActionBar then makes it the bar
        // that receives the options menu.
        Toolbar toolbar = findViewById(R.id.tb_toobar);
        toolbar.setTitle("버스로 ＠ 대구광역시");
        setSupportActionBar(toolbar);

        // 로리팝 이상에서 statusBar 색변경
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            Window window = getWindow();
            window.setStatusBarColor( getResources().getColor(R.color.colorPrimary) );
        }
    }

    /**
     * shouldShowRequestPermissionRationale and requestPermissions on Activity exist from API 23;
     * the annotation marks this method as targeting that level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestLocationPermission() {
        if ( isLocationPermissionDenied() ) {
            // This is true after an earlier plain denial, so a toast explains the need. It is
            // false on the first request and after a permanent denial; in those cases a snackbar
            // offers the app settings page.
            if ( shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION) ) {
                Toast.makeText(this,"위치 기능 사용을 위해 권한이 필요합니다.", Toast.LENGTH_SHORT).show();
            } else {
                // Snackbar 로 권한설정 상태 안내
                Snackbar.make(binding.rootView, "위치정보 권한 설정이 필요합니다.", Snackbar.LENGTH_LONG)
                        .setAction("설정", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // Opens this package's system details page, where the permission
                                // can be switched on by hand.
                                startActivityForResult(intent, 0);
                                Toast.makeText(getApplicationContext(), "위치 권한 부여를 해주세요.", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
            }
            // The request is sent in both branches; its answer comes back to
            // onRequestPermissionsResult under code 100.
            requestPermissions(new String[]{ android.Manifest.permission.ACCESS_FINE_LOCATION }, 100);
        }
    }

    /**
     * Removes the keyword from the history of searchFragment's sub-tab type. If searchFragment is
     * null or the index is neither 0 nor 1, the type is empty and no entry matches.
     */
    public void deleteSearchHistory(String keyword) {
        // Without a store nothing can be removed.
        if ( searchHistoryDb == null ) return;

        String historyType="";
        if ( searchFragment != null ) {
            // 0: 정류장 검색, 1: 노선 검색
            if ( searchFragment.getCurrentTabIndex() == 0 ) {
                historyType = "station";
            } else if ( searchFragment.getCurrentTabIndex() == 1 ) {
                historyType = "bus";
            }
        }

        CurrentSearchItem item = new CurrentSearchItem();
        item.setSearchType(historyType);
        item.setSearchText(keyword);
        // The row is matched by type and text; with an empty type the delete gets a type no saved
        // row has.
        searchHistoryDb.deleteHistory(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 100, the one used by requestLocationPermission, is handled.
        if ( requestCode == 100 ) {
            // An empty result array, as from an interrupted request, counts as a denial.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                // 권한획득
                Log.write( "busro", "권한 획득" );
                aroundFragment.requestLocation();
            } else {
                // 거부
                Log.write( "busro", "거부" );
                // A denial moves the pager to the search page, so the nearby-stops page is not
                // left open without location access.
                binding.viewPager.setCurrentItem(1);
            }
        }
    }

    public boolean isLocationPermissionDenied() {
        // Only ACCESS_FINE_LOCATION is checked, and any state other than granted counts as denied.
        int permission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if ( permission != PackageManager.PERMISSION_GRANTED ) return true;
        return false;
    }

    /**
     * Asks for permission when it is missing; otherwise it asks the nearby-stops fragment for a
     * location if that fragment exists.
     */
    public void refreshAroundList() {
        if (isLocationPermissionDenied()) {
            requestLocationPermission();
        } else {
            if (aroundFragment != null) {
                aroundFragment.requestLocation();
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // * 상태보존 설정
    //----------------------------------------------------------------------------------------------
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // For each key, getFragment returns null when no fragment was saved under it, which is why
        // fragment fields are null-checked elsewhere.
        super.onRestoreInstanceState(savedInstanceState);

        // fragments
        favoriteFragment = (FavoriteListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fm_favorite_list");
        searchFragment = (SearchTabFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fm_search_station_bus");
        aroundFragment = (AroundStationFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fm_around_list");
        destinationFragment = (SearchDestinationFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fm_search_destination");
        weatherFragment = (WeatherFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fm_weather");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // fragments
        if ( favoriteFragment != null && favoriteFragment.isAdded() ) {
            getSupportFragmentManager().putFragment(outState, "fm_favorite_list", favoriteFragment);
        }
        if ( searchFragment != null && searchFragment.isAdded() ) {
            getSupportFragmentManager().putFragment(outState, "fm_search_station_bus", searchFragment);
        }
        if ( aroundFragment != null && aroundFragment.isAdded() ) {
            getSupportFragmentManager().putFragment(outState, "fm_around_list", aroundFragment);
        }
        if ( destinationFragment != null && destinationFragment.isAdded() ) {
            getSupportFragmentManager().putFragment(outState, "fm_search_destination", destinationFragment);
        }
        if ( weatherFragment != null && weatherFragment.isAdded() ) {
            getSupportFragmentManager().putFragment(outState, "fm_weather", weatherFragment);
        }
    }

    public boolean isFavoritePageShown() {
        // True only while page 0, the favorites page, is current.
        return binding.viewPager.getCurrentItem() == 0;
    }

    /**
     * Shows the field already open rather than as an icon, with the bus hint; clearFocus leaves
     * the keyboard down and the suggestion list hidden until the user taps the field.
     */
    public void showBusSearchMode() {
        if ( searchMenuItem != null ) {
            searchMenuItem.setVisible(true);
            searchView.setIconifiedByDefault(false);
            searchMenuItem.expandActionView();
            searchView.setQueryHint("버스 번호 입력");
            searchView.setInputType( InputType.TYPE_CLASS_TEXT );
            searchView.clearFocus();
        }
    }

    /**
     * setQuery without submit only fills the field. performClick then runs the FAB handler,
     * which reads that query and searches once.
     */
    public void searchFromHistory(String keyword) {
        searchView.setQuery(keyword, false);
        binding.searchFab.performClick();
    }

    /**
     * Same setup as showBusSearchMode except for the hint text.
     */
    public void showStationSearchMode() {
        if ( searchMenuItem != null ) {
            searchMenuItem.setVisible(true);
            searchView.setIconifiedByDefault(false);
            searchMenuItem.expandActionView();
            searchView.setQueryHint("정류소 이름 또는 번호 입력");
            searchView.setInputType( InputType.TYPE_CLASS_TEXT );
            searchView.clearFocus();
        }
    }

    /**
     * Adds a listener that hides the soft keyboard once a list starts being dragged; fling and
     * settle states do not trigger it.
     */
    public void addRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if ( newState == RecyclerView.SCROLL_STATE_DRAGGING ) {
                    // 소프트 키보드 숨김
                    appMgr.hideKeyboard(BSRMainActivity.this);
                }
            }
        });
    }

}
