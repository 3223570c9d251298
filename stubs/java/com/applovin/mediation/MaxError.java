// Stand-in for the AppLovin MAX SDK, which no registry here serves: a plain ad service that
// fills at once with a blank ad, delivering its callbacks on the main looper.
package com.applovin.mediation;

/**
 * Declares no methods, unlike MAX's MaxError, which has getCode and getMessage.
 */
public interface MaxError {
}
