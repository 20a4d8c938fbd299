package com.meltara.speech.voicereadsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.util.SpUtils;

/**
 * What every behaviour report of one advert carries: its track id, the user's token and the advert.
 */
public class ReportDependData implements Parcelable {

    private String trackId;
    private String token;
    private String adId;
    private String sloganId;
    private String voiceId;

    public ReportDependData() {
    }

    protected ReportDependData(Parcel in) {
        trackId = in.readString();
        token = in.readString();
        adId = in.readString();
        sloganId = in.readString();
        voiceId = in.readString();
    }

    public static ReportDependData createWithAdvertDetails(AdvertDistributeDetails details) {
        ReportDependData data = new ReportDependData();
        data.trackId = details.getTrackId();
        data.token = SpUtils.getSpeechToken();
        data.adId = details.getAdId();
        data.token = SpUtils.getSpeechToken();
        return data;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getToken() {
        return token;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSloganId() {
        return sloganId;
    }

    public String getVoiceId() {
        return voiceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trackId);
        dest.writeString(token);
        dest.writeString(adId);
        dest.writeString(sloganId);
        dest.writeString(voiceId);
    }

    public static final Creator<ReportDependData> CREATOR = new Creator<ReportDependData>() {
        @Override
        public ReportDependData createFromParcel(Parcel in) {
            return new ReportDependData(in);
        }

        @Override
        public ReportDependData[] newArray(int size) {
            return new ReportDependData[size];
        }
    };
}
