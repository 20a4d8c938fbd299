/*
 * Feeds full-screen live landing pages to a RecyclerView for the live video activity. Each page's
 * display model picks one of three page views. Binding attaches the page's details and an app
 * download task to the view, which is registered as that task's listener.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.anim.LiveLandingView;
import com.meltara.speech.voicereadsdk.anim.LiveVideoV1Page;
import com.meltara.speech.voicereadsdk.anim.LiveVideoV2Page;
import com.meltara.speech.voicereadsdk.anim.LiveVideoV3Page;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

import java.util.List;

public class LivePageAdapter extends RecyclerView.Adapter {

    public SpeechVoiceLiveVideoV2Activity activity;
    public List<LandingPageDetails> pages;

    public LivePageAdapter(SpeechVoiceLiveVideoV2Activity activity, List<LandingPageDetails> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LiveLandingView liveLandingView;
        // Type 2 maps to the V2 page and 3 to V3. Type 1 and any other value, such as 4, fall back
        // to V1.
        if (viewType == 2) {
            liveLandingView = new LiveVideoV2Page(activity);
        } else if (viewType == 3) {
            liveLandingView = new LiveVideoV3Page(activity);
        } else {
            liveLandingView = new LiveVideoV1Page(activity);
        }

        return new LivePageViewHolder(liveLandingView);
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Uses the page's livePageShowModel only when the config exists and the value is
            // positive. A missing config, a zero or negative value, or any thrown error gives type
            // 1.
            if (pages.get(position).getAdvertTypeConfig() != null && pages.get(position).getAdvertTypeConfig().getLivePageShowModel() > 0) {
                return pages.get(position).getAdvertTypeConfig().getLivePageShowModel();
            }
        } catch (Throwable ignored) {

        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveLandingView pageView = ((LivePageViewHolder) holder).pageView;

        pageView.landingDetails = pages.get(position);
        pageView.advertDetails = pageView.landingDetails.getAdvertDetails();
        // The download task is fetched or created from the advert's id, log id and package name,
        // so this must come after advertDetails is set just above.
        pageView.downloadTask = AppDownloadTask.getOrCreate(pageView.activity, pageView.advertDetails.getAdId(), pageView.advertDetails.getLogId(),
                pageView.advertDetails.getPackageName());
        pageView.downloadTask.addListener(pageView);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public static class LivePageViewHolder extends RecyclerView.ViewHolder {

        public final LiveLandingView pageView;

        public LivePageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever passes a LiveLandingView as the
            // item view.
            pageView = (LiveLandingView) itemView;
        }
    }

}
