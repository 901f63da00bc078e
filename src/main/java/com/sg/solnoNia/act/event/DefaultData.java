package com.sg.solnoNia.act.event;

/**
 * The common event payload: a code and one int and one float value. It also serves as a reward
 * record (what = kind, intValue = amount).
 */
public class DefaultData extends GEventData {
	/** 事件代码 */
	public int what;
	public int intValue;
	public float floatValue;

	@Override
	public void reset() {
		what = 0;
		intValue = 0;
		floatValue = 0;
	}

	@Override
	public String toString() {
		return "DefaultData [what=" + what + ", intValue=" + intValue + ", floatValue=" + floatValue + "]";
	}
}
