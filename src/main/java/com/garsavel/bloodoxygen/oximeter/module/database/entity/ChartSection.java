/*
 * Wraps a RspMeasure record as a sectioned list item: either a header row carrying a title string,
 * or a data row holding the measurement itself.
 */
package com.garsavel.bloodoxygen.oximeter.module.database.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ChartSection extends SectionEntity<RspMeasure>  implements Serializable {
    public ChartSection(RspMeasure measure) {
        super(measure);
    }
    public ChartSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

}
