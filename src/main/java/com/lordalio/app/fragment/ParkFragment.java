/*
 * Shows three pages under fixed tabs, using the plain Fragment lifecycle. The root view is
 * inflated and the pages are built only on the first onCreateView. Later calls return the cached
 * view after detaching it from its old parent, so the pages, the adapter and the tab state persist
 * for the life of this fragment instance.
 */
package com.lordalio.app.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordalio.app.R;
import com.lordalio.app.adapter.ParkFragmentPagerAdapter;
import com.lordalio.app.fragment.parkpagefragments.CollectFragment;
import com.lordalio.app.fragment.parkpagefragments.MyparkFragment;
import com.lordalio.app.fragment.parkpagefragments.OrdersFragment;

import java.util.ArrayList;

public class ParkFragment extends Fragment {

    ViewPager mViewPager;
    TabLayout mTablayout;

    private ParkFragmentPagerAdapter mFragmentAdapter;

    /**
     * Titles in page order, matching the order in which initFragments adds the pages: orders
     * first, then the parking page, then the collection page.
     */
    private ArrayList<String> titleList = new ArrayList<String>() {{
        add("订单");
        add("我的车位");
        add("收藏");
    }};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Cached across onCreateView calls, so the pages and the adapter are built once per fragment
     * instance.
     */
    private View rootView = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.park_fragment,container,false);
            initFragments(rootView);
        }
        // The cached view may still be attached to its previous container. Android throws when a
        // view that already has a parent is added again, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }
    private void initFragments(View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.parkfragment_viewpager);
        mTablayout = (TabLayout) rootView.findViewById(R.id.parkfragment_tablayout);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        fragmentList.add(new OrdersFragment());
        fragmentList.add(new MyparkFragment());
        fragmentList.add(new CollectFragment());
        // The pages are nested in this fragment, so the child fragment manager holds them.
        mFragmentAdapter = new ParkFragmentPagerAdapter(getChildFragmentManager(),fragmentList,titleList);
        mViewPager.setAdapter(mFragmentAdapter);
        // Called after setAdapter, so the tabs are built at once from the adapter's pages.
        mTablayout.setupWithViewPager(mViewPager,true);
    }
}
