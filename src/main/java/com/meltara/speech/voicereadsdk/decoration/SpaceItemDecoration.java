/*
 * Gives every item the same four margins and widens only the first item's top and the last item's
 * bottom, so it suits vertical lists.
 */
package com.meltara.speech.voicereadsdk.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：每项四边的间距，首项与末项另加的间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int firstSpace;
    public final int lastSpace;

    public SpaceItemDecoration(int left, int top, int right, int bottom, int firstSpace, int lastSpace) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.firstSpace = firstSpace;
        this.lastSpace = lastSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(left, top, right, bottom);
        if (position == 0) {
            outRect.top += firstSpace;
        }
        // getChildAdapterPosition returns -1 for a view being removed. Without the check, an empty
        // adapter's itemCount - 1, also -1, would match it. With a single item, position 0 gets
        // both extras.
        if (position >= 0 && position == state.getItemCount() - 1) {
            outRect.bottom += lastSpace;
        }
    }
}
