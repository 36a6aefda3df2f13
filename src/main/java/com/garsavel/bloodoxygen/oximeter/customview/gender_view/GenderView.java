/*
 * A two-state toggle for male or female. A click anywhere on the inflated layout flips the stored
 * code, tells the listener, then restyles. setGenderView draws the chosen half as selected with
 * white text and the other half as unselected with grey text. setGender changes the value and
 * restyles without notifying the listener.
 */
package com.garsavel.bloodoxygen.oximeter.customview.gender_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutGenderViewBinding;

/**
 * 模块描述： 选择性别 控件
 */
public class GenderView extends LinearLayout {

    /**
     * Defaults to MALE, so a new view starts with the male half highlighted.
     */
    private int gender = Gender.MALE;
    private BloodLayoutGenderViewBinding mBinding;
    private OnGenderChange onGenderChange;

    public GenderView(Context context) {
        this(context, null);
    }

    public GenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Inflated without a parent and added as the single child of this LinearLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_layout_gender_view, null, false);
        addView(mBinding.getRoot());

        // Styling runs once in the constructor, so the initial state shows before any click.
        setGenderView();
        initEvent();
    }

    public void setOnGenderChange(OnGenderChange onGenderChange) {
        this.onGenderChange = onGenderChange;
    }

    private void initEvent() {
        mBinding.getRoot().setOnClickListener(view -> {
            // Any value other than MALE flips to MALE. For example, 0 becomes MALE on the first
            // click.
            if (gender == Gender.MALE) {
                gender = Gender.FEMALE;

            } else {
                gender = Gender.MALE;
            }

            // The listener is called before restyling, with the new value, so getGender already
            // returns it.
            if(null != onGenderChange) onGenderChange.onChange(gender);
            setGenderView();
        });
    }

    private void setGenderView() {
        // Every value except MALE takes the female branch, for example 2, but also 0 or 3.
        if (gender == Gender.MALE) {
            mBinding.layoutMale.setSelected(true);
            mBinding.ivMale.setSelected(true);
            mBinding.tvMale.setTextColor(Color.WHITE);

            mBinding.layoutFemale.setSelected(false);
            mBinding.ivFemale.setSelected(false);
            mBinding.tvFemale.setTextColor(getContext().getResources().getColor(R.color.blood_text_797979));
        } else {
            mBinding.layoutMale.setSelected(false);
            mBinding.ivMale.setSelected(false);
            mBinding.tvMale.setTextColor(getContext().getResources().getColor(R.color.blood_text_797979));

            mBinding.layoutFemale.setSelected(true);
            mBinding.ivFemale.setSelected(true);
            mBinding.tvFemale.setTextColor(Color.WHITE);
        }
    }

    /**
     * Nothing enforces the annotation here, and the listener is not notified.
     */
    public void setGender(@GenderAnnotation int gender) {
        this.gender = gender;
        setGenderView();
    }

    public int getGender() {
        return gender;
    }

    public interface OnGenderChange{
        void onChange(@GenderAnnotation int gender);
    }
}
