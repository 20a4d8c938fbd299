/*
 * A signed request body with the same shape as CBBean. It adds no fields.
 */
package com.xq.qyad.bean;

public class CPhoneCollectionBean extends CBBean {
    public CPhoneCollectionBean(String content, String timestamp) {
        super(content, timestamp);

    }
}
