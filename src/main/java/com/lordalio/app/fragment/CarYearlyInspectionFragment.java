/*
 * Shows a numbered list of yearly-inspection text items (conditions, materials or process steps)
 * in a vertical container, and picks the list from a type code and a title string. newInstance
 * stores both values in the arguments bundle, and onCreate copies them into fields. onCreateView
 * inflates the layout and fills the fixed string lists from resources, then onResume renders the
 * chosen list. setInspectionTypeAndTitle lets the host swap both values later and re-render at
 * once. Each render rebuilds the container from scratch, so repeated calls do not stack rows.
 */
package com.lordalio.app.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 年审界面 Fragment
 */
public class CarYearlyInspectionFragment extends Fragment{
    private View mView;

    private static final String INSPECTION_TYPE = "inspection_type";
    private static final String TITLE = "title";
    /**
     * Compared against the codes "1", "2", "3", "5" and "6" in initView; it stays null when the
     * fragment has no arguments until setInspectionTypeAndTitle sets it.
     */
    private String mInspectionType;
    /**
     * Must equal one of the three literal headings checked in initView; any other value leaves
     * currentList as it was.
     */
    private String mTitle;


    // 获取布局
    private LinearLayout ll_root;

    private OnFragmentInteractionListener mListener;

    // 保存数据
    private List<String> conditionList1 = new ArrayList<>(); // 所需条件列表
    private List<String> conditionList2 = new ArrayList<>(); // 所需条件列表
    private List<String> conditionList3 = new ArrayList<>(); // 所需条件列表

    private List<String> materialList1 = new ArrayList<>(); // 所需材料
    private List<String> materialList2 = new ArrayList<>(); // 所需材料

    private List<String> processList = new ArrayList<>(); // 代办流程

    /**
     * Points at one of the lists above rather than holding a copy; it starts empty, so an
     * unmatched title or type on the first render draws no rows.
     */
    private List<String> currentList = new ArrayList<>(); // 当前数据（不同车型不同数据）

    public CarYearlyInspectionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param inspectionType inspection type code.
     * @param title title deciding which list is shown.
     * @return A new instance of fragment CarYearlyInspectionFragment.
     */
    public static CarYearlyInspectionFragment newInstance(String inspectionType, String title) {
        CarYearlyInspectionFragment fragment = new CarYearlyInspectionFragment();
        Bundle args = new Bundle();
        args.putString(INSPECTION_TYPE, inspectionType);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the public constructor is used directly, and the fields then
        // stay null.
        if (getArguments() != null) {
            mInspectionType = getArguments().getString(INSPECTION_TYPE);
            mTitle = getArguments().getString(TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_car_yearly_inspection, container, false);

        // 初始化控件
        ll_root = (LinearLayout) mView.findViewById(R.id.ll_root);

        // Must run before initView in onResume, which reads these lists.
        initData();


        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume; by then onCreateView has set ll_root and filled the lists.
        initView();
    }

    private void initData() {

        // Each list is cleared before it is refilled, so a recreated view does not duplicate
        // entries.
        conditionList1.clear();
        conditionList1.add(getString(R.string.condition_01));
        conditionList1.add(getString(R.string.condition_02));
        conditionList1.add(getString(R.string.condition_03));

        conditionList2.clear();
        conditionList2.add(getString(R.string.condition_01));
        conditionList2.add(getString(R.string.condition_02));
        conditionList2.add(getString(R.string.condition_03));
        conditionList2.add(getString(R.string.condition_04));

        conditionList3.clear();
        conditionList3.add(getString(R.string.condition_01));
        conditionList3.add(getString(R.string.condition_05));
        conditionList3.add(getString(R.string.condition_06));
        conditionList3.add(getString(R.string.condition_03));

        materialList1.clear();
        materialList1.add(getString(R.string.material_02));
        materialList1.add(getString(R.string.material_03));
        materialList1.add(getString(R.string.material_04));
        materialList1.add(getString(R.string.material_05));

        materialList2.clear();
        materialList2.add(getString(R.string.material_01));
        materialList2.add(getString(R.string.material_02));
        materialList2.add(getString(R.string.material_03));
        materialList2.add(getString(R.string.material_04));
        materialList2.add(getString(R.string.material_05));

        processList.clear();
        processList.add(getString(R.string.process_01));
        processList.add(getString(R.string.process_02));
        processList.add(getString(R.string.process_03));
        processList.add(getString(R.string.process_04));
    }

    private void initView() {

        // TextUtils.equals treats a null title as unequal to each heading, so null matches no
        // branch.
        if (TextUtils.equals("所需条件", mTitle)) {
            // 所需条件

            if (TextUtils.equals(mInspectionType, "1") ||
                    TextUtils.equals(mInspectionType, "2") ||
                    TextUtils.equals(mInspectionType, "6")) {
                // Types 1, 2 and 6 share the three-item list, type 3 adds a fourth condition, and
                // type 5 swaps in conditions 05 and 06; another code such as "4" keeps whatever
                // currentList held before.
                currentList = conditionList1;
            } else if (TextUtils.equals(mInspectionType, "3")) {
                currentList = conditionList2;
            } else if (TextUtils.equals(mInspectionType, "5")) {
                currentList = conditionList3;
            }

        } else if (TextUtils.equals("所需材料", mTitle)) {
            // 所需材料
            if (TextUtils.equals("1", mInspectionType)) {
                // Example: type "1" selects materialList1 with 4 rows, and any other type, null
                // included, selects materialList2, which puts material_01 first for 5 rows.
                currentList = materialList1;
            } else {
                currentList = materialList2;
            }

        } else if (TextUtils.equals("代办流程", mTitle)) {
            // 代办流程
            currentList = processList;
        }

        // Removes rows from any earlier render, since this runs on every resume and every
        // setInspectionTypeAndTitle call.
        ll_root.removeAllViews();

        // Counts from 1 so the shown number is the row's position, and the item is read at i-1;
        // three conditions show rows 1, 2, 3.
        for (int i = 1; i <= currentList.size(); i++) {
            // Inflated with no parent and attached to ll_root by addView below.
            View item_car_inspection_info = LayoutInflater.from(getContext()).inflate(R.layout.layout_car_inspection_info, null);
            TextView tv_num = (TextView) item_car_inspection_info.findViewById(R.id.tv_num);
            TextView tv_content = (TextView) item_car_inspection_info.findViewById(R.id.tv_content);

            tv_num.setText("" + i);
            tv_content.setText(currentList.get(i-1));
            ll_root.addView(item_car_inspection_info);

        }

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for communicating an interaction in this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The view must already exist, because initView uses ll_root and the lists that onCreateView
     * sets up.
     */
    public void setInspectionTypeAndTitle(String mInspectionType, String mTitle) {
        this.mInspectionType = mInspectionType;
        this.mTitle = mTitle;

        initView();
    }
}
