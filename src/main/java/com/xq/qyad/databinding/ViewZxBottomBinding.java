/*
 * Binds a view that has already been inflated to its two TextViews, which are found by the IDs
 * notice and notice_des. bind checks them in that order and builds the binding only when both
 * exist. Otherwise it throws a NullPointerException naming the ID that failed; it never inflates
 * anything itself.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nnjj.ttyz.R;

public final class ViewZxBottomBinding implements ViewBinding {

    @NonNull

    public final RelativeLayout rootView;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView noticeDescText;

    public ViewZxBottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView noticeText,
            @NonNull TextView noticeDescText) {
        this.rootView = rootView;
        this.noticeText = noticeText;
        this.noticeDescText = noticeDescText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewZxBottomBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.notice;
            TextView noticeText = (TextView) view.findViewById(id);
            // If notice is absent, the if body is skipped and the labeled block ends with id still
            // holding R.id.notice, so the message below names it.
            if (noticeText != null) {
                id = R.id.notice_des;
                TextView noticeDescText = (TextView) view.findViewById(id);
                if (noticeDescText != null) {
                    // The cast expects the root passed in to be a RelativeLayout; any other type
                    // throws a ClassCastException.
                    return new ViewZxBottomBinding((RelativeLayout) view, noticeText, noticeDescText);
                }
                // Reached when notice_des is absent, with id already set to R.id.notice_des.
                break missingId;
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
