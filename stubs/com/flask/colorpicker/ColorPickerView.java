/* Stand-in for the color picker library (not served): the wheel type. */
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
