/*
 * Each test starts a player past the tutorial through start, opens a pack from a gift bar, taps
 * buy, and then checks wealth, the purchase counters and whether the pack is still offered.
 * start(-1) makes no platform mock; start(0) makes one that records sendMessage, and pay settles
 * the pending purchase.
 */
package com.sg.solnoNia.group;

import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.braretro.util.GameStage;
import com.sg.renmeto.PayItem;
import com.sg.solnoNia.PlayerTest;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.ui.components.GifBottom;
import com.sg.solnoNia.ui.components.GifTop;

/** The gift packs of the main and level screens, bought on the platform. */
public class GiftPackTest extends PlayerTest {
	/** Opens a pack from its button and taps the pack's buy button. */
	private void buy(Actor button) {
		tapOn(button);
		Receive pack = shown(Receive.class);
		assertNotNull(pack);
		tapOn(pack.findActor("buy"));
	}

	@Test
	public void anUnpaidPackClosesAndGrantsNothing() throws Exception {
		// With no platform mock, buying closes the pack and grants and counts nothing.
		start(-1);
		buy(GifTop.getGifTop().getChild(2));
		assertNull(shown(ReceiveGroup.class));
		assertArrayEquals(new int[6], wealth());
		assertEquals(0, PayItem.getBuyCount());
	}

	@Test
	public void aPaidPackAddsWhatItListsOnce() throws Exception {
		start(0);
		buy(GifTop.getGifTop().getChild(2));
		// The pack at child 2 of the top bar goes to the platform as purchase 0.
		verify(platform).sendMessage(0);
		pay();
		// A second success with nothing pending must not grant again: the wealth is one pack's
		// contents, and the count stays 1.
		pay();
		assertNull(shown(ReceiveGroup.class));
		assertArrayEquals(new int[] { 30000, 300, 3000, 0, 0, 3 }, wealth());
		assertEquals(1, PayItem.getBuyCount());
		assertEquals(2900, PayItem.getPayMoney());
	}

	@Test
	public void thePaidNewbieChestAndSummonAreOfferedNoMore() throws Exception {
		start(0);
		Actor chest = GifTop.getGifTop().getChild(0);
		buy(chest);
		pay();
		assertFalse(chest.isVisible());
		// The chest adds 1000 gold to the zero start.
		assertEquals(1000, wealth()[0]);
		tapOn(GameStage.getStage().getRoot().findActor("进入关卡"));
		Actor summon = GifBottom.getGifBottom().getChild(0);
		assertTrue(shown(summon));
		buy(summon);
		verify(platform).sendMessage(7);
		pay();
		assertTrue(GameData.getAlienData(4).isUnlock());
		// The summon pack adds 20000 to the 1000 from the chest.
		assertEquals(21000, wealth()[0]);
		assertFalse(shown(summon));
	}
}
