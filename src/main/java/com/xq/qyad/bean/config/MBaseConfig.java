/*
 * Holds backend configuration: integer switches and daily limits, a list of ad point ids, and two
 * nested groups of ad ids. Most switches are ints rather than booleans, so callers compare them
 * against specific values. Only is_log_enable and is_nativead_enable have an explicit default of
 * 1. Every other int reads 0 and every reference reads null until set. The nested config classes
 * are inner, not static, so creating one needs an enclosing MBaseConfig instance.
 */
package com.xq.qyad.bean.config;

import java.util.List;

/*
说明：后台配置数据
 */
public class MBaseConfig {
    //子渠道商
    private String zixun_platform;
    // 微信客服
    private String wxkf;
    //是否有天气圈
    private int is_txq;
    private int is_black;
    // 是否连续播放视频
    private int is_video_tips;
    // 是否封了幸运红包
    private int is_flhb;
    //总的每日视频看的次数
    private int today_all_video;
    //每日看视频的次数
    private int today_video;
    //每日可以双倍的次数
    private int today_double_num;
    //双倍计算概率
    private int double_limit_num;
    //baidu 广告id
    private BdConfig baidu_ad;
    //快手广告id
    private KSConfig kuaishou_ad;
    //信息流是否打开
    private int insert_screen;
    //提现是否为视频
    private int tixian_video_type;
    //广告报错间隔
    private int ad_error_jg_time;
    //敏感广告点
    private List<String> sen_ad_number;
    //是否允许发送日志
    private int is_log_enable = 1;
    //是否允许js桥发送  帖子曝光
    private int is_nativead_enable = 1;

    public int getAd_error_jg_time() {
        return ad_error_jg_time;
    }

    /**
     * Returns null when baidu_ad was never set, so check it before reading any of its ids.
     */
    public BdConfig getBaidu_ad() {
        return baidu_ad;
    }

    public int getDouble_limit_num() {
        return double_limit_num;
    }

    public int getInsert_screen() {
        return insert_screen;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_flhb() {
        return is_flhb;
    }

    /**
     * Returns 1 when never set, unlike most int getters here, which return 0.
     */
    public int getIs_log_enable() {
        return is_log_enable;
    }

    /**
     * Also returns 1 when never set, because of the field's explicit default.
     */
    public int getIs_nativead_enable() {
        return is_nativead_enable;
    }

    public int getIs_txq() {
        return is_txq;
    }

    public int getIs_video_tips() {
        return is_video_tips;
    }

    /**
     * Returns null when kuaishou_ad was never set, like getBaidu_ad.
     */
    public KSConfig getKuaishou_ad() {
        return kuaishou_ad;
    }

    /**
     * Returns the stored list itself or null. Edits made through the returned list change this
     * config.
     */
    public List<String> getSen_ad_number() {
        return sen_ad_number;
    }

    public int getTixian_video_type() {
        return tixian_video_type;
    }

    public int getToday_all_video() {
        return today_all_video;
    }

    public int getToday_double_num() {
        return today_double_num;
    }

    public int getToday_video() {
        return today_video;
    }

    public String getWxkf() {
        return wxkf;
    }

    public String getZixun_platform() {
        return zixun_platform;
    }

    public void setAd_error_jg_time(int ad_error_jg_time) {
        this.ad_error_jg_time = ad_error_jg_time;
    }

    /**
     * Stores the reference as given, so later edits to that BdConfig show through getBaidu_ad.
     */
    public void setBaidu_ad(BdConfig baidu_ad) {
        this.baidu_ad = baidu_ad;
    }

    public void setDouble_limit_num(int double_limit_num) {
        this.double_limit_num = double_limit_num;
    }

    public void setInsert_screen(int insert_screen) {
        this.insert_screen = insert_screen;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setIs_flhb(int is_flhb) {
        this.is_flhb = is_flhb;
    }

    /**
     * Overwrites the default of 1. This setter is the only way to make getIs_log_enable return
     * something other than 1.
     */
    public void setIs_log_enable(int is_log_enable) {
        this.is_log_enable = is_log_enable;
    }

    public void setIs_nativead_enable(int is_nativead_enable) {
        this.is_nativead_enable = is_nativead_enable;
    }

    public void setIs_txq(int is_txq) {
        this.is_txq = is_txq;
    }

    public void setIs_video_tips(int is_video_tips) {
        this.is_video_tips = is_video_tips;
    }

    public void setKuaishou_ad(KSConfig kuaishou_ad) {
        this.kuaishou_ad = kuaishou_ad;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to that list show through
     * getSen_ad_number.
     */
    public void setSen_ad_number(List<String> sen_ad_number) {
        this.sen_ad_number = sen_ad_number;
    }

    public void setTixian_video_type(int tixian_video_type) {
        this.tixian_video_type = tixian_video_type;
    }

    public void setToday_all_video(int today_all_video) {
        this.today_all_video = today_all_video;
    }

    public void setToday_double_num(int today_double_num) {
        this.today_double_num = today_double_num;
    }

    public void setToday_video(int today_video) {
        this.today_video = today_video;
    }

    public void setWxkf(String wxkf) {
        this.wxkf = wxkf;
    }

    public void setZixun_platform(String zixun_platform) {
        this.zixun_platform = zixun_platform;
    }

    /**
     * Inner class holding three string ids. It keeps an implicit reference to its enclosing
     * MBaseConfig.
     */
    public class KSConfig {
        private String video;
        private String ad_zx_id;
        private String other;

        public String getAd_zx_id() {
            return ad_zx_id;
        }

        public String getOther() {
            return other;
        }

        public String getVideo() {
            return video;
        }

        public void setAd_zx_id(String ad_zx_id) {
            this.ad_zx_id = ad_zx_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

    /**
     * Has the same three string fields as KSConfig but is a separate type, so a value of one
     * cannot be passed where the other is expected.
     */
    public class BdConfig {
        private String video;
        private String ad_zx_id;
        private String other;

        public String getAd_zx_id() {
            return ad_zx_id;
        }

        public String getOther() {
            return other;
        }

        public String getVideo() {
            return video;
        }

        public void setAd_zx_id(String ad_zx_id) {
            this.ad_zx_id = ad_zx_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
