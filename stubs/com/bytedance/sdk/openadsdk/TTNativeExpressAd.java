// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import adstub.AdStub;

/** A placeholder banner: onAdShow once on screen, a tap clicks, its "×" is the dislike (close) choice. */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdShow(View view, int type);
    }

    private final MediationNativeManager manager;
    private final FrameLayout adView;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean shown;

    TTNativeExpressAd(Context context, AdSlot slot) {
        manager = new MediationNativeManager(slot.getCodeId());
        adView = new FrameLayout(context);
        View body = AdStub.placeholder(context, "AD", Color.rgb(0x00, 0x89, 0x7B));
        body.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(adView, 1);
            }
        });
        adView.addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        View close = AdStub.closeButton(context);
        close.setOnClickListener(v -> {
            if (dislike != null) {
                dislike.onSelected(0, "close", false);
            }
        });
        adView.addView(close);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow(adView, 1);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and no dislike dialog opens: the "×" reports choice 0, "close",
     * straight to the callback, unlike the real SDK, which shows its dislike dialog for the user
     * to pick a reason.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public View getExpressAdView() {
        return adView;
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    public void destroy() {
        manager.destroy();
    }
}
