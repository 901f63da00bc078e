/*
 * Each test starts a player, clears the run's pop-ups where they are not its subject, and drives
 * one activity panel by taps, checking the wealth array, PayItem counters and saved activity data;
 * name order makes test a the one that meets the pop-ups.
 */
package com.sg.solnoNia.ui;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.braretro.message.GMessageInterface;
import com.sg.renmeto.MyTools;
import com.sg.renmeto.PayItem;
import com.sg.solnoNia.PlayerTest;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.ui.components.GifLeft;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.ui.components.Activitys;
import com.sg.solnoNia.ui.components.GifTop;

/**
 * In activity mode (the channel setting datalab.ab; a mocked platform answers it itself) the activities button shows: lucky draw, new-year items,
 * recharge rewards, bulletin. The bulletin and the free gift pop up once a run, so the first test
 * meets them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ActivityTest extends PlayerTest {
	@Before
	public void activityMode() {
		// A JVM-wide property, so it is cleared after each test to keep later test classes out of
		// activity mode.
		System.setProperty("datalab.ab", "2");
	}

	@After
	public void noSetting() {
		System.clearProperty("datalab.ab");
	}

	/** Opens the activities row and taps entry id (0 new year, 1 draw, 2 recharge, 3 bulletin). */
	private void activity(int id) {
		tapOn(Activitys.getActivitys().getChild(2));
		seconds(game, 1);
		// Child 2 of the row opens it and child 1 holds the entries, entry id at index 1 + id;
		// recharge (id 2) taps child 3.
		tapOn(((Group) Activitys.getActivitys().getChild(1)).getChild(1 + id));
		seconds(game, 1);
	}

	private void pops() {
		Bulletin b = Bulletin.getBulletin();
		if (shown(b))
			tapOn(b.findActor("close"));
		if (shown(ReceiveGroup.class) != null)
			tapOn(shown(Receive.class).findActor("receive"));
	}

	/**
	 * Counts wealth slots that grew since before; slots that fell or stayed add nothing, so a
	 * single rising slot gives 1.
	 */
	private int changes(int[] before) {
		int n = 0, w[] = wealth();
		for (int i = 0; i < w.length; i++)
			n += w[i] > before[i] ? 1 : 0;
		return n;
	}

	@Test
	public void a_bulletinAndGiftPopThenOneFreeDrawADay() throws Exception {
		start(-1);
		Bulletin b = Bulletin.getBulletin();
		assertTrue(shown(b) && says(b, "公告"));
		tapOn(b.findActor("close"));
		assertFalse(shown(b));
		tapOn(shown(Receive.class).findActor("receive"));
		// The gift left this wealth: 2000 in slot 0, 1000 in slot 2 and 3 in slot 3.
		assertArrayEquals(new int[] { 2000, 0, 1000, 3, 0, 0 }, wealth());
		activity(1);
		Luckdraw draw = Luckdraw.getLuckdraw();
		assertTrue(shown(draw));
		int[] before = wealth();
		tapOn(draw.getChild(4));
		seconds(game, 6);
		// Exactly one slot rose after the free draw (child 4), which then hides.
		assertEquals(1, changes(before));
		assertTrue(PayItem.isDayOne());
		assertFalse(draw.getChild(4).isVisible());
		before = wealth();
		// Child 5, the second draw, is refused with nothing left to draw, and six seconds later
		// wealth is unchanged.
		tapOn(draw.getChild(5));
		assertTrue(says("抽奖次数已经用尽"));
		seconds(game, 6);
		assertArrayEquals(before, wealth());
		tapOn(draw.findActor("close"));
		assertFalse(shown(draw));
	}

	@Test
	public void b_paidPacksAddDrawsAndRechargeRewardsClaimOnce() throws Exception {
		start(2);
		pops();
		for (int pack = 1; pack <= 2; pack++) {
			tapOn(GifTop.getGifTop().getChild(pack));
			tapOn(shown(Receive.class).findActor("buy"));
			pay();
		}
		// Both packs together put 4900 into PayItem, which the recharge panel shows as 49 against
		// the 30 and 50 tiers.
		assertEquals(4900, PayItem.getPayMoney());
		activity(2);
		Recharge recharge = Recharge.getRecharge();
		assertTrue(says(recharge, "(49/30)") && says(recharge, "(49/50)"));
		int gold = wealth()[0];
		// Only the 30 tier is reached (49 of 50 is not), so one claim button shows; it grants
		// 15000 gold and then disappears.
		tapOn(shown(recharge, TouchButton.class));
		assertEquals(gold + 15000, wealth()[0]);
		assertNull(shown(recharge, TouchButton.class));
		assertTrue(says(recharge, "已领取"));
		tapOn(recharge.findActor("close"));
		activity(1);
		Luckdraw draw = Luckdraw.getLuckdraw();
		tapOn(draw.getChild(4));
		seconds(game, 6);
		int[] before = wealth();
		// After the paid packs, child 5 pays out once past the free draw and PayItem counts one
		// buy.
		tapOn(draw.getChild(5));
		seconds(game, 6);
		assertEquals(1, changes(before));
		assertEquals(1, PayItem.getBuyCount());
		tapOn(draw.findActor("close"));
	}

	@Test
	public void c_newYearItemTakesOneOfEachCounterItLists() throws Exception {
		// Seeds the activity counters 1,1,0,0; the claim gives 5000 gold and empties counters 0
		// and 1.
		start(-1, "activityItem", "1,1,0,0");
		pops();
		activity(0);
		NewYear newYear = NewYear.getNewYear();
		assertTrue(shown(newYear));
		int gold = wealth()[0];
		tapOn(shown(newYear, TouchButton.class));
		assertEquals(gold + 5000, wealth()[0]);
		assertEquals(0, GameData.getActivityData().getActivity(0) + GameData.getActivityData().getActivity(1));
		assertNull(shown(newYear, TouchButton.class));
		tapOn(newYear.findActor("close"));
	}

	@Test
	public void d_firstCloseOfAGiftOffersItOnceMore() throws Exception {
		platform = mock(GMessageInterface.class);
		when(platform.simId()).thenReturn(1);
		start(2);
		pops();
		int[] before = wealth();
		tapOn(GifTop.getGifTop().getChild(2));
		// The first close of the pack offers it again through FirstCancel; its child 2 buys it for
		// 30000 gold, and a later close offers nothing.
		tapOn(shown(Receive.class).findActor("close"));
		FirstCancel again = shown(FirstCancel.class);
		assertNotNull(again);
		tapOn(again.getChild(2));
		pay();
		assertEquals(before[0] + 30000, wealth()[0]);
		tapOn(GifTop.getGifTop().getChild(2));
		tapOn(shown(Receive.class).findActor("close"));
		assertNull(shown(FirstCancel.class));
		assertNull(shown(ReceiveGroup.class));
	}

	@Test
	public void e_xiaoMiChannelShowsItsEventListOnTheLevelScreen() throws Exception {
		// A global flag, reset in finally so later tests do not run in this channel.
		MyTools.getIntance().setXiaoMi(true);
		try {
			start(-1);
			pops();
			tapOn(GameStage.getStage().getRoot().findActor("进入关卡"));
			tapOn(GifLeft.getGifLeft().getChild(6));
			XiaoMiActivity mi = XiaoMiActivity.getIntance();
			assertTrue(shown(mi));
			Item last = shown(mi, Item.class);
			assertEquals(6, ((Group) last.getParent()).getChildren().size);
			tapOn(shown(mi, TextureButton.class));
			assertFalse(shown(mi));
		} finally {
			MyTools.getIntance().setXiaoMi(false);
		}
	}
}
