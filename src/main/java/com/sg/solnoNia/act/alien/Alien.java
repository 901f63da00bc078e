package com.sg.solnoNia.act.alien;

import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.AnimationState;
import com.sg.braretro.spine.SpineActor;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;

/**
 * The player's alien in battle, drawn from the skeleton {@link A#alienAnimationName(int)}. Its x is
 * its place on the ground line; it faces right unless flipped.
 */
public class Alien extends SpineActor {
	/** 慢走速度 (像素/秒) */
	public static final float SLOW_SPEED = 160;
	/** 快跑速度 (像素/秒) */
	public static final float FAST_SPEED = 320;

	private int alienId;
	private AlienState state;
	/** 是否可以被攻击 */
	private boolean canHit = true;
	private int maxHp;
	private int hp;
	private int attack;
	private int defence;
	private int crit;
	/** -1 left, 0 standing, 1 right */
	private int moveDir;
	private boolean fast;
	/** Seconds left of the attack, skill or hurt in progress. */
	private float actionTime;

	/**
	 * The stats are those of the alien's data at the time of creation.
	 */
	public Alien(int alienId) {
		super(A.alienAnimationName(alienId));
		this.alienId = alienId;
		AlienData data = GameData.getAlienData(alienId);
		maxHp = data.getHp();
		hp = maxHp;
		attack = data.getAttack();
		defence = data.getDefence();
		crit = data.getCrit();
	}

	public void setAnimation(AlienState state, boolean loop) {
		this.state = state;
		setAnimation(0, state.animation, loop);
	}

	public boolean isState(AlienState state) {
		return this.state == state;
	}

	/** The name of the animation playing on track 0, or "" when none. */
	public String getCurrentName() {
		AnimationState.TrackEntry entry = getAnimationState().getCurrent(0);
		return entry == null ? "" : entry.getAnimation().getName();
	}

	/** Whether the animation on track 0 has played to its end at least once. */
	public boolean isEnd() {
		AnimationState.TrackEntry entry = getAnimationState().getCurrent(0);
		return entry == null || entry.isComplete();
	}

	public void setCanHit(boolean canHit) {
		this.canHit = canHit;
	}

	public boolean isCanHit() {
		return canHit;
	}

	public int getAlienId() {
		return alienId;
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

	/** Crit chance in percent. */
	public int getCrit() {
		return crit;
	}

	public boolean isDead() {
		return hp <= 0;
	}

	/** 1 when facing right, -1 when facing left. */
	public int getDir() {
		return flipX ? -1 : 1;
	}

	/**
	 * Takes damage; at 0 hp the alien dies. Returns the hp left.
	 */
	public int hurt(int damage) {
		hp = Math.max(0, hp - damage);
		if (hp == 0) {
			actionTime = 0;
			setAnimation(AlienState.dead, false);
		} else if (!isSkill()) {
			// A hit breaks an attack but not a skill.
			action(AlienState.hurt, 0.3f);
		}
		return hp;
	}

	/** Back to full hp, standing. */
	public void revive() {
		hp = maxHp;
		actionTime = 0;
		canHit = true;
		setAnimation(AlienState.idle, true);
	}

	/**
	 * Sets the walking direction (-1, 0 or 1) and whether it runs; the move is made in update.
	 */
	public void move(int dir, boolean fast) {
		this.moveDir = dir;
		this.fast = fast;
	}

	/** Plays a one-shot state that holds the alien for time seconds. */
	public void action(AlienState state, float time) {
		actionTime = time;
		setAnimation(state, false);
	}

	/** Whether an attack, skill or hurt is still playing. */
	public boolean isAction() {
		return actionTime > 0;
	}

	/** Hurt, dead or in a skill: no command is taken. */
	public boolean isBusy() {
		return isDead() || (actionTime > 0 && (state == AlienState.hurt || isSkill()));
	}

	private boolean isSkill() {
		return state == AlienState.skill1 || state == AlienState.skill2 || state == AlienState.skill3
				|| state == AlienState.skill4;
	}

	/**
	 * Runs the battle step: ends the current action, then walks or runs between left and right,
	 * or stands.
	 */
	public void update(float delta, float left, float right) {
		if (isDead())
			return;
		if (actionTime > 0) {
			actionTime -= delta;
			if (actionTime > 0)
				return;
		}
		if (moveDir != 0) {
			setFlipX(moveDir < 0);
			setX(MathUtils.clamp(getX() + moveDir * (fast ? FAST_SPEED : SLOW_SPEED) * delta, left, right));
			AlienState walk = fast ? AlienState.run : AlienState.walk;
			if (state != walk)
				setAnimation(walk, true);
		} else if (state != AlienState.idle) {
			setAnimation(AlienState.idle, true);
		}
	}
}
