/*
 * Marker interface with no methods; SDKController passes null for it.
 */
package com.cloud.sdk.listeners;

public interface IExitListeners {
}
