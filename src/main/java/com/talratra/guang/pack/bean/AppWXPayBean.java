/*
 * Fields that fastjson fills from the order server's WeChat Pay answer; JSONField maps the
 * lowercase JSON keys onto camel-case fields.
 */
package com.talratra.guang.pack.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** The signed WeChat Pay order the order server answers. */
public class AppWXPayBean {
    public String appid;
    @JSONField(name = "partnerid")
    public String partnerId;
    @JSONField(name = "prepayid")
    public String prepayId;
    /**
     * Named otherwise because package is a Java keyword.
     */
    @JSONField(name = "package")
    public String replacePackage;
    @JSONField(name = "noncestr")
    public String nonceStr;
    public String timestamp;
    public String sign;
}
