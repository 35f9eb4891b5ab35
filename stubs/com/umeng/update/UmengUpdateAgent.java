// Stand-in for the Umeng update service: each call is logged, no server is asked.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static final String TAG = "UmengUpdateAgent";

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        Log.i(TAG, "setUpdateOnlyWifi " + onlyWifi);
    }

    public static void update(Context context) {
        Log.i(TAG, "update");
    }
}
