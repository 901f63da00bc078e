/*
 * The tests launch with a mocked platform, open SetUp by name and reach its buttons by position,
 * then check volumes, preferences, the about and exit panels and the call entry.
 */
package com.sg.solnoNia.ui;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.braretro.message.GMessageInterface;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GamePreferences;
import com.sg.renmeto.Util;
import com.sg.solnoNia.scene.FromStart;

/** The settings panel, about, the call entry and the exit panel. */
public class SettingsTest extends FromStart {
	/**
	 * Read by onBoot; set before launch so the boot sees it.
	 */
	private boolean phone;

	@Override
	protected void onBoot() {
		super.onBoot();
		// Gdx.app must be a mock for this stub; it makes the app report Android, under which the
		// call entry shows.
		if (phone)
			when(Gdx.app.getType()).thenReturn(ApplicationType.Android);
	}

	/** The shown button of SetUp at the given place. */
	private static Actor button(SetUp setUp, float x, float y) {
		// Needs an exact position match and returns null if no visible child sits there, as
		// 356,244 for about or 356,310 for exit.
		for (Actor a : setUp.getChildren())
			if (a.isVisible() && a.getX() == x && a.getY() == y)
				return a;
		return null;
	}

	private static String text(Group group) {
		String s = "";
		// Label text is joined depth first through nested groups; other actors add nothing.
		for (Actor a : group.getChildren())
			s += a instanceof Label ? ((Label) a).getText() : a instanceof Group ? text((Group) a) : "";
		return s;
	}

	@Test
	public void volumesAreSavedAtOnceAndAboutOpens() throws Exception {
		platform = mock(GMessageInterface.class);
		// Set before launch; the about text must contain this name.
		when(platform.getAppName()).thenReturn("Guard");
		launch(true);
		tapNamed("设置");
		SetUp setUp = find(SetUp.class);
		slide(156, 0.5f);
		assertEquals(0.5f, GSound.getMusicVolume(), 0.01f);
		// Read back with default 1, so the slide must already be saved.
		assertEquals(0.5f, GamePreferences.getIntance().getPreferences().getFloat("musicVolume", 1), 0.01f);
		slide(188, 0.25f);
		assertEquals(0.25f, GSound.getSoundVolume(), 0.01f);
		assertEquals(0.25f, GamePreferences.getIntance().getPreferences().getFloat("soundVolume", 1), 0.01f);
		tap(button(setUp, 356, 244));
		assertNull(setUp.getStage());
		About about = About.getAbout();
		assertNotNull(about.getStage());
		assertTrue(text(about).contains("Guard"));
		tap(about.findActor("close"));
		assertNull(about.getStage());
		assertFalse(Util.isHaveTow());
	}

	@Test
	public void exitAsksWhenThePlatformDoesAndCancelStays() throws Exception {
		platform = mock(GMessageInterface.class);
		// With exitGameShow true, exit opens ExitPanel; cancel closes it without platform exit,
		// back reopens it and sure calls exit.
		when(platform.exitGameShow()).thenReturn(true);
		launch(true);
		tapNamed("设置");
		tap(button(find(SetUp.class), 356, 310));
		ExitPanel panel = ExitPanel.getExitPanel();
		assertNotNull(panel.getStage());
		tap(panel.findActor("cancel"));
		assertNull(panel.getStage());
		verify(platform, never()).exit();
		back();
		assertNotNull(panel.getStage());
		tap(panel.findActor("sure"));
		verify(platform).exit();
	}

	@Test
	public void callEntryShowsOnAPhoneAndDials() throws Exception {
		platform = mock(GMessageInterface.class);
		phone = true;
		launch(true);
		// The call entry is the third child from the end of MainUI.
		Actor call = MainUI.getMainUI().getChildren().get(MainUI.getMainUI().getChildren().size - 3);
		assertTrue(call.isVisible());
		tap(call);
		CallPhone callPhone = CallPhone.getCallPhone();
		assertNotNull(callPhone.getStage());
		tap(callPhone.findActor("sure"));
		verify(platform).call(anyString());
		assertNull(callPhone.getStage());
	}
}
