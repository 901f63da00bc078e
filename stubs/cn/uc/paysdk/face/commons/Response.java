// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package cn.uc.paysdk.face.commons;

/** Successful UC pay answer; type 100 init, 101 payment. */
public class Response {

	private int type;
	private String message;

	public int getType() {
		return type;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
