/*
 * Holds typed references to the views of layout activity_dia_login: a RelativeLayout root and
 * thirteen required children. inflate inflates the layout without a parent and hands the result to
 * bind. bind looks up each child by id under the root and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nnjj.ttyz.R;

public final class ActivityDiaLoginBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final LinearLayout afterRewardLayout;

    @NonNull
    public final LinearLayout awardLayout;

    @NonNull
    public final TextView awardText;

    @NonNull
    public final LinearLayout awardTipLayout;

    @NonNull
    public final LinearLayout beforeRewardLayout;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final ImageView rewardButton;

    @NonNull
    public final TextView skipButton;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout txqNumLayout;

    @NonNull
    public final TextView txqNumText;

    @NonNull
    public final TextView withdrawButton;

    /**
     * Only stores the references; bind checks them first, so each field is non-null.
     */
    public ActivityDiaLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountText, @NonNull LinearLayout afterRewardLayout, @NonNull LinearLayout awardLayout, @NonNull TextView awardText, @NonNull LinearLayout awardTipLayout, @NonNull LinearLayout beforeRewardLayout, @NonNull TextView closeButton, @NonNull ImageView rewardButton, @NonNull TextView skipButton, @NonNull TextView tipText, @NonNull LinearLayout txqNumLayout, @NonNull TextView txqNumText, @NonNull TextView withdrawButton) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.afterRewardLayout = afterRewardLayout;
        this.awardLayout = awardLayout;
        this.awardText = awardText;
        this.awardTipLayout = awardTipLayout;
        this.beforeRewardLayout = beforeRewardLayout;
        this.closeButton = closeButton;
        this.rewardButton = rewardButton;
        this.skipButton = skipButton;
        this.tipText = tipText;
        this.txqNumLayout = txqNumLayout;
        this.txqNumText = txqNumText;
        this.withdrawButton = withdrawButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiaLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout params aren't applied until the caller adds it
        // to a container.
        return bind(inflater.inflate(R.layout.activity_dia_login, null, false));
    }

    @NonNull
    public static ActivityDiaLoginBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Any failed lookup leaves the labeled block early and skips the constructor; the order of
        // lookups decides which id is reported when several are missing.
        missingId: {
            id = R.id.amount_text;
            // findViewById searches the root and all its descendants.
            TextView amountText = rootView.findViewById(id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.after_reward_layout;
            LinearLayout afterRewardLayout = rootView.findViewById(id);
            if (afterRewardLayout == null) {
                break missingId;
            }

            id = R.id.award_layout;
            LinearLayout awardLayout = rootView.findViewById(id);
            if (awardLayout == null) {
                break missingId;
            }

            id = R.id.award_text;
            TextView awardText = rootView.findViewById(id);
            if (awardText == null) {
                break missingId;
            }

            id = R.id.award_tip_layout;
            LinearLayout awardTipLayout = rootView.findViewById(id);
            if (awardTipLayout == null) {
                break missingId;
            }

            id = R.id.before_reward_layout;
            LinearLayout beforeRewardLayout = rootView.findViewById(id);
            if (beforeRewardLayout == null) {
                break missingId;
            }

            id = R.id.close_button;
            TextView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.reward_button;
            ImageView rewardButton = rootView.findViewById(id);
            if (rewardButton == null) {
                break missingId;
            }

            id = R.id.skip_button;
            TextView skipButton = rootView.findViewById(id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.tip_text;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.txq_num_layout;
            LinearLayout txqNumLayout = rootView.findViewById(id);
            if (txqNumLayout == null) {
                break missingId;
            }

            id = R.id.txq_num_text;
            TextView txqNumText = rootView.findViewById(id);
            if (txqNumText == null) {
                break missingId;
            }

            id = R.id.withdraw_button;
            TextView withdrawButton = rootView.findViewById(id);
            if (withdrawButton == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new ActivityDiaLoginBinding((RelativeLayout) rootView, amountText, afterRewardLayout, awardLayout, awardText, awardTipLayout, beforeRewardLayout, closeButton, rewardButton, skipButton, tipText, txqNumLayout, txqNumText, withdrawButton);
        }
        // getResourceName gives the full package:type/name form, which makes the missing view easy
        // to find in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
