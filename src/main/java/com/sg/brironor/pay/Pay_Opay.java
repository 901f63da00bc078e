package com.sg.brironor.pay;

/**
 * The OPAY route. Its pay codes, one per BuyPayEnum id, come from
 * com.sg.brironor.pay.opay.BuildConfig. No OPAY client ships with the project, so every
 * purchase answers payFail and stays unpaid.
 */
public class Pay_Opay implements PayInterface {

	private Unity unity;
	private String[] codes;

	public Pay_Opay(Unity unity) {
		this.unity = unity;
	}

	@Override
	public void init() {
		codes = Unity.getBuildConfig("com.sg.brironor.pay.opay", "opay").split(",");
	}

	@Override
	public void pay(int index, PayCallback callback) {
		int price = unity.getPayInfos(index).price;
		callback.payFail(price, "OPAY not available, code " + codes[index]);
	}
}
