// Stand-in for RedMadRobot input-mask-android (com.redmadrobot:input-mask-android), which the
// Maven registry here does not serve. Parses a mask format and applies it to text.
//
// Format: inside [...] each character is one slot for the user's input: 0 a digit, 9 an optional
// digit, A a letter, a an optional letter, _ a letter or digit, - an optional letter or digit.
// Inside {...} characters are fixed: always inserted and part of the extracted value. Characters
// outside brackets are inserted into the text only. For example "+375 ([00]) [000]-[00]-[00]"
// turns "291234567" into "+375 (29) 123-45-67" with extracted value "291234567", and
// "[00]{.}[00]{.}[0000]" turns "01022024" into "01.02.2024".
package com.redmadrobot.inputmask.helper;

import java.util.ArrayList;
import java.util.List;

public class Mask {

    private static final int FREE = 0;
    private static final int FIXED = 1;
    private static final int VALUE = 2;

    private static final class Slot {
        final int kind;
        final char c;

        Slot(int kind, char c) {
            this.kind = kind;
            this.c = c;
        }

        boolean optional() {
            return c == '9' || c == 'a' || c == '-';
        }

        boolean accepts(char ch) {
            switch (c) {
                case '0':
                case '9':
                    return Character.isDigit(ch);
                case 'A':
                case 'a':
                    return Character.isLetter(ch);
                default:
                    return Character.isLetterOrDigit(ch);
            }
        }
    }

    public static final class Result {
        public final String formattedText;
        public final int caretPosition;
        public final String extractedValue;
        /** True when every mandatory slot is filled. */
        public final boolean complete;

        Result(String formattedText, int caretPosition, String extractedValue, boolean complete) {
            this.formattedText = formattedText;
            this.caretPosition = caretPosition;
            this.extractedValue = extractedValue;
            this.complete = complete;
        }
    }

    private final List<Slot> slots = new ArrayList<>();

    public Mask(String format) {
        int kind = FREE;
        for (int i = 0; i < format.length(); i++) {
            char ch = format.charAt(i);
            if (kind == FREE && ch == '[') {
                kind = VALUE;
            } else if (kind == FREE && ch == '{') {
                kind = FIXED;
            } else if ((kind == VALUE && ch == ']') || (kind == FIXED && ch == '}')) {
                kind = FREE;
            } else {
                slots.add(new Slot(kind, ch));
            }
        }
    }

    /**
     * Formats text. caret is the cursor position in text; the result's caret is the matching
     * position in the formatted text. With autocomplete, inserted characters that follow the last
     * typed one are added up to the next input slot (e.g. "+375 (29" becomes "+375 (29) ").
     * Typed characters a slot does not accept are dropped; typed characters equal to an inserted
     * one are taken as that character.
     */
    public Result apply(String text, int caret, boolean autocomplete) {
        StringBuilder out = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int in = 0;
        int newCaret = -1;
        boolean complete = true;
        for (Slot slot : slots) {
            if (newCaret < 0 && caret < text.length() && in >= caret) newCaret = out.length();
            if (slot.kind != VALUE) {
                if (in >= text.length() && !autocomplete) {
                    complete = false;
                    break;
                }
                out.append(slot.c);
                if (slot.kind == FIXED) extracted.append(slot.c);
                if (in < text.length() && text.charAt(in) == slot.c) in++;
                continue;
            }
            int next = in;
            while (next < text.length() && !slot.accepts(text.charAt(next))) next++;
            if (next >= text.length()) {
                if (slot.optional()) continue;
                complete = false;
                // Dropped characters before the caret still move the caret to here.
                if (newCaret < 0 && caret < text.length() && next >= caret) newCaret = out.length();
                break;
            }
            if (newCaret < 0 && caret < text.length() && next >= caret) newCaret = out.length();
            out.append(text.charAt(next));
            extracted.append(text.charAt(next));
            in = next + 1;
        }
        if (newCaret < 0) newCaret = out.length();
        return new Result(out.toString(), newCaret, extracted.toString(), complete);
    }
}
