package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.listener.ClickCallListener;

/**
 * Two tabs, simple and elite, side by side; the selected one shows its lit image. Tapping the
 * other tab selects it and tells the listeners true for simple, false for elite.
 */
public class SwitchPattern extends Group {
	/** Simple tab off and on, elite tab off and on. */
	private static final int SIMPLE_OFF = 124, SIMPLE_ON = 125, ELITE_OFF = 126,
			ELITE_ON = 127;
	private boolean simple;
	private TextureActor simpleTab;
	private TextureActor eliteTab;
	private Array<ClickCallListener<Boolean>> listeners = new Array<ClickCallListener<Boolean>>(1);

	public void addSwitchListener(ClickCallListener<Boolean> listener) {
		listeners.add(listener);
	}

	/**
	 * Builds the tabs with the given one selected, without telling the listeners.
	 */
	public void initUI(boolean simple) {
		clear();
		simpleTab = new TextureActor();
		eliteTab = new TextureActor();
		addActor(simpleTab);
		addActor(eliteTab);
		simpleTab.addListener(tabListener(true));
		eliteTab.addListener(tabListener(false));
		setSimple(simple);
		eliteTab.setX(simpleTab.getWidth());
		setSize(simpleTab.getWidth() + eliteTab.getWidth(),
				Math.max(simpleTab.getHeight(), eliteTab.getHeight()));
	}

	/**
	 * Shows the given tab as selected, without telling the listeners.
	 */
	public void setSimple(boolean simple) {
		this.simple = simple;
		simpleTab.setRegion(Tools.getImage(simple ? SIMPLE_ON : SIMPLE_OFF));
		eliteTab.setRegion(Tools.getImage(simple ? ELITE_OFF : ELITE_ON));
	}

	private ClickListener tabListener(final boolean isSimple) {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The selected tab and repeat taps do nothing.
				if (getTapCount() <= 1 && simple != isSimple) {
					MS.playButton();
					setSimple(isSimple);
					for (ClickCallListener<Boolean> listener : listeners) {
						listener.clicked(isSimple);
					}
				}
			}
		};
	}
}
