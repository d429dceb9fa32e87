/*
 * Builds and shows an AlertDialog with a title, a message and two buttons whose clicks can keep
 * the dialog open. The chained setters only store values. show reads them, creates the dialog and,
 * once it is showing, gives each button a handler that runs its Action. The dialog closes only
 * when the Action returns true or when the button has no Action.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.view.View;

/**
 * 简单的确认对话框：标题、内容、取消和确定两个按钮。
 * actions 的文字传 null 时用 "取消"/"确定"；按钮的 Action 返回 true 时对话框关闭，返回 false 时保持打开，
 * 没有 Action 的按钮直接关闭对话框。
 */
public class PlainAlertDialog {

    private final Context context;
    private String title;
    private String message;
    private String negativeText;
    private Action negativeAction;
    private String positiveText;
    private Action positiveAction;

    public PlainAlertDialog(Context context) {
        this.context = context;
    }

    public PlainAlertDialog title(String title) {
        this.title = title;
        return this;
    }

    public PlainAlertDialog message(String message) {
        this.message = message;
        return this;
    }

    public PlainAlertDialog actions(String negativeText, Action negativeAction, String positiveText, Action positiveAction) {
        this.negativeText = negativeText;
        this.negativeAction = negativeAction;
        this.positiveText = positiveText;
        this.positiveAction = positiveAction;
        return this;
    }

    public AlertDialog show() {
        // With null listeners the buttons would still close the dialog on every click; bind
        // replaces those handlers later.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText == null ? "取消" : negativeText, null)
                .setPositiveButton(positiveText == null ? "确定" : positiveText, null)
                .create();
        // getButton has buttons to return only once the dialog is showing, so binding waits for
        // onShow.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(dialog, DialogInterface.BUTTON_NEGATIVE, negativeAction);
                bind(dialog, DialogInterface.BUTTON_POSITIVE, positiveAction);
            }
        });
        dialog.show();
        return dialog;
    }

    private static void bind(final AlertDialog dialog, int which, final Action action) {
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no Action the dialog closes at once. Otherwise it closes only on true, so a
                // check that returns false leaves the dialog open.
                if (action == null || action.onClick(v)) {
                    dialog.dismiss();
                }
            }
        });
    }

    public interface Action {
        /**
         * @return true 关闭对话框
         */
        boolean onClick(View view);
    }
}
