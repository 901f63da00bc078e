/*
 * Keeps recharge and purchase records in static fields: total money, purchase count, a bit set of
 * claimed recharge rewards, and a stored calendar day. Each changing method saves through
 * GameData.writeActivity, and readGiftGet and writeGiftGet move the same six ints in the same
 * order. getGoods turns an action type number into a Goods bundle. executeGoods then credits its
 * gold, diamonds, consumeX and three kinds of experience book, and saves data and wealth.
 */
package com.sg.renmeto;

import com.sg.braretro.message.BuyPayEnum;
import com.sg.solnoNia.data.ExpBook;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.Goods;
import com.sg.solnoNia.ui.LockUI;
import com.sg.solnoNia.ui.components.WealthGroup;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class PayItem {

	private static int payMoney=0;//充值到账数（元）
	private static int buyCount;//充值/购买次数
	private static int rechargeReceive=0;//充值奖励领取情况，按位记录
	
	private static int year=2016;//记录日期，年
	/**
	 * Calendar.MONTH runs 0 to 11, so this starting 12 never matches today and isDayOne stays
	 * false until setDayOne or readGiftGet sets a real day.
	 */
	private static int month=12;//记录日期，月
	private static int monthday=20;//记录日期，日

	/**
	 * Index 0 to 3 picks bit 0 to 3 of rechargeReceive; any other index throws
	 * ArrayIndexOutOfBoundsException in receive and isReceive.
	 */
	private static final int [] targetReceives ={1,2,4,8};//4个 0,1,2,3

	
	public static int getPayMoney() {
		return payMoney;
	}
	public static int getBuyCount() {
		return buyCount;
	}
	public static void addPayMoney(int addMoney) {
		payMoney += addMoney;
	}
	
	public static boolean isDayOne(){

		Calendar ca=Calendar.getInstance();
		int y=ca.get(Calendar.YEAR);
		int m=ca.get(Calendar.MONTH);
		int d=ca.get(Calendar.DAY_OF_MONTH);
		// All three parts come from Calendar the same way setDayOne stores them, so the zero-based
		// month compares correctly.
		return year==y&&month==m&&monthday==d;
	}
	
	public static void setDayOne(){
		Calendar c=Calendar.getInstance();
		year=c.get(Calendar.YEAR);
		month=c.get(Calendar.MONTH);
		monthday=c.get(Calendar.DAY_OF_MONTH);
		
		//保存
		GameData.writeActivity();
	}

	
	
	/**
	 * 充值/购买
	 * @param actionType
	 */
	public static void paySuccess(int actionType){
		BuyPayEnum payType=BuyPayEnum.get(actionType);
		// An action type that BuyPayEnum does not know changes nothing and saves nothing.
		if(payType!=null){
			payMoney+=payType.getRmb();
			buyCount++;
			GameData.writeActivity();
		}
	}
	/**
	 * 减少购买次数
	 */
	public static void loucDrow(){
		buyCount--;
		// The count is clamped so repeated calls at zero leave it at zero.
		if(buyCount<0) buyCount=0;
		GameData.writeActivity();
	}
	
	public static void receive(int index){
		// OR makes claiming idempotent; with 1 already set, receive(2) adds mask 4 and gives 5.
		rechargeReceive |= targetReceives[index];
		GameData.writeActivity();
	}
	public static boolean isReceive(int index){
		return (rechargeReceive & targetReceives[index])==targetReceives[index];
	}
	
	public static void readGiftGet(DataInputStream is) throws IOException{
		// Fields must be read in exactly the order writeGiftGet writes them, or every later value
		// shifts.
		payMoney=is.readInt();
		buyCount=is.readInt();
		rechargeReceive=is.readInt();
		year=is.readInt();
		month=is.readInt();
		monthday=is.readInt();
	}
	public static void writeGiftGet(DataOutputStream os) throws IOException{
		os.writeInt(payMoney);
		os.writeInt(buyCount);
		os.writeInt(rechargeReceive);
		os.writeInt(year);
		os.writeInt(month);
		os.writeInt(monthday);
	}
	public static Goods getGoods(int actionType){
		
		// Action types with no case return this Goods from the no-argument constructor.
		Goods goods=new Goods();
		switch (actionType) {
		case 12:
			goods=new Goods(0, 300, 0);
			break;
		case 13:
			goods=new Goods(0, 80, 0);
			break;
		case 15:
			goods=new Goods(10000, 100, 1000,1);
			break;
		case 16:
			goods=new Goods(20000, 150, 2000,2);
			break;
		case 17:
			goods=new Goods(28000, 200, 2800,3);
			break;
		case 100:
			goods=new Goods(3000, 50, 100,1);
			break;
		case 0:
			goods=new Goods(30000, 300, 3000,3);
			break;
		case 1:
			goods=new Goods(15000, 150, 2000,2);
			break;
		case 2:
			goods=new Goods(6000, 60, 1000,1);
			break;
		case 3:
			goods=new Goods(1000, 0, 0);
			break;
		case 5:
			goods=new Goods(3000, 0, 0);
			break;
		case 6:
			goods=new Goods(10000, 0, 0);
			break;
		case 7:
			goods=new Goods(20000, 0, 0);
			break;
		case 8:
			goods=new Goods(0, 0, 10000);
			break;
		case 9:
			goods=new Goods(50000, 0, 0);
			break;
		case 10:
			goods=new Goods(30000, 0, 0);
			break;
		case 11:
			goods=new Goods(6000, 0, 0);
			break;
		default:
			break;
		}
		return goods;
	}
	public static void executeGoods(int actionType){

		//根据购买类型执行相对应的逻辑
		executeGoods(getGoods(actionType));
	}

	public static void executeGoods(Goods goods){
		// A null Goods is skipped without saving; zero or negative amounts are skipped field by
		// field, but data and wealth are still written once.
		if (goods != null) {
			if (goods.gold>0) {
				WealthGroup.getWealthGroup().addGoldNum(goods.gold);
			}
			if (goods.diamond>0) {
				WealthGroup.getWealthGroup().addDiamondNum(goods.diamond);
			}
			if (goods.consumeX>0) {
				LockUI.getLockUI().addConsumeX(goods.consumeX);
			}
			if (goods.expBookA>0) {
				GameData.getExpBook(ExpBook.BookType.primary.getId()).addNumber(goods.expBookA);
			}
			if (goods.expBookB>0) {
				GameData.getExpBook(ExpBook.BookType.middle.getId()).addNumber(goods.expBookB);
			}
			if (goods.expBookC>0) {
				GameData.getExpBook(ExpBook.BookType.advanced.getId()).addNumber(goods.expBookC);
			}
			GameData.writeData();
			GameData.writeWealth();
		}
	}
}
