/*
 * A new game runs through the tutorial. At each step the test finds the TeachShape mask, checks
 * that its hole is centred on the expected button, then taps it. relaunch shows which steps the
 * save keeps; launch can also start from saved teachGroup and teachChild values.
 */
package com.sg.solnoNia.group;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.scene.FromStart;
import com.sg.solnoNia.scene.GameScreen;
import com.sg.solnoNia.ui.LockUI;
import com.sg.solnoNia.ui.RoleUI;
import com.sg.solnoNia.ui.SelectRankUI;
import com.sg.solnoNia.ui.SetUp;
import com.sg.solnoNia.ui.components.RankIcon;

/** The tutorial of a new game. */
public class TeachingTest extends FromStart {

	/**
	 * This is the actor's centre in stage coordinates; step compares the two centres to within 1
	 * unit.
	 */
	private static Vector2 centre(Actor a) {
		return a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
	}

	/** The shown step's hole, centred on the given button. */
	private TeachShape step(Actor target) {
		// Two frames let the mask of the next step appear after the previous tap.
		frames(game, 2);
		TeachShape shape = find(TeachShape.class);
		assertNotNull(shape);
		assertTrue(centre(shape).epsilonEquals(centre(target), 1));
		return shape;
	}

	@Test
	public void stepsAdvanceAtTheirTapsAndResumeAfterRestart() throws Exception {
		launch(false);
		TeachShape shape = step(named("进入关卡"));
		// Settings lies outside the hole, so the tap is held and opens nothing.
		tap(named("设置"));
		frames(game, 2);
		assertNull("the mask holds taps outside the hole", find(SetUp.class));
		assertFalse(SelectRankUI.getSelectRankUI().isVisible());
		// A tap on the hole reaches the button under it and opens the level panel.
		tap(shape);
		frames(game, 2);
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		tap(step(currentIcon()));
		frames(game, 2);
		assertNotNull(RoleUI.getRoleUI().getStage());
		// The battle step is reached but not tapped before the restart.
		step(battle());
		relaunch();
		frames(game, 2);
		// After the restart, the first two steps count as done: the level panel and the icon open
		// with no mask, and the mask returns only at go-battle.
		assertNull("the first two steps are done", find(TeachShape.class));
		tapNamed("进入关卡");
		assertNull(find(TeachShape.class));
		tap(currentIcon());
		frames(game, 2);
		tap(step(battle()));
		assertTrue(until(game, () -> game.getScreen() instanceof GameScreen));
	}

	@Test
	public void lastStepsEndTheTutorialForGood() throws Exception {
		// Step 6 of group 22 lies near the end; a finished tutorial saves 8 and 26.
		launch(false, "teachGroup", 6, "teachChild", 22);
		tap(step(named("宇宙火花")));
		frames(game, 2);
		LockUI lockUI = LockUI.getLockUI();
		assertNotNull(lockUI.getStage());
		tap(lockUI.findActor("close"));
		frames(game, 2);
		tap(step(named("进入关卡")));
		frames(game, 2);
		assertTrue(SelectRankUI.getSelectRankUI().isVisible());
		assertNull(find(TeachShape.class));
		relaunch();
		frames(game, 2);
		assertNull(find(TeachShape.class));
		back();
		assertTrue("the back key quits once the tutorial is done", exited);
	}

	/** Level 1, the first icon of the simple row. */
	private static RankIcon currentIcon() {
		// Child 2 of SelectRankUI is the simple row, and the first RankIcon found depth-first is
		// level 1.
		return find((Group) SelectRankUI.getSelectRankUI().getChildren().get(2), RankIcon.class);
	}

	/**
	 * The go-battle button is the TouchButton placed at 580, 410 among RoleUI's direct children;
	 * the method returns null if there is none.
	 */
	private static Actor battle() {
		for (Actor a : RoleUI.getRoleUI().getChildren())
			if (a instanceof TouchButton && a.getX() == 580 && a.getY() == 410)
				return a;
		return null;
	}
}
