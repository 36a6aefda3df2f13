/*
 * Feeds area entries to a list view, showing each name, optionally prefixed by its phone code, and
 * a check mark on the entry whose code equals the selected code. setDatas supplies the rows,
 * setmType picks the label format and setSelectCode moves the mark and redraws.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodItemAreaBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {
    private Context context;

    private List<AreaBean> datas = new ArrayList<>();
    /**
     * Selected code used until setSelectCode is called.
     */
    private String country_code = "840";
    /**
     * 0 shows the name alone; any other value adds the phone code prefix.
     */
    private int mType = 0;

    public AreaAdapter(Context context) {
        this.context = context;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setSelectCode(String country_code) {
        this.country_code = country_code;
        notifyDataSetChanged();
    }


    /**
     * Does not notify the list, so call it before attaching the adapter or refresh afterwards.
     */
    public void setDatas(List<AreaBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BloodItemAreaBinding binding = null;
        // The binding is stored as the view's tag so recycled rows skip inflation.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_item_area, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (BloodItemAreaBinding) convertView.getTag();
        }
        AreaBean bean = datas.get(position);
        if (mType == 0) {
            binding.tvName.setText(bean.getEn_name());
        } else {
            // For example phone code 44 and name "Name" gives "(+44) Name".
            binding.tvName.setText("(+" + bean.getPhone_code() + ") " + bean.getEn_name());
        }
        // Visibility is set in both branches because a recycled row keeps the state of its
        // previous entry.
        if (bean.getCode().equals(country_code)) {
            binding.ivSelected.setVisibility(View.VISIBLE);
        } else {
            binding.ivSelected.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }
}
