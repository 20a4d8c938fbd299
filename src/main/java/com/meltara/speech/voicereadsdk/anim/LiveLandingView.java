/*
 * Abstract full-screen live-stream landing overlay for which a subclass supplies the layout. It
 * binds the ad and app details and runs a comment feed, a message composer with emoji panel and
 * keyboard handling, like taps, and a download button that follows download progress callbacks.
 * Once onDetailsReady runs, a polling loop starts: a getLiveData request carries the last seen
 * message id, its callback queues new messages and posts requestMessages again after the
 * server-given interval, and showNextMessage moves queued messages into the comment list at a
 * paced rate. release halts the loop and pending timers, and resume clears the flag and runs
 * onDetailsReady again. The handler is bound to the main looper, so polls and hide timers posted
 * through it run on the UI thread.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageContent;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.detail.LiveCommentAdapter;
import com.meltara.speech.voicereadsdk.dialog.CommonWordsPopup;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.helper.ButtonProgressHelper;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;
import com.meltara.speech.voicereadsdk.util.EmojiPanel;
import com.meltara.speech.voicereadsdk.util.EmojiTouchListener;
import com.meltara.speech.voicereadsdk.util.KeyboardUtils;
import com.meltara.speech.voicereadsdk.util.LandingPageNavigator;
import com.meltara.speech.voicereadsdk.util.RepeatHandler;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import retrofit2.Call;

/**
 * Implements the download listener so the download button can show progress; onDetachedFromWindow
 * unregisters it from downloadTask.
 */
public abstract class LiveLandingView extends FrameLayout implements AppDownloadTask.DownloadListener {

    public SpeechVoiceLiveVideoV2Activity activity;
    public final IVideoPlayer player;

    /**
     * Set by release and cleared by resume; while true, requestMessages and onDetailsReady issue
     * no network request.
     */
    public boolean released = false;
    public LiveCommentAdapter commentAdapter;
    public AdvertDistributeDetails advertDetails;
    public LandingPageDetails landingDetails;
    public AppDownloadTask downloadTask;

    public Handler handler;

    /**
     * Messages fetched but not yet shown; showLiveInfo appends them in display order and
     * showNextMessage takes one from the head per pass.
     */
    public Queue<LiveVideoDataInfo.ImListDTO> pendingMessages = new LinkedList<>();
    /**
     * The latest live-data call, kept so release can cancel it.
     */
    public Call<HttpResponse<LiveVideoDataInfo>> pendingRequest;

    public ViewGroup emojiContainer, tagLayout, adInfoLayout;
    public TextureView playerView;
    public AspectRatioFrameLayout ratioFrame;
    public RecyclerView commentList;
    public ImageView liveIcon;
    public TextView liveName, watchCount, commonWordsView, sendHint, loveNumber, downloadButton;
    public View rootLayout, commentLayout;
    public EditText sendEdit;
    public XlxVoiceLoveLayout loveLayout;
    public View sendMsgLayout;
    public TextView sendButton;
    public EmojiPanel emojiPanel;

    // Ad info layout
    public ImageView appIcon;
    public TextView adDesc, adName;

    /**
     * Kept current by updateInputVisibility from the observed keyboard height; onRootClicked uses
     * it to decide whether a tap only dismisses the keyboard.
     */
    public boolean keyboardShown = false;

    /**
     * The pending hide posted by scheduleHide; a new one first removes the earlier post, so these
     * timers never stack.
     */
    public Runnable hideRunnable;

    /**
     * Sent as maxMsgId on each poll; it is "0" until a message arrives, then takes the id at index
     * 0 of each non-empty batch.
     */
    public String lastMsgId = "0";
    public Runnable pollRunnable;
    public AnimatorSet slideAnimator;
    /**
     * Despite the name, this holds the elapsed-realtime moment of the last showNextMessage pass
     * that got past its pacing check, not of the last network poll.
     */
    public long lastPollTime;
    /**
     * Delay in milliseconds between polls; it starts at 1000 and is replaced by the server value
     * on every successful response.
     */
    public int pollIntervalMs = 1000;
    public int loveCount = 0;

    public final RepeatHandler taskRunner = new RepeatHandler();

