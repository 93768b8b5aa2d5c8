/*
 * Hosts a two-page ViewPager, with station search at index 0 and bus route search at index 1, plus
 * two tab views that switch pages. Changing page tells BSRMainActivity which search mode to show
 * and recolours the tabs. Search text submitted from outside arrives in onSearchSubmitted, which
 * routes it to the current page's fragment. The page fragments are created in onViewCreated, and
 * their references are saved and restored through the activity's fragment manager.
 */
package app.bus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRMainActivity;

import java.util.ArrayList;

import app.adapter.MainPagerAdapter;

import app.binding.TabBaseBinding;

public class SearchTabFragment extends Fragment implements View.OnClickListener {

    private CommonAppMgr app;
    private TabBaseBinding binding;

    /**
     * Page 0 of the pager; onSearchSubmitted calls searchStations on it.
     */
    private StationListFragment stationFragment;
    private BusRouteListFragment busFragment;

    private BSRMainActivity getMainActivity() {
        return (BSRMainActivity) getActivity();
    }

    /**
     * Must run before setupViewPager, which puts these two instances into the adapter's list.
     */
    private void setupTabs() {
        stationFragment = new StationListFragment();
        busFragment = new BusRouteListFragment();

        binding.stationTab.setOnClickListener(this);
        binding.busTab.setOnClickListener(this);
    }

    private void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(stationFragment);
        fragments.add(busFragment);

        // The adapter is given the activity's fragment manager, the same one used to save and
        // restore the page references.
        MainPagerAdapter adapter = new MainPagerAdapter(getMainActivity(), getMainActivity().getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 change neither the mode nor the tab colours.
                if (position == 0) getMainActivity().showStationSearchMode();
                else if (position == 1) getMainActivity().showBusSearchMode();

                // 선택된 탭 하이라이팅
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Highlights the selected tab's text and underline with the enabled colour and dims the other
     * tab.
     */
    private void updateTabColors(int position) {
        if (position == 1) {
            binding.busTabText.setTextColor(getResources().getColor(R.color.tabSearchEnable));
            binding.busLineImage.setBackgroundResource(R.color.tabSearchEnable);

            binding.stationTabText.setTextColor(getResources().getColor(R.color.tabSearchDisable));
            binding.stationLineImage.setBackgroundResource(R.color.tabSearchDisable);

        } else if (position == 0) {
            binding.busTabText.setTextColor(getResources().getColor(R.color.tabSearchDisable));
            binding.busLineImage.setBackgroundResource(R.color.tabSearchDisable);

            binding.stationTabText.setTextColor(getResources().getColor(R.color.tabSearchEnable));
            binding.stationLineImage.setBackgroundResource(R.color.tabSearchEnable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_station_bus, container, false);
        rootView = binding.getRoot();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys "fm_station" and "fm_bus" must match the ones read back in onViewStateRestored.
        if (null != stationFragment && stationFragment.isAdded()) {
            // Only attached fragments are saved, since putFragment throws IllegalStateException
            // for a fragment the manager does not hold.
            getActivity().getSupportFragmentManager().putFragment(outState, "fm_station", stationFragment);
        }

        if (null != busFragment && busFragment.isAdded()) {
            getActivity().getSupportFragmentManager().putFragment(outState, "fm_bus", busFragment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 각 변수 초기화
        this.app = ((CommonAppMgr) getActivity().getApplicationContext());

        setupTabs();
        setupViewPager();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Restore State Here
        if (savedInstanceState != null) {
            // onViewStateRestored runs after onViewCreated, so these restored instances replace
            // the ones setupTabs just created; the pager adapter keeps the list built in
            // setupViewPager. getFragment returns null for a key that was not saved.
            stationFragment = (StationListFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, "fm_station");
            busFragment = (BusRouteListFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, "fm_bus");
        }
    }

    /**
     * True once the view is inflated and setupViewPager has attached the adapter.
     */
    public boolean isSearchReady() {
        return binding != null && binding.viewPager.getAdapter() != null;
    }

    // 검색 요청 처리
    public void onSearchSubmitted(String searchText) {
        // Empty input is ignored without a message on both tabs. On the station tab the input
        // needs two or more characters; all-digit input, as judged by app.isNumeric, is sent as
        // wincId, so "12345" becomes searchStations("", "12345") while a name goes into
        // searchText. The bus tab has no minimum length.
        String input = searchText.trim();

        if (getCurrentTabIndex() == 0) {
            if (!input.equals("")) {
                // A page that is not attached yet gets a restart hint instead of a search.
                if (stationFragment != null && stationFragment.isAdded()) {

                    if (input.length() >= 2) {
                        // 숫자로만 된 입력은 wincId로 검색
                        if (app.isNumeric(input)) {
                            stationFragment.searchStations("", input);
                        } else {
                            stationFragment.searchStations(input, "");
                        }
                    } else {
                        Toast.makeText(getMainActivity(), getString(R.string.toast_msg_input_more_text), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getMainActivity(), "사용에 문제가 있으면, 앱을 다시 시작해주세요.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (getCurrentTabIndex() == 1) {
            if (!input.equals("")) {
                if (busFragment != null && busFragment.isAdded()) {
                    busFragment.loadBusRoutes(input);
                } else {
                    Toast.makeText(getMainActivity(), "사용에 문제가 있으면, 앱을 다시 시작해주세요.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Falls back to tab 0 on any exception, for example when binding is still null before
     * onCreateView.
     */
    public int getCurrentTabIndex() {
        try {
            return binding.viewPager.getCurrentItem();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_tab_station) {
            // 정류장 검색
            binding.viewPager.setCurrentItem(0);

        } else if (id == R.id.ll_tab_bus) {
            // 버스번호 검색
            binding.viewPager.setCurrentItem(1);

        }
    }
}
