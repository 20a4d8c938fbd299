/*
 * Builds each live-stream comment row as one styled text: a coloured name prefix or a gradient
 * name badge, followed by the message, written into the comment view.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.recycler.BaseListAdapter;

public class LiveCommentAdapter extends BaseListAdapter<LiveVideoDataInfo.ImListDTO> {

    public final Context context;

    public LiveCommentAdapter(Context context) {
        super(R.layout.xlx_voice_layout_live_video_comment);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, LiveVideoDataInfo.ImListDTO item) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Type 1 messages get the nickname plus a full-width colon in a plain colour. Every other
        // type gets the badge instead.
        if (item.getMsgType() == 1) {
            String comment = item.getNickname() + "：";
            SpannableString firstString = new SpannableString(comment);
            firstString.setSpan(new ForegroundColorSpan(Color.parseColor("#74CDCF")), 0, comment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(firstString);
        } else {
            String comment = String.format(" %s ", item.getNickname());
            GradientBackgroundSpan backgroundSpan = new GradientBackgroundSpan(this, comment);
            SpannableString firstString = new SpannableString(comment);
            // The spans stop one character short, leaving the trailing space outside the badge.
            // For nickname "Ann", the text " Ann " has length 5 and the span covers 0 to 4.
            firstString.setSpan(backgroundSpan, 0, comment.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            firstString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10)), 0, comment.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            stringBuilder.append(firstString);
            // Two spaces separate the badge from the message text.
            stringBuilder.append("  ");
        }
        stringBuilder.append(item.getMsg());

        holder.setText(R.id.xlx_voice_tv_comment, stringBuilder);
    }
}
