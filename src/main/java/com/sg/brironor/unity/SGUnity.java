/*
 * Routes a Unity game's payment, exit and lifecycle calls to carrier SMS billing SDKs, a UC
 * payment SDK and an Opay path, choosing the carrier from the SIM's IMSI prefix. The constructor
 * finds the operator, loads that operator's comma-separated pay codes from build config, and
 * starts SGManager and Statistics. init() must run before any payment, because it creates the Opay
 * instance and starts the UC and carrier SDKs. pay() settles a pay type, and defaultPay() uses the
 * "value" config key to chain carrier billing and Opay as primary and fallback. Results go back
 * through UnityPayCallback keyed by the item index.
 */
package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.datalab.SGInitCallback;
import com.datalab.SGManager;
import com.sg.brironor.pay.PayCallback;
import com.sg.brironor.pay.PayInfo;
import com.sg.brironor.pay.PayInterface;
import com.sg.brironor.pay.Pay_Opay;
import com.sg.brironor.pay.SGPayAdapter;
import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.statistics.Statistics;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.ci.lqap;

public class SGUnity extends Unity {
	/**
	 * Operator index from getOperatorId: 0, 1 or 2 selects the carrier SDK. -1 means no ready SIM
	 * or no matching IMSI, and pay() then forces UC payment.
	 */
	private int simId = -1;
	/**
	 * Pay codes indexed by item index. This stays null when simId is -1; three() ignores -1 and
	 * payUC skips pay_code then, so it is not indexed in that case.
	 */
	private String[] payPoint;
	private String gameName = "";
	private PayInterface opay;
	/**
	 * pay2 sends a payment to Opay when fewer than time milliseconds (60000) have passed since the
	 * last successful carrier payment. A value of 0 means there was no recent success.
	 */
	private long lastPayTime = 0;
	private int time = 60000;
	public SGUnity(Activity activity, final UnityInitCallback callback) {
		super(activity, callback);
		simId = getOperatorId(activity);
		String points = null;
		// Each operator reads its own build-config key, so payPoint[index] is that operator's code
		// for the same item.
		switch (simId) {
		case 0:
			points = getBuildConfig("com.sg.brironor.unity", "cmcc") ;
			break;
		case 1:
			points = getBuildConfig("com.sg.brironor.unity", "ctcc") ;
			break;
		case 2:
			points = getBuildConfig("com.sg.brironor.unity", "cucc") ;
			break;
		default :
			break;
		}
		if (points != null) {
			payPoint = points.split(",");
		}
		gameName = getBuildConfig("com.sg.brironor.unity", "GAME_NAME") ;
		// The caller's init callback fires from SGManager's result only; the Statistics calls
		// below do not affect it.
		SGManager.init(activity, new SGInitCallback() {

			@Override
			public void success() {
				callback.success();
			}

			@Override
			public void fail(String msg) {
				callback.fail(msg);
			}
		});
		Statistics.init(activity);
		// The Callables read the "utou", "root" and "ad" keys when Statistics invokes them, not at
		// construction time.
		Statistics.init(activity,new Callable<String>() {

			@Override
			public String call() throws Exception {
				return getConfig("utou");
			}
		});
		Statistics.initRTSDK(activity,new Callable<String>() {

			@Override
			public String call() throws Exception {
				return getConfig("root");
			}
		});
		Statistics.initBaidu(activity,new Callable<String>() {

			@Override
			public String call() throws Exception {
				return getConfig("ad");
			}
		});
	}

	@Override
	public String getName() {
		return "uc";
	}

	@Override
	public String getConfig(String key) {
		return SGManager.getResult(key);
	}

	@Override
	public void init() {
		// UC is initialized first. Opay is created next; the pay paths that use opay rely on this.
		initUC();
		opay = new Pay_Opay(this);
		opay.init();
		switch (simId) {
		case 0:
			Activity activity = this.activity;
			// Only the operator with index 0 starts its billing SDK here; the other operators need
			// nothing at this point.
			lqap.dm(activity);
			GameInterface.initializeApp(activity);
			break;
		case 1:
			break;

		default:
			break;
		}
	}

