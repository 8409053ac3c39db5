// Stand-in for the AppLovin ad SDK's configuration (an ad service, not rebuilt): holds nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
