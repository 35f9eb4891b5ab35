/*
 * Hosts a Cocos2d-x game and bridges its native code to SMS payment, UMGameAgent analytics and
 * update checks. Each pay method sets the shared price and payCode fields, logs an analytics event
 * and calls startSmsPay, which hands those fields and the static merchant constants to PayHelper.
 * Outcomes come back through payItem or notifyResult, which post messages to messageHandler. A
 * completed purchase also stores defaultValue under prefKey in SharedPreferences. onCreate must
 * run before any pay or message method, because it creates messageHandler and sets channelId,
 * appName and paymentEnabled.
 */
package com.soltanex.fruitshooter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageButton;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.update.UmengUpdateAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FruitShooter extends Cocos2dxActivity{
	public static String SPNAME = "Cocos2dxPrefsFile";
    private String price;
    private String payCode;
    private String appName;
    private String packageName;
    private String prefKey ="19034";
    /**
     * Boxed flag set to true in onCreate; in local-test mode payFirst and paySeven clear it, so
     * each test purchase opens at most once per activity instance.
     */
    private Boolean paymentEnabled;
    
    // Value stored under prefKey once a purchase has completed
    private int defaultValue = 8471;
    /**
     * Static so native callbacks such as notifyResult can reach it; it is built on the main
     * looper, so its messages are handled on the UI thread.
     */
    static Handler messageHandler;
    public static Activity activity;
    public static FruitShooter instance;
    
    /**
     * Read from preferences in onCreate, and set to defaultValue by a successful payItem; it picks
     * the step sizes for lifeCounter.
     */
    int savedValue = 0;
    private int spare = 0;
    
    private static String systemId = "300024";
    private static String appId = "YOUR_APP_ID";
    private static String merchantId = "YOUR_SERVICE_ID";
    private static String signKey = "YOUR_SIGN_KEY";
    private static String appVersion = "201505";
    private static String channelId;
    private static String payType = "1";
    private static String gameType ="0";
    
    int pendingCount = 0;
    int pendingFlag = 0;
    /**
     * Starts at 3 when a purchase is recorded and 6 otherwise; payEight adds 2 or 4 and prompts at
     * 10. Example without a purchase: 6 goes to 10 on the first call, then 0, 4, 8, 12, so the
     * next prompt comes on the fourth call.
     */
    private int lifeCounter = 0;
    
    /**
     * Not reassigned in this class; 0 selects price 800 with codes 6, 7 and 8, any other value
     * selects 1000 with codes 9, 10 and 11.
     */
    private int region = 1;

    static {
        // Loads the native library when the class initialises, so BuySuccess can resolve before
        // any instance exists.
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * A state of 1 posts message 40 and any other value posts 41; messageHandler must already
     * exist.
     */
    public static void notifyResult(int state) {
        if(1 == state) {
            messageHandler.sendEmptyMessage(40);
        } else {
            messageHandler.sendEmptyMessage(41);
        }
    }

    static native void BuySuccess(int itemflag, int count);
    
    public static Object rtnActivity(){
        return instance;
    }
    
    void killProcess(){
    	UMGameAgent.onKillProcess(this);
    }
	
	/**
	 * Posts a what=10 message with arg1 as the outcome and arg2 as the item id for the current
	 * payCode. Codes 1 to 8 map to 51 to 58, codes 9, 10 and 11 reuse 56, 57 and 58, and code 90
	 * maps to 90. An unknown code yields arg1=0 and arg2=0.
	 */
	public void payItem(int isLast){
		final Message msg = new Message();
		msg.what = 10;
		if(isLast == 1){
			msg.arg1 = 1;
			if(payCode.equals("1")){
				msg.arg2 = 51;
				UMGameAgent.pay(8,"AllLife",1,0,2);
			}else if(payCode.equals("2")){
				msg.arg2 = 52;
				UMGameAgent.pay(4,"5Life",1,0,2);
			}
			else if(payCode.equals("3")){
				msg.arg2 = 53;
				UMGameAgent.pay(8,"800Gold",1,0,2);
			}
			else if(payCode.equals("4")){
				msg.arg2 = 54;
				UMGameAgent.pay(8,"80Gem",1,0,2);
			}
			else if(payCode.equals("5")){
				msg.arg2 = 55;
				UMGameAgent.pay(8,"MoreProps",1,0,2);
			}
			else if(payCode.equals("6")){
				msg.arg2 = 56;
				UMGameAgent.pay(8,"Restart",1,0,2);
			}
			else if(payCode.equals("7")){
				msg.arg2 = 57;
				UMGameAgent.pay(8,"DaliyGift",1,0,2);
			}
			else if(payCode.equals("8")){
				msg.arg2 = 58;
				UMGameAgent.pay(8,"PassGift",1,0,2);
			}
			else if(payCode.equals("9")){
				msg.arg2 = 56;
				UMGameAgent.pay(10,"Restart10",1,0,2);
			}
			else if(payCode.equals("10")){
				msg.arg2 = 57;
				UMGameAgent.pay(10,"DaliyGift10",1,0,2);
			}
			else if(payCode.equals("11")){
				msg.arg2 = 58;
				UMGameAgent.pay(10,"PassGift10",1,0,2);
			}
			else if(payCode.equals("90")){
				msg.arg2 = 90;
				UMGameAgent.onEvent(this,"openpay90");
			}
			else{
				msg.arg1 = 0;
				msg.arg2 = 0;
			}
			
			// Every success except dialog code 90 records the purchase, unknown codes included;
			// commit writes synchronously before the message is sent.
			if(!payCode.equals("90")){
				savedValue = defaultValue;
				SharedPreferences settings = getSharedPreferences(SPNAME,
		                Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(prefKey,savedValue);
				editor.commit();
			}
			
			messageHandler.sendMessage(msg);
			
		}
		else{
			// On failure arg1 is always 0, but arg2 keeps the same item mapping so the handler
			// knows which item failed; nothing is logged or stored.
			msg.arg1 = 0;

			if(payCode.equals("1")){
				msg.arg2 = 51;
			}else if(payCode.equals("2")){
				msg.arg2 = 52;
			}else if(payCode.equals("3")){
				msg.arg2 = 53;
			}else if(payCode.equals("4")){
				msg.arg2 = 54;
			}else if(payCode.equals("5")){
				msg.arg2 = 55;
			}else if(payCode.equals("6")){
				msg.arg2 = 56;
			}else if(payCode.equals("7")){
				msg.arg2 = 57;
			}else if(payCode.equals("8")){
				msg.arg2 = 58;
			}else if(payCode.equals("9")){
				msg.arg2 = 56;
			}else if(payCode.equals("10")){
				msg.arg2 = 57;
			}else if(payCode.equals("11")){
				msg.arg2 = 58;
			}
			else if(payCode.equals("90")){
				msg.arg2 = 90;
			}
			else{
				msg.arg2 = 0;
			}
			
			messageHandler.sendMessage(msg);
		}
    }
	
	public void payFirst(int isLocalTest,int fluxLevel){
		price = "800";
		payCode = "1";

		// Real mode always pays. Local test pays only while paymentEnabled holds and fluxLevel
		// exceeds 1, so fluxLevel 2 passes and 1 does not.
		if((isLocalTest == 0) || ((isLocalTest == 1) && (paymentEnabled == true && fluxLevel >1)))
		{
			if(isLocalTest == 1){
				paymentEnabled = false;
			}
			UMGameAgent.onEvent(this,"openpay1");
			startSmsPay();
		}
    }

    /**
     * Returns the hashCode of the first signing certificate, or 0 if the package lookup throws.
     */
    public int getSignatureHash() {
        int sig = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            sig = packageInfo.signatures[0].hashCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sig;
    }
	
	public void paySeven(int isLocalTest,int fluxLevel){
		if(region == 0){
		price = "800";
		payCode = "7";
		}
		else{
		price = "1000";
		payCode = "10";
		}
		if((isLocalTest == 0) || ((isLocalTest == 1) && (paymentEnabled == true)))
		{
			if(isLocalTest == 1){
				paymentEnabled = false;
			}
			UMGameAgent.onEvent(this,"openpay7");
			startSmsPay();
		}
	}
	
	public void sendDelayedMessage(int msgType,int result,int count){
		Message msg = new Message();
		msg.what = msgType;
		msg.arg1 = result;
		msg.arg2 = count;
		// Type 58 waits 550 ms when result is 0 and 50 ms otherwise; other types are posted at
		// once.
		if(msgType == 58){
			if(result == 0){
				messageHandler.sendMessageDelayed(msg, 550);
			}else{
				messageHandler.sendMessageDelayed(msg, 50);
			}
		}
		else{
			messageHandler.sendMessage(msg);
		}
	}
	
    public void openWebsite(){
    		Intent intent= new Intent(Intent.ACTION_VIEW);
    		Uri content_url = Uri.parse("http://www.gamestudio.example" );
    		intent.setData(content_url);
    		startActivity(intent);
	}
	
	public void payEight(int isLocalTest, int fluxLevel){
		if(savedValue == defaultValue){
			lifeCounter += 2;
		}else{
			lifeCounter += 4;
		}
		if(lifeCounter >= 10){
			// Resetting to 0 means the next prompt needs another full climb past 10.
			lifeCounter = 0;
			if(region == 0){
			price = "800";
			payCode = "8";
			}
			else{
			price = "1000";
			payCode = "11";
			}
			UMGameAgent.onEvent(this,"openpay8");
			startSmsPay();
		}
	}

	public void payTwo(){
		price = "400";
		payCode = "2";
		UMGameAgent.onEvent(this,"openpay2");
		startSmsPay();
	}
	
	public void showPayDialog(int isLocalTest,int fluxLevel){
		// Code 90 makes a later payItem report item 90 and skip the purchase flag.
		price = "000";
		payCode = "90";
		
		//Create a dialog box
				AlertDialog alert = new AlertDialog.Builder(this).create();
				alert.show();
				Window window = alert.getWindow();
			    // The layout is set after show(), so it replaces the dialog's default content.
			    window.setContentView(R.layout.kg_payui);
			    // Neither a touch outside nor Back closes it
			    alert.setCanceledOnTouchOutside(false);
			    alert.setCancelable(false);	     
			    ImageButton confirmButton = window.findViewById(R.id.skypay_confirm);
			    
			    // With cancelling disabled, this confirm button is the dialog's only control set
			    // here.
			    confirmButton.setOnClickListener(new PayDialogListener(this,alert));

	}
	
	public void payThree(){
		price = "800";
		payCode = "3";
		UMGameAgent.onEvent(this,"openpay3");
		startSmsPay();
	}
	
	/**
	 * Statuses 2 and 3 both report a failure and other values report nothing; for example, level 5
	 * becomes "Level_5".
	 */
	public void reportLevel(int levelNum,int levelStatus){
		if(levelStatus == 0){
			UMGameAgent.startLevel("Level_"+levelNum);
		}
		else if(levelStatus == 1){
			UMGameAgent.finishLevel("Level_"+levelNum);
		}
		else if(levelStatus == 2){
			UMGameAgent.failLevel("Level_"+levelNum);
		}
		else if(levelStatus == 3){
			UMGameAgent.failLevel("Level_"+levelNum);
		}
	}
	
	public void payFour(){
		price = "800";
		payCode = "4";
		UMGameAgent.onEvent(this,"openpay4");
		startSmsPay();
	}
	
	/**
	 * propUsed is ignored; type 0 logs useprop1 with 5, type 1 logs useprop2 with 10, and other
	 * types log nothing.
	 */
	public void reportProp(int propUsed, int propType){
		if(propType == 0){
			UMGameAgent.use("useprop1", 1, 5);
		}
		else if(propType == 1){
			UMGameAgent.use("useprop2", 1, 10);
		}
	}

	
	public void payFive(){
		price = "800";
		payCode = "5";
		UMGameAgent.onEvent(this,"openpay5");
		startSmsPay();
	}
	
	public void paySix(){
		if(region == 0){
		price = "800";
		payCode = "6";
		}
		else{
		price = "1000";
		payCode = "9";
		}
		UMGameAgent.onEvent(this,"openpay6");
		startSmsPay();
	}

	void startSmsPay(){
		// Sends whatever price and payCode were last set, so callers must assign both before
		// calling.
		PayHelper.startPay(this,"sms",signKey,merchantId,appId,payCode,appVersion,price,systemId,channelId,payType,gameType,appName);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	instance = this;
    	packageName = getPackageName();
    	activity = this;
    	appName = this.getString(R.string.app_name);
    	channelId = this.getString(R.string.ChannelId);
    	messageHandler = new GameMessageHandler(this,this.getMainLooper());
    	
        SharedPreferences settings = getSharedPreferences(SPNAME,Context.MODE_PRIVATE);
        // Yields 0 when the key is absent, so a fresh install counts as having no purchase.
        savedValue = settings.getInt(prefKey,0);
        
        if(savedValue == defaultValue){
    		lifeCounter = 3;
    	}
        else{
    		lifeCounter = 6;
    	}
    	
        price = "0";
		payCode = "0";
		paymentEnabled = true;
        
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(this);
        
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView(){
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    public void onPause(){
        super.onPause();
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
    }
}
