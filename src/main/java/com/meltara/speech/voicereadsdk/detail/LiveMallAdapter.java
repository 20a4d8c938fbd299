/*
 * Lists products shown during a live video. Each row holds a logo, name, price, up to two tags, an
 * explanation label and a buy button text. Row taps go through LiveGoodClickListener to
 * clickListener, which is read at tap time.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.List;

public class LiveMallAdapter extends RecyclerView.Adapter {

    /**
     * Captured from the parent when a holder is created, and used by onBindViewHolder to load the
     * logo image.
     */
    public Context context;
    public List<LiveVideoGood> goods;
    /**
     * Public and set from outside. Null means taps are ignored.
     */
    public OnGoodClickListener clickListener;

    public LiveMallAdapter(List<LiveVideoGood> goods) {
        this.goods = goods;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xlx_voice_layout_live_mall_item, parent, false);
        return new LiveMallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveMallViewHolder mallViewHolder = (LiveMallViewHolder) holder;
        LiveVideoGood good = goods.get(position);
        ImageLoader.getInstance().loadImage(context, good.getLogo(), mallViewHolder.adIcon);
        mallViewHolder.adName.setText(good.getAdName());
        mallViewHolder.price.setText(good.getShowPrice());
        mallViewHolder.explanation.setText(good.getInExplanationTip());
        mallViewHolder.buyButton.setText(good.getButton());

        // Index 0 goes to the first tag view, index 1 to the second; further tags have no view.
        for (int i = 0; i < good.getTags().size() && i < 2; i++) {
            // tag2 is only a starting value; the switch assigns the view for each index the loop
            // allows.
            TextView tag = mallViewHolder.tag2;
            switch (i) {
                case 0:
                    tag = mallViewHolder.tag1;
                    break;
                case 1:
                    tag = mallViewHolder.tag2;
                    break;
            }
            tag.setText(good.getTags().get(i));
        }

        // Only an explanation flag of exactly 1 shows the label. INVISIBLE rather than GONE keeps
        // the label's space in the layout either way.
        if (good.getInExplanation() == 1) {
            mallViewHolder.explanation.setVisibility(View.VISIBLE);
        } else {
            mallViewHolder.explanation.setVisibility(View.INVISIBLE);
        }

        // Price and its unit are hidden together, also as INVISIBLE, so the row layout does not
        // shift.
        if (good.isIsShowPrice()) {
            mallViewHolder.priceUnit.setVisibility(View.VISIBLE);
            mallViewHolder.price.setVisibility(View.VISIBLE);
        } else {
            mallViewHolder.priceUnit.setVisibility(View.INVISIBLE);
            mallViewHolder.price.setVisibility(View.INVISIBLE);
        }

        // A new listener on each bind ties the tap to the product currently shown in this recycled
        // row.
        mallViewHolder.itemView.setOnClickListener(new LiveGoodClickListener(this, good));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout so that binding does no view
     * searches.
     */
    public class LiveMallViewHolder extends RecyclerView.ViewHolder {

        public XzVoiceRoundImageView adIcon;
        public TextView explanation;
        public TextView adName;
        public TextView tag1;
        public TextView tag2;
        public TextView priceUnit;
        public TextView price;
        public TextView buyButton;

        public LiveMallViewHolder(@NonNull View itemView) {
            super(itemView);
            adIcon = itemView.findViewById(R.id.xlx_voice_detail_ad_icon);
            explanation = itemView.findViewById(R.id.xlx_voice_tv_explanation);
            adName = itemView.findViewById(R.id.xlx_voice_tv_ad_name);
            tag1 = itemView.findViewById(R.id.xlx_voice_tv_ad_tag_1);
            tag2 = itemView.findViewById(R.id.xlx_voice_tv_ad_tag_2);
            priceUnit = itemView.findViewById(R.id.xlx_voice_tv_ad_price_unit);
            price = itemView.findViewById(R.id.xlx_voice_tv_ad_price);
            buyButton = itemView.findViewById(R.id.xlx_voice_tv_go_buy);
        }
    }
}
