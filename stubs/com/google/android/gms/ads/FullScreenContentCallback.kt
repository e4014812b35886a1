// Stands in for the Google Mobile Ads SDK (not served here): events of a full-screen ad.
package com.google.android.gms.ads

/**
 * Lacks the SDK's onAdClicked and onAdImpression callbacks.
 */
abstract class FullScreenContentCallback {
  open fun onAdShowedFullScreenContent() {}
  open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
  open fun onAdDismissedFullScreenContent() {}
}
