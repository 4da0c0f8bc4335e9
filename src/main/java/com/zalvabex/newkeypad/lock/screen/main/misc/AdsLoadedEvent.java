package com.zalvabex.newkeypad.lock.screen.main.misc;

/**
 * Posted by AdsLoader once the ad settings are saved. Has no members, and nothing here reads or
 * writes any state.
 */
public class AdsLoadedEvent
{
}
