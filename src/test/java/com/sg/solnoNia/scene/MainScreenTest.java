/*
 * Players are launched with saved gold and diamonds to check the main screen's counters, buttons
 * and gift bars, and the back key is checked with the tutorial done and not. Redemption codes go
 * through a stubbed text dialog. That test relaunches between codes, so the record of used codes
 * is read back from the save.
 */
package com.sg.solnoNia.scene;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.sg.braretro.message.GMessageInterface;

import com.sg.solnoNia.ui.MainUI;
import com.sg.solnoNia.ui.SelectRankUI;
import com.sg.solnoNia.ui.components.GifBottom;
import com.sg.solnoNia.ui.components.GifLeft;
import com.sg.solnoNia.ui.components.GifTop;

/** The main screen and its back key. */
public class MainScreenTest extends FromStart {

	@Test
	public void mainScreenShowsWealthButtonsAndPanelAndBackKeyQuits() throws Exception {
		launch(true, "gold", 1200, "diamond", 30);
		assertEquals("1200", shown(named("goldNum")));
		assertEquals("30", shown(named("diamondNum")));
		assertTrue(MainUI.getMainUI().isVisible());
		assertFalse(SelectRankUI.getSelectRankUI().isVisible());
		// Each main button must be visible, and the assertion message names the one that is not.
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

	/** The code button, past the double-tap time, hands the entered text to the redemption, as the platform's text dialog does. */
	private void redeem(String code) throws InterruptedException {
		// The wait is 450 ms, the double-tap time tapOn also waits out.
		Thread.sleep(450);
		// Gdx.input is a Mockito mock here, as doAnswer().when() needs. The stubbed dialog calls
		// input with the code at once.
		doAnswer(i -> {
			((Input.TextInputListener) i.getArgument(0)).input(code);
			return null;
		}).when(Gdx.input).getTextInput(any(), any(), any(), any());
		// The code button sits at stage point 810, 175.
		tap(810, 175);
		frames(game, 5);
	}

	@Test
	public void aRedemptionCodeGrantsItsGiftOnceAndTheSaveKeepsIt() throws Exception {
		platform = mock(GMessageInterface.class);
		launch(true, "gold", 1200);
		// The surrounding spaces are trimmed, so 1200 + 5000 gives 6200.
		redeem(" GOLD5000 ");
		assertEquals("6200", shown(named("goldNum")));
		verify(platform).showToast("兑换成功", 1);
		relaunch();
		assertEquals("6200", shown(named("goldNum")));
		// After the restart the same code is refused as used, and an empty code is invalid; the
		// gold stays 6200.
		redeem("GOLD5000");
		verify(platform).showToast("兑换码已使用", 1);
		redeem("");
		verify(platform).showToast("兑换码无效", 1);
		assertEquals("6200", shown(named("goldNum")));
	}
}
