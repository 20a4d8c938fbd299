/*
 * Binds a list of image URLs to poster rows, choosing one of two layouts by the constructor flag.
 * Each URL is loaded into the row's poster ImageView through the shared ImageLoader, using that
 * view's context.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.content.Context;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.recycler.BaseListAdapter;

public class FullPosterItem extends BaseListAdapter<String> {

    public FullPosterItem(boolean isTemplate20) {
        // Both layouts need the poster view ID that convert looks up.
        super(isTemplate20 ? R.layout.xlx_voice_picture_full_poster_item : R.layout.xlx_voice_picture_full_poster_item2, null);
    }

    @Override
    public void convert(BaseListAdapter.BaseViewHolder holder, String item) {
        ImageView posterImageView = holder.itemView.findViewById(R.id.xlx_voice_detail_ad_poster);
        Context context = posterImageView.getContext();
        ImageLoader.getInstance().loadImage(context, item, posterImageView);
    }
}
