// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package cn.uc.paysdk.face.commons;

/** Failed UC pay answer: a code and a message. */
public class SDKError {

	private int code;
	private String message;

	public SDKError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
