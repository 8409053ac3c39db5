// Stand-in for the AppLovin MAX error type (an ad service, not rebuilt).
package com.applovin.mediation;

public interface MaxError {
}
