// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package cn.uc.gamesdk.sa.iface.open;

/** Answer of a UC game SDK call: a code and a message. */
public interface UCCallbackListener<T> {

	void callback(int code, T msg);
}
