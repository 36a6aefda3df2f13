// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library, not served): a section header row
// (isHeader, header) or a data row holding t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
