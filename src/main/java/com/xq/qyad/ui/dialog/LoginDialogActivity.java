/*
 * Shows a new-user reward dialog built from the login record cached in RewardConfig. It can only
 * be left through its own buttons. It fills in the amount, award and coupon rows, and rotates
 * withdrawal tips through a Handler every two seconds. The reward can be claimed directly or after
 * a video. Every claim goes through requestDoubleReward, whose reply DoubleRewardCallback writes
 * back into the login record before swapping the before-reward layout for the after-reward one.
 * The withdraw path depends on the is_wx_bind flag, and onResume also runs it. So when that flag
 * is 1, the dialog opens the withdraw screen and finishes as soon as it resumes, including the
 * first resume after onCreate.
 */
package com.xq.qyad.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.nnjj.ttyz.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskXsAward;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.task.MXinshowAward;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.databinding.ActivityDiaLoginBinding;
import com.xq.qyad.ui.BaseActivity;
import com.xq.qyad.ui.BaseAdActivity;

import app.core.base.ad.AdRecord;
import app.core.base.ad.AdRequestBuilder;
import app.core.base.net.ApiClient;
import app.core.base.net.ApiService;
import app.shared.core.ui.widget.controller.RewardTimer;
import app.core.base.util.DeviceInfo;
import app.shared.core.util.ImageLoader;
import app.core.base.util.tool.LogUtil;
import app.shared.core.util.helper.LoginNavigator;
import app.core.base.util.tool.RewardConfig;

import java.util.ArrayList;

public class LoginDialogActivity extends BaseAdActivity {
    public ActivityDiaLoginBinding binding;

    /**
     * Created lazily in showTxTips and set to null in onDestroy, so the lifecycle methods check it
     * for null before posting or removing tasks.
     */
    public Handler uiHandler;

    /**
     * Re-read from RewardConfig each time the rotation wraps past the last entry, so refreshed
     * tips appear on the next cycle.
     */
    public ArrayList<MTXTips.MTXTipBean> txTipList;
    /**
     * Index of the tip whose nickname is shown next; showNextTip keeps it in the range 0 to
     * size-1.
     */
    public int tipIndex;

    public RewardTimer adController;

    /**
     * Starts as true and is recomputed from the login record; it decides whether the reward button
     * plays a video before claiming.
     */
    public boolean doubleRewardEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDiaLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Together with the empty onBackPressed, this leaves only the close button and the
        // withdraw flow able to dismiss the dialog.
        setFinishOnTouchOutside(false);

        binding.withdrawButton.setOnClickListener(v -> onWithdrawClick(v));
        binding.closeButton.setOnClickListener(v -> onCloseClick(v));
        binding.skipButton.setOnClickListener(v -> onSkipRewardClick(v));
        binding.rewardButton.setOnClickListener(v -> onDoubleClick(v));