	@Override
	public void pay(int payType, final int index, final UnityPayCallback callback) {
		// Type 99 lets config decide. For example, "value" = "2" leads to payUC, a null value
		// leads to type 1, and "4" falls to default and then defaultPay. A non-numeric value makes
		// parseInt throw.
		if (payType == 99) {
			String value = getConfig("value");
			if (value != null) {
				payType = Integer.parseInt(value);
			}else{
				payType = 1;
			}
		}
		// Without a recognized SIM, any type becomes UC, because the carrier paths need a pay
		// code.
		if (simId == -1) {
			payType = 2;
		}
		switch (payType) {
		case 1:
			defaultPay(null,index, callback);
			break;
		case 2:
			payUC(index, callback);
			break;
		default:
			defaultPay(null,index, callback);
		}
	}

	@Override
	protected void defaultPay(SGPayAdapter pay,final int index,final UnityPayCallback callback) {
		String value = getConfig("value");
		if ("3".equals(value)) {
			PayCallback mcallback = new PayCallback() {

				@Override
				public void paySuccess(int price) {
					callback.paySuccess(index);
					SGManager.resetPay(activity);
				}

				@Override
				public void payFail(int price, String msg) {
				    Log.d("SGManager","OPAY支付失败进入Billing error="+msg);
					// After an Opay failure, the carrier result goes straight to the caller's
					// callback, with no resetPay.
					three(index, callback);
				}

				@Override
				public void payCancel(int price) {
					callback.payCancel(index);
					SGManager.resetPay(activity);
				}
			};
			opay.pay(index, mcallback);
		}else if ("4".equals(value)) {
			pay1(index, callback);
		}else if ("5".equals(value)) {
			pay2(index, callback);
		} else {
			three(index, callback);
		}
	}
	
	private void pay1(final int index,final UnityPayCallback callback){
		three(index, new UnityPayCallback() {
			
			@Override
			public void payFail(int index, String msg) {
				// A carrier failure retries through Opay, which reports its own outcome and calls
				// resetPay.
				payOpay(index, callback);
			}
			
			@Override
			public void paySuccess(int index) {
				callback.paySuccess(index);
				SGManager.resetPay(activity);
			}
			
			@Override
			public void payCancel(int index) {
				callback.payCancel(index);
				SGManager.resetPay(activity);
			}
		});
	}
	
	private void pay2(final int index,final UnityPayCallback callback){
		long currentTime = System.currentTimeMillis();
		// Example: a carrier success at t = 0 sets lastPayTime. A pay at t = 30000 goes to Opay,
		// and one at t = 70000 goes to the carrier. With lastPayTime 0 the difference always
		// exceeds the window.
		if (currentTime - lastPayTime < time) {
			payOpay(index, callback);
		}else{
			three(index, new UnityPayCallback() {
				
				@Override
				public void payFail(int index, String msg) {
					// A carrier failure reaches the caller as payCancel and clears the window.
					callback.payCancel(index);
					SGManager.resetPay(activity);
					lastPayTime = 0;
				}
				
				@Override
				public void paySuccess(int index) {
					callback.paySuccess(index);
					SGManager.resetPay(activity);
					lastPayTime = System.currentTimeMillis();
				}
				
				@Override
				public void payCancel(int index) {
					callback.payCancel(index);
					SGManager.resetPay(activity);
					lastPayTime = 0;
				}
			});
		}
	}
	
	private void payOpay(final int index,final UnityPayCallback callback){
		PayCallback mcallback = new PayCallback() {

			@Override
			public void paySuccess(int price) {
				callback.paySuccess(index);
				SGManager.resetPay(activity);
			}

			@Override
			public void payFail(int price, String msg) {
				callback.payFail(index, msg);;
				SGManager.resetPay(activity);
			}

			@Override
			public void payCancel(int price) {
				callback.payCancel(index);
				SGManager.resetPay(activity);
			}
		};
		opay.pay(index, mcallback);
	}
	
	/**
	 * Dispatches by simId. For -1 nothing is called, so the callback never fires.
	 */
	private void three(int index,UnityPayCallback callback){
		switch (simId) {
		case 0:
			payCMCC(index, callback);
			break;
		case 1:
			payCTCC(index, callback);
			break;
		case 2:
			payCUCC(index, callback);
			break;

		default:
			break;
		}
	}
	
