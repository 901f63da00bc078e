/*
 * Each test launches a player past the tutorial, enters a level of the simple row through enter,
 * and drives the alien with keys, presses and play, which picks a move every tenth of a second
 * from enemy positions. Assertions read GameLogic, GameControl and GameData, and also the raw
 * preferences, so they check both the battle and the save. enter seeds MathUtils.random with 7
 * once the battle screen is up, so draws from it repeat across runs.
 */
package com.sg.solnoNia.scene;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.GMessageInterface;
import com.sg.braretro.util.GamePreferences;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.act.alien.Alien;
import com.sg.solnoNia.act.enemy.Enemy;
import com.sg.solnoNia.button.KillButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.ComeBoss;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.Revive;
import com.sg.solnoNia.group.SlidingGroup;
import com.sg.solnoNia.group.StoryGroup;
import com.sg.solnoNia.ui.GameFailure;
import com.sg.solnoNia.ui.GameSuccess;
import com.sg.solnoNia.ui.RoleUI;
import com.sg.solnoNia.ui.SelectRankUI;
import com.sg.solnoNia.ui.SetUp;

/** A level played from the main screen to victory and defeat; the battle's rules. */
public class BattleTest extends FromStart {

	/** Level panel, a level icon, the role panel's go-battle; returns once the first batch is out. */
	private void enter(int rank) {
		frames(game, 30);
		// This step is skipped when the panel is already open, as it is after backFromBattle.
		if (!SelectRankUI.getSelectRankUI().isVisible())
			tapNamed("进入关卡");
		tap(icon(SIMPLE, rank));
		frames(game, 2);
		// The go-battle button is recognised by its position, 580, 410.
		for (Actor a : RoleUI.getRoleUI().getChildren())
			if (a instanceof TouchButton && a.getX() == 580 && a.getY() == 410)
				tap(a);
		// Any popups offered on the way are accepted until the battle screen shows.
		collect(GameScreen.class);
		MathUtils.random.setSeed(7);
		assertTrue(until(game, () -> enemies().size > 0));
	}

	/** Takes each popup offered, as a player taps its receive button, until the screen shows. */
	private void collect(Class<?> screen) {
		assertTrue(until(game, () -> {
			Receive r = find(Receive.class);
			// A Receive still running actions is left alone until they finish. Each poll of until
			// taps at most one receive button.
			if (r != null && !r.hasActions())
				tap(find(r, TouchButton.class));
			return screen.isInstance(game.getScreen());
		}));
	}

	private static Alien alien() {
		return GameLogic.getAlien();
	}

	private static Array<Enemy> enemies() {
		Array<Enemy> all = new Array<Enemy>();
		// Dead enemies still on the sprite layer are left out.
		for (Actor a : GameLogic.spriteUi.getChildren())
			if (a instanceof Enemy && !((Enemy) a).isDead())
				all.add((Enemy) a);
		return all;
	}

	private static Vector2 screen(float x, float y) {
		return GameStage.getStage().stageToScreenCoordinates(new Vector2(x, y));
	}

