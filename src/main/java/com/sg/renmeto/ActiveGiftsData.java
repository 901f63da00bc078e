package com.sg.renmeto;

import com.badlogic.gdx.utils.ObjectMap;
import com.sg.braretro.message.GMessage;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.Goods;

/**
 * Redemption codes and the gifts they grant. Each code grants once per save.
 */
public class ActiveGiftsData {
	/** Each code with the goods it grants. */
	private static final ObjectMap<String, Goods> CODES = new ObjectMap<String, Goods>();
	static {
		CODES.put("GOLD5000", new Goods(5000, 0, 0));
		CODES.put("DIAMOND100", new Goods(0, 100, 0));
		CODES.put("BOOK3", new Goods(0, 0, 0, 3));
	}

	/**
	 * A known code not yet redeemed on this save grants its goods, is saved as redeemed and
	 * returns true. Any other code, an empty one included, grants nothing: the player is told it
	 * is not valid ("兑换码无效") or already used, and false is returned.
	 */
	public static boolean getActiveGifts(String code) {
		code = code.trim();
		Goods goods = CODES.get(code);
		if (goods == null || GameData.isRedeemed(code)) {
			GMessage.toast(goods == null ? "兑换码无效" : "兑换码已使用", 1);
			return false;
		}
		PayItem.executeGoods(goods);
		GameData.writeRedeemed(code);
		GMessage.toast("兑换成功", 1);
		return true;
	}
}