        MLogin mLogin = RewardConfig.getInstance().getLogin();
        if (mLogin != null) {
            // For example, an xs_award_is_draw of 2 loads the video background and routes the
            // reward button through showRewardAd; any other value loads the no-video background
            // and claims directly.
            doubleRewardEnabled = mLogin.getXs_award_is_draw() == 2;
            binding.amountText.setText(mLogin.getXs_show_amount());
            if (doubleRewardEnabled) {
                ImageLoader.INSTANCE.load(LoginDialogActivity.this, R.mipmap.ic_login_dialog_rp_bg, binding.rewardButton);
            } else {
                ImageLoader.INSTANCE.load(LoginDialogActivity.this, R.mipmap.ic_login_dialog_rp_bg_novideo, binding.rewardButton);
            }
            binding.beforeRewardLayout.setVisibility(View.VISIBLE);
            binding.afterRewardLayout.setVisibility(View.INVISIBLE);

            // A value of 1 keeps the skip button hidden for the whole dialog; any other value
            // reveals it after three seconds.
            if (RewardConfig.getInstance().getLogin().getIs_tuiguang() == 1) {
                binding.skipButton.setVisibility(View.INVISIBLE);
            } else {
                showDelayedButton();
            }

            // The award row and the coupon row are hidden when their count is zero or negative.
            if (mLogin.getXs_award() > 0) {
                binding.awardText.setText("+" + mLogin.getXs_award());
                binding.awardLayout.setVisibility(View.VISIBLE);
            } else {
                binding.awardLayout.setVisibility(View.GONE);
            }

            if (mLogin.getXs_txq_num() > 0) {
                binding.txqNumText.setText("+" + mLogin.getXs_txq_num());
                binding.txqNumLayout.setVisibility(View.VISIBLE);
            } else {
                binding.txqNumLayout.setVisibility(View.GONE);
            }
        }
        // This runs even without a login record; showNextTip does nothing when the tip list is
        // null or empty.
        showTxTips();
    }

    private void onWithdrawClick(View view) {
        onWithdraw();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onSkipRewardClick(View view) {
        // Skipping claims with ad id "0", the same id used when no video was watched.
        requestDoubleReward("0");
    }

    private void onDoubleClick(View view) {
        if (doubleRewardEnabled) {
            showRewardAd();
        } else {
            requestDoubleReward("0");
        }
    }

    /**
     * The delay is 2 * 1000 + 1000 = 3000 ms, posted on a new Handler bound to the calling
     * thread's looper.
     */
    public final void showDelayedButton() {
        new Handler().postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    binding.skipButton.setVisibility(View.VISIBLE);
                }
            },
            2 * 1000 + 1000
        );
    }

    /**
     * Each run calls showNextTip, which posts this task again, giving a loop with a two-second
     * period.
     */
    public Runnable tipRotateTask = new Runnable() {
        @Override
        public void run() {
            showNextTip();
        }
    };

    /**
     * The nickname of the current tip is paired with the title of the next one. Example with 3
     * tips and tipIndex 2: nextIndex wraps to 0, the text joins tip 2's nickname with tip 0's
     * title, tipIndex becomes 3 and resets to 0, and the list is re-read. removeCallbacks before
     * postDelayed keeps at most one pending task. An empty list stops the loop because nothing is
     * reposted.
     */
    public final void showNextTip() {
        if (txTipList != null && txTipList.size() > 0) {
            int nextIndex = tipIndex + 1;
            if (nextIndex >= txTipList.size()) {
                nextIndex = 0;
            }
            binding.tipText.setText(txTipList.get(tipIndex).getNickname() + txTipList.get(nextIndex).getTitle());
            tipIndex++;
            if (tipIndex >= txTipList.size()) {
                tipIndex = 0;
                txTipList = RewardConfig.getInstance().getTxTips();
            }
            uiHandler.removeCallbacks(tipRotateTask);
            uiHandler.postDelayed(tipRotateTask, 1000 * 2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (uiHandler != null) {
            // Stops the rotation while the dialog is hidden; onResume restarts it.
            uiHandler.removeCallbacks(tipRotateTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rotation stopped in onPause goes on.
        if (uiHandler != null) {
            uiHandler.removeCallbacks(tipRotateTask);
            uiHandler.postDelayed(tipRotateTask, 1000 * 2);
        }
        // This may finish the activity when the login record has is_wx_bind set to 1.
        updateWithdrawButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeCallbacks(tipRotateTask);
            // Nulling the handler makes the later null checks skip posting.
            uiHandler = null;
        }
        if (adController != null) {
            adController.destroy();
        }
    }

    /**
     * Empty on purpose, so the back key cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Resets the index and shows the first tip at once, which also schedules the next rotation.
     */
    public final void showTxTips() {
        txTipList = RewardConfig.getInstance().getTxTips();

        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        tipIndex = 0;
        showNextTip();
    }

    public final void showRewardAd() {
        // The override doDoubleReward below forwards the ad's id to requestDoubleReward.
        showVideo(25);
    }

    /**
     * The same timestamp string goes into build, createSign and CTaskXsAward, so all three carry
     * matching values. The reply is handled by DoubleRewardCallback on this activity.
     */
    public final void requestDoubleReward(String adId) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);

        String timeNow = String.valueOf(System.currentTimeMillis());
        CTaskXsAward cTaskXsAward = new CTaskXsAward(AdRequestBuilder.getInstance().build(timeNow, adId, DeviceInfo.getInstance().getDeviceId(), AdRequestBuilder.getInstance().createSign(adId, timeNow), ""), timeNow);
        ApiClient.getInstance().subscribe(service.taskXsAward(getRequestBody(cTaskXsAward)), new DoubleRewardCallback(this));
    }

    /**
     * Integer division drops the remainder, for example 25000 gives "2元" and 9999 gives "0元".
     */
    public final String formatAwardYuan(int award) {
        String showAward = String.valueOf(award);
        try {
            showAward = award / 10000 + "元";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showAward;
    }

    public final void onWithdraw() {
        // With no login record cached, the login screen is opened instead.
        if (RewardConfig.getInstance().getLogin() != null) {
            withdrawIfBound();
        } else {
            LoginNavigator.startLogin(this);
        }
    }

    public final void updateWithdrawButton() {
        MLogin mLogin = RewardConfig.getInstance().getLogin();
        if (mLogin != null) {
            // When bound, withdrawIfBound starts the withdraw screen and finishes this dialog.
            // When not bound, the label prompts the user to log in first.
            if (mLogin.getIs_wx_bind() == 1) {
                binding.withdrawButton.setText("去提现");
                //如果已经绑定微信，直接提现
                withdrawIfBound();
            } else {
                binding.withdrawButton.setText("微信登录提现");
            }
        }
    }

    public final void withdrawIfBound() {
        MLogin mLogin = RewardConfig.getInstance().getLogin();
        if (mLogin != null) {
            if (mLogin.getIs_wx_bind() == 1) {
                // Records the bound state in RewardConfig before the withdraw screen starts.
                RewardConfig.getInstance().setWxBound(true);
                LoginNavigator.startWithdraw(this);
                finish();
            } else {
                LoginNavigator.startLogin(this);
            }
        }
    }

    @Override
    public void onVideoClosed() {
        super.onVideoClosed();
    }

    @Override
    public void doDoubleReward(AdRecord adRecord) {
        super.doDoubleReward(adRecord);
        // A null record falls back to ad id "0", the same id the skip button sends.
        requestDoubleReward(adRecord != null ? String.valueOf(adRecord.getAdId()) : "0");
    }

    /**
     * Inner class, so it updates the outer activity's binding directly and uses the passed
     * activity only for formatAwardYuan.
     */
    public class DoubleRewardCallback extends BaseActivity.BaseCallback<BaseResultBean<MXinshowAward>> {
        private final LoginDialogActivity activity;

        DoubleRewardCallback(LoginDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MXinshowAward> mXinshowAwardBaseResultBean) {
            // When doesSuccess is false the result is only logged, and the dialog stays in its
            // before-reward state.
            if (mXinshowAwardBaseResultBean.doesSuccess()) {
                LogUtil.debug("LoginDialogActivity", "doDoubleReward 成功");

                MLogin mLogin = RewardConfig.getInstance().getLogin();
                if (mLogin != null) {
                    mLogin.setIs_xs_award(mXinshowAwardBaseResultBean.getData().getIs_xs_award());
                    mLogin.setXs_award(mXinshowAwardBaseResultBean.getData().getXs_award());
                    mLogin.setXs_txq_num(mXinshowAwardBaseResultBean.getData().getXs_txq_num());
                    RewardConfig.getInstance().setXsAward(mXinshowAwardBaseResultBean.getData().getXs_award());
                    RewardConfig.getInstance().setXsTxqNum(mXinshowAwardBaseResultBean.getData().getXs_txq_num());
                }
                // setLogin is called even when the cached record was null.
                RewardConfig.getInstance().setLogin(mLogin);

                // With coupons, the coupon row is shown and the award tip is made INVISIBLE, which
                // keeps its space, and the award shows as a plain number. Without coupons, both
                // are GONE and the award also shows its yuan value, for example 30000 becomes
                // "+30000=3元".
                if (mXinshowAwardBaseResultBean.getData().getXs_txq_num() > 0) {
                    binding.txqNumText.setText("+" + mXinshowAwardBaseResultBean.getData().getXs_txq_num());
                    binding.txqNumLayout.setVisibility(View.VISIBLE);
                    binding.awardTipLayout.setVisibility(View.INVISIBLE);
                    if (mXinshowAwardBaseResultBean.getData().getXs_award() <= 0) {
                        binding.awardLayout.setVisibility(View.GONE);
                    } else {
                        binding.awardText.setText("+" + mXinshowAwardBaseResultBean.getData().getXs_award());
                        binding.awardLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.txqNumLayout.setVisibility(View.GONE);
                    binding.awardTipLayout.setVisibility(View.GONE);

                    if (mXinshowAwardBaseResultBean.getData().getXs_award() <= 0) {
                        binding.awardLayout.setVisibility(View.GONE);
                    } else {
                        binding.awardText.setText("+" + mXinshowAwardBaseResultBean.getData().getXs_award() + "=" + activity.formatAwardYuan(mXinshowAwardBaseResultBean.getData().getXs_award()));
                        binding.awardLayout.setVisibility(View.VISIBLE);
                    }
                }

                // The swap to the after-reward layout happens only on a successful reply.
                binding.beforeRewardLayout.setVisibility(View.INVISIBLE);
                binding.afterRewardLayout.setVisibility(View.VISIBLE);
            } else {
                LogUtil.debug("LoginDialogActivity", "doDoubleReward 失败");
            }
        }

        @Override
        public void onError(Throwable error) {
            // After the base handling, failures are only logged and the layouts are left
            // unchanged.
            super.onError(error);
            LogUtil.debug("LoginDialogActivity", "doDoubleReward 失败");
        }
    }
}
