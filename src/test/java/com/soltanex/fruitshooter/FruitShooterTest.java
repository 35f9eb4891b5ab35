/*
 * Drives the FruitShooter activity under Robolectric, with the pay, analytics and engine classes
 * replaced by stubs. Each test checks the activity only through side effects: lines the stubs log
 * under their tags, toasts, dialogs, started intents and one int in the game's shared preferences.
 * Most tests call start(), then send() a type, result and count through the activity's
 * delayed-message bridge, and advance the main looper until it is handled. Log lines are read back
 * in call order, so the expected lists must match exactly, and the pay stub's paying flag is
 * shared by all tests.
 */
package com.soltanex.fruitshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;

import com.skymobi.pay.sdk.SkyPayServer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FruitShooterTest {
    private FruitShooter game;

    /**
     * The pay stub is one static instance, so a test that turns paying on would otherwise make the
     * next test's orders succeed.
     */
    @After
    public void unpaid() {
        SkyPayServer.getInstance().setPaying(false);
    }

    private FruitShooter start() {
        // setup() takes the activity through create, start and resume, and the field keeps it for
        // record().
        game = Robolectric.buildActivity(FruitShooter.class).setup().get();
        return game;
    }

    /**
     * Goes through rtnActivity(), the static handle, rather than the field, then lets 50 ms pass.
     * Type 58 with result 1 is due after exactly 50 ms, so any shorter wait would leave it queued.
     */
    private void send(int type, int result, int count) {
        ((FruitShooter) FruitShooter.rtnActivity()).sendDelayedMessage(type, result, count);
        idle(Duration.ofMillis(50));
    }

    /**
     * Advances the paused main looper's clock and runs every message that falls due, so delays are
     * tested without real waiting.
     */
    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Keeps only the message text, in logging order, so a test can compare a whole call sequence.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Reads the int stored under key 19034, which is 0 when nothing was ever written.
     */
    private int record() {
        return game.getSharedPreferences(FruitShooter.SPNAME, Context.MODE_PRIVATE).getInt("19034", 0);
    }

    /**
     * Reads the GLSurfaceView's private config chooser by reflection and returns its sizes in red,
     * green, blue, alpha, depth, stencil order. It fails if the chooser was never set or the
     * framework's field names differ.
     */
    private static List<Integer> eglSizes(GLSurfaceView view) throws ReflectiveOperationException {
        Field field = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
        field.setAccessible(true);
        Object chooser = field.get(view);
        List<Integer> sizes = new ArrayList<>();
        for (String name : new String[] {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"}) {
            Field size = chooser.getClass().getDeclaredField(name);
            size.setAccessible(true);
            sizes.add(size.getInt(chooser));
        }
        return sizes;
    }

    @Test
    public void launchShowsEngineViewAndReportsToAnalytics() throws ReflectiveOperationException {
        ActivityController<FruitShooter> controller = Robolectric.buildActivity(FruitShooter.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The engine view must be the first child of the content frame, so it was installed
        // directly as the content view.
        assertSame(Cocos2dxActivity.mGLSurfaceView, content.getChildAt(0));
        // Expects an RGB 5-6-5 colour buffer with no alpha, 16-bit depth and an 8-bit stencil.
        assertEquals(List.of(5, 6, 5, 0, 16, 8), eglSizes(Cocos2dxActivity.mGLSurfaceView));
        // setup() already resumed once, so this pause and resume add the last two analytics
        // entries.
        controller.pause().resume();
        assertEquals(List.of("setDebugMode true", "init", "onResume", "onPause", "onResume"), logs("UMGameAgent"));
        assertEquals(List.of("setUpdateOnlyWifi false", "update"), logs("UmengUpdateAgent"));
    }

    @Test
    public void nativeBridgeDelaysMessage58() {
        assertSame(start(), FruitShooter.rtnActivity());
        // Type 58 is held 550 ms when result is 0 and 50 ms when result is 1. Each case is checked
        // one millisecond before its due time and then at it.
        game.sendDelayedMessage(58, 0, 0);
        idle(Duration.ofMillis(549));
        assertTrue(FruitShooter.messageHandler.hasMessages(58));
        idle(Duration.ofMillis(1));
        assertFalse(FruitShooter.messageHandler.hasMessages(58));
        game.sendDelayedMessage(58, 1, 0);
        idle(Duration.ofMillis(49));
        assertTrue(FruitShooter.messageHandler.hasMessages(58));
        idle(Duration.ofMillis(1));
        assertFalse(FruitShooter.messageHandler.hasMessages(58));
    }

    @Test
    public void unpaidPassGiftOrdersThenFails() {
        start();
        // The stub answers unpaid by default, so the order ends in the failure toast, a BuySuccess
        // 0 for type 58, and no record.
        send(58, 1, 0);
        assertTrue(logs("UMGameAgent").contains("onEvent openpay8"));
        // The first pay-stub line is the full order string.
        String order = logs("SkyPayServer").get(0);
        assertTrue(order, order.contains("channelId=0&payPointNum=11&gameType=0&orderDesc=Pass gift 10&"));
        assertTrue(order, order.contains("appName=Fruit Shooter&") && order.contains("&price=1000&"));
        assertFalse(order, order.contains("YOUR_SIGN_KEY"));
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("BuySuccess 0 58"), logs("cocos2dcpp"));
        assertEquals(0, record());
    }

    @Test
    public void paidItemIsRecordedAndGiven() {
        start();
        // From here the stub answers with pay_status 102 instead of 101.
        SkyPayServer.getInstance().setPaying(true);
        send(52, 0, 0);
        assertTrue(logs("UMGameAgent").contains("pay 4.0 5Life 1 0.0 2"));
        // A paid type 52 writes 8471, the same value boughtRecordSlowsPassGift seeds.
        assertEquals(8471, record());
        assertEquals(List.of("BuySuccess 1 52"), logs("cocos2dcpp"));
    }

    @Test
    public void refusedAnswerGivesNothing() {
        start();
        // Posts an answer straight to a new PayResultHandler without any order. An error answer
        // must count as a failure, and native code is told type 0.
        new PayResultHandler().obtainMessage(1000, "msg_code=105&error_code=3").sendToTarget();
        idle(Duration.ofMillis(50));
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("BuySuccess 0 0"), logs("cocos2dcpp"));
        assertEquals(0, record());
    }

    @Test
    public void payDialogGivesItemThenOrdersDailyGift() {
        start();
        // Type 90 opens a confirmation dialog instead of ordering at once.
        send(90, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog and reports type 90 as bought without writing the record. A
        // type 57 order on pay point 10 then follows, and it fails because the stub answers
        // unpaid.
        dialog.findViewById(R.id.skypay_confirm).performClick();
        idle(Duration.ofMillis(50));
        assertFalse(dialog.isShowing());
        assertEquals(0, record());
        assertTrue(logs("UMGameAgent").contains("onEvent openpay7"));
        assertTrue(logs("SkyPayServer").get(0).contains("&payPointNum=10&"));
        assertEquals(List.of("BuySuccess 1 90", "BuySuccess 0 57"), logs("cocos2dcpp"));
    }

    @Test
    public void localTestGateOrdersOnce() {
        start();
        // Only the first type 51 with count 1 and the first type 57 with result 1 may open an
        // order. The repeats, count 2 and result 0 must log no onEvent line.
        send(51, 1, 1);
        send(51, 1, 2);
        send(51, 1, 2);
        send(57, 1, 0);
        send(57, 0, 0);
        assertEquals(List.of("onEvent openpay1", "onEvent openpay7"),
                logs("UMGameAgent").stream().filter(line -> line.startsWith("onEvent")).collect(Collectors.toList()));
    }

    @Test
    public void boughtRecordSlowsPassGift() {
        // Seeds the record before launch. commit() writes at once, so the value is there when the
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(FruitShooter.SPNAME, Context.MODE_PRIVATE).edit().putInt("19034", 8471).commit();
        start();
        // With that record, the first three type 58 gifts order nothing and only the fourth opens
        // the order.
        send(58, 1, 0);
        send(58, 1, 0);
        send(58, 1, 0);
        assertFalse(logs("UMGameAgent").contains("onEvent openpay8"));
        send(58, 1, 0);
        assertTrue(logs("UMGameAgent").contains("onEvent openpay8"));
    }

    @Test
    public void analyticsReports() {
        start();
        // Type 80 reports level 3 by count: 0 starts it, 1 finishes it, and 2 and 3 both fail it.
        // Type 81 logs a prop use, count 0 at price 5 and count 1 at price 10.
        send(80, 3, 0);
        send(80, 3, 1);
        send(80, 3, 2);
        send(80, 3, 3);
        send(81, 1, 0);
        send(81, 1, 1);
        List<String> lines = logs("UMGameAgent");
        // subList(3) skips the setDebugMode, init and onResume lines written at launch.
        assertEquals(List.of("startLevel Level_3", "finishLevel Level_3", "failLevel Level_3", "failLevel Level_3",
                "use useprop1 1 5.0", "use useprop2 1 10.0"), lines.subList(3, lines.size()));
    }

    @Test
    public void websiteOpens() {
        start();
        // Type 13 must start a view intent for the studio's web page.
        send(13, 0, 0);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.gamestudio.example", intent.getDataString());
    }

    @Test
    public void exitReportsKill() {
        start();
        // Type 8 must report the process kill to analytics.
        send(8, 0, 0);
        assertTrue(logs("UMGameAgent").contains("onKillProcess"));
    }

    @Test
    public void signatureHashIsFirstCertificates() {
        start();
        Signature signature = new Signature("0102abcd");
        // Gives the package two signatures. The result must equal the hash of the first one, so
        // the second must not affect it.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
                new Signature[] {signature, new Signature("ff")};
        assertEquals(signature.hashCode(), game.getSignatureHash());
    }
}
