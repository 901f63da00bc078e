package com.sg.solnoNia.scene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.xml.ActMap;
import com.sg.braretro.xml.EnemyData;
import com.sg.braretro.xml.OutEnemy;
import com.sg.fennonix.PAK_ASSETS;
import com.sg.solnoNia.act.alien.Alien;
import com.sg.solnoNia.act.alien.AlienState;
import com.sg.solnoNia.act.enemy.Enemy;
import com.sg.solnoNia.act.enemy.EnemyState;
import com.sg.solnoNia.act.event.DefaultData;
import com.sg.solnoNia.act.event.GEventData;
import com.sg.solnoNia.act.event.GEvents;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SkillData;
import com.sg.solnoNia.group.AutoBg;
import com.sg.solnoNia.group.OutShow;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.ReceiveGroup;

/**
 * The battle field of one level, read from its level file: the alien, the enemy batches of the
 * file's outEnemy elements sent one after another, hits, the combo and kill gauge, the boss and
 * its arrival, victory and defeat. It holds the sprites, effects and numbers in world coordinates
 * and keeps the camera on the alien.
 */
public class GameControl extends Group {
	/** Kill gauge points per hit. */
	private static final int KILL_HIT = 4;
	/** Seconds without a hit that end the combo. */
	private static final float COMBO_TIME = 2;
	/** 攻击、技能的时长和出手时间 (seconds) */
	private static final float ATTACK_TIME = 0.4f;
	private static final float ATTACK_STRIKE = 0.15f;
	private static final float SKILL_TIME = 0.8f;
	private static final float SKILL_STRIKE = 0.3f;
	/** 普通攻击 (0) 和技能1..4的攻击范围: reach in front and behind (pixels) */
	private static final float[][] SKILL_RANGE = { { 150, 20 }, { 220, 20 }, { 320, 20 }, { 260, 260 },
			{ 424, 424 } };
	private static final AlienState[] SKILL_STATE = { null, AlienState.skill1, AlienState.skill2,
			AlienState.skill3, AlienState.skill4 };
	/** Seconds the boss is shown before the battle goes on. */
	private static final float BOSS_INTRO = 3;
	/** 出场状态 of the boss */
	private static final int ARRIVAL_NONE = 0, ARRIVAL_WALK = 1, ARRIVAL_INTRO = 2;

	private static GameControl control;
	/** The controls are held (the kill move, the boss arrival). */
	private static boolean buttonPause;

	private ActMap actMap;
	private float ground;
	private float mapWidth;
	private Alien alien;
	private ObjectMap<Integer, SkillData> skills;
	/** The alien's sounds: attack, then skills 1..4. */
	private int[] roleSounds;
	private GameUI ui;
	private AutoBg autoBg;

	/** Skill cool downs, by skill id 1..4. */
	private float[] skillCd = new float[5];
	/** The strike of the alien's attack (0) or skill (1..4) in progress; below 0 when none. */
	private float strikeTime = -1;
	private int strikeKind;
	private boolean pendingKill;
	private float killX;
	private float comboTime;

	/** The enemies alive. */
	private Array<Enemy> enemies = new Array<Enemy>();
	/** The batch fighting now, and the next one waiting for the alien to reach it. */
	private OutEnemy batch;
	private OutEnemy next;
	private float batchLeft;
	private float batchRight;
	private int batchGold;

	private Enemy boss;
	private int arrival = ARRIVAL_NONE;
	private float bossX;
	private float introTime;

	/**
	 * Reads the level file and sets up the alien, hidden until its entrance.
	 */
	public GameControl(String actFileName) {
		control = this;
		buttonPause = false;
		actMap = GAssetsManager.getActMap(actFileName);
		ground = actMap.ground;
		mapWidth = actMap.width;
		setSize(mapWidth, 480);
		addBg();
		addActor(GameLogic.spriteUi);
		addActor(GameLogic.getpEffectFS());
		addActor(GameLogic.numberUi);

		int alienId = GameData.getCurrentAlienId();
		skills = GameData.getCurrentAlien().getSkills();
		roleSounds = MS.getRoleSound(alienId);
		alien = GameLogic.createAlien(alienId);
		alien.setPosition(200, ground);
		alien.setAnimation(AlienState.idle, true);
		alien.setVisible(false);
		GameLogic.addlien(alien);

		// The chain starts at the batch with no previous one.
		for (OutEnemy outEnemy : actMap.outEnemys.values()) {
			if (outEnemy.previousId == -1)
				next = outEnemy;
		}
	}

