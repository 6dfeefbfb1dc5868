/*
 * Holds a static volatile list of dialogs, created once when the class loads. It also declares an
 * empty listener interface and an OK/Cancel dialog method that returns null.
 */
package ru.dortavo.synnaps.utils;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MtsDialog {
    private static volatile List<Dialog> dialogs;

    static {
        dialogs = new ArrayList<>();
    }

    public interface MtsDialogListener {
    }

    public static Dialog showOkCancelDialog(Context context, String message, String title,
                                                   String okText, String cancelText,
                                                   MtsDialogListener listener) {
        return null;
    }
}
