/*
 * An empty package-private class with no fields or methods.
 */
package com.zalvabex.newkeypad.lock.screen.template.lock;

class ScreenStateHolder {
}
