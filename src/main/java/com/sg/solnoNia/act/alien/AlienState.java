package com.sg.solnoNia.act.alien;

/**
 * The alien's states in battle. Each state plays the one animation named beside it on the alien
 * skeleton.
 */
public enum AlienState {
	/** 站立 */
	idle("idle"),
	/** 慢走 */
	walk("walk"),
	/** 快跑 */
	run("run"),
	/** 普通攻击 */
	attack("attack"),
	/** 技能1..4 */
	skill1("skill1"),
	skill2("skill2"),
	skill3("skill3"),
	skill4("skill4"),
	/** 受击 */
	hurt("hurt"),
	/** 死亡 */
	dead("dead");

	/** The animation name on the alien skeleton. */
	public final String animation;

	AlienState(String animation) {
		this.animation = animation;
	}
}
