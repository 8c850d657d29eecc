package com.taltator.addapptr.d;

/**
 * Interface for classes that want to react to devices shake events.
 */
public interface ShakeListener {
    /**
     * Invoked when a shake is detected; it receives no event data.
     */
    public void onShake();
}
