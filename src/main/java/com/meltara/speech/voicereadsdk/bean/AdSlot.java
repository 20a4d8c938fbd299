/*
 * Carries the resource id, user id, nickname and extra of an ad request across processes as a
 * Parcelable. The Builder fills one instance, and the parcel constructor rebuilds it field by
 * field.
 */
package com.meltara.speech.voicereadsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The host's ad request; it goes to the remote process with the show call.
 */
public class AdSlot implements Parcelable {

    private String resourceId;
    private String userId;
    private String nickname;
    private String extra;

    public AdSlot() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side swaps the fields'
     * values on the receiving end.
     */
    protected AdSlot(Parcel in) {
        resourceId = in.readString();
        userId = in.readString();
        nickname = in.readString();
        extra = in.readString();
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resourceId);
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(extra);
    }

    /**
     * Lets Android rebuild AdSlot instances and arrays from a parcel on the receiving side.
     */
    public static final Creator<AdSlot> CREATOR = new Creator<AdSlot>() {
        @Override
        public AdSlot createFromParcel(Parcel in) {
            return new AdSlot(in);
        }

        @Override
        public AdSlot[] newArray(int size) {
            return new AdSlot[size];
        }
    };

    public static class Builder {
        /**
         * The builder holds one slot, and build returns that same object, so setters called after
         * build still change it and a second build returns it again.
         */
        private final AdSlot slot = new AdSlot();

        public Builder setResourceId(String resourceId) {
            slot.resourceId = resourceId;
            return this;
        }

        public Builder setUserId(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setNickname(String nickname) {
            slot.nickname = nickname;
            return this;
        }

        public Builder setExtra(String extra) {
            slot.extra = extra;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