	private void  payUC(final int index,final UnityPayCallback callback)
	{
		// The item is read with getPayInfos(index), and the order id is the current time in
		// milliseconds.
		PayInfo info = getPayInfos(index);
		Intent intent = new Intent();
		intent.putExtra("cp_order_id", System.currentTimeMillis() + "");
		intent.putExtra("app_name",gameName);
		intent.putExtra("product_name", info.name);
		// Prices are stored in hundredths, so 600 becomes "6.00". For any operator other than 0,
		// including -1, a stored price of 1 is sent as "0.10".
		float price = ((float) (info.price)) / 100;
		if (getSimID() != 0 && info.price == 1) {
			price = 0.1f; 
		}
		intent.putExtra("order_amount", String.format("%.2f", price));
		intent.putExtra("attach_info", info.discription);
		if (simId == -1) {
			System.out.println("无法识别SIM卡!不支持使用短信支付!");
		} else {
			intent.putExtra("pay_code", payPoint[index]);
		}
		try {
			SDKCore.pay(this.activity, intent, new SDKCallbackListener() {

				@Override
				public void onSuccessful(final int code, final Response resultMsg) {
					// Only response type 101 is reported as success; other types give the caller
					// no callback.
					if (resultMsg.getType() == 101) {
						resultMsg.setMessage("00");
						callback.paySuccess(index);
					}
				}

				@Override
				public void onErrorResponse(SDKError error) {
					callback.payFail(index, error.getMessage());
				}
			});
		} catch (Exception e) {
			// If SDKCore.pay throws, the exception is printed and no callback is made.
			e. printStackTrace();
		}
	}
	
