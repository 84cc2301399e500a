/*
 * Fragment that only shows a fixed layout: onCreateView inflates park_commission_fragment without
 * attaching it, so the fragment manager adds it to the container.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordalio.app.R;

/***
 * 用途：成为包租客fragment
 */
public class  BeCommissionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.park_commission_fragment, container, false);
        return view;
    }

}
