// Stand-in for the AnyThink (TopOn) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.anythink.core.api;

public class ATBiddingResult {

    public final double price;
    public final String token;
    public final String currency;

    private ATBiddingResult(double price, String token, String currency) {
        this.price = price;
        this.token = token;
        this.currency = currency;
    }

    public static ATBiddingResult success(double price, String token, Object notice, String currency) {
        return new ATBiddingResult(price, token, currency);
    }
}
