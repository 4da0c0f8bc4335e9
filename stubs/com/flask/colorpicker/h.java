/* Stand-in for the color picker library (not served, obfuscated name): the wheel type. */
package com.flask.colorpicker;

public enum h {
    FLOWER
}
