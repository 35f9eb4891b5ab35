/*
 * On click, cancels the pay dialog, reports success, and 50 ms later posts code 57 with arguments
 * 1 and 90 to the shared message handler.
 */
package com.soltanex.fruitshooter;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class PayDialogListener implements View.OnClickListener {
	final FruitShooter shooter;
	private final AlertDialog dialog;
	
	PayDialogListener(FruitShooter shooter, AlertDialog dialog)
	{
	    this.shooter = shooter;
	    this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
	    dialog.cancel();
	    
	    try
	    {
	        FruitShooter.notifyResult(1);
	    }
	    catch(Exception e)
	    {
	        e.printStackTrace();
	        // If the success report throws, a failure report takes its place and no code 57 is
	        // sent.
	        FruitShooter.notifyResult(0);
	        return;
	    }
	    
	    Message message = new Message();
	    message.what = 57;
	    message.arg1 = 1;
	    message.arg2 = 90;
	    FruitShooter.messageHandler.sendMessageDelayed(message, 50);
	}
}
