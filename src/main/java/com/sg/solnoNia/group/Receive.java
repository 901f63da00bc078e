package com.sg.solnoNia.group;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * One popup shown by a ReceiveGroup: an offer to buy or a reward to collect. PopUp builds its
 * image and buttons and grants the goods in its own button handlers; the popup only closes.
 */
public class Receive extends Group {

	/**
	 * An empty popup; the caller adds the background image and sizes the popup from it.
	 */
	public static Receive receive() {
		return new Receive();
	}

	/**
	 * Closes the popup once the player has taken it (bought, collected, or the payment ended).
	 * The ReceiveGroup holding it then shows the next popup.
	 */
	public void sure() {
		remove();
	}

	/**
	 * Closes the popup when the player declines it.
	 */
	public void close() {
		remove();
	}
}
