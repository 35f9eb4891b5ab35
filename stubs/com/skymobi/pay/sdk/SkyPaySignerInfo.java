// Stand-in for the SkyPay billing service's order fields (see SkyPayServer).
package com.skymobi.pay.sdk;

/**
 * Setters only store values; SkyPayServer reads the fields directly to build the order string.
 */
public class SkyPaySignerInfo {
    String merchantPasswd;
    String merchantId;
    String appId;
    String appName;
    String appVersion;
    String payType;
    String price;
    String orderId;

    public void setMerchantPasswd(String merchantPasswd) { this.merchantPasswd = merchantPasswd; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setPayType(String payType) { this.payType = payType; }
    public void setPrice(String price) { this.price = price; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
