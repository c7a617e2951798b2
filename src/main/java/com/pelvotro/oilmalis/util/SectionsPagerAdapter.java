/*
 * Feeds a ViewPager one fragment per page, each a bare TextView showing one string from the list.
 * FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet. The
 * page text reaches the fragment through its arguments Bundle, not a field.
 */
package com.pelvotro.oilmalis.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    int count;
    ArrayList<String> data;

    /**
     * count, not data.size(), sets the page total, so a count above the list size makes getItem
     * throw for the extra positions.
     */
    public SectionsPagerAdapter(FragmentManager fm, int count, ArrayList<String> data, boolean isSet) {
        super(fm);
        this.count = count;
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment fragment = new PageFragment();
        // Arguments survive when the system recreates the fragment, while plain fields would come
        // back empty.
        Bundle args = new Bundle();
        args.putString("text", data.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(getContext());
            textView.setText(getArguments().getString("text"));
            return textView;
        }
    }
}
