// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package cn.egame.terminal.paysdk;

import java.util.Map;

/** Result of EgamePay.pay. */
public interface EgamePayListener {

	void payCancel(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorInt);

	void paySuccess(Map<String, String> params);
}
