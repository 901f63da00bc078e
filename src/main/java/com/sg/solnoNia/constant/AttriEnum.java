package com.sg.solnoNia.constant;

/**
 * Attribute kinds with their ids. Ids 0 to 5 are the attribute rows (hp, attack, defence, crit,
 * speed, hurt reduction); the level row has id -1.
 */
public enum AttriEnum {
	lv(-1, "等级"), hp(0, "生命"), attack(1, "攻击"), defence(2, "防御"), crit(3, "暴击"), speed(4, "速度"), hurtReduce(5, "减伤");

	private int id;
	private String attriName;

	AttriEnum(int id, String attriName) {
		this.id = id;
		this.attriName = attriName;
	}

	public int getId() {
		return id;
	}

	public String getAttriName() {
		return attriName;
	}

	/**
	 * True when attributeId is this attribute's id.
	 */
	public boolean compare(int attributeId) {
		return id == attributeId;
	}

	/**
	 * Looks up by id, -1 to 5. An unknown id returns null.
	 */
	public static AttriEnum get(int id) {
		for (AttriEnum attriEnum : values()) {
			if (attriEnum.id == id)
				return attriEnum;
		}
		return null;
	}
}
