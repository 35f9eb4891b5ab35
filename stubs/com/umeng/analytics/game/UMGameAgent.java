// Stand-in for the Umeng game analytics service: each call is logged, nothing is sent.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Every method only writes its arguments to the Android log under one tag, and no event is kept or
 * sent, unlike the real Umeng agent.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
    }

    public static void onEvent(Context context, String event) {
        Log.i(TAG, "onEvent " + event);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Log.i(TAG, "pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i(TAG, "failLevel " + level);
    }

    public static void use(String item, int number, double price) {
        Log.i(TAG, "use " + item + " " + number + " " + price);
    }
}
