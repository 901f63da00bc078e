package com.sg.solnoNia.act.enemy;

/**
 * The enemy's states in battle. Each state plays the one animation named beside it on the monster
 * skeleton.
 */
public enum EnemyState {
	/** 站立 */
	idle("idle"),
	/** 行走 */
	walk("walk"),
	/** 攻击 */
	attack1("attack1"),
	/** 受击 */
	hurt("hurt"),
	/** 死亡 */
	dead("dead");

	/** The animation name on the monster skeleton. */
	public final String animation;

	EnemyState(String animation) {
		this.animation = animation;
	}
}
