package com.meltara.speech.voicereadsdk.dialog;

import android.text.Html;
import android.text.Layout;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceUnderlineTextView;

import java.util.regex.Matcher;

public class StrikeThruRunnable implements Runnable {
    public final ExperienceGuideDialog dialog;
    public final Matcher matcher;
    public final String requireText;
    public final XlxVoiceUnderlineTextView requireText1;

    public StrikeThruRunnable(ExperienceGuideDialog dialog, Matcher matcher, String requireText,
                              XlxVoiceUnderlineTextView requireText1) {
        this.dialog = dialog;
        this.matcher = matcher;
        this.requireText = requireText;
        this.requireText1 = requireText1;
    }

    @Override
    public void run() {
        String group = matcher.group(1);
        int start = Html.fromHtml(requireText).toString().indexOf(group);
        if (start < 0) return;
        Layout layout = requireText1.getLayout();
        boolean needFitLine = layout.getLineForOffset(start) != layout.getLineForOffset(start + group.length());
        if (needFitLine) {
            // 删除线文字跨行，在其前面手动换行
            String newText = requireText.replace(matcher.group(), "<br/>" + matcher.group());
            requireText1.setText(Html.fromHtml(newText));
            dialog.setUnderline(requireText1, newText);
            start += 1; // 新加了一个换行符
        }
        requireText1.setStrikeThruPoint(new XlxVoiceUnderlineTextView.TextRange(start, start + group.length()));
    }
}
