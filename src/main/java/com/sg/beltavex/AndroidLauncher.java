/*
 * Android activity that hosts the libGDX game and bridges it to platform dialogs, toasts, intents
 * and payment. On its normal first creation it records operator group, version and app name,
 * builds a PayManage around a FeePay, installs AndroidMessage as the GMessage target and starts
 * GMain. Game-side requests arrive as Messages through putMessage and are dispatched by the static
 * gameNotice handler on their AndroidMessage code. The static helpers all use the static me
 * instance, so they need onCreate to have run first. Activity lifecycle events are forwarded to
 * payManage.
 */
package com.sg.beltavex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sg.ErrorTipHandler;
import com.sg.GMain;
import com.sg.beltavex.handler.ErrorDialog;
import com.sg.beltavex.handler.ErrorDialog.PositiveListener;
import com.sg.braretro.message.BuyPayEnum;
import com.sg.braretro.message.GDialog;
import com.sg.braretro.message.GMessage;
import com.sg.renmeto.Util;

public class AndroidLauncher extends AndroidApplication {
    protected static final String TAG = AndroidLauncher.class.getSimpleName();
	/**
	 * Static so it survives activity re-creation within the same process; set by onDestroy and
	 * checked by the next onCreate.
	 */
	private static boolean finished;
	/**
	 * Current activity, used by each static helper as the Context for dialogs, toasts and intents;
	 * null until onCreate takes its normal branch.
	 */
	private static AndroidLauncher me;
	private static PayManage payManage;
	
	public String appName;
	public String versionName;
	public int simId;
	
	public static AndroidLauncher getMe() {
		return me;
	}
	
	public static void putMessage(Message msg){
		// Drops the message while no activity exists, so game calls made before onCreate are lost
		// rather than queued.
		if(me!=null&&msg!=null)
			gameNotice.sendMessage(msg);
	}
	public static PayManage getPayManage() {
		return payManage;
	}
	
