/*
 * Adds nothing to CBBean and only forwards content and timestamp to its constructor.
 */
package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

public class CTaskXsAward extends CBBean {
    public CTaskXsAward(String content, String timestamp) {
        super(content, timestamp);
    }
}
