/*
 * Builds a signed order for the billing SDK and starts its payment activity. startPay first
 * creates a new PayResultHandler and registers it with the SDK singleton, so the SDK's later
 * asynchronous answer is handled there. The static fields keep the last handler, server and order
 * between calls. A non-zero value returned right away by the launch is reported here as a failure
 * instead.
 */
package com.soltanex.fruitshooter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.widget.Toast;

import com.skymobi.pay.sdk.SkyPayServer;
import com.skymobi.pay.sdk.SkyPaySignerInfo;

public class PayHelper {

	private static String orderString = null;
	private static PayResultHandler resultHandler = null;
	private static SkyPayServer payServer = null;
	private static PackageManager packageManager = null;
	private static PackageInfo packageInfo = null;
	
	
	public static void startPay(Activity activity, String payMethod, String mpw, String merchantId, String appId, 
			String payPointNum, String appVersion, String price, String systemId, String channelId, String payType,
			String gameType, String appName) 
	{
		resultHandler = new PayResultHandler();
		payServer = SkyPayServer.getInstance();
		payServer.init(resultHandler);
		// If either merchant value is null, the SDK is still initialised, but no order is built
		// and nothing is reported back.
		if (merchantId == null || mpw == null) 
		{
			return;
		}
		
		// The order id is the milliseconds since boot as text, e.g. "123456".
		String second = "" + SystemClock.elapsedRealtime();
		SkyPaySignerInfo signerInfo = new SkyPaySignerInfo();
		signerInfo.setMerchantPasswd(mpw);
		signerInfo.setMerchantId(merchantId);
		signerInfo.setAppId(appId);
		signerInfo.setAppName(appName);
		signerInfo.setAppVersion(appVersion);
		signerInfo.setPayType(payType);
		signerInfo.setPrice(price);
		signerInfo.setOrderId(second);
		
		// Purch0 is the fallback description. A payPointNum of "1" to "11" picks the matching
		// string, and any other value keeps Purch0. A null payPointNum throws at the first equals.
		String orderDesc = activity.getString(R.string.Purch0);
		
		if (payPointNum.equals("1")) 
		{
			orderDesc = activity.getString(R.string.Purch1);
		}
		else if (payPointNum.equals("2")) 
		{
			orderDesc = activity.getString(R.string.Purch2);
		}
		else if (payPointNum.equals("3")) 
		{
			orderDesc = activity.getString(R.string.Purch3);
		}
		else if (payPointNum.equals("4")) 
		{
			orderDesc = activity.getString(R.string.Purch4);
		}
		else if (payPointNum.equals("5")) 
		{
			orderDesc = activity.getString(R.string.Purch5);
		}
		else if (payPointNum.equals("6")) 
		{
			orderDesc = activity.getString(R.string.Purch6);
		}
		else if (payPointNum.equals("7")) 
		{
			orderDesc = activity.getString(R.string.Purch7);
		}
		else if (payPointNum.equals("8")) 
		{
			orderDesc = activity.getString(R.string.Purch8);
		}
		else if (payPointNum.equals("9")) 
		{
			orderDesc = activity.getString(R.string.Purch9);
		}
		else if (payPointNum.equals("10")) 
		{
			orderDesc = activity.getString(R.string.Purch10);
		}
		else if (payPointNum.equals("11")) 
		{
			orderDesc = activity.getString(R.string.Purch11);
		}
		
		// Uses query-string form: the fixed fields come first, and the signed part from
		// getSignOrderString is appended last.
		orderString = "payMethod=" + payMethod + "&systemId=" + systemId + 
						"&channelId=" + channelId + "&payPointNum=" + payPointNum + 
						"&gameType=" + gameType + "&orderDesc=" + orderDesc + 
						"&useAppUI=true&" + payServer.getSignOrderString(signerInfo);
		
		int ret = payServer.startActivityAndPay(activity, orderString);
		if (ret != 0) 
		{
			FruitShooter.notifyResult(0);
			Toast.makeText(activity, activity.getString(R.string.Purchfail), Toast.LENGTH_LONG).show();
		}
	}
	
}
