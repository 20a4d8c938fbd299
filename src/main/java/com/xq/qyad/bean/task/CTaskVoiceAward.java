/*
 * Extends CBBean with a tag_id and a step_num. The content and timestamp arguments go to the
 * CBBean constructor, and the two extra fields have their own getters and setters.
 */
package com.xq.qyad.bean.task;

import com.xq.qyad.bean.CBBean;

public class CTaskVoiceAward extends CBBean {
    private String tag_id;
    private int step_num;

    public CTaskVoiceAward(String content, String timestamp, String tag_id, int step_num) {
        super(content, timestamp);
        this.tag_id = tag_id;
        this.step_num = step_num;
    }

    public int getStep_num() {
        return step_num;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setStep_num(int step_num) {
        this.step_num = step_num;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }
}
