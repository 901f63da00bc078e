package com.sg.solnoNia.constant;

/**
 * A task with a start and an end step, each given one value. Callers pair the two calls.
 */
public interface GRunnable<T> {

	void start(T t);

	void end(T t);
}
