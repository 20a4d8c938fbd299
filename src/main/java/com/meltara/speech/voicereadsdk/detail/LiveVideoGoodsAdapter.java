/*
 * Shows a list of live-video goods in three row styles and reports throttled taps to an
 * OnGoodClickListener. getItemViewType picks the style from the list size and the position, and
 * onCreateViewHolder inflates the matching layout and caches the parent's context.
 * onBindViewHolder then fills in image, name, price and button text for that style. The goods list
 * and the last click time are shared by all rows, and the listener field is set from outside and
 * may be null.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.List;

public class LiveVideoGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept as passed, not copied, so changes to it need a notify call. A null list
     * makes getItemCount throw.
     */
    public List<LiveVideoGood> goods;
    /**
     * Set in onCreateViewHolder and used by onBindViewHolder for image loading, so it is null
     * until the first view holder has been created.
     */
    public Context context;
    //商品点击监听
    public OnGoodClickListener listener;

    //限制商品item点击频率
    public long lastClickTime = 0;

    public LiveVideoGoodsAdapter(List<LiveVideoGood> goods) {
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        //如果商品数量为1或者2，第一个商品处理逻辑相同的
        if (goods.size() <= 2 ){
            if (position == 0){
                return 1;
            }else {
                return 3;
            }
        }else {
            if (position == 0){
                return 2;
            }else {
                return 3;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the current list. If the holder's class doesn't match, the
        // instanceof checks skip the data binding, but the click listener below is still set.
        int type = getItemViewType(position);
        //数量为1或2的时候第一个商品样式
        if (type == 1) {
            if (holder instanceof Style1ViewHolder) {
                Style1ViewHolder item = (Style1ViewHolder) holder;
                LiveVideoGood good = goods.get(position);
                ImageLoader.getInstance().loadImage(context, good.getLogo(), item.image);
                item.fullBuyButton.setText(good.getButton());
                item.buyButton.setText(good.getButton());
                item.name.setText(good.getAdName());
                // Without a price, the price text and its group are hidden and the full buy button
                // is shown in their place. INVISIBLE keeps their space in the layout.
                if (!good.isIsShowPrice()) {
                    item.price.setVisibility(View.INVISIBLE);
                    item.priceStatusGroup.setVisibility(View.INVISIBLE);
                    item.fullBuyButton.setVisibility(View.VISIBLE);
                } else {
                    item.price.setVisibility(View.VISIBLE);
                    item.price.setText("¥" + good.getShowPrice());
                    item.priceStatusGroup.setVisibility(View.VISIBLE);
                    item.fullBuyButton.setVisibility(View.INVISIBLE);
                }
            }
        } else if (type == 2) {
            //数量大于2的时候第一个商品样式
            if (holder instanceof Style2ViewHolder) {
                Style2ViewHolder item = (Style2ViewHolder) holder;
                LiveVideoGood good = goods.get(position);
                ImageLoader.getInstance().loadImage(context, good.getLogo(), item.image);
                item.name.setText(good.getAdName());
                item.buyButton.setText(good.getButton());
                if (!good.isIsShowPrice()) {
                    item.price.setVisibility(View.INVISIBLE);
                } else {
                    item.price.setVisibility(View.VISIBLE);
                    item.price.setText("¥" + good.getShowPrice());
                }
            }
        } else {
            if (holder instanceof Style3ViewHolder) {
                //其余商品样式
                Style3ViewHolder item = (Style3ViewHolder) holder;
                LiveVideoGood good = goods.get(position);
                ImageLoader.getInstance().loadImage(context, good.getLogo(), item.image);
                item.name.setText(good.getAdName());
                if (!good.isIsShowPrice()) {
                    item.price.setVisibility(View.INVISIBLE);
                } else {
                    item.price.setVisibility(View.VISIBLE);
                    item.price.setText("¥" + good.getShowPrice());
                }
            }
        }
        //目前不同类型布局item点击效果是相同的
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                LiveVideoGood liveVideoGood = goods.get(position);
                //限制快速连续点击和跳转
                if (SystemClock.elapsedRealtime() - lastClickTime > 800) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (listener != null) {
                        listener.onGoodClick(liveVideoGood);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is cached for the image loads in onBindViewHolder.
        context = parent.getContext();
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_live_video_goods_item_style1, parent, false);
            return new Style1ViewHolder(view);
        }
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_live_video_goods_item_style2, parent, false);
            return new Style2ViewHolder(view);
        }
        // Any type other than 1 or 2 falls through to style 3.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_live_video_goods_item_style3, parent, false);
        return new Style3ViewHolder(view);
    }

    //商品数量为1或2时，第一个商品的样式
    public static class Style1ViewHolder extends RecyclerView.ViewHolder {

        public XzVoiceRoundImageView image;
        public TextView name;
        public TextView price;
        public TextView buyButton;
        public TextView fullBuyButton;
        /**
         * This group is shown and hidden together with the price, always the opposite of
         * fullBuyButton.
         */
        public Group priceStatusGroup;

        public Style1ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.xlx_voice_iv_goods_img);
            name = itemView.findViewById(R.id.xlx_voice_tv_goods_name);
            price = itemView.findViewById(R.id.xlx_voice_tv_goods_price);
            buyButton = itemView.findViewById(R.id.xlx_voice_tv_goods_buy);
            fullBuyButton = itemView.findViewById(R.id.xlx_voice_tv_goods_full_buy);
            priceStatusGroup = itemView.findViewById(R.id.xlx_voice_group_price_statue);
        }
    }

    //商品数量大于2时，第一个商品的样式
    public static class Style2ViewHolder extends RecyclerView.ViewHolder {
        public XzVoiceRoundImageView image;

        public TextView name;
        public TextView price;
        public TextView buyButton;

        /**
         * Style 2 has a buy button but no full buy button or price group.
         */
        public Style2ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.xlx_voice_iv_goods_img);
            name = itemView.findViewById(R.id.xlx_voice_tv_goods_name);
            price = itemView.findViewById(R.id.xlx_voice_tv_goods_price);
            buyButton = itemView.findViewById(R.id.xlx_voice_tv_goods_buy);
        }
    }

    //其余商品样式
    public static class Style3ViewHolder extends RecyclerView.ViewHolder {

        public XzVoiceRoundImageView image;
        public TextView name;
        public TextView price;

        /**
         * Style 3 has no buy button, so the whole row is the click target.
         */
        public Style3ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.xlx_voice_iv_goods_img);
            name = itemView.findViewById(R.id.xlx_voice_tv_goods_name);
            price = itemView.findViewById(R.id.xlx_voice_tv_goods_price);
        }
    }

}
