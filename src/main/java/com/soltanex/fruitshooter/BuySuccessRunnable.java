/*
 * Runs on the GL surface thread and passes the shooter's pending flag and count to
 * FruitShooter.BuySuccess.
 */
package com.soltanex.fruitshooter;

class BuySuccessRunnable implements Runnable {
	final GameMessageHandler handler;
	
	BuySuccessRunnable(GameMessageHandler handler)
	{
	    this.handler = handler;
	}
	
	@Override
	public void run()
	{
	    FruitShooter.BuySuccess(handler.shooter.pendingFlag, handler.shooter.pendingCount);
	}
}