	public static String getConfig(String key){
		return payManage.getConfig(key);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {	   
	    super.onCreate(savedInstanceState);
	    // A previous instance was destroyed in this process: the flag is reset and the process is
	    // terminated instead of starting a second game.
	    if(finished){
	    	finished = false;
			System.exit(0);
			Intent i = getBaseContext().getPackageManager().
					getLaunchIntentForPackage(getBaseContext().getPackageName());
			startActivity(i);
	    }else{
	    	// Must be set first, because getOperatorId reads me rather than this.
	    	me = this;
	    	simId = getOperatorId();
	    	versionName = Utils.getAppVersionName(this);
	    	appName = Utils.getAppName(this);
	    	// The payment layer is built and initialised, and GMessage receives its AndroidMessage
	    	// target, before initialize starts GMain, so calls from the game have a receiver from
	    	// its start.
	    	payManage = new PayManage();
	    	payManage.setPay(new FeePay(this));
	    	payManage.init();
	        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	        config.useAccelerometer = false;
	        config.useCompass = false;
	        config.useWakelock = true;
	        GMessage.setMessage(new AndroidMessage());
	        initialize(new GMain(), config);
	        // After this, uncaught exceptions go through ErrorTipHandler, which posts M_ERROR and
	        // ends in the error dialog below.
	        Thread.setDefaultUncaughtExceptionHandler(new ErrorTipHandler());
	        setLogLevel(LOG_ERROR);
	    }
	}
	
	@SuppressLint("HandlerLeak")
	private static Handler gameNotice = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Log.d("GDX", msg.toString());
			String string;
			switch (msg.what) {
			case AndroidMessage.M_SEND:
				int id = msg.arg1;
				payManage.pay(id);
				break;
			case AndroidMessage.M_DIALOG:
				showDialog((GDialog)msg.obj);
				break;
			case AndroidMessage.M_DIALOG_STRING:
				string = (String) msg.obj;
				showString(string);
				break;
			case AndroidMessage.M_EXIT:
				payManage.exitGame();
				break;
			case AndroidMessage.M_MORE_GAME:
				payManage.moreGame();
				break;
			case AndroidMessage.M_TOAST:
				int duration = msg.arg1;
				string = (String) msg.obj;
				toast(string,duration);
				break;
			case AndroidMessage.M_PAUSE_GAME:
				payManage.pauseGame();
				break;
			case AndroidMessage.M_ERROR:
				error();
				break;
			case AndroidMessage.M_CALL:
				string = (String) msg.obj;
				call(string);
				break;
			// Unknown codes are ignored after being logged above.
			default:
				break;
			}
		}
	};

	/**
	 * Confirm reports success through GMessage, while the negative button or a back-cancel reports
	 * cancel, each with a toast. The price shown is getRmb()/100f, so 600 displays as 6.0.
	 */
	protected static void payDialog(int id) {
		Builder builder=new Builder(me);
		builder.setTitle("模拟付费");
		final BuyPayEnum payEnum = BuyPayEnum.get(id);
		String string = "尊敬的用户，你即将购买：\n\t\t游戏名称：奥特曼之热血格斗\n\t\t道具名称："+payEnum.getPayName()+"\n\t\t本次购买将花费"+(payEnum.getRmb()/100f)+"元（不含通信费），通\n过本月话费支付。点击【确认】发送短信息确\n认购买。(模拟计费)";
		builder.setMessage(string);
		builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GMessage.sendSuccess();
				toast("购买"+payEnum.getPayName()+"成功", Toast.LENGTH_LONG);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GMessage.sendCancel();
				toast("购买"+payEnum.getPayName()+"失败", Toast.LENGTH_LONG);
				dialog.dismiss();
			}
		});
		builder.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				GMessage.sendCancel();
				toast("购买"+payEnum.getPayName()+"失败", Toast.LENGTH_LONG);
				dialog.dismiss();
			}
		});
		Dialog dlg=builder.create();
		dlg.show();
	}
	
	protected static void error() {
		// Acknowledging terminates the process with status 1, so an uncaught error ends the game.
		ErrorDialog dialog = new ErrorDialog(me);
		dialog.setPositiveButtonClickListener(new PositiveListener() {
			@Override
			public void positive() {
				System.exit(1);
			}
		});
		dialog.create().show();;
	}
	
	protected static void showString(String string) {
		// Both buttons only dismiss; this dialog has no callback into the game.
		Builder builder=new Builder(me);
		builder.setMessage(string);
		builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确认",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	protected static void showDialog(GDialog gDialog) {
		gDialog.info();
		// Title and each button appear only when the GDialog supplies them; the cancel listener is
		// attached only when isCancel is true.
		Builder builder=new Builder(me);
		if(gDialog.getTitle()!=null)
			builder.setTitle(gDialog.getTitle());
		builder.setMessage(gDialog.getMessage());
		if(gDialog.getNegative()!=null)
		builder.setNegativeButton(gDialog.getNegative(),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Android delivers the click on the UI thread, so postRunnable moves the GDialog
				// callback onto the libGDX render thread.
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						gDialog.negative();
					}
				});
				dialog.dismiss();
			}
		});
		if(gDialog.getPositive()!=null)
		builder.setPositiveButton(gDialog.getPositive(),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						gDialog.positive();
					}
				});
				dialog.dismiss();
			}
		});
		if(gDialog.isCancel())
			builder.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							gDialog.cancel();
						}
					});
					dialog.dismiss();
				}
			});
		builder.create().show();
	}

	protected static void toast(String string,int duration) {
		Toast.makeText(me, string, duration).show();
	}

	protected static void exitGame() {
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(me);
	    // Not cancelable, so only the two buttons close it; confirm ends the process with status
	    // 0.
	    exitDialog.setCancelable(false);
	    exitDialog.setTitle("退出");
	    exitDialog.setMessage("确认退出游戏");
	    exitDialog.setPositiveButton("确认",    new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	            System.exit(0);
	        }
	    });
	    exitDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	        }
	    });
	    exitDialog.show();
	}

	protected static void moreGame() {
		Intent intent = new Intent( "android.intent.action.VIEW",
				Uri.parse("http://www.baidu.com"));
		me.startActivity(intent);
	}
	
	public Vibrator getVibrator(){
		return (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
	}
	
	@SuppressLint("DefaultLocale") 
	protected static void call(String phoneno){
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
		Intent intent = new Intent( "android.intent.action.DIAL",
				Uri.parse("tel:" + phoneno));
		me.startActivity(intent);
	}
	
	/** Returns the operator group index matched by the IMSI prefix, or -1. */
	@SuppressLint("DefaultLocale") 
	public int getOperatorId(){
		// Example: with the SIM ready, an IMSI starting 46001 misses groups 0 and 1 and matches in
		// group 2, giving 2; an unready SIM, a null IMSI or no listed prefix gives -1.
		int id = -1;
    	TelephonyManager telManager = (TelephonyManager) me.getSystemService(Context.TELEPHONY_SERVICE);
        if(telManager.getSimState()!=TelephonyManager.SIM_STATE_READY){
        	id = -1;
        }else{
            String imsi = telManager.getSubscriberId();
            if (null != imsi) {
            	String[][] startWithStrings = {
                		{"46000","46002","46007","898600"},
                		{"46003","46005"},
                		{"46001","46006"},
                };
        		for (int i = 0; i < startWithStrings.length; i++) {
        			for (int j = 0; j < startWithStrings[i].length; j++) {
        				if (imsi.startsWith(startWithStrings[i][j])) {
        					return i;
        				}
        			}
        		}
            }
        }
		return id;
	}
    
    @Override
    public void onBackPressed() {
    	AppUtil.checkInfo(me);
    	// Same rule as the game's backspace service: nothing happens while Util.isExit() is true,
    	// otherwise the registered exit action, if any, runs.
    	if(Util.isExit())return;
		Runnable runnable = Util.getExit();
		if(runnable!=null)
			runnable.run();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
		payManage.onPause();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Forwarded before super, unlike the other lifecycle events, which are forwarded after
    	// super.
    	payManage.onActivityResult(requestCode, resultCode, data);
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
		payManage.onResume();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
		// Marks the process so that a later onCreate terminates it instead of reinitialising.
		finished = true;
		payManage.onDestroy();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	payManage.onStart();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	payManage.onStop();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	payManage.onNewIntent(intent);
    };
    
}
