/*
 * Finishes the reward dialog's countdown: shows the close button and puts the main text, with the
 * current count, on the confirm button.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.view.View;

public class FinishCountdownTask extends MultipleRewardDialog.CountdownTask {
        public final MultipleRewardDialog dialog;

        public FinishCountdownTask(MultipleRewardDialog dialog) {
            // This qualified super call is required because CountdownTask is an inner class bound
            // to this dialog.
            dialog.super();
            this.dialog = dialog;
        }

        @Override
        public void onCountdownFinished() {
            dialog.closeButton.setVisibility(View.VISIBLE);
            dialog.confirmButton.setText(dialog.formatText(dialog.mainButtonText, dialog.animatedCount));
        }
    }
