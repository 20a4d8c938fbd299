/*
 * Holds one question with an int item id, the question text and two further strings, ask1 and
 * ask2. All are set through setters after the no-arg constructor and stay null or 0 until then.
 */
package com.xq.qyad.bean.dt;

public class MdatiQuesdata {
    private int itemid;
    private String ask1;
    private String ask2;
    private String question;

    public String getAsk1() {
        return ask1;
    }

    public String getAsk2() {
        return ask2;
    }

    public int getItemid() {
        return itemid;
    }

    public String getQuestion() {
        return question;
    }

    public void setAsk1(String ask1) {
        this.ask1 = ask1;
    }

    public void setAsk2(String ask2) {
        this.ask2 = ask2;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
