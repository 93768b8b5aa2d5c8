/*
 * Backs the main ViewPager with a caller-supplied list of fragments, titling each page from a
 * fixed array of five tab names by the same index.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {    
    private String[] titles = {"즐겨찾기", "검색", "내 주변", "출도착지", "날씨"};
    private ArrayList<Fragment> fragments;

    public MainPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<Fragment> items) {
        super(fragmentManager);
        this.fragments = items;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes titles directly, so the fragment list must hold no more than five
        // entries.
        return titles[position];
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
