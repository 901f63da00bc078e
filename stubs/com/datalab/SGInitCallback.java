// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package com.datalab;

/** Answer of SGManager.init. */
public interface SGInitCallback {

	void success();

	void fail(String msg);
}
