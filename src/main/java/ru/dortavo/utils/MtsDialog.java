/*
 * showOkCancelDialog ignores all of its arguments and returns null, so callers receive no Dialog
 * and must handle null.
 */
package ru.dortavo.utils;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;

public class MtsDialog {
    static {
        new ArrayList<>();
    }

    public interface MtsDialogListener {
    }

    public static Dialog showOkCancelDialog(Context context, String title, String message, String ok, String cancel,
                                            final MtsDialogListener listener) {
        return null;
    }

}
