/*
 * Android activity that adds nothing to Capacitor's BridgeActivity, so it behaves exactly like
 * that base class.
 */
package com.syranex.parchis;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
