/*
 * The tests open the store from a wealth counter, buy its first item and confirm or cancel in
 * TowSure, checking the platform messages and the wealth that pay grants and saves.
 */
package com.sg.solnoNia.ui;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.sg.braretro.util.GamePreferences;
import com.sg.solnoNia.PlayerTest;
import com.sg.solnoNia.ui.components.WealthGroup;

/** The store, opened from the gold and diamond counters; its goods are paid for on the platform. */
public class StoreTest extends PlayerTest {
	private StoreUI store = StoreUI.getStoreUI();

	private void buyFirstItem(int counter) {
		// Child 1 of the first shown goods item is its buy button.
		tapOn(WealthGroup.getWealthGroup().getChild(counter));
		assertTrue(shown(store));
		tapOn(shown(store, StoreUI.GoodsItem.class).getChild(1));
	}

	@Test
	public void goldCounterOpensStoreAndAnUnpaidBuyGrantsNothing() throws Exception {
		start(-1);
		buyFirstItem(0);
		TowSure sure = TowSure.getTowSure();
		assertTrue(shown(sure) && says(sure, "金币小宝箱") && says(sure, "金额6元"));
		tapOn(sure.findActor("sure"));
		assertFalse(shown(sure));
		// Unpaid, all six wealth slots stay 0.
		assertArrayEquals(new int[6], wealth());
		tapOn(store.findActor("close"));
		assertFalse(shown(store));
		// Closing the store makes the counters clickable again.
		assertTrue(WealthGroup.getWealthGroup().isCanClick());
	}

	@Test
	public void aPaidBuyGrantsItsGoodsOnceAndACancelSendsNothing() throws Exception {
		start(0);
		buyFirstItem(1);
		tapOn(TowSure.getTowSure().findActor("cancel"));
		verify(platform, never()).sendMessage(anyInt());
		tapOn(store.findActor("close"));
		buyFirstItem(0);
		tapOn(TowSure.getTowSure().findActor("sure"));
		// Confirming sends message 11, yet gold stays 0 until pay.
		verify(platform).sendMessage(11);
		assertEquals(0, wealth()[0]);
		pay();
		// A second pay grants nothing more: 6000 once, saved to the gold preference.
		pay();
		assertEquals(6000, wealth()[0]);
		assertEquals(6000, GamePreferences.getIntance().getPreferences().getInteger("gold"));
		tapOn(store.findActor("close"));
	}
}
