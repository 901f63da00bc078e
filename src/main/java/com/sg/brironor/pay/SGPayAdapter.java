package com.sg.brironor.pay;

/**
 * Parameter type of Unity.defaultPay; every caller passes null, so it has no members.
 */
public class SGPayAdapter {
}
