/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalvabex.newkeypad.lock.screen.template.service;

class ServicePlaceholder {
}
