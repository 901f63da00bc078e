package com.sg.braretro.message;

import java.util.Map;

/**
 * Package-private, so only code in com.sg.braretro.message can implement or refer to this interface.
 */
interface IStatistic {
	/**
	 * A no-op implementation. Every callback ignores its arguments, so it can be used where no
	 * statistics backend is set up without any null checks.
	 */
	static class Statistic implements IStatistic {
		@Override
		public void onResume() {
		}

		@Override
		public void onPause() {

		}

		@Override
		public void setAccountType() {

		}

		@Override
		public void setLevel(int level) {

		}

		@Override
		public void setGameServer(String gameServer) {

		}

		@Override
		public void setAccountName(String accountName) {

		}

		/**
		 * A request and its later onChargeSuccess are tied together only by orderId, so a real
		 * implementation must see the same id in both calls. Here both are ignored.
		 */
		@Override
		public void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
				double virtualCurrencyAmount, String paymentType) {

		}

		@Override
		public void onChargeSuccess(String orderId) {

		}

		@Override
		public void onReward(double virtualCurrencyAmount, String reason) {

		}

		@Override
		public void onPurchase(String item, int number, double priceInVirtualCurrency) {

		}

		@Override
		public void onUse(String item, int number) {

		}

		@Override
		public void onBegin(String missionId) {

		}

		@Override
		public void onCompleted(String missionId) {

		}

		@Override
		public void onFailed(String missionId, String cause) {

		}

		/**
		 * The map is ignored here. An implementation should not keep it after returning, because
		 * the caller may reuse it.
		 */
		@Override
		public void onEvent(String eventId, Map<String, Object> data) {

		}
	};

	/**
	 * Interface fields are implicitly public static final. This one instance has no state, so all
	 * callers can share it.
	 */
	static final Statistic defStatistic = new Statistic();

	/**
	 * 游戏恢复使用该方法。游戏开始时调用该方法，无须调用onPause。
	 */
	void onResume();

	/**
	 * 进入游戏后的暂停、切后台、退出游戏时调用
	 */
	void onPause();

	/**
	 * 设置玩家账户类型,建议必须调用该方法。 这里的账户类型是指的游戏账户类型。
	 */
	void setAccountType();

	/**
	 * 设置玩家级别,建议必须调用该方法。
	 * 
	 * @param level
	 *            玩家等级
	 */
	void setLevel(int level);

	/**
	 * 当一个账号走完一个服过后,更换服务器,这个需要设置
	 * 
	 * @param gameServer
	 */
	void setGameServer(String gameServer);

	/**
	 * 设置玩家的用户名
	 * 
	 * @param accountName
	 */
	void setAccountName(String accountName);

	/**
	 * @param orderId
	 *            此次充值的订单号
	 * @param iapId
	 *            此次充值的产品ID
	 * @param currencyAmount
	 *            人民币对应的金额
	 * @param currencyType
	 *            币种
	 * @param virtualCurrencyAmount
	 *            兑换出的虚拟币
	 * @param paymentType
	 *            支付渠道名称
	 */
	void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType);

	/**
	 * 充值成功调用。必须调用。注意只能将支付完成无疑惑的订单完成订单状态变更。
	 * 
	 * @param orderId
	 *            此次支付的订单号
	 */
	void onChargeSuccess(String orderId);

	/**
	 * 充值成功后，有的游戏会给玩家赠送部分虚拟币，这个也必须调用此方法来记录
	 * 
	 * @param virtualCurrencyAmount
	 *            此次赠送的虚拟币
	 * @param reason
	 *            赠送虚拟币的原因。
	 */
	void onReward(double virtualCurrencyAmount, String reason);

	/**
	 * 当玩家使用虚拟币购买道具时调用此方法,这个是用户购买动作。
	 * 
	 * @param item
	 *            道具名称
	 * @param number
	 *            数量
	 * @param priceInVirtualCurrency
	 *            此次道具购买，消费了多少虚拟币
	 */
	void onPurchase(String item, int number, double priceInVirtualCurrency);

	/**
	 * 玩家魂晶购买道具时调用此方法，这个是游戏赠送的行为
	 * 
	 * @param item
	 * @param number
	 */
	void onUse(String item, int number);

	/**
	 * 游戏当中,每做一个任务,都需要通过调用此方法记录,开始做一个任务
	 * 
	 * @param missionId
	 *            开始做的任务ID
	 */
	void onBegin(String missionId);

	/**
	 * 这里记录每个任务完成的情况
	 * 
	 * @param missionId
	 *            完成任务编号
	 */
	void onCompleted(String missionId);

	/**
	 * 失败项目
	 * 
	 * @param missionId
	 * @param cause
	 */
	void onFailed(String missionId, String cause);

	/**
	 * @param eventId
	 *            自定义eventId，用in-app event区分,数字字母下划线均可使用，其他字符不要使用
	 * @param data
	 *            自定义map,自定义事件,比如计算道具分布，场景分布等，但是不要用于机型分布，网络分布，渠道分布
	 */
	void onEvent(String eventId, final Map<String, Object> data);
}
