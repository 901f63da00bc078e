package com.sg.solnoNia.config;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * One status from StatusConfig.xml, with its settings per role:
 * <pre>
 * &lt;status id="1" name="hurt"&gt;
 *     &lt;role id="0" time="0.2" offsetX="4" offsetY="2"/&gt;
 * &lt;/status&gt;
 * </pre>
 */
public class StatusConfig {
	public int id;
	public String name;
	/** Role settings keyed by role id. */
	public ObjectMap<Integer, RoleConfig> roles = new ObjectMap<Integer, RoleConfig>();

	@Override
	public String toString() {
		return "StatusConfig [id=" + id + ", name=" + name + ", roles=" + roles + "]";
	}

	/**
	 * The settings of one role: how long the effect lasts (seconds) and how far it moves.
	 */
	public static class RoleConfig {
		public int id;
		public float time;
		public float offsetX;
		public float offsetY;

		@Override
		public String toString() {
			return "RoleConfig [id=" + id + ", time=" + time + ", offsetX=" + offsetX + ", offsetY=" + offsetY + "]";
		}
	}
}
