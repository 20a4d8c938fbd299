/*
 * Holds an answer result with a nested MdatiQuesdata, using the implicit no-arg constructor and
 * one getter and setter per field, so each value is 0 or null until set. It repeats the next,
 * synum, realnum, msg, status and quesdata fields of MDatiData. It adds an int correctness flag, a
 * credit, a long logid, a true-answer string and an answer title.
 */
package com.xq.qyad.bean.dt;

public class MDatiAnsQuestion {
    private int is_correct;
    private int credit;
    /**
     * logid is a long while the counters beside it are ints.
     */
    private long logid;
    private String true_answer;
    private int next;
    private String answer_title;
    private int status;
    private String msg;
    private int synum;
    private int realnum;
    /**
     * quesdata is held by reference and stays null until setQuesdata runs; getQuesdata hands back
     * that same object.
     */
    private MdatiQuesdata quesdata;

    public String getAnswer_title() {
        return answer_title;
    }

    public int getCredit() {
        return credit;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public long getLogid() {
        return logid;
    }

    public String getMsg() {
        return msg;
    }

    public int getNext() {
        return next;
    }

    public MdatiQuesdata getQuesdata() {
        return quesdata;
    }

    public int getRealnum() {
        return realnum;
    }

    public int getStatus() {
        return status;
    }

    public int getSynum() {
        return synum;
    }

    public String getTrue_answer() {
        return true_answer;
    }

    public void setAnswer_title(String answer_title) {
        this.answer_title = answer_title;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public void setLogid(long logid) {
        this.logid = logid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setQuesdata(MdatiQuesdata quesdata) {
        this.quesdata = quesdata;
    }

    public void setRealnum(int realnum) {
        this.realnum = realnum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSynum(int synum) {
        this.synum = synum;
    }

    public void setTrue_answer(String true_answer) {
        this.true_answer = true_answer;
    }
}
