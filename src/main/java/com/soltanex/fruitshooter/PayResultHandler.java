/*
 * Parses the billing SDK's result text and reports the outcome to the game through
 * FruitShooter.notifyResult, showing a failure toast whenever it reports 0.
 */
package com.soltanex.fruitshooter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class PayResultHandler extends Handler {
	@Override
	public void handleMessage(Message message) 
	{
		super.handleMessage(message);
		switch (message.what) {
		// message from the billing SDK
		case 1000:
			String result = (String)message.obj;
			Map<String, String> map = new HashMap();
			// Splitting on both '&' and '=' gives keys and values in turn, e.g. "a=1&b=2" gives
			// [a,1,b,2] and the map {a:1,b:2}. An odd count makes index+1 run past the end.
			String[] resultArray = result.split("&|=");
			for (int index = 0; index < resultArray.length; index += 2) 
			{
				map.put(resultArray[index], resultArray[index + 1]);
			}
			int msgCode = Integer.parseInt((String)map.get("msg_code"));
			if (msgCode == 100) 
			{
				int error_code = -1;
				int pay_price = -1;
				int pay_status = -1;
				// Without pay_status nothing is reported, and a pay_status other than 101 or 102
				// is also left unreported.
				if (map.get("pay_status") != null) 
				{
					pay_status = Integer.parseInt((String)map.get("pay_status"));
					pay_price = Integer.parseInt((String)map.get("pay_price"));
					if (map.get("error_code") != null) 
					{
						error_code = Integer.parseInt((String) map.get("error_code"));
					}
					switch (pay_status) {
					// pay success
					case 102:
						FruitShooter.notifyResult(1);
						break;
					// pay failed
					case 101:
						FruitShooter.notifyResult(0);
						Toast.makeText(FruitShooter.activity, FruitShooter.activity.getString(R.string.Purchfail), Toast.LENGTH_LONG).show();
						break;
					}
				}
			}
			else
			{
				// Any msg_code other than 100 counts as a failure.
				FruitShooter.notifyResult(0);
				int error_code = Integer.parseInt((String)map.get("error_code"));
				Toast.makeText(FruitShooter.activity, FruitShooter.activity.getString(R.string.Purchfail), Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
