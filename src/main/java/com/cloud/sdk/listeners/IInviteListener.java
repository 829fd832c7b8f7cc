/*
 * Empty marker interface; SDKController's init passes null for it.
 */
package com.cloud.sdk.listeners;

public interface IInviteListener {
}
