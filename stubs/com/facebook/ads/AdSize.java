/* Stand-in for the Facebook Audience Network SDK (not served): banner sizes. */
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
