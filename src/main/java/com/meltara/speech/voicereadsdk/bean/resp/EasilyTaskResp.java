/*
 * Parcelable reply holding a list of easy tasks. The whole object crosses a Parcel as one JSON
 * string, which the CREATOR parses back into a new instance.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.voicereadsdk.util.JsonUtils;

import java.util.List;

public class EasilyTaskResp implements Parcelable {

    private List<EasilyTaskData> easyTaskData;

    public List<EasilyTaskData> getEasyTaskData() {
        return easyTaskData;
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

    public static final Creator<EasilyTaskResp> CREATOR = new Creator<EasilyTaskResp>() {
        @Override
        public EasilyTaskResp createFromParcel(Parcel in) {
            // Expects exactly the single string that writeToParcel wrote. A null task list goes
            // out and comes back null, and each task is rebuilt as a new object.
            return JsonUtils.fromJson(in.readString(), EasilyTaskResp.class);
        }

        @Override
        public EasilyTaskResp[] newArray(int size) {
            return new EasilyTaskResp[size];
        }
    };
}
