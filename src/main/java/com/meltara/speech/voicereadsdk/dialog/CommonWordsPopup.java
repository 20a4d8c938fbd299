/*
 * Shows a full-width popup sized to its content, holding a RecyclerView of phrases built in code
 * without a layout file. WordAdapter renders each string in its words list as a padded TextView.
 * Tapping one closes the popup, then hands the phrase to onWordSelectedListener if one is set.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间常用语弹窗：点一句即发送
 */
public class CommonWordsPopup extends PopupWindow {

    public interface OnWordSelectedListener {
        void onWordSelected(String word);
    }

    public OnWordSelectedListener onWordSelectedListener;
    public final WordAdapter adapter = new WordAdapter();

    public CommonWordsPopup(Activity activity) {
        super(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets an outside tap
        // or the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * An inner class, not static, so its click handlers can call the popup's dismiss and read its
     * listener.
     */
    public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Callers fill or replace this list and must then notify the adapter; it never notifies
         * itself.
         */
        public List<String> words = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Converts 12 dp to pixels for the current screen density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(Color.parseColor("#222222"));
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String word = words.get(position);
            ((TextView) holder.itemView).setText(word);
            // A new listener is set on every bind because holders are recycled. Each listener
            // captures the word for this position.
            holder.itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(android.view.View v) {
                    // Dismissed before the callback, so the popup is already closing whatever the
                    // listener does.
                    dismiss();
                    if (onWordSelectedListener != null) {
                        onWordSelectedListener.onWordSelected(word);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }
}
