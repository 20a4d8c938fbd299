/*
 * Describes one task as shown in task lists: display strings, reward numbers, counters and many
 * int codes, each with a getter and a setter. Most accessors pass values straight through, but
 * four derive their result on read. getVtimes caps vtimes at times, and getVtimesRewardShow turns
 * a capped 0 into 1. getShow_amount and getShow_txq_num fall back to a "+"-prefixed form of amount
 * or txq_num when their own string is empty. Several fields are declared near the end of the class
 * beside their accessors; field order does not affect access in Java.
 */
package com.xq.qyad.bean.task;

import android.text.TextUtils;

public class MTaskItem {

    private String pic;
    private String title;
    private String desc;
    private int type;          // 广告类型

    private int amount;         //单次奖励金币
    /**
     * Integer source for the fallback text that getShow_txq_num builds when show_txq_num is empty.
     */
    private int txq_num;
    private int num;
    private String icon;
    private String match_url;    //匹配地址
    private int action;
    private String actionvalue;
    /**
     * Upper bound that getVtimes applies; with its default 0 the capped count is 0 for any
     * non-negative vtimes.
     */
    private int times;
    /**
     * Raw value as set; read it through getVtimes or getVtimesRewardShow to get the capped count.
     */
    private int vtimes;
    private int itemid;  // 任务id
    private String h5_advalue;
    private int high_icon;
    private int sortId;
    private String  reward_rate; //  任务翻倍数
    private  String logid;
    /**
     * A long id kept apart from the int itemid; the two are set and read independently.
     */
    private long id;
    private int do_time;
    private String packagename;
    /**
     * rate_ad_1 and rate_ad_2 are plain ints that nothing in this class derives or checks.
     */
    private int rate_ad_1;
    private int rate_ad_2;
    private int show_style;
    private int sign_day;
    private int sign_scheme;
    private int task_status;

    private int is_draw;

    public int getIs_draw() {
        return is_draw;
    }

    public void setIs_draw(int is_draw) {
        this.is_draw = is_draw;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getHigh_icon() {
        return high_icon;
    }

    public void setHigh_icon(int high_icon) {
        this.high_icon = high_icon;
    }

    public int getAction() {
        return action;
    }

    public String getActionvalue() {
        return actionvalue;
    }

    public int getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getH5_advalue() {
        return h5_advalue;
    }

    public String getIcon() {
        return icon;
    }

    public int getItemid() {
        return itemid;
    }

    public String getMatch_url() {
        return match_url;
    }

    public int getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }

    public String getReward_rate() {
        return reward_rate;
    }

    public int getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public int getType() {
        return type;
    }

    // vtimes 最多为 times
    public int getVtimes() {
        // Example: vtimes 7 with times 5 gives 5, and vtimes 2 with times 5 gives 2.
        return vtimes > times ? times : vtimes;
    }

    // 次数为 0 时按 1 展示
    public int getVtimesRewardShow() {
        // Built on the capped value, so times 0 with vtimes 3 caps to 0 and shows 1; any other
        // capped value is shown as is.
        return getVtimes() == 0 ? 1 : getVtimes();
    }

    public String getLogid() {
        return logid;
    }

    public long getId() {
        return id;
    }

    public int getDo_time() {
        return do_time;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getRate_ad_1() {
        return rate_ad_1;
    }

    public int getRate_ad_2() {
        return rate_ad_2;
    }

    public int getShow_style() {
        return show_style;
    }

    public int getSign_day() {
        return sign_day;
    }

    public int getSign_scheme() {
        return sign_scheme;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActionvalue(String actionvalue) {
        this.actionvalue = actionvalue;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setH5_advalue(String h5_advalue) {
        this.h5_advalue = h5_advalue;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setMatch_url(String match_url) {
        this.match_url = match_url;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setReward_rate(String reward_rate) {
        this.reward_rate = reward_rate;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVtimes(int vtimes) {
        this.vtimes = vtimes;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDo_time(int do_time) {
        this.do_time = do_time;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setRate_ad_1(int rate_ad_1) {
        this.rate_ad_1 = rate_ad_1;
    }

    public void setRate_ad_2(int rate_ad_2) {
        this.rate_ad_2 = rate_ad_2;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public void setSign_scheme(int sign_scheme) {
        this.sign_scheme = sign_scheme;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    /**
     * Reads play_time, which is declared further down with the other late fields.
     */
    public int getPlay_time() {
        return play_time;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }

    public int getJg_time() {
        return jg_time;
    }

    public void setJg_time(int jg_time) {
        this.jg_time = jg_time;
    }

    private int play_time;        //播放时长
    private int jg_time;     //两次广告间隔
    private String  show_txq_num;  // 展示的提现券
    public String  getShow_txq_num() {

        // TextUtils.isEmpty is true for both null and the empty string, so an unset show_txq_num
        // yields txq_num with a plus sign. For example, txq_num 3 gives "+3" and the default 0
        // gives "+0".
        if(TextUtils.isEmpty(show_txq_num))
            return "+"+txq_num;
        // A non-empty stored string is returned exactly as set, with no plus sign added.
        return show_txq_num;
    }

    public void setShow_txq_num(String show_txq_num) {
        this.show_txq_num = show_txq_num;
    }
    private String  show_amount;  // 展示的金币
    public String  getShow_amount() {
        // Same fallback as getShow_txq_num but built from amount: amount 50 with no stored text
        // gives "+50".
        if(TextUtils.isEmpty(show_amount))
            return "+"+amount;
        return show_amount;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public int getSy_time() {
        return sy_time;
    }

    public void setSy_time(int sy_time) {
        this.sy_time = sy_time;
    }

    private int sy_time;        //剩余次数

    public int getCdtime() {
        return cdtime;
    }

    public void setCdtime(int cdtime) {
        this.cdtime = cdtime;
    }

    private int cdtime;         //冷却时间

    private  String relate_task; // 关联关系

    public String getRelate_task() {
        return relate_task;
    }

    public void setRelate_task(String relate_task) {
        this.relate_task = relate_task;
    }

    public int getIs_bei() {
        return is_bei;
    }

    public void setIs_bei(int is_bei) {
        this.is_bei = is_bei;
    }

    private  int is_bei;
public int getScene() {
    return scene;
}

    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * An int like the other late fields, reading 0 until setScene runs.
     */
    private  int scene;

}
