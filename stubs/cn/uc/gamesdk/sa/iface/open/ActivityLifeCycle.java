// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package cn.uc.gamesdk.sa.iface.open;

/** Activity lifecycle events reported to UCGameSdk.lifeCycle. */
public enum ActivityLifeCycle {
	LIFE_ON_CREATE, LIFE_ON_RESTART, LIFE_ON_START, LIFE_ON_RESUME, LIFE_ON_PAUSE, LIFE_ON_STOP,
	LIFE_ON_DESTROY, LIFE_ON_NEW_INTENT
}
