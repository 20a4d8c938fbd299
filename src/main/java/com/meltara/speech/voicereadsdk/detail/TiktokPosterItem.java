/*
 * Binds image URLs to rows of a single poster layout. Each URL is loaded into the row's poster
 * ImageView through the shared ImageLoader, using that view's own context.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.content.Context;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.recycler.BaseListAdapter;

public class TiktokPosterItem extends BaseListAdapter<String> {

    public TiktokPosterItem() {
        // The layout must contain the poster view ID that convert looks up.
        super(R.layout.xlx_voice_tiktok_poster_item, null);
    }

    @Override
    public void convert(BaseListAdapter.BaseViewHolder holder, String item) {
        ImageView posterImageView = holder.itemView.findViewById(R.id.xlx_voice_detail_ad_poster);
        Context context = posterImageView.getContext();
        ImageLoader.getInstance().loadImage(context, item, posterImageView);
    }
}
