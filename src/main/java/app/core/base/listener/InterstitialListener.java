package app.core.base.listener;

public interface InterstitialListener {

    /** The interstitial is closed, or none could be shown. */
    void onInterstitialAdClose();
}
