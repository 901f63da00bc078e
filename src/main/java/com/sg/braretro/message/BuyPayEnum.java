/*
 * Catalog of purchasable items, each pairing a numeric id with an integer price, a display name
 * and a reward description. get(id) finds an item by id through a static map that it fills from
 * values() on its first call.
 */
package com.sg.braretro.message;

import com.badlogic.gdx.utils.ObjectMap;

/** 购买信息枚举 */
public enum BuyPayEnum {
	pay0(0, 2900, "战力冲刺礼包", "获得金币*30000,宇宙水晶*3000,钻石*300,高级经验书*3"),
	pay1(1, 2000, "限时大宝箱","获得金币*15000，宇宙水晶*2000，钻石*150，高级经验书*2"),
	pay2(2, 1000, "超人大礼包","获得金币*6000，宇宙水晶*1000，钻石*60，高级经验书*1"),
	pay3(3, 10, "新手宝箱","获得金币*1000"),
	pay4(4, 800, "复活","满血复活"),
	pay5(5, 1000, "召唤梦比优斯","获得角色梦比优斯，金币*3000"),
	pay6(6, 2000, "召唤迪迦","获得角色迪迦，金币*10000"),
	pay7(7, 2900, "召唤艾克斯","获得角色艾克斯，金币*20000"),
	pay8(8, 2000, "宇宙水晶宝箱","获得宇宙水晶*5000"),
	pay9(9, 2900, "金币大宝箱","获得金币*30000"),
	pay10(10, 2000, "金币中宝箱","获得金币*20000"),
	pay11(11, 600, "金币小宝箱","获得金币*6000"),
	pay12(12, 2000, "钻石大宝箱","获得钻石*200"),
	pay13(13, 600, "钻石小宝箱","获得钻石*60"),
	pay14(14, 1000, "一键20级","使选定角色一次升20级"),
	pay15(15, 1400, "入门礼包","获得金币*10000，宇宙水晶*1000，钻石*100，高级经验书*1"),
	pay16(16, 2100, "精英礼包","获得金币*20000，宇宙水晶*2000，钻石*150，高级经验书*2"),
	pay17(17, 2800, "战神礼包","获得金币*28000，宇宙水晶*2800，钻石*200，高级经验书*3"),
	;
	public static final int YUAN = 100;
	private static ObjectMap<Integer, BuyPayEnum> buyPayMap = new ObjectMap<Integer, BuyPayEnum>(15);
	// 属性
	private int id;	
	/**
	 * Integer price of the item; pay3 holds 10 and pay0 holds 2900.
	 */
	private int rmb;
	private String payName;
	private String info;
	// 带参数的构造方法
	BuyPayEnum(int id, int rmb, String payName, String info) {
		this.id = id;
		this.rmb = rmb;
		this.payName = payName;
		this.info = info;
	}

	public int getId() {
		return id;
	}

	public int getRmb() {
		return rmb;
	}

	public String getPayName() {
		return payName;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * On the first call the map is empty, so every constant is put into it keyed by its id; later
	 * calls only look up. For example, get(4) returns pay4, while get(18) finds no constant and
	 * returns null.
	 */
	public static BuyPayEnum get(int id) {
		if (buyPayMap.size == 0)
			for (BuyPayEnum buyPayEnum : BuyPayEnum.values())
				buyPayMap.put(buyPayEnum.id, buyPayEnum);
		return buyPayMap.get(id);
	}
}
