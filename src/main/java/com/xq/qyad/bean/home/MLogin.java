/*
 * Holds a login result as a flat set of user fields with getters and setters. Two getters derive a
 * value instead of returning a field as stored: getUserid prefers userid and falls back to uid,
 * and isNewUser turns the int tag into a boolean. Nothing validates input, so absent ints read as
 * 0 and absent strings as null.
 */
package com.xq.qyad.bean.home;

import android.text.TextUtils;

/**
 * 登入结果返回体
 */
public class MLogin {

    private String avatar;

    private int black;

    private int channel_id;

    private int credit;

    private String invitecode;

    private int inviter;

    private int is_tuiguang;

    private int is_wx_bind;

    private int is_xs_award;

    private String nickname;

    /**
     * Read by isNewUser, where only the value 1 counts.
     */
    private int tag;

    private int txq_num;

    /**
     * Returned directly by getUid and also used as the fallback in getUserid.
     */
    private String uid;

    private String userid;

    private int xs_award;

    private int xs_award_is_draw;

    private String xs_show_amount;

    private int xs_txq_num;

    public String getAvatar() {
        return avatar;
    }

    public int getBlack() {
        return black;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public int getCredit() {
        return credit;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getIs_tuiguang() {
        return is_tuiguang;
    }

    public int getIs_wx_bind() {
        return is_wx_bind;
    }

    public int getIs_xs_award() {
        return is_xs_award;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTag() {
        return tag;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public String getUid() {
        return uid;
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so userid "" with uid "42"
     * yields "42", and when both are null the result is null. A string of spaces is not empty, so
     * it is returned as is.
     */
    public String getUserid() {
        return TextUtils.isEmpty(userid) ? uid : userid;
    }

    public int getXs_award() {
        return xs_award;
    }

    public int getXs_award_is_draw() {
        return xs_award_is_draw;
    }

    public String getXs_show_amount() {
        return xs_show_amount;
    }

    public int getXs_txq_num() {
        return xs_txq_num;
    }

    /**
     * True only when tag equals 1; the default 0 and any other value, such as 2, give false.
     */
    public boolean isNewUser() {
        return tag == 1;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setIs_tuiguang(int is_tuiguang) {
        this.is_tuiguang = is_tuiguang;
    }

    public void setIs_wx_bind(int is_wx_bind) {
        this.is_wx_bind = is_wx_bind;
    }

    public void setIs_xs_award(int is_xs_award) {
        this.is_xs_award = is_xs_award;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setXs_award(int xs_award) {
        this.xs_award = xs_award;
    }

    public void setXs_award_is_draw(int xs_award_is_draw) {
        this.xs_award_is_draw = xs_award_is_draw;
    }

    public void setXs_show_amount(String xs_show_amount) {
        this.xs_show_amount = xs_show_amount;
    }

    public void setXs_txq_num(int xs_txq_num) {
        this.xs_txq_num = xs_txq_num;
    }
}