	/** A finger on the actor for one frame. */
	private void press(Actor a) {
		// The processor takes screen coordinates, so the actor's centre is mapped from stage to
		// screen. The touch lasts one frame.
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		p = screen(p.x, p.y);
		processor.touchDown((int) p.x, (int) p.y, 0, 0);
		frames(game, 1);
		processor.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	private void hold(int key, float s) {
		processor.keyDown(key);
		seconds(game, s);
		processor.keyUp(key);
	}

	/** A tenth of a second as a player: walks to the nearest enemy, presses attack in reach; or stands. */
	private void play(boolean fight) {
		// The nearest enemy is the one with the least horizontal distance. If the alien is at 300
		// with enemies at 500 and 200, it picks 200, so dir is -1; if the alien then faces right,
		// it walks left.
		float x = alien().getX();
		Enemy near = null;
		for (Enemy e : enemies())
			if (near == null || Math.abs(e.getX() - x) < Math.abs(near.getX() - x))
				near = e;
		int dir = near == null || near.getX() > x ? 1 : -1;
		// It walks when there is no enemy, the nearest is over 130 away, or the alien faces away
		// from it. Otherwise it attacks; with fight false it only stands.
		if (fight && (near == null || Math.abs(near.getX() - x) > 130 || alien().getDir() != dir))
			hold(dir > 0 ? Keys.D : Keys.A, 0.1f);
		else {
			if (fight)
				press(named("AttackButton"));
			seconds(game, 0.1f);
		}
	}

	private void play(boolean fight, BooleanSupplier until) {
		// This runs at most 2000 rounds of about a tenth of a second each, then requires the
		// condition.
		for (int i = 0; i < 2000 && !until.getAsBoolean(); i++)
			play(fight);
		assertTrue(until.getAsBoolean());
	}

	/** The kill button, then a swipe over the darkened screen. */
	private void kill() {
		// It waits until GameControl no longer reports control. The kill button must open
		// SlidingGroup, and the swipe runs 400 rightward from setOffX + 200 at height 240.
		assertTrue(until(game, () -> !GameControl.getControl().isControl()));
		press(find(KillButton.class));
		assertNotNull(find(SlidingGroup.class));
		frames(game, 1);
		Vector2 p = screen(Tools.setOffX + 200, 240);
		processor.touchDown((int) p.x, (int) p.y, 0, 0);
		processor.touchDragged((int) p.x + 400, (int) p.y, 0);
		processor.touchUp((int) p.x + 400, (int) p.y, 0, 0);
	}

	private static int stars(int rank) {
		// Ranks count from 1, the star array from 0.
		return GameData.getSelectInfo().getStar(0, true)[rank - 1];
	}

	private static int savedGold() {
		// This reads the preferences directly, not GameData, so a match shows the gold was written
		// to the save.
		return GamePreferences.getIntance().getPreferences().getInteger("gold", 0);
	}

	@Test
	public void levelIsWonThenLostFromTheMainScreen() throws Exception {
		launch(true);
		enter(1);
		// Level 1 of the row loads act_1_1.xml.
		assertEquals("act_1_1.xml", GameScreen.act);
		play(true, () -> GameLogic.getEnemyBoss() != null);
		Enemy boss = GameLogic.getEnemyBoss();
		assertTrue("the boss's arrival holds the battle", !GameLogic.isStart() && GameControl.isButtonPause());
		assertTrue(until(game, () -> find(ComeBoss.class) != null));
		assertTrue(until(game, GameLogic::isStart));
		// The alien walks right in 0.1 s steps until the boss is within 140.
		while (boss.getX() - alien().getX() > 140)
			hold(Keys.D, 0.1f);
		int hp = boss.getHp();
		press(named("SkillButton1"));
		seconds(game, 0.5f);
		assertTrue(boss.getHp() < hp);
		play(true, GameLogic::isSliding);
		hp = boss.getHp();
		kill();
		// The swipe does no damage on the frame it ends; the next frame takes over 3000.
		assertEquals(hp, boss.getHp());
		frames(game, 1);
		assertTrue("the kill move lands on the next frame", boss.getHp() < hp - 3000);
		play(true, () -> find(GameSuccess.class) != null);
		GameSuccess success = find(GameSuccess.class);
		// star-2 is the third star, matching the three recorded for level 1.
		assertNotNull(success.findActor("star-2"));
		assertEquals(3, stars(1));
		int gold = GameData.getGold();
		assertTrue(gold > 0);
		assertEquals(gold, savedGold());
		tap(success.findActor("sure"));
		collect(MainScreen.class);
		// This is the gold after level 1's rewards, the baseline for the defeat.
		gold = GameData.getGold();
		enter(2);
		// The test clears the first batch, waits for the next, then stands still until Revive
		// shows.
		play(true, () -> enemies().size == 0);
		play(true, () -> enemies().size > 0);
		play(false, () -> find(Revive.class) != null);
		int earned = GameLogic.getGameGold();
		assertTrue(earned > 0);
		// Closing Revive declines it; the defeat keeps the battle's gold both in memory and in the
		// save.
		tap(find(Revive.class).findActor("close"));
		GameFailure failure = find(GameFailure.class);
		assertNotNull(failure);
		assertEquals(gold + earned, GameData.getGold());
		assertEquals(gold + earned, savedGold());
		tap(failure.findActor("sure"));
		assertTrue(until(game, () -> game.getScreen() instanceof MainScreen));
		// Level 2 is recorded as won with one star so that level 3 opens.
		win(2, 1);
		backFromBattle();
		enter(3);
		play(true, () -> GameLogic.getEnemyBoss() != null);
		StoryGroup story = StoryGroup.getStoryGroup();
		assertTrue("level 3's story comes before the boss", until(game, () -> story.getStage() != null) && find(ComeBoss.class) == null);
		frames(game, 1);
		// The first tap shows the opening line; two more end the story, and then the boss arrives.
		tap(story);
		assertEquals("哼，你终于来了！", find(story, GTextActor.class).getText().toString());
		tap(story);
		tap(story);
		assertTrue(story.getStage() == null && until(game, () -> find(ComeBoss.class) != null));
	}

	@Test
	public void batchFromTheLevelFileIsHitInReachByAttacksAndSkills() throws Exception {
		launch(true);
		enter(1);
		Array<Enemy> batch = enemies();
		assertEquals("act_1_1's first batch: two of enemy 10001", 2, batch.size);
		for (Enemy e : batch)
			assertTrue(e.getMonsterId() == 1 && e.getX() > 848 && e.getHp() == e.getMaxHp());
		float x = alien().getX();
		hold(Keys.D, 0.5f);
		// Half a second at 160 a second is 80, within 3.
		assertEquals("a walk of 160 a second", x + 80, alien().getX(), 3);
		// Space attacks, but the batch spawned beyond 848 and is out of reach.
		key(Keys.SPACE);
		seconds(game, 0.5f);
		for (Enemy e : batch)
			assertEquals("out of reach", e.getMaxHp(), e.getHp());
		// A real-time pause before the A presses means only the tap and the hold of A pair up as a
		// double press. 0.25 s at 320 a second is 80, back to the starting x.
		Thread.sleep(250);
		key(Keys.A);
		hold(Keys.A, 0.25f);
		assertEquals("a double press runs 320 a second", x, alien().getX(), 3);
		assertEquals(-1, alien().getDir());
		// Standing still facing left, the alien waits for the first enemy to come within 120.
		play(false, () -> batch.first().getX() - alien().getX() < 120);
		key(Keys.SPACE);
		seconds(game, 0.5f);
		assertEquals("facing away", batch.first().getMaxHp(), batch.first().getHp());
		// A 0.02 s press of D turns the alien right while barely moving it.
		hold(Keys.D, 0.02f);
		key(Keys.SPACE);
		seconds(game, 0.3f);
		int hp = batch.first().getHp();
		assertTrue(hp < batch.first().getMaxHp());
		// Numpad 1 uses skill 1. A second use half a second later is still cooling and deals
		// nothing.
		key(Keys.NUMPAD_1);
		seconds(game, 1);
		assertTrue(batch.first().getHp() < hp);
		hp = batch.first().getHp();
		key(Keys.NUMPAD_1);
		seconds(game, 0.5f);
		assertEquals("skill 1 cools down", hp, batch.first().getHp());
	}

	@Test
	public void pauseHoldsTheBattleUntilThePanelCloses() throws Exception {
		launch(true);
		enter(1);
		seconds(game, 1);
		Enemy e = enemies().first();
		float ex = e.getX(), x = alien().getX(), t = GameLogic.getGameTime();
		// The pause button is recognised at 790, 10 in GameUI.
		for (Actor a : GameUI.getGameUI().getChildren())
			if (a.getX() == 790 && a.getY() == 10)
				tap(a);
		SetUp setUp = find(SetUp.class);
		assertTrue(setUp != null && GameLogic.isGamePause());
		// While the panel is open, held keys and two seconds change neither positions nor game
		// time.
		hold(Keys.D, 1);
		seconds(game, 2);
		assertTrue(ex == e.getX() && x == alien().getX() && t == GameLogic.getGameTime());
		// The SetUp button at 356, 310 closes the panel and resumes the battle.
		for (Actor a : setUp.getChildren())
			if (a.getX() == 356 && a.getY() == 310)
				tap(a);
		assertFalse(GameLogic.isGamePause());
		seconds(game, 1);
		// The enemy walks left again and the clock runs.
		assertTrue(e.getX() < ex && GameLogic.getGameTime() > t);
	}

	@Test
	public void victoryEarnsAStarForEachGoalMet() throws Exception {
		launch(true);
		enter(1);
		play(true, () -> enemies().size == 0);
		// 119 idle seconds pass the time goal, so that star is lost.
		seconds(game, 119);
		play(true, () -> GameLogic.getEnemyBoss() != null);
		Enemy boss = GameLogic.getEnemyBoss();
		// The test lowers the boss below 4000 hp until sliding starts, then stands until the alien
		// falls under 35 % hp.
		play(true, () -> boss.getHp() < 4000 && GameLogic.isSliding());
		play(false, () -> alien().getHp() < alien().getMaxHp() * 0.35f);
		kill();
		assertTrue(until(game, () -> find(GameSuccess.class) != null));
		assertTrue("past 118 s with under 35 % hp", GameLogic.getGameTime() > 118 && alien().getHp() < alien().getMaxHp() * 0.35f);
		GameSuccess success = find(GameSuccess.class);
		// Only one goal is met, so star-0 shows and star-1 does not.
		assertTrue(success.findActor("star-0") != null && success.findActor("star-1") == null);
		assertEquals(1, stars(1));
	}

	@Test
	public void deadAlienIsRevivedOnlyWhenPaid() throws Exception {
		// A mock platform leaves the revive purchase pending until sendSuccess.
		platform = mock(GMessageInterface.class);
		launch(true);
		enter(1);
		play(false, () -> find(Revive.class) != null);
		assertFalse(GameLogic.isStart());
		Revive revive = find(Revive.class);
		tap(find(revive, TouchButton.class));
		frames(game, 2);
		assertTrue("unpaid yet", revive.getStage() != null && alien().getHp() == 0);
		// Success closes Revive at once, restores full hp, resumes the battle and leaves every
		// enemy at least 250 away.
		GMessage.sendSuccess();
		assertNull(revive.getStage());
		assertTrue(alien().getHp() == alien().getMaxHp() && GameLogic.isStart());
		for (Enemy e : enemies())
			assertTrue(Math.abs(e.getX() - alien().getX()) >= 250);
	}
}
