package com.sg.solnoNia.config;

/**
 * One enemy behaviour from AIConfig.xml:
 * <pre>
 * &lt;ai id="1" range="120" speed="80" interval="1.5"/&gt;
 * </pre>
 * range is the attack distance, speed the walking speed and interval the seconds between
 * decisions.
 */
public class AIConfig {
	public int id;
	public float range;
	public float speed;
	public float interval;

	@Override
	public String toString() {
		return "AIConfig [id=" + id + ", range=" + range + ", speed=" + speed + ", interval=" + interval + "]";
	}
}
