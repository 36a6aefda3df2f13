/*
 * Lets the user pick a region from a list passed in the launching intent, optionally limited to
 * regions that have a phone code, and returns the chosen AreaBean as the activity result. datas
 * holds the full list and copyList holds the rows currently shown. The adapter is bound to
 * copyList, so screenData refills that same list in place and then tells the adapter to redraw.
 * Tapping a row marks it selected and reveals OK, which sends the bean back.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.StatusBarUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivitySelectAreaBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.AreaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectAreaActivity extends BloodBaseActivity {


    private List<AreaBean> datas = new ArrayList<>();
    private List<AreaBean> copyList = new ArrayList<>();
    private AreaAdapter areaAdapter;
    private AreaBean areaBean;
    private BloodActivitySelectAreaBinding mBinding;
    /**
     * Selected code used when the extras supply none; the adapter highlights the row with this
     * code.
     */
    private String country_code = "840";
    private int mType = 0;//=1 只展示有电话区号的地区

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            country_code = bundle.getString("country_code", "840");
            mType = bundle.getInt("mType", 0);
            // Replaces the empty default with the list supplied by the caller.
            datas = (ArrayList<AreaBean>) bundle.getSerializable("area_beans");
        }

        // Type 1 drops regions without a phone code before copyList is filled, so neither the list
        // nor the search ever shows them.
        if (mType == 1) {
            Iterator<AreaBean> iterator = datas.iterator();
            while (iterator.hasNext()) {
                AreaBean bean = iterator.next();
                if (TextUtils.isEmpty(bean.getPhone_code())) {
                    iterator.remove();
                }
            }
        }

        copyList.addAll(datas);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_select_area);
        areaAdapter = new AreaAdapter(this);
        areaAdapter.setSelectCode(country_code);
        areaAdapter.setmType(mType);
        areaAdapter.setDatas(copyList);
        mBinding.lvArea.setAdapter(areaAdapter);
        // Repopulates copyList from the filtered datas and forces a redraw.
        if (mType == 1) screenData("");
        mBinding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Log.e("devlog", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.e("devlog", "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("devlog", "afterTextChanged");
                // Filters again after every edit of the search box.
                String input = mBinding.edtSearch.getText().toString();
                screenData(input);
            }
        });
        mBinding.lvArea.setOnItemClickListener((parent, view, position, id) -> {
            mBinding.tvOk.setVisibility(View.VISIBLE);
            // Positions refer to the filtered rows, so the item is read from the adapter rather
            // than from datas.
            areaBean = (AreaBean) areaAdapter.getItem(position);
            country_code = areaBean.getCode();
            areaAdapter.setSelectCode(country_code);
        });
        mBinding.tvBack.setOnClickListener(v -> finish());
        // OK becomes visible only after a row is tapped, so areaBean has been set; it is returned
        // in the launching intent with RESULT_OK.
        mBinding.tvOk.setOnClickListener(v -> {
            Intent intent = getIntent();
            intent.putExtra("area_bean", areaBean);
            setResult(RESULT_OK, intent);
            finish();

        });

    }

    private void screenData(String input) {
        copyList.clear();
        if (input == null || input.length() == 0) {
            copyList.addAll(datas);
        } else {
            for (AreaBean data : datas) {
                // Matching is a case-insensitive substring test on the row's label. For example,
                // input "+44" matches a bean with phone code 44 through its text "(+44) …", and
                // "king" matches "(+44) United Kingdom".
                if (("(+" + data.getPhone_code() + ") " + data.getEn_name()).toUpperCase().contains(input.toUpperCase()))
                    copyList.add(data);
            }
        }
        areaAdapter.setDatas(copyList);
        areaAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // mBinding is assigned only in initView, so this padding step relies on super.onCreate
        // having already run it.
        mBinding.getRoot().setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }
}
