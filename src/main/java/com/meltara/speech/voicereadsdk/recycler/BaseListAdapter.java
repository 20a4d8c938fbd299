/*
 * Single-layout RecyclerView adapter in which every row inflates the same layout. onBindViewHolder
 * passes the item at each position to the subclass's convert. The holder's helpers look up a child
 * view by id on each call, then set its text or load an image URL into it through the shared
 * ImageLoader.
 */
package com.meltara.speech.voicereadsdk.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：每项用 layoutId 的布局，由 convert 绑定数据
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder> {

    public final int layoutId;
    public final List<T> data;

    public BaseListAdapter(int layoutId) {
        this(layoutId, null);
    }

    public BaseListAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        // A null list becomes an empty ArrayList, so getItemCount returns 0 instead of failing. A
        // non-null list is kept as given, so the adapter reads the caller's list directly.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void convert(BaseViewHolder holder, T item);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets the right layout params.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setText(int viewId, CharSequence text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }

        public void setImageUrl(int viewId, String url) {
            ImageView imageView = itemView.findViewById(viewId);
            ImageLoader.getInstance().loadImage(itemView.getContext(), url, imageView);
        }
    }
}
