/*
 * Builds a save through the game's own screens (wins on ranks 1 to 3, the first chest claimed,
 * both volume sliders moved), relaunches, and checks each value read back against the one recorded
 * before.
 */
package com.sg.solnoNia.scene;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sg.braretro.util.GSound;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.TeachShape;
import com.sg.solnoNia.ui.components.RankRewardGroup;

/** A saved game reloads after a restart with the same wealth, levels, stars, chests and volumes. */
public class SavedGameTest extends FromStart {

	@Test
	public void savedGameReloadsTheSame() throws Exception {
		launch(true);
		for (int rank = 1; rank <= 3; rank++)
			win(rank, 3);
		backFromBattle();
		tap(chest(0));
		tap(find(RankRewardGroup.class).findActor("getButton"));
		// Read after the claim, so the value compared after relaunch includes the chest's reward.
		int gold = GameData.getGold();
		tap(800, 120);
		frames(game, 2);
		tapNamed("设置");
		slide(156, 0.4f);
		slide(188, 0.7f);
		relaunch();
		// No TeachShape is built when this save is relaunched.
		assertNull(find(TeachShape.class));
		assertEquals(gold, GameData.getGold());
		assertEquals(String.valueOf(gold), shown(named("goldNum")));
		assertEquals(0.4f, GSound.getMusicVolume(), 0.01f);
		assertEquals(0.7f, GSound.getSoundVolume(), 0.01f);
		tapNamed("进入关卡");
		// Rank 3 keeps its three stars, 4 is open and 5 stays closed.
		assertNotNull(icon(SIMPLE, 3).findActor("starAf3"));
		assertTrue(icon(SIMPLE, 4).findActor("numSprite").isVisible());
		assertFalse(icon(SIMPLE, 5).findActor("numSprite").isVisible());
		tap(chest(0));
		assertNull("the claimed chest stays claimed", find(RankRewardGroup.class));
	}
}
