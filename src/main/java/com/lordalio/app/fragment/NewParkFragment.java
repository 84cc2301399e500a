/*
 * Hosts three lazily loaded pages under fixed tabs. initView finds the view pager and the tab
 * layout, but the pages and the adapter are created only on the first lazyLoad. Each later
 * lazyLoad is forwarded to whichever page is current.
 */
package com.lordalio.app.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lordalio.app.R;
import com.lordalio.app.adapter.ParkFragmentPagerAdapter;
import com.lordalio.app.fragment.parkpagefragments.NewCollectFragment;
import com.lordalio.app.fragment.parkpagefragments.NewMyparkFragment;
import com.lordalio.app.fragment.parkpagefragments.NewOrdersFragment;

import java.util.ArrayList;

public class NewParkFragment extends LazyLoadFragment {


	/*
	视图
	 */
	ViewPager mViewPager;
	TabLayout mTablayout;

	/*
	属性
	 */
	private ParkFragmentPagerAdapter mFragmentAdapter;

	/**
	 * Tab titles in page order; entry i must match fragmentList entry i.
	 */
	private ArrayList<String> titleList = new ArrayList<String>() {
		{
			add("我的车位");
			add("订单");
			add("收藏");
		}
	};
	private ArrayList<Fragment> fragmentList = new ArrayList<>();


	@Override
	protected void initView() {
		mViewPager = (ViewPager) findViewById(R.id.parkfragment_viewpager);
		mTablayout = (TabLayout) findViewById(R.id.parkfragment_tablayout);
		mTablayout.setTabMode(TabLayout.MODE_FIXED);
		// With autoRefresh set to true, the tabs follow later adapter changes, so they appear once
		// lazyLoad sets the adapter.
		mTablayout.setupWithViewPager(mViewPager, true);
	}

	@Override
	protected int setContentView() {
		return R.layout.park_fragment;
	}

	@Override
	protected void lazyLoad() {
		// The list is empty only before the first load, so this branch builds the pages once and
		// later calls take the forwarding branch.
		if (fragmentList.size() == 0) {
			fragmentList.add(new NewMyparkFragment());
			fragmentList.add(new NewOrdersFragment());
			fragmentList.add(new NewCollectFragment());
			mFragmentAdapter = new ParkFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
			mViewPager.setAdapter(mFragmentAdapter);
		} else {
			int currentItem = mViewPager.getCurrentItem();
			// The cast needs each page to be a LazyLoadFragment.
			LazyLoadFragment fragment = (LazyLoadFragment) fragmentList.get(currentItem);
			fragment.lazyLoad();
		}
	}
}
