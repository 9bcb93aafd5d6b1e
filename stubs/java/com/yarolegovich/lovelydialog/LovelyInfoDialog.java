/* Stand-in for com.yarolegovich.lovelydialog.LovelyInfoDialog (the LovelyDialog library); its
   layout is stubs/res/layout/ld_info_dialog.xml. */
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * An info dialog: a coloured top with an icon, a title, a message and a confirm button
 * ({@code R.id.ld_btn_confirm}, found by subclasses through {@link #findView}).
 */
public class LovelyInfoDialog {

    private final Context context;
    private final View dialogView;
    private final Dialog dialog;

    public LovelyInfoDialog(Context context) {
        this.context = context;
        dialogView = LayoutInflater.from(context).inflate(R.layout.ld_info_dialog, null);
        // No click listener is set on the confirm button, so tapping it does not close the dialog
        // as it does in the library, unless a subclass adds one.
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
    }

    public LovelyInfoDialog setTopColorRes(int colorRes) {
        findView(R.id.ld_color_area).setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public LovelyInfoDialog setIcon(int iconRes) {
        ((ImageView) findView(R.id.ld_icon)).setImageResource(iconRes);
        return this;
    }

    public LovelyInfoDialog setTitle(String title) {
        ((TextView) findView(R.id.ld_title)).setText(title);
        return this;
    }

    public LovelyInfoDialog setMessage(String message) {
        ((TextView) findView(R.id.ld_message)).setText(message);
        return this;
    }

    public LovelyInfoDialog setConfirmButtonText(String text) {
        ((TextView) findView(R.id.ld_btn_confirm)).setText(text);
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    protected View findView(int id) {
        return dialogView.findViewById(id);
    }
}
