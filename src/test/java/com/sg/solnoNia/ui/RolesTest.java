package com.sg.solnoNia.ui;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GamePreferences;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.PlayerTest;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.ui.components.AlienItem;
import com.sg.solnoNia.ui.components.SlideRound;

/** The alien list, unlocking, exp books, the level-up panel and the lock panel. */
public class RolesTest extends PlayerTest {
	@Before
	public void newPlayer() throws Exception {
		start(-1);
	}

	/** What a relaunch reads back from the save. */
	static void readSave() {
		restart();
		GamePreferences.getIntance().loadDate();
		GameData.initGameData();
	}

	static int tips() {
		return GameStage.getLayer(GameLayer.top).getChildren().size;
	}

	private RoleUI roles() {
		tapOn(named(MainUI.getMainUI(), "角色"));
		return RoleUI.getRoleUI();
	}

	private void press(Actor a) {
		tap(a);
		frames(game, 1);
	}

	private void tapUnlock(RoleUI ui, int id) {
		AlienItem item = find(ui, AlienItem.class);
		assertEquals(id, item.getId());
		tapOn(find(item, TouchButton.class));
	}

	/** A short drag leaves the alien in place; the head carousel turns to alien 1, whose unlock button takes 30000 gold; both are saved. */
	@Test
	public void headCarouselPicksAlienOneUnlockedForGold() {
		GameData.getWealth().addGold(30000);
		RoleUI ui = roles();
		AlienItem item = find(ui, AlienItem.class);
		Vector2 p = GameStage.getStage().stageToScreenCoordinates(item.localToStageCoordinates(new Vector2(50, 100)));
		processor.touchDown((int) p.x, (int) p.y, 0, 0);
		processor.touchDragged((int) p.x + 40, (int) p.y, 0);
		processor.touchDragged((int) p.x + 4, (int) p.y, 0);
		processor.touchUp((int) p.x + 4, (int) p.y, 0, 0);
		assertSame(item, find(ui, AlienItem.class));
		assertEquals("a short drag springs back", 0, item.getX(), 0.1f);
		for (Actor head : find(ui, SlideRound.class).getChildren())
			if (((RoleUI.RoleHead) head).getId() == 1)
				tapOn(head);
		tapUnlock(ui, 1);
		assertTrue(GameData.getAlienData(1).isUnlock());
		assertEquals(0, GameData.getGold());
		assertNull(shown(find(ui, AlienItem.class), TouchButton.class));
		readSave();
		assertTrue(GameData.getAlienData(1).isUnlock());
		assertEquals(0, GameData.getGold());
	}

	/** Too little gold changes nothing and offers gold; a paid alien's purchase goes unpaid. */
	@Test
	public void unlockRefusedWithoutGoldOrPayment() {
		GameData.getWealth().addGold(29999);
		RoleUI ui = roles();
		tap(322, 285); // the right arrow
		tapUnlock(ui, 1);
		assertFalse(GameData.getAlienData(1).isUnlock());
		assertEquals(29999, GameData.getGold());
		tapOn(named(shown(Receive.class), "cancel"));
		seconds(game, 1);
		assertNull(shown(Receive.class));
		tap(322, 285);
		tapUnlock(ui, 2);
		tapOn(named(shown(Receive.class), "buy"));
		seconds(game, 1);
		assertNull(shown(Receive.class));
		assertFalse(GameData.getAlienData(2).isUnlock());
		readSave();
		assertFalse(GameData.getAlienData(1).isUnlock() || GameData.getAlienData(2).isUnlock());
		assertEquals(0, GameData.getGold());
	}

	/** The one-key level-up is a purchase too: unpaid, the level stays and no level-up shows. */
	@Test
	public void oneKeyLevelUpGoesUnpaid() {
		tapOn(named(roles(), "一键升级"));
		TowSure sure = TowSure.getTowSure();
		assertTrue(shown(sure));
		tapOn(named(sure, "sure"));
		assertFalse(shown(sure));
		assertEquals(1, GameData.getAlienData(0).getLevel());
	}

