package com.sg.renmeto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The angle at the middle of three points, as the physics helpers measure it. */
public class SimpalAPETest {
	@Test
	public void angleAtTheMiddlePointKeepsObtuseAngles() {
		assertEquals(90, SimpalAPE.getAngle(new double[] { 10, 0, 0, 0, 0, 10 }), 0.01);
		assertEquals(135, SimpalAPE.getAngle(new double[] { 10, 0, 0, 0, -10, 10 }), 0.01);
	}
}
