/*
 * Posted after a requirement text is set, so the view's line layout exists when it runs. It marks
 * the rendered text of the strike-thru tag as a strike-through range on the view.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.text.Html;
import android.text.Layout;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceUnderlineTextView;

import java.util.regex.Matcher;

public class StrikeThruRunnable implements Runnable {
    public final ExperienceGuideDialog dialog;
    public final Matcher matcher;
    public final String requireText;
    public final XlxVoiceUnderlineTextView textView;

    public StrikeThruRunnable(ExperienceGuideDialog dialog, Matcher matcher, String requireText,
                              XlxVoiceUnderlineTextView textView) {
        this.dialog = dialog;
        this.matcher = matcher;
        this.requireText = requireText;
        this.textView = textView;
    }

    @Override
    public void run() {
        String group = matcher.group(1);
        int start = Html.fromHtml(requireText).toString().indexOf(group);
        // When the struck text is not found in the rendered string, the view gets no strike range.
        if (start < 0) return;
        Layout layout = textView.getLayout();
        // If the struck text starts and ends on different lines, a <br/> is inserted before the
        // whole tag so the text starts a new line. The underline range is then recomputed on the
        // new text, and start moves by 1 for the rendered line break, e.g. 14 becomes 15.
        boolean needFitLine = layout.getLineForOffset(start) != layout.getLineForOffset(start + group.length());
        if (needFitLine) {
            // 删除线文字跨行，在其前面手动换行
            String newText = requireText.replace(matcher.group(), "<br/>" + matcher.group());
            textView.setText(Html.fromHtml(newText));
            dialog.setUnderline(textView, newText);
            start += 1; // 新加了一个换行符
        }
        textView.setStrikeThruPoint(new XlxVoiceUnderlineTextView.TextRange(start, start + group.length()));
    }
}
