/*
 * Bundles the slot, login result and ad details of one successful load. AdManager builds it in
 * requestAdDetail and passes it to onAdLoaded. Only advertDetails can be reassigned.
 */
package com.meltara.speech.voicereadsdk.ad;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

public class AdSessionData {

    public final AdSlot slot;
    public final LoginResult loginResult;
    public AdvertDistributeDetails advertDetails;

    public AdSessionData(AdSlot slot, LoginResult loginResult, AdvertDistributeDetails advertDetails) {
        this.slot = slot;
        this.loginResult = loginResult;
        this.advertDetails = advertDetails;
    }

}
