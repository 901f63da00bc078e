/*
 * Adapts the SGUnity payment SDK to IPay. init creates and starts the SDK and reads its gift
 * config, pay reports results back to the game through GMessage, and exitGame lets the SDK confirm
 * before ending the app in a channel-specific way. Config values from the SDK also feed game
 * settings in MyTools and PopUp. Lifecycle methods not overridden here fall back to PayDefault's
 * no-ops.
 */
package com.sg.beltavex;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.sg.braretro.message.GMessage;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.unity.SGUnity;
import com.sg.solnoNia.group.PopUp;
import com.sg.renmeto.MyTools;

public class FeePay extends IPay.PayDefault {

	private Activity activity;
	
	public FeePay(Activity activity) {
		this.activity = activity;
	}
	
	private SGUnity untity;
	
	@Override
	public void init() {
		// untity stays null until init runs, so every other method needs init first; these
		// callbacks only log.
		untity = new SGUnity(activity, new UnityInitCallback() {
			@Override
			public void success() {
				Log.e("PAY", "init.UnityInitCallback.success");
			}
			@Override
			public void fail(String info) {
				Log.e("PAY", "init.UnityInitCallback.fail:" + info);
			}
		});
		untity.onCreate();
		untity.init();
		initGift();
	}

	private void initGift() {
		try {
			// A missing or non-numeric value throws inside the try and leaves Gift_Type unchanged.
			String gift = untity.getConfig("gift");
			PopUp.Gift_Type = Integer.parseInt(gift);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void pay(int id) {
		untity.pay(99, id, new UnityPayCallback() {
			public void paySuccess(int payId) {
				GMessage.sendSuccess();
			}
			public void payFail(int payId, String info) {
				GMessage.sendFail();
				Toast.makeText(activity, "购买失败，服务器处理中，请稍后重试", Toast.LENGTH_SHORT).show();
			}
			public void payCancel(int payId) {
				GMessage.sendCancel();
				Toast.makeText(activity, "购买取消", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void exitGame() {
		untity.exitGame(new UnityExitCallback() {
			public void exit() {
				// The SDK's channel name picks the exit path: three channels end the process
				// through AppUtil, three more only finish the activity, and any other calls
				// System.exit(0).
				if("anzhi".equals(untity.getName()) || 
						"meitu".equals(untity.getName()) || "qihu".equals(untity.getName())){
					AppUtil.exitGameProcess(activity);
				}else if("oppo".equals(untity.getName()) || 
						 "vivo".equals(untity.getName()) || "ali".equals(untity.getName())){
					activity.finish();
				} else {
					System.exit(0);
				}
			}
			public void cancel() {
				AndroidLauncher.toast("取消退出", Toast.LENGTH_SHORT);
			}
		});
	}

	/** 更多游戏 */
	public boolean moreGameShow() {
		return untity.moreGameShow();
	}
	
	/** 有退出游戏 */
	public boolean exitGameShow() {
		return untity.exitGameShow();
	}
	
	/** 支付名 */
	public String payName() {
		return untity.getName();
	}
	
	@Override
	public void pauseGame() {
		untity.pause();
	}
	
	/** 更多游戏 */
	public void moreGame() {
		untity.moreGame();
	}
	
	public int getValue() {
		String agent_id =untity.getConfig("value");
		try {
			// parseInt also throws NumberFormatException on null, so a missing value returns -1 as
			// well.
			return Integer.parseInt(agent_id);
		} catch (NumberFormatException e) {
			return  -1;
		}
	}
	
	@Override
	public int getMultiPag() {
		int pag = 0;
		String agent_id =untity.getConfig("ab");
		try {
			pag = Integer.parseInt(agent_id);
		} catch (NumberFormatException e) {}
		// Besides returning the parsed ab value (0 when absent or non-numeric), this pushes flags
		// into MyTools: one from getSmall()==0, a price type only when blur exists, and one for a
		// single named channel.
		MyTools.getIntance().setXinshoubaoxiangprice(untity.getSmall() == 0 ? true : false);
		if(untity.getConfig("blur") != null)
		MyTools.getIntance().setPriceType(Integer.valueOf(untity.getConfig("blur")));
		if("mi".equals(untity.getName()))MyTools.getIntance().setXiaoMi(true);
		
		return pag;
	}
	
	@Override
	public String getConfig(String key) {
		return untity.getConfig(key);
	}
	
	@Override
	public void onPause() {
		untity.onPause();
	}
	
	@Override
	public void onResume() {
		untity.onResume();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		untity.onActivityResult(requestCode, resultCode, data);
	}
	
}
