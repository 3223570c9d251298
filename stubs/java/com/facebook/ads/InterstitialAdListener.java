// Stand-in for the Audience Network SDK, which no registry here serves: a plain ad service that
// fills at once with a blank ad, delivering its callbacks on the main looper.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
