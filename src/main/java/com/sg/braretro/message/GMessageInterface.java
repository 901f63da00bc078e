package com.sg.braretro.message;

/**
 * 手机硬件及软件信息
 * <p>
 * 1.SIM卡 运营商信息 <br>
 * 2.渠道ID <br>
 * 3.游戏信息 游戏名,版本号 <br>
 * 4.extend 第三方支付拓展名 如 wechat <br>
 * 5.payName 第三方支付名 如 微信支付
 * <p>
 */
public interface GMessageInterface {
	/**
	 * 0为移动 1为电信 2为联通 -1为无卡
	 */
	final static int MOBILE = 0, TELECOM = 1, UNICOM = 2 ,NOCARD = -1;
	/**
	 * Six ids, 0 to 5. They are separate from the SIM constants above even though 0 to 2 share
	 * values, so a bare int does not say which set it belongs to.
	 */
	final static int A = 0,B = 1,C = 2,D = 3,E = 4,F = 5;
	/**
	 * The carriers as string codes. These do not equal the int ids that simId() returns, so
	 * convert explicitly before comparing the two.
	 */
	final static String CTCC = "ctcc";
	final static String CUCC = "cucc";
	final static String CMCC = "cmcc";
	
	/**
	 * @return 渠道
	 */
	int canalId();

	/** @return sim卡 */
	int simId();

	/**
	 * 发送消息
	 * 
	 * @param what
	 *            分配id
	 */
	void sendMessage(int what);

	/**
	 * @param milliseconds
	 *            时间
	 * @param repeat
	 *            是否重复,-1不重复，非-1为从pattern的指定下标开始重复
	 */
	void vibrator(long[] milliseconds, int repeat);

	/** @param phoneNumber 电话号码 */
	void call(String phoneNumber);

	/** @return 网络是否ok */
	boolean isNet();

	/**
	 * @param msg
	 *            提示
	 * @param duration
	 *            时长
	 */
	void showToast(String msg, int duration);

	/** @return 音乐是否打开 */
	boolean isMusicEnable();

	/** @return 游戏APP名称 */
	String getAppName();

	/** @return 游戏APP版本号 */
	String getAppVersionName();

	/** @return 错误代码.如 中国移动错误代码 */
	int error();

	/** 显示更多游戏 */
	void moreGame();

	/** 弹窗消息 */
	void showDialog(final GDialog msg);

	/** 弹窗提醒 */
	void showDialog(final String msg);

	/** 退出 */
	void exit();

	/**@return 是否存在退出游戏 */
	boolean exitGameShow();
	
	/**@return 是否存在更多游戏 */
	boolean moreGameShow();
	
	/** 游戏暂停 */
	void gamePause();

	/**@return 多开结果**/
	int getMultiPag();

	/**@return 第三方支付名<br> 如 微信支付*/
	String payName();

	/**@return 第三方支付拓展名<br>如 wechat*/
	String extend();
}
