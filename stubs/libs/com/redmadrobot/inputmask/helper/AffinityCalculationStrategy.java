// Stand-in for RedMadRobot input-mask-android (com.redmadrobot:input-mask-android), which the
// Maven registry here does not serve. How well a mask fits the typed text, used to choose among
// several masks.
package com.redmadrobot.inputmask.helper;

public enum AffinityCalculationStrategy {

    /** Counts how many leading characters of the typed text the formatted text keeps in place. */
    PREFIX;

    public int calculateAffinity(String text, Mask.Result result) {
        String formatted = result.formattedText;
        int n = Math.min(text.length(), formatted.length());
        int i = 0;
        while (i < n && text.charAt(i) == formatted.charAt(i)) i++;
        return i;
    }
}
