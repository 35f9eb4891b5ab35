/*
 * Turns integer codes posted to this looper into calls on one FruitShooter. The calls cover
 * process exit, opening the website, the payment variants, level and prop reporting and the pay
 * dialog. Most codes pass arg1 and arg2 on unchanged, and unknown codes are ignored. Only code 10
 * stores state: it writes arg1 and arg2 into the shooter's pendingFlag and pendingCount, then
 * queues a BuySuccessRunnable that reads them back later on the GL surface thread.
 */
package com.soltanex.fruitshooter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;

class GameMessageHandler extends Handler {
	final FruitShooter shooter;
	
	GameMessageHandler(FruitShooter shooter, Looper looper)
	{
	    super(looper);
	    this.shooter = shooter;
	}
	
	@Override
	public void handleMessage(Message message)
	{
	    super.handleMessage(message);
	    
	    switch(message.what)
	    {
	        case 8:
	            shooter.killProcess();
	            return;
	            
	        case 10:
	            // The pair travels through shared shooter fields, not through the runnable. A
	            // second code 10 that arrives before the queued runnable runs overwrites the
	            // fields, so both runs see the later values.
	            shooter.pendingFlag = message.arg1;
	            shooter.pendingCount = message.arg2;
	            Cocos2dxActivity.mGLSurfaceView.queueEvent(new BuySuccessRunnable(this));
	            return;
	            
	        case 13:
	            shooter.openWebsite();
	            return;
	            
	        case 40:
	            shooter.payItem(1);
	            return;
	            
	        case 41:
	            shooter.payItem(0);
	            return;
	            
	        case 51:
	            shooter.payFirst(message.arg1, message.arg2);
	            return;
	            
	        case 52:
	            shooter.payTwo();
	            return;
	            
	        case 53:
	            shooter.payThree();
	            return;
	            
	        case 54:
	            shooter.payFour();
	            return;
	            
	        case 55:
	            shooter.payFive();
	            return;
	            
	        case 56:
	            shooter.paySix();
	            return;
	            
	        case 57:
	            shooter.paySeven(message.arg1, message.arg2);
	            return;
	            
	        case 58:
	            shooter.payEight(message.arg1, message.arg2);
	            return;
	            
	        case 80:
	            shooter.reportLevel(message.arg1, message.arg2);
	            return;
	            
	        case 81:
	            shooter.reportProp(message.arg1, message.arg2);
	            return;
	            
	        case 90:
	            shooter.showPayDialog(message.arg1, message.arg2);
	            return;
	            
	        default:
	            return;
	    }
	}
}
