package com.anythink.network.mobrain;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;

import java.util.Map;

/**
 * The GroMore request settings of one AnyThink load: the server extras of the network's unit and the app's local
 * extras.
 */
public class MobrainATConfig {

    public int mWidth;
    public int mHeight;
    /** 1 plays the video with sound, 0 muted. */
    public int videoSound;
    public String mUserId;
    public String mUserData;
    /** The currency of the prices reported for bidding: GroMore's ecpm is in fen, reported divided by 100. */
    public String currency = "RMB";

    public MobrainATConfig(Context context, Map<String, Object> serverExtra) {
        mWidth = context.getResources().getDisplayMetrics().widthPixels;
        videoSound = parseInt(ATInitMediation.getStringFromMap(serverExtra, "video_sound"), 0);
        String currency = ATInitMediation.getStringFromMap(serverExtra, "currency");
        if (!TextUtils.isEmpty(currency)) {
            this.currency = currency;
        }
    }

    public void parseBannerLocalExtra(Map<String, Object> localExtra) {
        mWidth = parseInt(ATInitMediation.getStringFromMap(localExtra, "width"), mWidth);
        mHeight = parseInt(ATInitMediation.getStringFromMap(localExtra, "height"), mHeight);
    }

    public void parseInterstitialLocalExtra(Map<String, Object> localExtra) {
        parseBannerLocalExtra(localExtra);
        mUserId = ATInitMediation.getStringFromMap(localExtra, "user_id");
        mUserData = ATInitMediation.getStringFromMap(localExtra, "user_custom_data");
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
