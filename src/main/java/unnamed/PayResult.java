/*
 * Outcome states a payment reports to a PayCallback.
 */
package unnamed;

/** 支付结果 **/
public enum PayResult {
	succ, doing, cancel, fail
}
