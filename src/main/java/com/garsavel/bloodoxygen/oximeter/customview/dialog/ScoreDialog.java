/*
 * Asks the user for a star rating in a dialog that only its own buttons can close. The RatingBar
 * reports each change to onRatingChange, which stores the score and updates the view. Commit later
 * passes that stored score to ScoreCallback.onScoreClick, while the close icon reports
 * onScoreCancelClick.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.RatingBar;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogScoreBinding;

public class ScoreDialog extends Dialog implements RatingBar.OnRatingChangeListener {

    private BloodDialogScoreBinding mBinding;
    /**
     * The latest rating from the bar, which stays 0 until the first change.
     */
    private float mScore;
    private ScoreCallback mCallback;

    public ScoreDialog(@NonNull Context context) {
        this(context, R.style.Blood_Full_Dialog);
    }

    public ScoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_score, null, false);
        mBinding.ratingBar.setOnRatingChangeListener(this);
        setContentView(mBinding.getRoot());

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCallback(ScoreCallback callback) {
        this.mCallback = callback;
    }

    public void showDialog() {
        if (isShowing()) {
            return;
        }
        // The listeners are set again on each show and replace the previous ones.
        mBinding.ivClose.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onScoreCancelClick();
            }
            this.cancel();
        });

        mBinding.tvCommit.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onScoreClick(mScore);
            }
            // Submitting uses dismiss instead of cancel, so a cancel listener on this dialog does
            // not fire for a committed score.
            this.dismiss();
        });
        show();
    }


    /**
     * Updates the tips and the score image for the selected rating.
     *
     * @param currentScoreCount the selected rating
     */
    @Override
    public void onRatingChange(float currentScoreCount) {

        mScore = currentScoreCount;
        // The commit button is revealed on the first rating change, and the initial tip and arrow
        // are hidden.
        mBinding.tvCommit.setVisibility(View.VISIBLE);
        mBinding.tvTips.setVisibility(View.GONE);
        mBinding.ivArrow.setVisibility(View.GONE);
        mBinding.tvCommit.setText(getContext().getString(R.string.blood_text_comment));
        // Scores below 5 get the feedback tip; only a score of 5 or above gets the other text.
        if (mScore < 5) {
            mBinding.tvScoreTips.setText(getContext().getString(R.string.blood_text_comment_feedback_tips));
        } else {
            mBinding.tvScoreTips.setText(getContext().getString(R.string.blood_text_comment_feedback_tips_5));
        }

        // Images are chosen by exact equality, so a fractional rating such as 3.5 matches no
        // branch and the previous image stays.
        if (mScore == 1) {
            mBinding.ivScore.setImageResource(R.drawable.blood_ic_score1);
        } else if (mScore == 2) {
            mBinding.ivScore.setImageResource(R.drawable.blood_ic_score2);
        } else if (mScore == 3) {
            mBinding.ivScore.setImageResource(R.drawable.blood_ic_score3);
        } else if (mScore == 4) {
            mBinding.ivScore.setImageResource(R.drawable.blood_ic_score4);
        } else if (mScore == 5) {
            mBinding.ivScore.setImageResource(R.drawable.blood_ic_score5);
        }
    }

    public interface ScoreCallback {

        void onScoreCancelClick();

        void onScoreClick(float score);
    }
}
