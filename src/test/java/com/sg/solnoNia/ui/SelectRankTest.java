/*
 * Each test launches a new game, wins levels through win, returns to the level panel and checks
 * what its chapter icons, arrows and chests show, driving taps and drags through the stage as a
 * player would.
 */
package com.sg.solnoNia.ui;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.kbz.Particle.GameParticle;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.util.GamePreferences;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.scene.FromStart;
import com.sg.solnoNia.scene.GameScreen;
import com.sg.solnoNia.ui.components.GifBottom;
import com.sg.solnoNia.ui.components.RankRewardGroup;
import com.sg.solnoNia.ui.components.SelectChapter;

/** Level selection, its stars, chapters and chests. */
public class SelectRankTest extends FromStart {
	@Test
	public void levelPanelShowsStarsAndOpensTheNextLevel() throws Exception {
		launch(true);
		tapNamed("进入关卡");
		assertTrue(SelectRankUI.getSelectRankUI().isVisible() && !MainUI.getMainUI().isVisible());
		win(1, 3);
		win(2, 3);
		// Rank 3 won with two stars, so its icon shows starAf2 but no starAf3.
		win(3, 2);
		backFromBattle();
		assertTrue(GifBottom.getGifBottom().isVisible());
		assertTrue(row(SIMPLE).isVisible() && !row(ELITE).isVisible());
		assertNotNull(icon(SIMPLE, 1).findActor("starAf3"));
		assertNotNull(icon(SIMPLE, 3).findActor("starAf2"));
		assertNull(icon(SIMPLE, 3).findActor("starAf3"));
		assertNull("the current level shows no stars", icon(SIMPLE, 4).findActor("starBg1"));
		assertFalse("level 5 is closed", icon(SIMPLE, 5).findActor("numSprite").isVisible());
		SelectChapter chapter = (SelectChapter) icon(SIMPLE, 4).getParent();
		chapter.initUI(true, 0);
		chapter.update();
		assertNotNull("the chapter shown again marks its current level", find(icon(SIMPLE, 4), GameParticle.class));
		// A closed level opens nothing: RoleUI stays off the stage.
		tap(icon(SIMPLE, 5));
		assertNull(RoleUI.getRoleUI().getStage());
		tap(icon(SIMPLE, 4));
		RoleUI roleUI = RoleUI.getRoleUI();
		assertNotNull(roleUI.getStage());
		// The start button of RoleUI is found by its position, 580 by 410.
		for (Actor a : roleUI.getChildren())
			if (a instanceof TouchButton && a.getX() == 580 && a.getY() == 410)
				tap(a);
		assertTrue(until(game, () -> game.getScreen() instanceof GameScreen));
		assertEquals("act_1_4.xml", GameScreen.act);
	}

	@Test
	public void elitePatternAndArrowsChangeTheChapter() throws Exception {
		launch(true);
		tapNamed("进入关卡");
		Actor left = SelectRankUI.getSelectRankUI().getChildren().get(3);
		// Children 3 and 4 of the panel are its left and right arrows.
		Actor right = SelectRankUI.getSelectRankUI().getChildren().get(4);
		assertFalse("no chapter left of the first", left.isVisible());
		Group pattern = named("SwitchPattern");
		tap(pattern.getChildren().get(1));
		assertTrue(row(ELITE).isVisible() && !row(SIMPLE).isVisible());
		tap(right);
		seconds(game, 0.5f);
		assertTrue(left.isVisible());
		// A chapter is 848 wide, so one step right puts the row at -848.
		assertEquals(-848, content(ELITE).getX(), 0.1f);
		Vector2 p = GameStage.getStage().stageToScreenCoordinates(new Vector2(600, 230));
		processor.touchDown((int) p.x, (int) p.y, 0, 0);
		// Ten drags of 30 move 300 to the left, one more chapter: -848 - 848 = -1696.
		for (int i = 1; i <= 10; i++)
			processor.touchDragged((int) p.x - i * 30, (int) p.y, 0);
		processor.touchUp((int) p.x - 300, (int) p.y, 0, 0);
		seconds(game, 0.5f);
		assertEquals("a swipe moves one chapter", -1696, content(ELITE).getX(), 0.1f);
		tap(pattern.getChildren().get(0));
		assertTrue(row(SIMPLE).isVisible() && !row(ELITE).isVisible());
	}

	@Test
	public void chapterChestIsClaimedOnceAtItsStarCount() throws Exception {
		launch(true);
		win(1, 3);
		win(2, 3);
		win(3, 2);
		backFromBattle();
		tap(chest(0));
		assertNull("8 stars do not reach the first chest", find(RankRewardGroup.class));
		// Rank 3 won again with three stars opens chest 0, while chest 1 stays shut.
		win(3, 3);
		backFromBattle();
		tap(chest(1));
		assertNull("the second chest needs 15", find(RankRewardGroup.class));
		tap(chest(0));
		RankRewardGroup popup = find(RankRewardGroup.class);
		String reward = shown((GNumSprite) popup.findActor("number"));
		tap(popup.findActor("getButton"));
		// The shown number has one character before its digits, dropped here; gold began at 0, so
		// it equals the reward.
		int gold = Integer.parseInt(reward.substring(1));
		assertTrue(gold > 0);
		assertEquals(gold, GameData.getGold());
		// The claim is written to the preferences at once.
		assertEquals(gold, GamePreferences.getIntance().getPreferences().getInteger("gold", 0));
		assertNull(popup.getStage());
		tap(chest(0));
		assertNull("a claimed chest stays closed", find(RankRewardGroup.class));
		assertEquals(gold, GameData.getGold());
	}

	@Test
	public void clearingAChapterOpensTheNext() throws Exception {
		launch(true);
		// Seven one-star wins clear chapter 1: the row moves to -848 and level 8 opens while 9
		// stays closed.
		for (int rank = 1; rank <= 7; rank++)
			win(rank, 1);
		backFromBattle();
		seconds(game, 0.5f);
		assertEquals(-848, content(SIMPLE).getX(), 0.1f);
		assertTrue(icon(SIMPLE, 8).findActor("numSprite").isVisible());
		assertFalse(icon(SIMPLE, 9).findActor("numSprite").isVisible());
	}

	@Test
	public void panelOpensAfterTheLastLevel() throws Exception {
		launch(true);
		// All 42 levels won with three stars; the panel still opens and level 42 shows starAf3.
		for (int rank = 1; rank <= 42; rank++)
			win(rank, 3);
		backFromBattle();
		assertTrue(row(SIMPLE).isVisible());
		assertNotNull(icon(SIMPLE, 42).findActor("starAf3"));
	}
}