	/**
	 * 背景: the far layer scrolls at half the speed of the field; the near layers, repeated over
	 * the map, stay with it.
	 */
	private void addBg() {
		AutoBg.Bg farBg = new AutoBg.Bg(Tools.getImage(518));
		farBg.setRate(0.5f);
		farBg.setCycle(true);
		AutoBg.Bg midBg = new AutoBg.Bg(Tools.getImage(517));
		midBg.setCycle(true);
		AutoBg.Bg leftBg = new AutoBg.Bg(Tools.getImage(515));
		leftBg.setPosition(95, 380);
		AutoBg.Bg rightBg = new AutoBg.Bg(Tools.getImage(516));
		rightBg.setPosition(745, 384);
		AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();
		bgGroup.setWidth(mapWidth);
		bgGroup.add(midBg, leftBg, rightBg);
		autoBg = new AutoBg(mapWidth, farBg, bgGroup);
		addActor(autoBg);
	}

	/**
	 * Links the HUD and starts the alien's entrance; the battle starts when it ends.
	 */
	public void setUIGroup(GameUI gameUI) {
		this.ui = gameUI;
		final int alienId = alien.getAlienId();
		OutShow outShow = new OutShow();
		outShow.initUI(alienId);
		outShow.setX(Tools.setOffX);
		outShow.setRunnable(new Runnable() {
			public void run() {
				ui.setVisible(true);
				alien.setVisible(true);
				GSound.playSound(MS.getChuSound(alienId));
				GameLogic.setStart(true);
			}
		});
		GameStage.addToLayer(GameLayer.top, outShow);
	}

	public static GameControl getControl() {
		return control;
	}

	/** Whether the controls are held, or the game is paused. */
	public static boolean isButtonPause() {
		return buttonPause || GameLogic.isGamePause();
	}

	public static void buttonPause() {
		buttonPause = true;
	}

	public static void buttonResume() {
		buttonPause = false;
	}

	/** Walks toward dir (negative left, positive right). */
	public void moveSlow(int dir) {
		alien.move(Integer.signum(dir), false);
	}

	/** Runs toward dir (negative left, positive right). */
	public void moveFast(int dir) {
		alien.move(Integer.signum(dir), true);
	}

	public void stopMove() {
		alien.move(0, false);
	}

	/** A plain attack; ignored while another attack or a skill plays. */
	public void attack() {
		if (isControl() || alien.isAction())
			return;
		alien.action(AlienState.attack, ATTACK_TIME);
		strike(0, ATTACK_STRIKE);
		GSound.playSound(roleSounds[0]);
	}

	/**
	 * Skill 1..4; ignored while its cool down runs or the alien is busy. The skill effect plays
	 * in front of the alien.
	 */
	public void skill(int id) {
		if (isControl() || skillCd[id] > 0)
			return;
		skillCd[id] = skills.get(id).getCd();
		alien.action(SKILL_STATE[id], SKILL_TIME);
		strike(id, SKILL_STRIKE);
		GSound.playSound(roleSounds[id]);

		final SpineActor effect = new SpineActor(PAK_ASSETS.SPINE_NAME[7]);
		effect.setPosition(alien.getX(), alien.getY());
		effect.setFlipX(alien.getDir() < 0);
		effect.setAnimation(0, "gingaSkill" + id, false);
		effect.addStateListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				if ("effects".equals(event.getData().getName()))
					GameAssist.addParticle(3, GameLogic.getpEffectFS(), effect.getX(), effect.getY() - 80);
			}

