/*
 * Keeps three process-wide settings in one lazily created shared instance reached through
 * getIntance: the isXiaoMi flag, an integer price type starting at 0, and whether the novice chest
 * price applies; the accessors only read and write them.
 */
package com.sg.renmeto;

public class MyTools {
	static MyTools myTools;
	private boolean isXiaoMi=false;
	
	private int priceType=0;
	
	//是否使用新手宝箱价格
	private boolean xinshoubaoxiangprice=false;
	
	public static MyTools getIntance(){
		if(myTools==null){
			myTools=new MyTools();
			return myTools;
		}
		else{
			return myTools;
		}
		
	}
	public boolean isXiaoMi() {
		return isXiaoMi;
	}

	public void setXiaoMi(boolean isXiaoMi) {
		this.isXiaoMi = isXiaoMi;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}
	public int getPriceType() {
		return priceType;
	}
	public boolean isXinshoubaoxiangprice() {
		return xinshoubaoxiangprice;
	}
	public void setXinshoubaoxiangprice(boolean xinshoubaoxiangprice) {
		this.xinshoubaoxiangprice = xinshoubaoxiangprice;
	}
}
