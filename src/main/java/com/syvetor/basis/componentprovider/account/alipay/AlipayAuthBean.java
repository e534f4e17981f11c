/*
 * Holds the Alipay user id and open id of one authorisation, both set by the constructor.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/** The Alipay user an authorisation answers. */
public class AlipayAuthBean {
    public String aliUserId;
    public String aliOpenId;

    public AlipayAuthBean(String aliUserId, String aliOpenId) {
        this.aliUserId = aliUserId;
        this.aliOpenId = aliOpenId;
    }
}
