package app.core.base.ad;

/**
 * One shown ad: its ecpm, its type, the slot it came from and the network that served it.
 */
public class AdRecord {

    public String ecpm;
    public int adType;
    public String adId = "";
    public String sdkName = "";

    public AdRecord(String ecpm, int adType) {
        this.ecpm = ecpm;
        this.adType = adType;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    @Override
    public String toString() {
        return "AdRecord{ecpm=" + ecpm + ", adType=" + adType + ", adId=" + adId + ", sdkName=" + sdkName + "}";
    }
}
