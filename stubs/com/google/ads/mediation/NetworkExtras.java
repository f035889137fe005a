/*
 * Stand-in for the ads SDK's marker interface of the same name (com.google.ads.mediation), which
 * ExtrasMap implements. No registry serves the SDK here, and ad services are not rebuilt.
 */
package com.google.ads.mediation;

public interface NetworkExtras {
}