			@Override
			public void complete(AnimationState.TrackEntry entry) {
				effect.remove();
			}
		});
		GameLogic.getpEffectFS().addActor(effect);
		if (id == 4)
			shake();
	}

	private void strike(int kind, float time) {
		strikeKind = kind;
		strikeTime = time;
	}

	/**
	 * True when the alien takes no attack, skill or kill command: the battle is stopped or
	 * paused, the controls are held, or the alien is hurt, dead or in a skill.
	 */
	public boolean isControl() {
		return !GameLogic.isStart() || isButtonPause() || alien.isBusy();
	}

	/** Shows the go arrow: the field is clear and the next batch waits ahead. */
	public boolean isGo() {
		return GameLogic.isStart() && enemies.size == 0 && next != null && alien.getX() < next.startX;
	}

	/** The alien's change before the kill move. */
	public void showAlienChange() {
		alien.move(0, false);
		GameAssist.addParticle(12, GameLogic.getpEffectFS(), alien.getX(), alien.getY() - 80);
		GSound.playSound(MS.getChuSound(alien.getAlienId()));
	}

	public float getMapWidth() {
		return mapWidth;
	}

	/** Moves the view by dx. */
	public void translate(float dx) {
		GameStage.translate(dx, 0);
	}

	public int getMaxHp() {
		return alien.getMaxHp();
	}

	/**
	 * The alien comes back with full hp; the enemies near it are pushed away and the battle goes
	 * on.
	 */
	public void revive() {
		alien.revive();
		strikeTime = -1;
		for (Enemy enemy : enemies) {
			float dx = enemy.getX() - alien.getX();
			if (Math.abs(dx) < 250)
				enemy.pushTo(alien.getX() + (dx < 0 ? -250 : 250));
		}
		notice(GEvents.E_ALIEN, GEvents.ALIEN_HP, 0, alien.getHp());
		GameLogic.setStart(true);
	}

	/** The hp goal in percent of the alien's hp left. */
	public int getEndHp() {
		return (int) actMap.endHp;
	}

	/** The time goal in seconds. */
	public int getEndTime() {
		return (int) actMap.endTime;
	}

	@Override
	public void act(float delta) {
		// Pausing stops the animations and actions of the field too.
		if (GameLogic.isGamePause())
			return;
		autoBg.setOffx(Tools.setOffX);
		super.act(delta);
		if (GameLogic.isStart()) {
			// The view eases toward the alien and stays inside the map.
			float target = MathUtils.clamp(alien.getX() - 424, 0, mapWidth - 848);
			float dx = (target - Tools.setOffX) * Math.min(1, delta * 4);
			if (Math.abs(dx) > 0.5f)
				GameStage.translate(dx, 0);
		}
	}

	/**
	 * One frame of the battle, run by {@link GameLogic#run(float)}.
	 */
	void run(float delta) {
		if (arrival != ARRIVAL_NONE)
			arrive(delta);
		if (!GameLogic.isStart())
			return;
		for (int i = 1; i < skillCd.length; i++)
			skillCd[i] -= delta;
		if (comboTime > 0) {
			comboTime -= delta;
			if (comboTime <= 0)
				notice(GEvents.E_HIT, GEvents.HIT_END, 0, 0);
		}
		if (pendingKill) {
			pendingKill = false;
			strikeArea(killX - 424, killX + 424, alien.getAttack() * 8);
			shake();
			if (!GameLogic.isStart())
				return;
		}

		float left = 40;
		float right = mapWidth - 40;
		if (enemies.size > 0) {
			left = batchLeft + 40;
			right = batchRight - 40;
		}
		alien.update(delta, left, right);
		if (strikeTime >= 0) {
			strikeTime -= delta;
			if (strikeTime < 0)
				alienStrike();
			if (!GameLogic.isStart())
				return;
		}

		for (int i = 0; i < enemies.size; i++) {
			Enemy enemy = enemies.get(i);
			if (enemy.update(delta, alien.getX())) {
				hitAlien(enemy);
				if (!GameLogic.isStart())
					return;
			}
		}

		if (batch != null && enemies.size == 0)
			batchClear();
		if (batch == null && next != null && alien.getX() >= next.startX)
			send(next);
	}

	/**
	 * Sends a batch: its enemies come in from its right edge, or from both edges. Without edges
	 * in the file the batch holds the screen. A boss stops the battle for its arrival.
	 */
	private void send(OutEnemy outEnemy) {
		batch = outEnemy;
		next = outEnemy.nextId == -1 ? null : actMap.outEnemys.get(outEnemy.nextId);
		boolean edges = outEnemy.rightX > outEnemy.leftX;
		batchLeft = edges ? outEnemy.leftX : Tools.setOffX;
		batchRight = edges ? outEnemy.rightX : Tools.setOffX + 848;
		batchGold = 0;

		int count = 0;
		Enemy comer = null;
		for (EnemyData data : outEnemy.enemyDatas) {
			for (int n = 0; n < data.number; n++) {
				Enemy enemy = GameLogic.creatEnemy(data);
				// Every other enemy of a two-sided batch comes from the left.
				boolean fromLeft = outEnemy.both && count % 2 == 1;
				float x = fromLeft ? batchLeft - 60 - count * 40 : batchRight + 60 + count * 40;
				enemy.setPosition(x, ground);
				enemy.setAnimation(EnemyState.idle, true);
				enemies.add(enemy);
				GameLogic.spriteUi.addActor(enemy);
				if (enemy.isBoss())
					comer = enemy;
				count++;
			}
		}
		alien.toFront();
		if (comer != null)
			bossComes(comer);
	}

	/**
	 * The boss walks in from past the right of the view while the view pans 160 toward it; the
	 * HUD shows it once the pan (and a story) is over, see {@link #showBoss()}.
	 */
	private void bossComes(Enemy comer) {
		boss = comer;
		GameLogic.setEnemyBoss(comer);
		GameLogic.setStart(false);
		alien.move(0, false);
		alien.setAnimation(AlienState.idle, true);
		strikeTime = -1;
		bossX = Tools.setOffX + 848 + 160 - 220;
		boss.setX(bossX + 300);
		arrival = ARRIVAL_WALK;
		notice(GEvents.E_BOSS, GEvents.BOSS_SHOW, 0, boss.getMaxHp());
		notice(GEvents.E_BOSS, GEvents.BOSS_MOVE, 0, 0);
	}

	/** The boss is shown (the alien is hidden for it): the battle goes on after the intro. */
	void showBoss() {
		if (arrival == ARRIVAL_WALK) {
			arrival = ARRIVAL_INTRO;
			introTime = BOSS_INTRO;
		}
	}

	private void arrive(float delta) {
		boss.walkTo(bossX, delta);
		if (arrival == ARRIVAL_INTRO) {
			introTime -= delta;
			if (introTime <= 0) {
				arrival = ARRIVAL_NONE;
				notice(GEvents.E_BOSS, GEvents.BOSS_COME, 0, 0);
			}
		}
	}

	/** A batch is beaten: a dropping batch gives a box of its gold again. */
	private void batchClear() {
		if (batch.drop)
			ReceiveGroup.showGif(ui, PopUp.battlefieldBox(batchGold));
		batch = null;
		if (next == null && boss == null)
			victory();
	}

	/** Returns the x the kill move aims at: the boss, else the nearest enemy, else the alien. */
	float getTargetX() {
		if (boss != null && !boss.isDead())
			return boss.getX();
		float x = alien.getX();
		float best = Float.MAX_VALUE;
		for (Enemy enemy : enemies) {
			float d = Math.abs(enemy.getX() - alien.getX());
			if (d < best) {
				best = d;
				x = enemy.getX();
			}
		}
		return x;
	}

	/** The kill move strikes around x as the battle resumes. */
	void kill(float x) {
		killX = x;
		pendingKill = true;
	}

	private void alienStrike() {
		float x = alien.getX();
		int dir = alien.getDir();
		float[] range = SKILL_RANGE[strikeKind];
		float a = x + dir * range[0];
		float b = x - dir * range[1];
		int power = alien.getAttack();
		if (strikeKind > 0) {
			SkillData skill = skills.get(strikeKind);
			power = power * skill.getBaseAttack() / 100 + skill.getDamage();
		}
		strikeArea(Math.min(a, b), Math.max(a, b), power);
	}

	/** Hits every enemy standing between left and right. */
	private void strikeArea(float left, float right, int power) {
		for (int i = enemies.size - 1; i >= 0 && i < enemies.size; i--) {
			Enemy enemy = enemies.get(i);
			if (enemy.getX() >= left && enemy.getX() <= right)
				hitEnemy(enemy, power);
		}
	}

	/**
	 * One hit on an enemy: damage (doubled on a crit), its number and spark, the combo, the kill
	 * gauge, the boss bar; at 0 hp the enemy dies.
	 */
	private void hitEnemy(Enemy enemy, int power) {
		boolean crit = MathUtils.random(99) < alien.getCrit();
		int damage = damage(power, enemy.getDefence()) * (crit ? 2 : 1);
		int hp = enemy.hurt(damage, enemy.getX() < alien.getX() ? -15 : 15);
		float x = enemy.getX();
		float y = enemy.getY() - 160;
		if (crit)
			GameAssist.addCritNumber(damage, x, y);
		else
			GameAssist.addHitNumber(damage, x, y, true);
		GameAssist.addParticle(crit ? 1 : 0, GameLogic.getpEffectFS(), x, enemy.getY() - 80, 1, 10);

		GameAssist.continuous++;
		comboTime = COMBO_TIME;
		GameLogic.addKill(KILL_HIT);
		notice(GEvents.E_HIT, GEvents.HIT_ADD, KILL_HIT, 0);
		if (enemy == boss)
			notice(GEvents.E_BOSS, GEvents.BOSS_HP, 0, hp);
		if (hp == 0)
			enemyDead(enemy);
	}

	/**
	 * An enemy dies: it gives the exp, gold and X of its type and fades away. The boss's death
	 * wins the level.
	 */
	private void enemyDead(Enemy enemy) {
		enemies.removeValue(enemy, true);
		int type = enemy.getType();
		int exp = type == 0 ? actMap.smallExp : type == 1 ? actMap.mediumExp : actMap.bossExp;
		int gold = type == 0 ? actMap.smallGold : type == 1 ? actMap.mediumGold : actMap.bossGold;
		int x = type == 0 ? actMap.smallX : type == 1 ? actMap.mediumX : actMap.bossX;
		GameLogic.addReward(exp, gold, x);
		batchGold += gold;
		int dir = enemy.getX() < alien.getX() ? 1 : -1;
		GameAssist.addExpNumber(exp, enemy.getX(), enemy.getY() - 200);
		GameAssist.addGold(gold, enemy.getX(), enemy.getY() - 60, dir);
		GameAssist.addParticle(8, GameLogic.getpEffectFS(), enemy.getX(), enemy.getY() - 80);
		enemy.addAction(Actions.sequence(Actions.delay(0.6f), Actions.fadeOut(0.4f), Actions.removeActor()));
		if (enemy == boss) {
			GameAssist.addActivitys(enemy.getX(), enemy.getY() - 120, dir);
			// The others fall with their boss.
			while (enemies.size > 0) {
				Enemy other = enemies.get(0);
				other.hurt(other.getHp(), 0);
				enemyDead(other);
			}
			victory();
		}
	}

	/** The level is won: the battle stops and the HUD plays the end. */
	private void victory() {
		GameLogic.setStart(false);
		alien.move(0, false);
		alien.setAnimation(AlienState.idle, true);
		notice(GEvents.E_BOSS, GEvents.BOSS_DEAD, 0, 0);
	}

	/** An enemy's attack lands on the alien, unless it cannot be hit; at 0 hp the level is lost. */
	private void hitAlien(Enemy enemy) {
		if (!alien.isCanHit())
			return;
		int damage = damage(enemy.getAttack(), alien.getDefence());
		int hp = alien.hurt(damage);
		// A hurt breaks the alien's attack.
		if (alien.isState(AlienState.hurt))
			strikeTime = -1;
		GameAssist.addHitNumber(damage, alien.getX(), alien.getY() - 160, false);
		GameAssist.addParticle(9, GameLogic.getpEffectFS(), alien.getX(), alien.getY() - 80, 1, 10);
		if (enemy.isBoss())
			shake();
		notice(GEvents.E_ALIEN, GEvents.ALIEN_HP, 0, hp);
		if (hp == 0) {
			GameLogic.setStart(false);
			strikeTime = -1;
			notice(GEvents.E_ALIEN, GEvents.ALIEN_DEAD, 0, 0);
		}
	}

	/** Attack less half the defence, at least 1, give or take a tenth. */
	private static int damage(int attack, int defence) {
		return Math.max(1, (int) ((attack - defence / 2) * MathUtils.random(0.9f, 1.1f)));
	}

	/** 照相机的抖动: 3 times 5 pixels up and down, ending where it started. */
	private void shake() {
		GameStage.getStage().addAction(Actions.repeat(3, Actions.sequence(
				Actions.moveBy(0, 5, 0.015f, Interpolation.bounceOut),
				Actions.moveBy(0, -5, 0.015f, Interpolation.bounceOut),
				Actions.moveBy(0, -5, 0.015f, Interpolation.bounceOut),
				Actions.moveBy(0, 5, 0.015f, Interpolation.bounceOut))));
	}

	private static void notice(int id, int what, int intValue, float floatValue) {
		DefaultData data = GEventData.eventData(DefaultData.class);
		data.what = what;
		data.intValue = intValue;
		data.floatValue = floatValue;
		GEvents.notice(id, data);
	}
}
