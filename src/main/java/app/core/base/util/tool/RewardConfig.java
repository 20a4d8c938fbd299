package app.core.base.util.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.xq.qyad.ADApplication;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.tx.MTXTips;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * The app's kept state: the login, the withdraw tips, coins and txq, the last ecpm, the ad gates
 * and the withdraw target, all in SharedPreferences so that they outlive the process. Coins and
 * txq are counted in memory and written by saveData.
 */
public class RewardConfig {

    public static volatile RewardConfig instance;

    public long coin;
    public long txq;
    public MLogin login;

    public static RewardConfig getInstance() {
        if (instance == null) {
            synchronized (RewardConfig.class) {
                if (instance == null) {
                    instance = new RewardConfig();
                }
            }
        }
        return instance;
    }

    public RewardConfig() {
        coin = prefs().getLong("coin", 0);
        txq = prefs().getLong("txq", 0);
        login = new Gson().fromJson(prefs().getString("login", null), MLogin.class);
    }

    public SharedPreferences prefs() {
        return ADApplication.getContext().getSharedPreferences("reward_config", Context.MODE_PRIVATE);
    }

    public void setEcpm(String ecpm) {
        prefs().edit().putString("ecpm", ecpm).apply();
    }

    /**
     * The ecpm that setEcpm stored, "" once cleared.
     */
    public String getOriginalEcpm() {
        return prefs().getString("ecpm", "");
    }

    public boolean isAdOpen() {
        return prefs().getBoolean("ad_open", true);
    }

    public boolean isDailyLimitReached() {
        return prefs().getBoolean("daily_limit_reached", false);
    }

    public boolean hasAdQuota() {
        return prefs().getBoolean("ad_quota", true);
    }

    public boolean isAdLoadFailed() {
        return prefs().getBoolean("ad_load_failed", false);
    }

    public void setScene(int scene) {
        prefs().edit().putInt("scene", scene).apply();
    }

    public void addCoin(long award) {
        coin += award;
    }

    public void addTxq(long num) {
        txq += num;
    }

    public void saveData() {
        prefs().edit().putLong("coin", coin).putLong("txq", txq).apply();
    }

    public MLogin getLogin() {
        return login;
    }

    public void setLogin(MLogin login) {
        this.login = login;
        prefs().edit().putString("login", new Gson().toJson(login)).apply();
    }

    /**
     * The withdraw tips kept from the server, or null when there are none.
     */
    public ArrayList<MTXTips.MTXTipBean> getTxTips() {
        MTXTips tips = new Gson().fromJson(prefs().getString("tx_tips", null), MTXTips.class);
        return tips == null ? null : tips.getList();
    }

    public void setTxTips(MTXTips tips) {
        prefs().edit().putString("tx_tips", new Gson().toJson(tips)).apply();
    }

    public void setWxBound(boolean bound) {
        prefs().edit().putBoolean("wx_bound", bound).apply();
    }

    public void setXsAward(int award) {
        prefs().edit().putInt("xs_award", award).apply();
    }

    public void setXsTxqNum(int num) {
        prefs().edit().putInt("xs_txq_num", num).apply();
    }

    /**
     * The coins a withdrawal needs.
     */
    public int getTargetAmount() {
        return prefs().getInt("target_amount", 3000);
    }

    public long getCurrentAmount() {
        return coin;
    }

    public double round(double value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
