// Stand-in for the SkyPay billing service: no money moves. An order is answered on the handler given to
// init, unpaid (pay_status 101) unless a test has called setPaying(true).
package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class SkyPayServer {
    private static final SkyPayServer INSTANCE = new SkyPayServer();
    private Handler handler;
    private boolean paying;

    public static SkyPayServer getInstance() {
        return INSTANCE;
    }

    public void init(Handler handler) {
        this.handler = handler;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public String getSignOrderString(SkyPaySignerInfo info) {
        return "merchantId=" + info.merchantId + "&appId=" + info.appId + "&appName=" + info.appName
                + "&appVersion=" + info.appVersion + "&payType=" + info.payType + "&price=" + info.price
                + "&orderId=" + info.orderId;
    }

    public int startActivityAndPay(Activity activity, String orderString) {
        Log.i("SkyPayServer", "order " + orderString);
        String price = orderString.replaceAll(".*&price=([^&]*).*", "$1");
        handler.obtainMessage(1000, "msg_code=100&pay_status=" + (paying ? 102 : 101) + "&pay_price=" + price)
                .sendToTarget();
        return 0;
    }
}
