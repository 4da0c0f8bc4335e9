/*
 * Declares an empty final class with no members or behavior.
 */
package com.zalvabex.reserved;

public final class Placeholder
{
}
