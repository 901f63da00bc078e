package com.sg.brironor.pay;

/**
 * One pay point as a pay SDK is told about it: name, price in fen, description.
 */
public class PayInfo {

	public String name;
	public int price;
	public String discription;

	public PayInfo(String name, int price, String discription) {
		this.name = name;
		this.price = price;
		this.discription = discription;
	}
}
