package com.zalvabex.newkeypad.lock.screen.main.misc;

/**
 * Has no members, and nothing here reads or writes any state.
 */
public class Marker
{
}
