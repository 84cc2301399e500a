/*
 * Base fragment that inflates its layout once, keeps it, and defers data loading until the view
 * exists and the fragment is marked visible to the user. Subclasses supply the layout id, initView
 * and lazyLoad, and may override stopLoad. Both onCreateView and setUserVisibleHint call
 * isCanLoadData, which checks the isInit flag and the visibility hint to decide between loading
 * and stopping. The class also provides helpers for a shared progress HUD and for hiding the soft
 * keyboard.
 */
package com.lordalio.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lordalio.app.Params;

/**
 * 懒加载
 */
public abstract class LazyLoadFragment extends Fragment {
    protected final String TAG =  LazyLoadFragment.class.getSimpleName();
    /**
     * isInit is true only between view creation and onDestroyView. isLoad records that lazyLoad
     * has run since then, and it gates stopLoad.
     */
    protected boolean isInit       = false;
    protected boolean isLoad       = false;
    /**
     * This reference survives onDestroyView. When the view is recreated, the same inflated tree is
     * returned and initView is not run again.
     */
    private View contentView;
    private KProgressHUD kProgressHUD;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //判断是否已经缓存
        if (contentView != null) {
            isInit = true;
            isCanLoadData();
            return contentView;
        }
        contentView = inflater.inflate(setContentView(), container, false);
        initView();
        isInit = true;
        isCanLoadData();
        return contentView;
    }

    protected abstract int setContentView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can change before the view exists. isCanLoadData ignores such calls
        // until onCreateView sets isInit.
        isCanLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 视图已初始化后，可见时加载，不可见时停止已开始的加载
    private void isCanLoadData() {
        // Nothing loads before the view exists. Each call made while visible runs lazyLoad again,
        // because isLoad does not block a repeat. stopLoad runs only when the fragment is hidden
        // after at least one load.
        if(!isInit) {
            return ;
        }
        if(getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        }else {
            if(isLoad)
                stopLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    protected void stopLoad(){}


    /***
     * 找出控件
     */
    protected <T extends View> T findViewById(int id) {
        // This is an unchecked cast: the caller's target type decides T, and a mismatch shows up
        // as a ClassCastException at the assignment. It is only valid after onCreateView has set
        // contentView.
        return (T) getContentView().findViewById(id);
    }

    protected View getContentView() {
        return contentView;
    }

    protected abstract void initView();

    protected abstract void lazyLoad();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Data is reloaded only when the started activity returned RESULT_OK for
        // Params.REQUSET_RETURN. Every result is still passed on to the superclass afterwards.
        if (resultCode==Activity.RESULT_OK){
            if (requestCode== Params.REQUSET_RETURN){
                lazyLoad();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public KProgressHUD getkProgressHUD() {
        // The HUD is created on first use with the context available at that moment, and the same
        // instance is reused afterwards.
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(getContext());
        }
        return kProgressHUD;
    }

    public void closeIme(){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view with a window token exists and the input
        // manager was obtained. Otherwise the call does nothing.
        if (getActivity().getCurrentFocus() != null
                && getActivity().getCurrentFocus().getWindowToken() != null
                && imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