	/** Books raise the level, each rise shown by GameAlienUp, up to 60; a book at 60 is refused and kept. */
	@Test
	public void expBooksRaiseLevelUpToCap() {
		RoleUI ui = roles();
		GameData.getExpBook(1).addNumber(1);
		GameData.getExpBook(3).addNumber(80);
		tapOn(named(ui, "升级"));
		ExpUp exp = ExpUp.getExpUp();
		AlienData alien = GameData.getAlienData(0);
		tapOn(named(exp, "button0"));
		assertEquals(2, alien.getLevel());
		assertEquals(80, alien.getExp());
		assertEquals(0, GameData.getExpBook(1).getNumber());
		GameAlienUp up = GameAlienUp.getGameAlienUp();
		assertTrue(shown(up));
		tapOn(named(up, "sure"));
		assertFalse(shown(up));
		for (int i = 0; i < 80 && alien.getLevel() < 60; i++) {
			press(named(exp, "button2"));
			if (shown(up))
				press(named(up, "sure"));
		}
		assertEquals(60, alien.getLevel());
		int left = GameData.getExpBook(3).getNumber(), tips = tips();
		tapOn(named(exp, "button2"));
		assertEquals(left, GameData.getExpBook(3).getNumber());
		assertEquals(tips + 1, tips());
		readSave();
		assertEquals(60, GameData.getAlienData(0).getLevel());
		assertEquals(left, GameData.getExpBook(3).getNumber());
	}

	/** With no book a use costs the book's diamonds; with none it is refused and says so. */
	@Test
	public void noBookSpendsDiamondsOrIsRefused() {
		tapOn(named(MainUI.getMainUI(), "角色升级"));
		ExpUp exp = ExpUp.getExpUp();
		tapOn(named(exp, "button0"));
		assertTrue(says("钻石不足"));
		assertEquals(0, GameData.getAlienData(0).getExp());
		GameData.getWealth().addDiamond(10);
		tapOn(named(exp, "button0"));
		assertEquals(0, GameData.getDiamond());
		assertEquals(2, GameData.getAlienData(0).getLevel());
		tapOn(named(GameAlienUp.getGameAlienUp(), "sure"));
		tapOn(named(exp, "close"));
		assertFalse(shown(exp));
		readSave();
		assertEquals(0, GameData.getDiamond());
		assertEquals(2, GameData.getAlienData(0).getLevel());
	}

	/** Each charge costs the next spot's consumeX and raises every alien; a full grid opens the next; too little is refused. */
	@Test
	public void lockChargesSpotsWithConsumeX() {
		int hp = GameData.getAlienData(2).getHp();
		GameData.getWealth().addConsumeX(1449);
		tapOn(named(MainUI.getMainUI(), "宇宙火花"));
		LockUI lock = LockUI.getLockUI();
		tapOn(named(lock, "chargedButton"));
		assertEquals(1399, GameData.getConsumeX());
		assertEquals(hp + 60, GameData.getAlienData(2).getHp());
		for (int i = 0; i < 6; i++)
			press(named(lock, "chargedButton"));
		assertEquals(49, GameData.getConsumeX());
		assertEquals(1, GameData.getLockData().getGrid());
		assertEquals(-1, GameData.getLockData().getIndex());
		assertEquals(hp + 270, GameData.getAlienData(2).getHp());
		assertTrue(lock.<LockUI.SelectButton>findActor("selectButton1").isUnlock());
		seconds(game, 1.2f);
		tapOn(named(lock, "chargedButton"));
		assertTrue(says("宇宙水晶不足"));
		assertEquals(49, GameData.getConsumeX());
		readSave();
		assertEquals(49, GameData.getConsumeX());
		assertEquals(1, GameData.getLockData().getGrid());
		assertEquals(hp + 270, GameData.getAlienData(2).getHp());
	}
}
