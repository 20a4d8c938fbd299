/*
 * Holds the fields of one result, with the implicit no-arg constructor and one getter and setter
 * per field. Every value starts at a Java default: 0 for the ints and logid, null for the Strings
 * and both lists. The result groups an int correctness flag and counters, a status with message, a
 * gold amount, an id, two parallel chu/cy/explain string sets, a list of MCCYWords and a list of
 * answer strings. Nothing is derived or checked; each getter returns exactly what its setter
 * stored.
 */
package com.xq.qyad.bean.dt;

import java.util.List;

public class MCCYData {
    /**
     * is_correct is an int rather than a boolean, and this class gives no meaning to its values.
     */
    private int is_correct;
    private int correct_sum;
    private int today_hits;
    private int status;
    private String msg;
    private int gold;
    private int idiom_id;
    /**
     * chu1, cy1 and explain1 form one triple and the fields ending in 2 form another; nothing here
     * keeps the two in step.
     */
    private String chu1;
    private String cy1;
    private String chu2;
    private String cy2;
    private String explain1;
    private String explain2;
    /**
     * words and answer_list stay null until their setters run, so callers must check them before
     * iterating.
     */
    private List<MCCYWords> words;
    private List<String> answer_list;
    /**
     * logid is a long, unlike the other numeric fields here, which are ints.
     */
    private long logid;

    public List<String> getAnswer_list() {
        return answer_list;
    }

    public String getChu1() {
        return chu1;
    }

    public String getChu2() {
        return chu2;
    }

    public int getCorrect_sum() {
        return correct_sum;
    }

    public String getCy1() {
        return cy1;
    }

    public String getCy2() {
        return cy2;
    }

    public String getExplain1() {
        return explain1;
    }

    public String getExplain2() {
        return explain2;
    }

    public int getGold() {
        return gold;
    }

    public int getIdiom_id() {
        return idiom_id;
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

    public int getStatus() {
        return status;
    }

    public int getToday_hits() {
        return today_hits;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this object
     * too.
     */
    public List<MCCYWords> getWords() {
        return words;
    }

    public void setAnswer_list(List<String> answer_list) {
        this.answer_list = answer_list;
    }

    public void setChu1(String chu1) {
        this.chu1 = chu1;
    }

    public void setChu2(String chu2) {
        this.chu2 = chu2;
    }

    public void setCorrect_sum(int correct_sum) {
        this.correct_sum = correct_sum;
    }

    public void setCy1(String cy1) {
        this.cy1 = cy1;
    }

    public void setCy2(String cy2) {
        this.cy2 = cy2;
    }

    public void setExplain1(String explain1) {
        this.explain1 = explain1;
    }

    public void setExplain2(String explain2) {
        this.explain2 = explain2;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIdiom_id(int idiom_id) {
        this.idiom_id = idiom_id;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToday_hits(int today_hits) {
        this.today_hits = today_hits;
    }

    public void setWords(List<MCCYWords> words) {
        this.words = words;
    }
}
