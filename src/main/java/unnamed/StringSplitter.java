/*
 * Static text helpers: a literal, non-regex replace and a split at any one of a set of single
 * characters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class StringSplitter {
    /** Replaces every occurrence of target. */
    public static String replaceAll(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** Splits at each of the delimiters; empty pieces are kept. */
    public static List split(String text, char[] delimiters) {
        List pieces = new ArrayList<>();
        String separators = new String(delimiters);
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each delimiter ends a piece, so "a,,b" split on ',' gives "a", "", "b".
            if (separators.indexOf(text.charAt(i)) >= 0) {
                pieces.add(text.substring(start, i));
                start = i + 1;
            }
        }
        // The rest after the last delimiter is always added, so empty text gives one empty piece.
        pieces.add(text.substring(start));
        return pieces;
    }
}
