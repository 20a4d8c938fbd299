/*
 * Shows a non-cancelable quit-confirmation dialog with two give-up links and a rotating confirm
 * button. Give-up calls the exit listener and confirm calls the continue listener, each after
 * dismissing. After construction, bindConfig fills the title, button texts, content and title
 * image from a config and a reward. In the content, the first font tag marked with class
 * under-line becomes highlighted, enlarged text, and its range is handed to the custom text view
 * so it can draw an underline there.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.ViewUtils;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.landing.GlobalQuitDialogConfig;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceUnderlineTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalQuitDialog extends QuitDialog {

    public TextView titleView;
    public XlxVoiceUnderlineTextView contentView;
    public XlxVoiceVerticalTextSwitcher confirmSwitcher;
    public TextView giveUpTopView;
    public TextView giveUpBottomView;
    public ViewGroup recommendLayout;
    public CheckBox recommendCheckBox;
    public ImageView titleImage;
    /**
     * Group 1 captures the tag's inner text. Both quantifiers are lazy, so the match ends at the
     * first closing font tag. Because the dot does not match line breaks by default, a tag whose
     * text spans lines is not matched.
     */
    public static final Pattern UNDERLINE_PATTERN = Pattern.compile("<font[^>]*?class='under-line'[^>]*?>(.*?)</font>");

    public GlobalQuitDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        // Neither the back key nor an outside touch closes the dialog; only the three buttons
        // below do.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.xlx_voice_dialog_global_quit);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        contentView = findViewById(R.id.xlx_voice_tv_content);
        confirmSwitcher = findViewById(R.id.xlx_voice_tv_confirm);
        titleImage = findViewById(R.id.xlx_voice_iv_title);

        giveUpTopView = findViewById(R.id.xlx_voice_tv_give_up_top);
        ViewUtils.setUnderline(giveUpTopView);
        giveUpBottomView = findViewById(R.id.xlx_voice_tv_give_up_bottom);
        ViewUtils.setUnderline(giveUpBottomView);
        TextView easilyRecommendText = findViewById(R.id.xlx_voice_tv_easily_recommend);
        ViewUtils.setUnderline(easilyRecommendText);
        recommendLayout = findViewById(R.id.xlx_voice_layout_easily_recommend);
        recommendCheckBox = findViewById(R.id.xlx_voice_cb_easily_recommend);
        // Each handler dismisses before notifying and passes the clicked view's id, so one
        // listener can tell the top and bottom links apart. A null inherited listener means the
        // click only dismisses.
        giveUpTopView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
                if (exitListener != null) {
                    exitListener.onClick(GlobalQuitDialog.this, v.getId());
                }
            }
        });
        giveUpBottomView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
                if (exitListener != null) {
                    exitListener.onClick(GlobalQuitDialog.this, v.getId());
                }
            }
        });
        confirmSwitcher.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
                if (continueListener != null) {
                    continueListener.onClick(GlobalQuitDialog.this, v.getId());
                }
            }
        });
    }

    /**
     * The ${rewardName} placeholder is replaced before matching, so the reward text can sit inside
     * the underlined tag.
     */
    public void bindConfig(GlobalQuitDialogConfig config, AdReward adReward) {
        titleView.setText(Html.fromHtml(config.getTitle()));
        giveUpTopView.setText(config.getExitButton());
        giveUpBottomView.setText(config.getExitButton());
        confirmSwitcher.setTextList(config.getButton());
        String content = config.getContent().replace("${rewardName}", adReward.getRewardInfo());
        Matcher matcher = UNDERLINE_PATTERN.matcher(content);
        // Example: "Get <font class='under-line'>5 coins</font> now" gives start 4 and title "5
        // coins". The range becomes 4 to 11, and the built text is "Get " + styled "5 coins" + "
        // now".
        if (matcher.find()) {
            String group = matcher.group();
            String title = matcher.group(1);
            // The prefix is copied unchanged, so start is also the title's offset in the built
            // text, which keeps the underline range aligned with the styled span.
            int start = content.indexOf(group);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(content.substring(0, start));
            SpannableString spannableString = new SpannableString(title);
            ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3F6C"));
            spannableString.setSpan(titleColorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.24F);
            spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.append(spannableString);
            XlxVoiceUnderlineTextView.TextRange textRange = new XlxVoiceUnderlineTextView.TextRange(start, start +
                    title.length());
            contentView.setUnderLinePoint(textRange);
            // Only the no-match branch runs Html.fromHtml; text before and after the matched tag
            // is appended as is.
            spanBuilder.append(content.substring(start + group.length()));
            contentView.setText(spanBuilder);
        } else {
            contentView.setText(Html.fromHtml(content));
        }
        ImageLoader.getInstance().loadImage(getContext(), config.getTitlePic(), titleImage);
    }
}
