/*
 * Binds a list of image URLs to card rows: each string is loaded into the card image view of one
 * inflated item layout.
 */
package com.meltara.speech.voicereadsdk.detail;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.recycler.BaseListAdapter;

import java.util.List;

public class CardAdapter extends BaseListAdapter<String> {

    public CardAdapter(List<String> lstData) {
        super(R.layout.xlx_voice_item_download_red_envelope, lstData);
    }

    @Override
    public void convert(BaseListAdapter.BaseViewHolder holder, String item) {
        holder.setImageUrl(R.id.xlx_voice_iv_card, item);
    }
}
