package com.zalvabex.newkeypad.lock.screen.main.util;

/**
 * The font assets the app bundles, in the order the font dialog lists them.
 */
public class FontAssets {
	public static final String[] fontPaths = {"fonts/RobotoThin.ttf", "fonts/RobotoLight.ttf",
			"fonts/RobotoCondensedLight.ttf", "fonts/RobotoRegular.ttf", "fonts/RobotoMedium.ttf"};
}
