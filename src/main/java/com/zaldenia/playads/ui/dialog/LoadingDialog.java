/*
 * Builds a modal loading dialog with no title bar, whose content layout is the id given through
 * setLayoutId when positive, else a default layout looked up by name.
 */
package com.zaldenia.playads.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.zaldenia.playads.util.Res;

public class LoadingDialog extends Dialog {

    /**
     * Applies to every LoadingDialog built afterwards, since the id is kept in a static field;
     * zero or a negative value brings back the default layout.
     */
    public static void setLayoutId(int id) {
        layoutId = id;
    }

    private static int layoutId;

    public LoadingDialog(Context context, DialogInterface.OnCancelListener listener) {
        // The dialog is cancelable only when a listener is given, so a null listener yields a
        // dialog the back key cannot dismiss.
        super(context, listener != null, listener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int viewId = layoutId > 0 ? layoutId : Res.layoutId(context, "al_dialog_loading");
        setContentView(viewId);
        setCanceledOnTouchOutside(false);
    }

}
