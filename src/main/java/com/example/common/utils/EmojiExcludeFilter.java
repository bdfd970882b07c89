/*
 * Filters inserted text one code point at a time and keeps all of it except code points above the
 * basic plane, other-symbol characters and two listed single code points.
 */
package com.example.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji (characters outside the basic plane and symbol characters).
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        int i = start;
        // Stepping by charCount reads a surrogate pair as one code point, so "a", an emoji, "b"
        // gives "ab".
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                changed = true;
            } else {
                kept.appendCodePoint(codePoint);
            }
            i += length;
        }
        // Returning null lets the source through unchanged; an empty result drops the whole
        // insert.
        return changed ? kept.toString() : null;
    }

    private static boolean isEmoji(int codePoint) {
        return Character.isSupplementaryCodePoint(codePoint)
                || Character.getType(codePoint) == Character.OTHER_SYMBOL
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }
}
