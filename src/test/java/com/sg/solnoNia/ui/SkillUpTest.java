/*
 * Each test starts a new player, opens the skill panel from MainUI and taps a skill's upgrade
 * button, checking levels, gold and tips, with RolesTest.readSave showing what was saved.
 */
package com.sg.solnoNia.ui;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.sg.solnoNia.PlayerTest;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SkillData;

/** The skill upgrade panel. */
public class SkillUpTest extends PlayerTest {
	@Before
	public void newPlayer() throws Exception {
		start(-1);
	}

	private void tapUp(int skillId) {
		// SkillUpUI names each item skill plus its id.
		tapOn(find(SkillUpUI.getSkillUpUI().<SkillUpUI.SkillItem>findActor("skill" + skillId), TouchButton.class));
	}

	@Test
	public void skillUpSpendsGold() {
		// 120 exp lets skill 1 rise to 2, and its cost takes all 200 gold.
		GameData.getAlienData(0).addExp(120);
		GameData.getWealth().addGold(200);
		tapOn(named(MainUI.getMainUI(), "绝技"));
		tapUp(1);
		assertEquals(2, GameData.getAlienData(0).getSkill(1).getLevel());
		assertEquals(0, GameData.getGold());
		RolesTest.readSave();
		assertEquals(2, GameData.getAlienData(0).getSkill(1).getLevel());
		assertEquals(0, GameData.getGold());
	}

	/** A skill never passes its alien's level; without the gold the upgrade is refused and says so. */
	@Test
	public void skillUpRefused() {
		GameData.getWealth().addGold(299);
		tapOn(named(MainUI.getMainUI(), "绝技"));
		SkillData skill = GameData.getAlienData(0).getSkill(2);
		int tips = RolesTest.tips();
		// Before any exp the tap is refused by the level and adds one tip.
		tapUp(2);
		assertEquals(tips + 1, RolesTest.tips());
		assertEquals(1, skill.getLevel());
		tapOn(named(SkillUpUI.getSkillUpUI(), "close"));
		assertFalse(shown(SkillUpUI.getSkillUpUI()));
		// Now the level allows it, but 299 gold is too little.
		GameData.getAlienData(0).addExp(120);
		tapOn(named(MainUI.getMainUI(), "绝技"));
		tapUp(2);
		assertTrue(says("金币不足"));
		assertEquals(1, skill.getLevel());
		assertEquals(299, GameData.getGold());
	}
}
