/*
 * Parcelable reply holding a list of live-view goods. The whole object crosses a Parcel as one
 * JSON string, which the CREATOR parses back into a new instance.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.voicereadsdk.util.JsonUtils;

import java.util.List;

public class LiveVideoAccessory implements Parcelable {

    private List<LiveVideoGood> goodsList;

    public List<LiveVideoGood> getGoodsList() {
        return goodsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as its JSON, the form the server sends, so nested beans need no parcel code of their own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.gson.toJson(this));
    }

    public static final Creator<LiveVideoAccessory> CREATOR = new Creator<LiveVideoAccessory>() {
        @Override
        public LiveVideoAccessory createFromParcel(Parcel in) {
            // Expects exactly the single string that writeToParcel wrote. A null goods list goes
            // out and comes back null, and each good is rebuilt as a new object.
            return JsonUtils.fromJson(in.readString(), LiveVideoAccessory.class);
        }

        @Override
        public LiveVideoAccessory[] newArray(int size) {
            return new LiveVideoAccessory[size];
        }
    };
}
