/*
 * Stores award, fragment_award and txq_num as long values, together with the can_challenge and
 * current_challenge_level fields that MPhoneData also has. All access is through plain accessors
 * with no checks.
 */
package com.xq.qyad.bean.sign;

public class MPhoneSendData {

    private long award;
    /**
     * A primitive boolean, so an unset value reads as false rather than null.
     */
    private boolean can_challenge;
    private int current_challenge_level;
    private long fragment_award;
    private long txq_num;

    public long getAward() {
        return award;
    }

    public void setAward(long award) {
        this.award = award;
    }

    public boolean isCan_challenge() {
        return can_challenge;
    }

    public void setCan_challenge(boolean can_challenge) {
        this.can_challenge = can_challenge;
    }

    public int getCurrent_challenge_level() {
        return current_challenge_level;
    }

    public void setCurrent_challenge_level(int current_challenge_level) {
        this.current_challenge_level = current_challenge_level;
    }

    public long getFragment_award() {
        return fragment_award;
    }

    public void setFragment_award(long fragment_award) {
        this.fragment_award = fragment_award;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public void setTxq_num(long txq_num) {
        this.txq_num = txq_num;
    }
}
