/*
 * Wraps the qy_act_reward_full layout. inflate builds the view tree and passes its root to bind,
 * which looks up four TextViews by ID and stores them, together with the root, in a new binding.
 * The constructor only stores its arguments, so bind is the one place where a layout that lacks a
 * required view is caught. In that case bind throws a NullPointerException that names the resource
 * of the first ID it could not find.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nnjj.ttyz.R;

public final class QyActRewardFullBinding implements ViewBinding {

    @NonNull

    public RelativeLayout rootView;

    @NonNull
    public final TextView rewardAgain;

    @NonNull
    public final TextView rewardClose;

    @NonNull
    public final TextView rewardCoin;

    @NonNull
    public final TextView rewardTxq;

    public QyActRewardFullBinding(@NonNull RelativeLayout rootView, @NonNull TextView rewardAgain, @NonNull TextView rewardClose, @NonNull TextView rewardCoin, @NonNull TextView rewardTxq) {
        this.rootView = rootView;
        this.rewardAgain = rewardAgain;
        this.rewardClose = rewardClose;
        this.rewardCoin = rewardCoin;
        this.rewardTxq = rewardTxq;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QyActRewardFullBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, still detached, so
        // the caller must add getRoot() to a container itself.
        return bind(inflater.inflate(R.layout.qy_act_reward_full, null, false));
    }

    @NonNull
    public static QyActRewardFullBinding bind(@NonNull View rootView) {
        // id always holds the ID looked up last, so after any break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block; the four views are checked in a
        // fixed order, and the first one that is absent ends the search.
        missingId: {
            id = R.id.reward_again;
            TextView rewardAgain = rootView.findViewById(id);
            if (rewardAgain == null) {
                break missingId;
            }

            id = R.id.reward_close;
            TextView rewardClose = rootView.findViewById(id);
            if (rewardClose == null) {
                break missingId;
            }

            id = R.id.reward_coin;
            TextView rewardCoin = rootView.findViewById(id);
            if (rewardCoin == null) {
                break missingId;
            }

            id = R.id.reward_txq;
            TextView rewardTxq = rootView.findViewById(id);
            if (rewardTxq == null) {
                break missingId;
            }

            // Reached only when all four views exist; the cast expects the layout root to be a
            // RelativeLayout, and any other root type throws a ClassCastException here.
            return new QyActRewardFullBinding((RelativeLayout) rootView, rewardAgain, rewardClose, rewardCoin, rewardTxq);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name so that the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
