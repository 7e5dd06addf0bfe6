/*
 * Reads the system clipboard through the application context, so it needs no Activity, and returns
 * only the text of the clip's first item.
 */
package com.zalletor.shoppingguide.util.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zalletor.shoppingguide.ShoppingGuideApp;

public class ClipboardHelper {

    /** The copied text, or null when the clipboard holds none. */
    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) ShoppingGuideApp.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Each check covers a separate case: an empty clipboard, a clip with no items, and a first
        // item that carries a URI or intent with no text. Any of these returns null instead of
        // throwing.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
