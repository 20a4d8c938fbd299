/*
 * One entry of the challenges list held by MPhoneData: item, level and show_type ints plus a title
 * String, stored and returned unchanged. The ints default to 0 and title to null.
 */
package com.xq.qyad.bean.sign;

public class PhoneListItem {

    private int item;
    private int level;
    private int show_type;
    private String title;

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
