package com.sg.solnoNia.scene;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sg.solnoNia.ui.MainUI;
import com.sg.solnoNia.ui.SelectRankUI;
import com.sg.solnoNia.ui.components.GifBottom;
import com.sg.solnoNia.ui.components.GifLeft;
import com.sg.solnoNia.ui.components.GifTop;

/** Job 2: the main screen and its back key. */
public class MainScreenTest extends FromStart {

	@Test
	public void mainScreenShowsWealthButtonsAndPanelAndBackKeyQuits() throws Exception {
		launch(true, "gold", 1200, "diamond", 30);
		assertEquals("1200", shown(named("goldNum")));
		assertEquals("30", shown(named("diamondNum")));
		assertTrue(MainUI.getMainUI().isVisible());
		assertFalse(SelectRankUI.getSelectRankUI().isVisible());
		for (String name : new String[] { "进入关卡", "角色升级", "技能升级", "设置", "商店", "宇宙火花", "绝技", "角色" })
			assertTrue(name, named(name).isVisible());
		assertTrue(GifLeft.getGifLeft().getStage() != null && GifTop.getGifTop().getStage() != null);
		assertFalse("the summon gifts show on the level panel only", GifBottom.getGifBottom().isVisible());
		back();
		assertTrue(exited);
	}

	@Test
	public void backKeyDoesNothingDuringTheTutorial() throws Exception {
		launch(false);
		back();
		assertFalse(exited);
	}
}
