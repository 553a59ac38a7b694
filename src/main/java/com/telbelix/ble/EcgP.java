/*
 * Relays status and ECG data messages from the service to the view, and keeps a heart-rate label
 * refreshing every 2 seconds while readings arrive. initSub asks the service to report its status
 * 2 seconds after setup. handle routes three message ids: the data branch and the heart branch
 * share heartValue and isFirstSendHeart.
 */
package com.telbelix.ble;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.UiHandler;

public class EcgP extends BaseP<EcgP.EcgV> {
	Handler handler=new Handler();
	/**
	 * Paired with isStart below, a running status starts the animation only once 2000 ms have
	 * passed since construction. After that, isStart stays true, so later running statuses start
	 * it at once.
	 */
	long now=System.currentTimeMillis();
	boolean isStart=false;

	

	@Override
    protected void initSub() {
    	handler.postDelayed(new Runnable() {
    			
    			@Override
    			public void run() {
    				EcgService.sendCmd(mBaseV.getAct(), EcgService.update);
    			}
    		}, 2000);
    }
	boolean isFirstSendHeart=true;
	int heartValue;
	@Override
	public void handle(Message msg) {
		if(msg.what==R.id.ecg_status){
			if(msg.arg1==1){
				if(isStart||System.currentTimeMillis()-now>=2000){
					isStart=true;
					mBaseV.startAnimation();
				}
			}else{
				mBaseV.stopAnimation();
			}
			mBaseV.setStatus(msg.obj.toString());
		}else if(msg.what==R.id.data_ecg){
			// arg2 is the service's raw byte bs[5]; masking with 0x7f keeps the low seven bits,
			// e.g. -100 gives 28.
			int energy=msg.arg2;
			mBaseV.setEnergy("电量："+(energy&0x7f)+"%");
			if(energy>0){
				// A positive byte cancels the heart timer and re-arms it for the next packet; zero
				// or negative lets samples through.
				UiHandler.remove(R.id.heart);
				isFirstSendHeart=true;
			}else{
				// Only positive readings replace heartValue, so the last good value stays shown.
				if(msg.arg1>0){
					heartValue=msg.arg1;
				}
				// Only the first packet after a reset schedules the heart message, so there is one
				// repeating timer, not one per packet.
				if(isFirstSendHeart){
					isFirstSendHeart=false;
					UiHandler.create(R.id.heart).sendDelayed(2000);
				}
				mBaseV.setBuffer((int[])msg.obj);
			}
		}else if(msg.what==R.id.heart){
			if(heartValue<=0){
				mBaseV.setHeart("--bpm");
			}else{
				mBaseV.setHeart(heartValue+"bpm");
			}
			UiHandler.create(R.id.heart).sendDelayed(2000);
		}
	}

	@Override
	public void start() {
		// A start command is sent only while the view is not already animating.
		if(!mBaseV.isAnimation()){
			EcgService.sendCmd(mBaseV.getAct(),EcgService.start);
		}
	}

	public interface EcgV extends BaseV {
		Activity getAct();

		String getStatus();

		boolean isAnimation();

		void setStatus(String status);

		void stopAnimation();

		void startAnimation();

		void setBuffer(int[] buffer);

		void setEnergy(String string);

		void setHeart(String string);

	}
}
