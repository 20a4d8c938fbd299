/*
 * Parcelable settings bundle with an app id, a debug switch and debug advert type, a reward
 * decimal scale and a toast switch. Only appId and debugAdvertType have setters, so through this
 * class's methods a new instance keeps debug and showToast false and the scale at 3. Values cross
 * a Parcel in a fixed order: string, byte, int, int, byte.
 */
package com.meltara.speech.voicereadsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SDK settings the host gives at start; they go to the remote process with the show call.
 */
public class VoiceConfig implements Parcelable {

    private String appId;
    private boolean debug;
    private int debugAdvertType;
    /**
     * Defaults to 3 only for instances made with the no-arg constructor; the Parcel constructor
     * replaces it with whatever was written, so a parcel that carried 0 yields 0.
     */
    private int rewardDecimalScale = 3;
    private boolean showToast;

    public VoiceConfig() {
    }

    protected VoiceConfig(Parcel in) {
        appId = in.readString();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        debug = in.readByte() != 0;
        debugAdvertType = in.readInt();
        rewardDecimalScale = in.readInt();
        showToast = in.readByte() != 0;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getDebugAdvertType() {
        return debugAdvertType;
    }

    public void setDebugAdvertType(int debugAdvertType) {
        this.debugAdvertType = debugAdvertType;
    }

    public int getRewardDecimalScale() {
        return rewardDecimalScale;
    }

    public boolean isShowToast() {
        return showToast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeByte((byte) (debug ? 1 : 0));
        dest.writeInt(debugAdvertType);
        dest.writeInt(rewardDecimalScale);
        dest.writeByte((byte) (showToast ? 1 : 0));
    }

    public static final Creator<VoiceConfig> CREATOR = new Creator<VoiceConfig>() {
        @Override
        public VoiceConfig createFromParcel(Parcel in) {
            return new VoiceConfig(in);
        }

        @Override
        public VoiceConfig[] newArray(int size) {
            return new VoiceConfig[size];
        }
    };
}
