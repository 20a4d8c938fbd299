/*
 * Write-only request bean for one reported event: the track, event id, platform, version, time and
 * extra parameters, plus the advert, slogan and voice it concerns. Every field is a String,
 * including eventTime and privateParams, so callers must format the time and turn any extra
 * parameters into text before setting them. Unset fields stay null.
 */
package com.meltara.speech.voicereadsdk.bean.req;

public class ReportInfo {

    private String trackId;
    private String eventId;
    private String fromPlatform;
    private String version;
    private String eventTime;
    private String privateParams;
    private String adId;
    private String sloganId;
    private String voiceId;

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFromPlatform(String fromPlatform) {
        this.fromPlatform = fromPlatform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setPrivateParams(String privateParams) {
        this.privateParams = privateParams;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setSloganId(String sloganId) {
        this.sloganId = sloganId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }
}
