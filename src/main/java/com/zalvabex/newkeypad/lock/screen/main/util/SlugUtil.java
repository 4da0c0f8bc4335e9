package com.zalvabex.newkeypad.lock.screen.main.util;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Turns text into a comma-separated slug. For example, "Café (Paris)" becomes "Cafe ,Paris"
 * because spaces are kept.
 */
public class SlugUtil {
	/**
	 * The trailing-separator check in collapseSeparators compares against the literal ','. Change
	 * both together.
	 */
	public static final String SEPARATOR = String.valueOf(',');
	/**
	 * Keys must be single characters, because the lookup is done one character at a time.
	 */
	private static final HashMap REPLACEMENTS = new HashMap();

	static {
		REPLACEMENTS.put(".", ""); //$NON-NLS-1$
		REPLACEMENTS.put("\"", ""); //$NON-NLS-1$
		REPLACEMENTS.put("'", ""); //$NON-NLS-1$
		REPLACEMENTS.put("]", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("[", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put(")", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("(", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("=", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("!", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("/", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("\\", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("&", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put(",", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("?", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("°", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("|", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("<", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put(">", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put(";", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put(":", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("_", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("#", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("~", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("+", SEPARATOR); //$NON-NLS-1$
		REPLACEMENTS.put("*", SEPARATOR); //$NON-NLS-1$

		// These letters have no NFD decomposition, so stripping diacritics leaves them untouched
		// and they are mapped here instead. Upper and lower case map to the same lower-case
		// result.
		REPLACEMENTS.put("Ł", "l"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("ł", "l"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("ß", "ss"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("æ", "ae"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("ø", "o"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("©", "c"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("Ð", "d"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("ð", "d"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("Đ", "d"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("đ", "d"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("Ɖ", "d"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("ɖ", "d"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("Þ", "th"); //$NON-NLS-1$ //$NON-NLS-2$
		REPLACEMENTS.put("þ", "th"); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/** Finds all combining diacritical marks. */
	public static final Pattern DIACRITICS_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+"); //$NON-NLS-1$

	/**
	 * Returns slug presentation of passed string. The text is first decomposed to unicode form NFD
	 * (canonical decomposition) and stripped of diacritical marks.
	 * 
	 * @param text
	 *        text to slugify.
	 * @return slug string, {@code null} if original text is {@code null}, or the original text if the slug
	 *         would be empty
	 */
	public static String slugify(final String text) {

		String slug = text;

		if (text != null) {
			final String decomposed = stripDiacritics(text);
			final String converted = collapseSeparators(decomposed);
			// When nothing survives, the original text is returned unchanged. For example, "..."
			// strips to "" and so "..." comes back.
			if (converted.length() != 0) {
				slug = converted;
			}
		}

		return slug;
	}

	/*
	 * Replaces all characters defined in REPLACEMENTS map with default replacements. Also collapses subsequent
	 * separators and drops a trailing separator. Text is expected to be already decomposed.
	 */
	private static String collapseSeparators(final String input) {
		final StringBuffer result = new StringBuffer();
		String lastInsertedSeparator = null;
		for (int i = 0; i < input.length(); i++) {
			// A surrogate pair is split into halves here. Neither half is a key, so both are
			// appended unchanged.
			final String current = input.substring(i, i + 1);
			String replacement = (String) REPLACEMENTS.get(current);
			if (replacement == null) {
				replacement = current;
			}
			// Only separators that are directly adjacent collapse: "a((b" gives "a,b". A removed
			// character resets the tracking, so "a(.(b" gives "a,,b".
			if (SEPARATOR.equals(lastInsertedSeparator) && SEPARATOR.equals(replacement)) {
				replacement = ""; //$NON-NLS-1$
			} else {
				lastInsertedSeparator = replacement;
			}
			result.append(replacement);
		}
		// Only one trailing separator is dropped, and a leading one is kept: "(a)" gives ",a".
		if (result.length() > 0 && ',' == result.charAt(result.length() - 1)) {
			result.deleteCharAt(result.length() - 1);
		}
		return result.toString();
	}

	/*
	 * Converts passed string to decomposed unicode form (NFD - Canonical decomposition) and removes all
	 * diacritical marks in separate step.
	 */
	private static String stripDiacritics(final String input) {
		// NFD splits é into e plus a combining mark, which the pattern then removes.
		final String tempDecomposed = Normalizer.normalize(input, Normalizer.Form.NFD);
		return DIACRITICS_PATTERN.matcher(tempDecomposed).replaceAll(""); //$NON-NLS-1$
	}
}
