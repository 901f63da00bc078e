package com.sg.solnoNia.act.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.xml.EnemyData;
import com.sg.fennonix.PAK_ASSETS;
import com.sg.solnoNia.data.EntityData;

/**
 * A monster in battle, drawn from the skeleton of its monster id (SPINE_NAME[monsterId + 12]).
 * Its stats follow its level and type (0 small, 1 medium, 2 boss) plus the level file's bonuses.
 * It faces left unless flipped.
 */
public class Enemy extends SpineActor {
	/** hp, attack per type: small, medium, boss */
	private static final float[] TYPE_HP = { 1, 2.5f, 6 };
	private static final float[] TYPE_ATTACK = { 1, 1.5f, 2 };

	private EnemyData data;
	private int monsterId;
	private EnemyState state;
	private int maxHp;
	private int hp;
	private int attack;
	private int defence;
	private float speed;
	/** 攻击距离 */
	private float range;
	/** Seconds left of the attack or hurt in progress. */
	private float actionTime;
	/** Seconds until the attack in progress strikes; below 0 when none is pending. */
	private float strikeTime = -1;
	/** Seconds until the next attack may start. */
	private float coolTime;

	public Enemy(EnemyData data) {
		this(data, EntityData.getEnemyToId(data.id).getMonsterId());
	}

	private Enemy(EnemyData data, int monsterId) {
		super(PAK_ASSETS.SPINE_NAME[monsterId + 12]);
		this.data = data;
		this.monsterId = monsterId;
		int type = data.type;
		maxHp = (int) ((2000 + 400 * data.level) * TYPE_HP[type] + data.addHp);
		hp = maxHp;
		attack = (int) ((200 + 40 * data.level) * TYPE_ATTACK[type] + data.addAttack);
		defence = (int) (20 * data.level + data.addDefence);
		speed = isBoss() ? 70 : MathUtils.random(70, 100);
		// A small spread keeps a crowd from stacking on one spot.
		range = isBoss() ? 150 : MathUtils.random(80, 110);
		if (isBoss())
			setScale(1.3f);
		coolTime = MathUtils.random(0.5f, 1.5f);
	}

	public void setAnimation(EnemyState state, boolean loop) {
		this.state = state;
		setAnimation(0, state.animation, loop);
	}

	public int getMonsterId() {
		return monsterId;
	}

	/** 0 small, 1 medium, 2 boss */
	public int getType() {
		return data.type;
	}

	public boolean isBoss() {
		return data.type == 2;
	}

	public int getMaxHp() {
		return maxHp;
	}

	public int getHp() {
		return hp;
	}

	public int getAttack() {
		return attack;
	}

	public int getDefence() {
		return defence;
	}

	public boolean isDead() {
		return hp <= 0;
	}

	/**
	 * Takes damage and steps back by knock (the boss is not moved nor stopped); at 0 hp it
	 * dies. Returns the hp left.
	 */
	public int hurt(int damage, float knock) {
		hp = Math.max(0, hp - damage);
		if (hp == 0) {
			setAnimation(EnemyState.dead, false);
		} else if (!isBoss()) {
			setX(getX() + knock);
			strikeTime = -1;
			actionTime = 0.3f;
			setAnimation(EnemyState.hurt, false);
		}
		return hp;
	}

	/** Pushes the enemy to x and makes it wait before the next attack. */
	public void pushTo(float x) {
		setX(x);
		strikeTime = -1;
		coolTime = 1.5f;
	}

	/** Walks toward x at its speed; returns true once there. */
	public boolean walkTo(float x, float delta) {
		float dx = x - getX();
		setFlipX(dx > 0);
		float step = speed * delta;
		if (Math.abs(dx) <= step) {
			setX(x);
			if (state == EnemyState.walk)
				setAnimation(EnemyState.idle, true);
			return true;
		}
		setX(getX() + Math.signum(dx) * step);
		if (state != EnemyState.walk)
			setAnimation(EnemyState.walk, true);
		return false;
	}

	/**
	 * Runs the battle step against a target at targetX: walks into range, then attacks after its
	 * cool down. Returns true on the frame an attack strikes.
	 */
	public boolean update(float delta, float targetX) {
		if (isDead())
			return false;
		coolTime -= delta;
		if (actionTime > 0) {
			actionTime -= delta;
			if (strikeTime >= 0) {
				strikeTime -= delta;
				if (strikeTime < 0)
					return Math.abs(targetX - getX()) <= range + 20;
			}
			return false;
		}
		if (Math.abs(targetX - getX()) > range) {
			walkTo(targetX - Math.signum(targetX - getX()) * range, delta);
		} else if (coolTime <= 0) {
			setFlipX(targetX > getX());
			actionTime = 0.8f;
			strikeTime = 0.4f;
			coolTime = MathUtils.random(1.8f, 2.8f);
			setAnimation(EnemyState.attack1, false);
		} else if (state != EnemyState.idle) {
			setAnimation(EnemyState.idle, true);
		}
		return false;
	}
}
