/*
 * Puts the current text of one TextView on the system clipboard as plain text, then confirms with
 * a short toast.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Copies a TextView's text to the clipboard.
 */
public class CopyButtonLibrary {

    private final Context mContext;
    private final TextView mTextView;

    public CopyButtonLibrary(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    /** Copies the text and shows toastMsg. */
    public void copy(String toastMsg) {
        // A null clipboard service ends the call quietly: nothing is copied and no toast is shown.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // Reads the text at the moment copy is called, not at construction. The clip label is
        // fixed as "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", mTextView.getText()));
        Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT).show();
    }
}
