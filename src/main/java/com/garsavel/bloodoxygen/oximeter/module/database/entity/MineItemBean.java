package com.garsavel.bloodoxygen.oximeter.module.database.entity;

/**
 * One row of the Mine menu: its label, icon and the screen it opens (null for none).
 */
public class MineItemBean {
    private String name;
    private int icon;
    private Class activity;

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setActivity(Class activity) {
        this.activity = activity;
    }
}
