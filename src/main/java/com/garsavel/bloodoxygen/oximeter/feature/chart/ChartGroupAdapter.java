/*
 * Binds a sectioned list of ChartSection items. Header rows show the section's header text in
 * tv_group. Data rows show one RspMeasure's sao2, bpm and rounded pi plus slices of its ctime
 * string, and register clicks on the content and right views for the adapter's child-click
 * listener.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chart;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartSection;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChartGroupAdapter extends BaseSectionQuickAdapter<ChartSection, BaseViewHolder> {

    public ChartGroupAdapter(List<ChartSection> data) {
        // The first layout is used for data rows and the second for section headers.
        super(R.layout.blood_item_detail_data, R.layout.blood_item_detail_group, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChartSection item) {
        helper.setText(R.id.tv_group, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartSection item) {
        // Rows whose t is null get no text and no click listeners here.
        if (item.t != null) {
            // ctime must be at least 10 characters long or the fixed substrings throw.
            // tv_data_time keeps the characters from length-8 up to length-3, so a 19-character
            // value ending in hh:mm:ss gives indices 11 to 15, the hh:mm part. tv_day gets indices
            // 5-6 and tv_month gets indices 8-9.
            helper.setText(R.id.tv_sp, String.valueOf(item.t.getSao2()))
                    .setText(R.id.tv_bpm, String.valueOf(item.t.getBpm()))
                    .setText(R.id.tv_pi, BloodUtil.round(item.t.getPi()))
                    .setText(R.id.tv_data_time, item.t.getCtime().substring(item.t.getCtime().length() - 8, item.t.getCtime().length() - 3))
                    .setText(R.id.tv_day, item.t.getCtime().substring(5,7))
                    .setText(R.id.tv_month, item.t.getCtime().substring(8,10))
                    .addOnClickListener(R.id.content)
                    .addOnClickListener(R.id.right);
        }
    }
}
