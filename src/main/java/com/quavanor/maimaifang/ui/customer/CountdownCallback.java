/*
 * Single no-argument callback an implementer receives when a countdown finishes.
 */
package com.quavanor.maimaifang.ui.customer;

public interface CountdownCallback {
    public void onCountdownFinished();
}