    /**
     * The order matters: the layout is inflated before findViews looks up children, and findViews
     * runs before initEmojiPanel because the panel attaches to emojiContainer and sendEdit.
     * commentList must exist before the adapter is set.
     */
    public LiveLandingView(@NonNull SpeechVoiceLiveVideoV2Activity activity) {
        super(activity);
        handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.player = activity.getVideoPlayer();
        // Inflating with attachToRoot true makes the subclass layout's root a child of this
        // FrameLayout.
        LayoutInflater.from(activity).inflate(getLayoutId(), this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        findViews();
        initEmojiPanel();
        initListeners();
        commentAdapter = new LiveCommentAdapter(activity);
        commentList.setAdapter(commentAdapter);
    }

    public abstract int getLayoutId();

    public void findViews() {
        playerView = (TextureView) findViewById(R.id.xlx_voice_player_view);
        ratioFrame = (AspectRatioFrameLayout) findViewById(R.id.xlx_voice_ratio_frame);
        commentList = (RecyclerView) findViewById(R.id.xlx_voice_rv_comment);
        liveIcon = (ImageView) findViewById(R.id.xlx_voice_iv_live_icon);
        liveName = (TextView) findViewById(R.id.xlx_voice_tv_live_name);
        watchCount = (TextView) findViewById(R.id.xlx_voice_tv_watch_count);
        rootLayout = findViewById(R.id.root_layout);
        commentLayout = findViewById(R.id.xlx_voice_layout_comment);
        commonWordsView = (TextView) findViewById(R.id.xlx_voice_tv_common_words);
        sendMsgLayout = findViewById(R.id.xlx_voice_layout_send_msg);
        sendEdit = (EditText) findViewById(R.id.xlx_voice_edt_send_msg);
        sendButton = (TextView) findViewById(R.id.xlx_voice_tv_send);
        adInfoLayout = (ViewGroup) findViewById(R.id.xlx_voice_layout_ad_info);
        sendHint = (TextView) findViewById(R.id.xlx_voice_tv_send_msg_hint);
        loveLayout = (XlxVoiceLoveLayout) findViewById(R.id.xlx_voice_love_view);
        loveNumber = (TextView) findViewById(R.id.xlx_voice_tv_love_number);
        tagLayout = (ViewGroup) findViewById(R.id.xlx_voice_layout_tag);
        emojiContainer = (ViewGroup) findViewById(R.id.xlx_voice_layout_emoji_container);
        // The send-emoji button also reveals the input bar, while the emoji button below only
        // toggles the panel and leaves the bar as it is.
        findViewById(R.id.xlx_voice_iv_send_emoji).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                sendMsgLayout.setVisibility(VISIBLE);
                emojiPanel.toggle();
            }
        });
        findViewById(R.id.xlx_voice_iv_emoji).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                emojiPanel.toggle();
            }
        });

        appIcon = (ImageView) findViewById(R.id.xlx_voice_iv_ad_icon);
        adDesc = (TextView) findViewById(R.id.xlx_voice_tv_ad_desc);
        adName = (TextView) findViewById(R.id.xlx_voice_tv_ad_name);
        downloadButton = (TextView) findViewById(R.id.xlx_voice_tv_download);
    }

    public void initListeners() {
        sendHint.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                KeyboardUtils.showKeyboard(activity, sendEdit);
                EventTracker.reportEvent("live_comment_click");
            }
        });
        rootLayout.setOnClickListener(this::onRootClicked);
        sendEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button has its active background only while the field holds text;
                // clearing the field after a send switches it back.
                if (TextUtils.isEmpty(s)) {
                    sendButton.setBackgroundResource(R.drawable.xlx_voice_live_video_send_normal_bg);
                } else {
                    sendButton.setBackgroundResource(R.drawable.xlx_voice_live_video_send_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                sendCurrentMessage();
            }
        });
        commonWordsView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                EventTracker.reportEvent("live_phrases_click");
                CommonWordsPopup popup = new CommonWordsPopup(activity);
                // Choosing a phrase sends it at once, without placing it in the edit field.
                popup.onWordSelectedListener = word -> {
                    sendMessage(word);
                };
                // A null phrase list empties the adapter's current words; otherwise the adapter is
                // pointed at the returned list itself before the refresh.
                List<String> commonWords = landingDetails.getAdvertTypeConfig().getPageContent().getCommonWords();
                CommonWordsPopup.WordAdapter adapter = popup.adapter;
                if (commonWords == null) {
                    adapter.words.clear();
                } else {
                    adapter.words = commonWords;
                }
                adapter.notifyDataSetChanged();
                popup.showAtLocation(LiveLandingView.this, Gravity.BOTTOM, 0, 0);
            }
        });

        // Keyboard height changes drive updateInputVisibility, which keeps keyboardShown in step.
        KeyboardUtils.observeKeyboardHeight(activity, this::updateInputVisibility);
        sendEdit.setOnEditorActionListener(this::onEditorAction);
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onDownloadClick();
            }
        });
    }

    /**
     * Blank input is dropped before any tracking or network call; otherwise the text is reported,
     * posted through sendMessage and the field cleared, which also resets the send button
     * background.
     */
    public final void sendCurrentMessage() {
        String content = sendEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EventTracker.reportEventWithData("live_published_click", Collections.singletonMap("content", content));
        sendMessage(sendEdit.getText().toString());
        sendEdit.setText("");
    }

    public void initEmojiPanel() {
        // The panel writes into sendEdit, and sendEdit's touch listener is given the panel.
        EmojiPanel panel = new EmojiPanel(activity).attachTo(emojiContainer);
        panel.inputEdit = sendEdit;
        sendEdit.setOnTouchListener(new EmojiTouchListener(panel));
        panel.placeholderView = findViewById(R.id.xlx_voice_placeholder);
        emojiPanel = panel;
    }

    /**
     * A root tap does one thing, in this order of priority: dismiss the keyboard if it is up, else
     * close an open emoji panel and collapse the input bar, else play a like animation and bump
     * loveCount. For example, with the keyboard up the first tap only hides it, and a later tap
     * with nothing open counts a like.
     */
    private void onRootClicked(View view) {
        if (keyboardShown) {
            hideKeyboard();
        } else if (emojiPanel.panelView.isShown()) {
            emojiPanel.showPanel(false);
            sendMsgLayout.setVisibility(GONE);
        } else {
            // 显示爱心动画
            if (loveLayout != null) {
                loveLayout.playLoveAnimation();
                loveCount++;
                // The count is passed on only when the layout has a loveNumber view; the base
                // onLoveCountChanged does nothing, so subclasses decide how to show it.
                if (loveNumber != null) {
                    // 更新爱心数量
                    onLoveCountChanged(loveCount);
                }
            }
        }
    }

    /**
     * Empty hook for subclasses, called with the running total after each like tap.
     */
    public void onLoveCountChanged(int loveCount) {

    }

    /**
     * The input bar is collapsed only when the panel was actually open, so calling this with the
     * panel closed changes nothing.
     */
    public void hideEmojiPanel() {
        EmojiPanel panel = emojiPanel;
        boolean hidden = false;
        if (panel.panelView.isShown()) {
            panel.showPanel(false);
            hidden = true;
        }
        if (hidden) {
            sendMsgLayout.setVisibility(GONE);
        }
    }

    /**
     * When the keyboard closes the bar becomes INVISIBLE rather than GONE, so it keeps its layout
     * space; it stays visible while the emoji panel is shown.
     */
    private void updateInputVisibility(int keyboardHeight) {
        keyboardShown = keyboardHeight > 0;
        if (keyboardShown) {
            sendMsgLayout.setVisibility(VISIBLE);
        } else if (!emojiPanel.panelView.isShown()) {
            sendMsgLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returning true for the IME send action consumes it, so the keyboard's send key works like
     * the send button; other actions fall through to default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendCurrentMessage();
            return true;
        }
        return false;
    }

    /**
     * Each call stores a new runnable in pollRunnable before posting it, so release can remove the
     * latest post.
     */
    public final void schedulePoll() {
        pollRunnable = this::requestMessages;
        handler.postDelayed(pollRunnable, pollIntervalMs);
    }

    /**
     * Hands showNextMessage to taskRunner; release and onDetachedFromWindow stop it.
     */
    public final void scheduleShowNext() {
        taskRunner.start(this::showNextMessage);

    }

    /**
     * The id at index 0 becomes the next maxMsgId before the list is reversed and queued, so the
     * element that came last in the response is shown first. A null or empty list leaves lastMsgId
     * unchanged, and the next poll asks from the same point.
     */
    public void showLiveInfo(LiveVideoDataInfo info) {
        this.watchCount.setText(String.format("%d人观看", info.getNumMap().getUserNum()));
        List<LiveVideoDataInfo.ImListDTO> messages = info.getImList();
        if (messages != null && !messages.isEmpty()) {
            this.lastMsgId = messages.get(0).getMsgId();
            Collections.reverse(messages);
            this.pendingMessages.addAll(messages);
        }
    }

    /**
     * A message is taken only if more than 3 are waiting or more than 700 ms have passed since the
     * last pass. With 5 queued, one is taken at once and 4 remain; with 2 queued and 800 ms
     * elapsed, one is taken and 1 remains; with 2 queued and 300 ms elapsed nothing happens and
     * lastPollTime stays put.
     */
    private void showNextMessage() {
        if (pendingMessages.size() > 3 || SystemClock.elapsedRealtime() - lastPollTime > 700L) {
            LiveVideoDataInfo.ImListDTO message = pendingMessages.poll();
            if (message != null) {
                // Fewer than 3 left after taking one means a single-row insert notice, so 1
                // remaining gives an insert; a longer backlog such as 4 remaining falls back to a
                // full data-set refresh.
                boolean notifyInserted = pendingMessages.size() < 3;
                commentAdapter.data.add(message);
                if (notifyInserted) {
                    commentAdapter.notifyItemInserted(commentAdapter.data.size() - 1);
                } else {
                    commentAdapter.notifyDataSetChanged();
                }
                // Keeps the newest comment in view after each addition.
                commentList.scrollToPosition(commentAdapter.data.size() - 1);
            }
            // Reset even when the queue turned out empty, so the 700 ms wait restarts from this
            // pass.
            lastPollTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Binds the ad views, starts the paced display, and issues the first live-data request, whose
     * callback keeps the poll loop going. The ad id comes from the advertDetails field, not
     * details.getAdvertDetails(), so that field must be set before this runs; resume calls this
     * again with landingDetails.
     */
    public void onDetailsReady(LandingPageDetails details) {
        bindAdInfo(details);
        scheduleShowNext();
        if (!released) {
            ApiClient apiClient = ApiClient.ApiClientHolder.instance;
            String adId = advertDetails.getAdId();
            String maxMsgId = lastMsgId;
            HashMap params = new HashMap<>();
            params.put("adId", adId);
            params.put("maxMsgId", maxMsgId);
            pendingRequest = apiClient.service.getLiveData(apiClient.buildParams(params));
            pendingRequest.enqueue(new LiveDataCallback(this));
        }
        // The emoji list is one string split on single spaces: "a b c" gives three emojis, and two
        // spaces in a row give an empty entry.
        emojiPanel.setEmojis(Arrays.asList(details.getAdvertTypeConfig().getEmojiList().split(" ")));
    }

    /**
     * Every outcome schedules the next poll, so the loop continues through errors.
     */
    public static class LiveDataCallback extends ApiCallback {
        public final LiveLandingView outer;

        public LiveDataCallback(LiveLandingView v) {
            this.outer = v;
        }

        @Override
        public void onFailure(ApiError error) {
            // Polling is flagged off on the activity only when the failure's cause is an
            // IOException; other errors leave it on. Either way the next request is posted at the
            // current interval.
            outer.activity.pollEnabled = !(error.getCause() instanceof IOException);
            outer.schedulePoll();
        }

        @Override
        public void onSuccess(Object data) {
            LiveVideoDataInfo info = (LiveVideoDataInfo) data;
            outer.activity.pollEnabled = true;
            // The server's interval is stored before the messages are queued and the next poll is
            // scheduled, so that poll already uses it.
            outer.pollIntervalMs = info.getImPollMilliseconds();
            outer.showLiveInfo(info);
            outer.schedulePoll();
        }
    }

    /**
     * The local advertDetails shadows the field and comes from details. Tags are rebuilt from
     * scratch on each call, so a repeated bind through resume does not duplicate them.
     */
    public void bindAdInfo(LandingPageDetails details) {
        AdvertDistributeDetails advertDetails = details.getAdvertDetails();
        PageContent pageContent = details.getAdvertTypeConfig().getPageContent();
        ImageLoader.getInstance().loadImage(activity, advertDetails.getIconUrl(), liveIcon);
        liveName.setText(advertDetails.getAdName());
        sendHint.setText(details.getAdvertTypeConfig().getChetTip());
        List<PageContent.AdTagDTO> adTags = pageContent.getAdTags();
        tagLayout.removeAllViews();
        // Each tag view is inflated without attaching, given its icon and text, then added.
        for (PageContent.AdTagDTO adTag : adTags) {
            View tagView = LayoutInflater.from(activity).inflate(R.layout.xlx_voice_layout_live_video_tag, tagLayout,
                    false);
            ImageLoader.getInstance().loadImage(activity, adTag.getIcon(), tagView.findViewById(R.id.xlx_voice_iv_tag_icon));
            ((TextView) tagView.findViewById(R.id.xlx_voice_tv_tag)).setText(adTag.getText());
            tagLayout.addView(tagView);
        }

        ImageLoader.getInstance().loadImage(activity, pageContent.getAppIcon(), appIcon);
        adName.setText(pageContent.getAppName());
        adDesc.setText(pageContent.getAdIntroduce());
        downloadButton.setText(pageContent.getAppButton());
    }

    /**
     * A null animator counts as idle; isStarted also covers an animator still in its start delay.
     */
    public boolean isAnimating(Animator animator) {
        return animator != null && (animator.isRunning() || animator.isStarted());
    }


    /**
     * Slides in from one view-width to the left over 800 ms, waits 3000 ms, then fades out over
     * 200 ms, about 4 seconds in all. Alpha is forced to 1 first so the slide is visible even
     * after an earlier fade.
     */
    public AnimatorSet fadeOutAfterSlide(View view) {
        view.setAlpha(1f);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX", view.getWidth() * -1F, 0F);
        slide.setDuration(800);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1F, 0f);
        alpha.setDuration(200);
        alpha.setStartDelay(3000);
        set.playSequentially(slide, alpha);
        set.start();
        return set;
    }

    /**
     * While a slide runs or the view is fully opaque, no new slide starts and only the hide timer
     * restarts. Otherwise the view slides in from the left when start is true (offset -width) or
     * from the right when false (offset +width) over 800 ms, with SlideInListener given the view
     * and side.
     */
    public void slideIn(View view, boolean start) {
        if (isAnimating(slideAnimator) || view.getAlpha() == 1F) {
            scheduleHide(view, start);
            return;
        }
        view.setAlpha(1F);
        slideAnimator = new AnimatorSet();
        int dir = start ? -1 : 1;
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX", view.getWidth() * dir, 0F);
        slide.setDuration(800);
        slideAnimator.playSequentially(slide);
        slideAnimator.addListener(new SlideInListener(this, view, start));
        slideAnimator.start();
    }

    public final void scheduleHide(View target, boolean start) {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        hideRunnable = () -> hideView(start, target);
        // The hide fires 3000 ms after the latest call.
        handler.postDelayed(hideRunnable, 3000L);
    }

    /**
     * The start side just fades out over 200 ms; the other side fades while sliding one width to
     * the right over 400 ms.
     */
    private void hideView(boolean start, View target) {
        hideRunnable = null;
        if (start) {
            target.animate().alpha(0F).setDuration(200).start();
        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(target, "alpha", 1F, 0F);
            ObjectAnimator slideOut = ObjectAnimator.ofFloat(target, "translationX", 0F, target.getWidth());
            set.setDuration(400);
            set.playTogether(fadeOut, slideOut);
            set.start();
        }
    }

    /**
     * Empty hook for subclasses that follow the playback position.
     */
    public void onPlayPosition(long position) {

    }

    /**
     * Falls back to an empty nickname when no ad slot is set.
     */
    public String getNickname() {
        AdSlot adSlot = AdManager.InstanceHolder.INSTANCE.getAdSlot();
        return adSlot != null ? adSlot.getNickname() : "";
    }

    /**
     * The input bar, emoji panel and keyboard are dismissed right away, without waiting for the
     * post; a failure only shows the error message as a toast.
     */
    public final void sendMessage(String message) {
        ApiClient.ApiClientHolder.instance.postMessage(advertDetails.getAdId(), message, getNickname())
                .enqueue(new EmptyCallback<Object>() {
                    @Override
                    public void onFailure(ApiError error) {
                        ToastUtils.showToast(error.message);
                    }
                });
        emojiPanel.showPanel(false);
        sendMsgLayout.setVisibility(GONE);
        hideKeyboard();
    }

    /**
     * The keyboard is hidden through sendEdit's window token.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(sendEdit.getWindowToken(), 0);
        }
    }

    /**
     * Nothing happens until a download task is set. The first-download check runs before
     * navigating, so it reflects the state at the moment of the click; only when the app is
     * neither installed nor has a download record is the last download reported with the log id
     * and nickname.
     */
    public void onDownloadClick() {
        if (downloadTask == null) {
            return;
        }
        boolean firstDownload = !downloadTask.isInstalled() && !downloadTask.hasDownloadRecord();
        LandingPageNavigator.jumpLandingPage(activity, downloadTask, landingDetails, "landing_download_click");
        if (firstDownload) {
            ApiClient apiClient = ApiClient.ApiClientHolder.instance;
            String logId = advertDetails.getLogId();
            String nickname = getNickname();
            HashMap params = new HashMap<>();
            params.put("logId", logId);
            params.put("nickname", nickname);
            apiClient.service.reportUserLastDownload(apiClient.buildParams(params))
                    .enqueue(new EmptyCallback<>());
        }
    }

    /**
     * Runs only when the download action setting equals 1, then scales the view about its center
     * from 1 to scale and back, 500 ms each way, without end. For example, scale 1.1 grows the
     * view by 10% and shrinks it back once a second.
     */
    public void startPulseAnimation(View view, float scale) {
        if (landingDetails.getAdvertTypeConfig().getDownloadAction() != 1) {
            return;
        }

        ScaleAnimation animation = new ScaleAnimation(1.0f, scale, 1.0f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500); // 动画持续时间
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /**
     * The flag stops requestMessages, the posted poll is removed, the in-flight request is
     * cancelled, the pending hide is removed and taskRunner is stopped.
     */
    public void release() {
        released = true;
        if (pollRunnable != null) {
            handler.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        taskRunner.stop();
    }

    /**
     * Rerunning onDetailsReady rebinds the views, restarts taskRunner and issues a fresh request
     * from the current lastMsgId.
     */
    public void resume() {
        released = false;
        onDetailsReady(landingDetails);
    }

    /**
     * One step of the poll loop; it returns at once after release, so a post that still fires
     * starts no request.
     */
    public final void requestMessages() {
        if (released) return;
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        String adId = advertDetails.getAdId();
        String maxMsgId = lastMsgId;
        HashMap params = new HashMap<>();
        params.put("adId", adId);
        params.put("maxMsgId", maxMsgId);
        pendingRequest = apiClient.service.getLiveData(apiClient.buildParams(params));
        pendingRequest.enqueue(new LiveDataCallback(this));
    }

    /**
     * Unregisters from the download task and stops the display runner; the poll loop is stopped
     * only by release.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (downloadTask != null) {
            // Don't forgot to remove it
            downloadTask.removeListener(this);
        }
        taskRunner.stop();
    }

    @Override
    public void onProgress(int progress) {
        ButtonProgressHelper.setProgress(downloadButton, progress);
        // The label shows the raw percentage: 45 gives "45%".
        downloadButton.setText(progress + "%");
    }

    @Override
    public void onPaused() {}

    @Override
    public void onFinished() {
        ButtonProgressHelper.reset(downloadButton);
        // After progress ends, the label returns to the button text from the page content.
        downloadButton.setText(landingDetails.getAdvertTypeConfig().getPageContent().getAppButton());
    }

    @Override
    public void onInstalled(String packageName) {}
}