	private void payCMCC(final int index,final UnityPayCallback callback)
	{
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			// Result codes 1, 2 and 3 map to success, fail and cancel. Other codes give no
			// callback, and a fail reads its message from arg2.
			public void onResult(int resultCode, String billingIndex, Object arg2) {
				lqap.dd(resultCode, billingIndex);
				switch (resultCode) {
				case 1:
					callback.paySuccess(index);
					break;

				case 2:
					callback.payFail(index,arg2.toString());
					break;

				case 3:
					callback.payCancel(index);
					break;

				default:
					break;
				}
			}
		};
		Activity activity = this.activity;
		String random = payPoint[index];
		lqap.cc();
		GameInterface.doBilling(activity, true, true,random,null, payCallback);
	}
	
	public void payCTCC(final int index,final UnityPayCallback callback)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("toolsAlias", payPoint[index]);
		Activity activity = this.activity;
		EgamePayListener payResultListener = new EgamePayListener() {
			@Override
			public void payCancel(Map<String, String> params) {
				callback.payCancel(index);
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				// The failure code is shown to the user and also passed on as the failure message.
				Toast.makeText(activity, "支付失败="+errorInt, Toast.LENGTH_LONG).show();
				callback.payFail(index, 	"" +errorInt);
			}

			@Override
			public void paySuccess(Map<String, String> params) {
				callback.paySuccess(index);
			}
		};
		lqap.cc();
		EgamePay.pay(activity, params, payResultListener);
	}
	
	private void payCUCC(final int index,final UnityPayCallback callback)
	{
		Utils instances = Utils.getInstances();
		Activity activity = this.activity;
		String pointName = payPoint[index];
		Utils.UnipayPayResultListener listener = new Utils.UnipayPayResultListener() {  
			  
	           @Override  
	           public void PayResult(String arg0, int arg1, int arg2, String arg3) {  
	        	   // Unlike the CMCC path, an unrecognized result code is reported as a failure
	        	   // with message "unknow".
	        	   switch (arg1) {
				case 1:
					callback.paySuccess(index);
					break;
				case 2:
					callback.payFail(index, arg3);
					break;
				case 3:
					callback.payCancel(index);
					break;
				default:
					callback.payFail(index, "unknow");
					break;
				}
	           }  
	       };
		lqap.cc();
		instances.pay(activity, pointName, listener);
	}
	
	@Override
	public int getSmall() {
		// Returns 1 when "value" is "2" or the operator is 0; otherwise it returns 0.
		int small = 0;
		String valeu = getConfig("value");
		if ("2".equals(valeu)) {
			small = 1;
		}else{
			int simID = getSimID();
			if (simID == 0) {
				small = 1;
			}
		}
		return small;
	}

	@Override
	public int getSimID() {
		return simId;
	}

	@Override
	public void moreGame() {
	}

	@Override
	public void prePay(int pointId, int[] poositions) {

	}

	@Override
	public void exitGame(final UnityExitCallback callback) {
		UCGameSdk.defaultSdk().exit(activity, new UCCallbackListener<String>() {

			@Override
			public void callback(int code, String arg1) {
				// Code 10 is treated as confirming the UC exit. For operator 0, the CMCC exit
				// dialog must also be confirmed before callback.exit().
				if (10 == code) {
					if(getSimID() == 0){
						GameInterface.exit(activity, new GameInterface.GameExitCallback() {
							
							@Override
							public void onConfirmExit() {
								callback.exit();
							}
							
							@Override
							public void onCancelExit() {
								callback.cancel();
							}
						});
					}
					else
						callback.exit(); // 游戏退出
				} else {
					callback.cancel(); // 取消退出
				}
			}
		});
	}

	private void initUC() {
		// The listener registered under key 1 only logs. Type 100 is logged as success, and for
		// type 101 it sets "00" as the message, as payUC does.
		UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
			@Override
			public void onErrorResponse(SDKError sdkError) {
				System.out.println("UC支付初始化失败:" + sdkError.getCode());
			}

			@Override
			public void onSuccessful(int i, Response arg1) {
				if (arg1.getType() == 100) {
					System.out.println("UC支付初始化成功");
				} else if (arg1.getType() == 101) {
					arg1.setMessage("00");
				} // 短信的支付结果回调状态，在这里获取到
			}
		});

		// 设置初始化界面的回调函数
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {

			@Override
			public void callback(int code, String msg) {
				switch (code) {
				case 0: // 初始化SDK成功
					System.out.println("UC初始化成功");
					break;
				default: // 初始化SDK失败
					System.out.println("UC初始化失败:" + code);
					break;
				}
			}
		});
		try {
			// Init gets an empty Bundle. A thrown exception is printed, and init() then goes on to
			// set up Opay.
			Bundle data = new Bundle();
			UCGameSdk.defaultSdk().init(activity, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resetPay() {
	}

	@Override
	public void onCreate() {
		// Besides forwarding the lifecycle event, this calls Statistics.init again with the
		// activity.
		UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_CREATE);
		Statistics.init(this.activity);
	}

	@Override
	public void onRestart() {
		UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_RESTART);
	}

	@Override
	public void onPause() {
		UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_PAUSE);
		// Statistics is paused and resumed alongside UC. The other lifecycle hooks forward to UC
		// only.
		Statistics.onPause(activity);
	}

	@Override
	public void onResume() {
		UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_RESUME);
		Statistics.onResume(activity);
	}

	@Override
	public void onDestroy() {
		UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_DESTROY);
	}

	@Override
	public void onStart() {
		UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_START);
	}

	@Override
	public void onStop() {
		UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_STOP);
	}

	@Override
	public void onNewIntent() {
		UCGameSdk.defaultSdk().lifeCycle(activity, ActivityLifeCycle.LIFE_ON_NEW_INTENT);
	}

	private int getOperatorId(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
		// A SIM that is not ready returns -1 before the IMSI is read, and a null IMSI also gives
		// -1.
		if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
			return -1;
		}
		String imsi = tm.getSubscriberId();
		if (null != imsi) {
			// IMSI prefixes per operator: 0 = CMCC, 1 = CTCC, 2 = CUCC
			String[][] mnous = new String[][] { new String[] { "46000", "46002", "46007", "898600" },
					new String[] { "46003", "46005", "46008", "46010", "46011" },
					new String[] { "46001", "46006", "46009" } };
			// Rows are checked in order and the first matching prefix wins. For example, an IMSI
			// starting "46003" matches row 1 and returns 1.
			for (int i = 0; i < mnous.length; i++) {
				for (int j = 0; j < mnous[i].length; j++) {
					if (imsi.startsWith(mnous[i][j])) {
						return i;
					}
				}
			}
		}
		return -1;
	}
}
