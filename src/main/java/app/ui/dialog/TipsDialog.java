/*
 * A tips panel that inflates a layout holding a fixed tips text, a confirm button, a background
 * view and an ad container. Both the confirm button and the background call the listener's
 * onConfirm and then release the shared NativeAdManager ad. Without a listener set through
 * setListener, taps do nothing and the ad is not released. The panel only keeps references to the
 * ad views and never starts an ad itself.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.nnjj.ttyz.R;

import app.core.base.ad.NativeAdManager;

import java.lang.ref.WeakReference;

public class TipsDialog extends RelativeLayout {
    public WeakReference<Activity> activityRef;
    public TipsListener listener;
    // 按钮
    public TextView sureButton, tipsText;
    // 广告
    public ATNativeAdView adContainer;
    public View bgView, selfRenderView;

    /**
     * 在java中生成实例对象
     */
    public TipsDialog(Activity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
        initView();
    }

    public final void initView() {
        // xml中生成对象
        LayoutInflater.from(activityRef.get()).inflate(R.layout.view_home_news_tips, this);
        // 按钮
        sureButton = findViewById(R.id.sure);
        tipsText = findViewById(R.id.tips);
        bgView = findViewById(R.id.bg);
        // 广告
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);
        // The text is filled during construction, before any listener exists.
        setTipsText();

        /**
         * 点击事件
         */

        // 确认收取
        sureButton.setOnClickListener(this::onSureClick);
        // A background tap behaves exactly like confirm.
        bgView.setOnClickListener(this::onBgClick);
        /**
         * 其他数据
         */
        initExtras();
    }

    private void onSureClick(View view) {
        if (listener != null) {
            // onConfirm runs before the release, so listener code still sees the ad held. The
            // listener is not cleared, so each further tap calls onConfirm again.
            listener.onConfirm();
            NativeAdManager.getInstance().release();
        }
    }

    private void onBgClick(View view) {
        if (null != listener) {
            listener.onConfirm();
            NativeAdManager.getInstance().release();
        }
    }

    /**
     * An empty hook called last in initView.
     */
    public final void initExtras() {

    }

    public final void setTipsText() {
        String tips = "1、看资讯赚零花，进度条每转满一圈即可获得金币、提现券奖励~";
        tipsText.setText(tips);
    }


    /**
     * Can be called at any time after construction; it replaces any earlier listener.
     */
    public void setListener(TipsListener listener) {
        this.listener = listener;
    }

    public interface TipsListener {
        void onConfirm();
    }
}
