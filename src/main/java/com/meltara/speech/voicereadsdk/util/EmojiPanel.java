/*
 * Shows a 7-column grid of emoji in a RecyclerView that alternates with the soft keyboard under an
 * EditText. The caller adds the panel to a container with attachTo, supplies the strings with
 * setEmojis, and must set inputEdit before toggle runs or an emoji is tapped. toggle hides one of
 * panel and keyboard and shows the other, and EmojiTouchListener hides the panel when the field is
 * touched. The panel starts out GONE.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：与软键盘轮换显示，点表情插入到输入框光标处
 */
public class EmojiPanel {

    public final Activity activity;
    /**
     * Must be set before toggle or any emoji click; both dereference it without a null check.
     */
    public EditText inputEdit;
    public View placeholderView;
    public final RecyclerView panelView;
    /**
     * The adapter reads this list directly, so change it only through setEmojis, which also
     * refreshes the grid.
     */
    public final List<String> emojis = new ArrayList<>();

    public EmojiPanel(Activity activity) {
        this.activity = activity;
        panelView = new RecyclerView(activity);
        panelView.setLayoutManager(new GridLayoutManager(activity, 7));
        panelView.setBackgroundColor(Color.WHITE);
        panelView.setVisibility(View.GONE);
        panelView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String emoji = emojis.get(position);
                ((TextView) holder.itemView).setText(emoji);
                // The selection is -1 when the field has no cursor, and clamping to 0 inserts the
                // emoji at the start instead of failing. A selected range is replaced by the
                // emoji.
                holder.itemView.setOnClickListener(v -> inputEdit.getText().replace(
                        Math.max(0, inputEdit.getSelectionStart()), Math.max(0, inputEdit.getSelectionEnd()), emoji));
            }

            @Override
            public int getItemCount() {
                return emojis.size();
            }
        });
    }

    public EmojiPanel attachTo(ViewGroup container) {
        // The panel fills the container's width and is only as tall as its rows; returns this so
        // the call can be chained.
        container.addView(panelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void setEmojis(List<String> list) {
        emojis.clear();
        emojis.addAll(list);
        // Copies the given list, so later changes to the caller's list don't reach the panel until
        // setEmojis is called again.
        panelView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 面板与软键盘轮换
     */
    public void toggle() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isShown is true only when the panel and all its ancestors are visible and attached. Each
        // branch hides one input before showing the other, so panel and keyboard are never both
        // requested at once.
        if (panelView.isShown()) {
            showPanel(false);
            KeyboardUtils.showKeyboard(activity, inputEdit);
        } else {
            manager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            showPanel(true);
        }
    }

    public void showPanel(boolean show) {
        panelView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
