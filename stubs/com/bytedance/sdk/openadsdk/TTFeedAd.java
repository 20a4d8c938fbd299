// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import adstub.AdStub;

/** A placeholder feed ad: render() answers onRenderSuccess; onAdShow once its view is on screen; a tap clicks. */
public class TTFeedAd {

    private final MediationNativeManager manager;
    private final View adView;
    private MediationExpressRenderListener renderListener;
    private boolean shown;

    TTFeedAd(Context context, AdSlot slot) {
        manager = new MediationNativeManager(slot.getCodeId());
        adView = AdStub.placeholder(context, "AD", Color.rgb(0xEF, 0x6C, 0x00));
        adView.setOnClickListener(v -> {
            if (renderListener != null) {
                renderListener.onAdClick();
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && renderListener != null) {
                    shown = true;
                    manager.ready = false;
                    renderListener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    public View getAdView() {
        return adView;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        AdStub.post(() -> renderListener.onRenderSuccess(adView, -1, -2, true));
    }
}
