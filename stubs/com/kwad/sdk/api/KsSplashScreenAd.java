// Stand-in for the Kuaishou ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import adstub.AdStub;

/**
 * A placeholder splash: its view starts the show once on screen, a tap clicks, "×" skips, and the show ends by
 * itself after SHOW_MS.
 */
public class KsSplashScreenAd {

    public static final long SHOW_MS = 5000;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();

        void onSkippedAd();
    }

    private boolean enabled = true;

    KsSplashScreenAd() {
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public int getECPM() {
        return (int) AdStub.ecpmValue();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final FrameLayout view = new FrameLayout(context);
        View body = AdStub.placeholder(context, "AD", Color.rgb(0xC6, 0x28, 0x28));
        body.setOnClickListener(v -> listener.onAdClicked());
        view.addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        View skip = AdStub.closeButton(context);
        skip.setOnClickListener(v -> {
            if (enabled) {
                enabled = false;
                listener.onSkippedAd();
            }
        });
        view.addView(skip);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
                AdStub.postDelayed(() -> {
                    if (enabled) {
                        enabled = false;
                        listener.onAdShowEnd();
                    }
                }, SHOW_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
