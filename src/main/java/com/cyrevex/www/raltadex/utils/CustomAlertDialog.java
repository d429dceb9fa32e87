/*
 * Wraps a confirm dialog built from the dialog_up_photo layout. The layout is inflated once in the
 * constructor, and every showDialog call reuses it and the same Dialog. showDialog updates texts
 * and the cancel button's visibility, creates the AlertDialog on the first call, and only re-shows
 * it on later calls.
 */
package com.cyrevex.www.raltadex.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;

public class CustomAlertDialog {
    Context context;
    Dialog dialog;
    LayoutInflater inflater;
    View view;
    View divider;
    TextView tv_message;
    TextView tishititle;
    ImageView ivlogo;
    Button btn_cancle, btn_enter;

    /**
     * All view lookups happen here once. Later calls to showDialog change these same views, so
     * settings from an earlier call carry over.
     */
    public CustomAlertDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_up_photo, null);
        tv_message = (TextView) view.findViewById(R.id.alert_tv_message);
        btn_cancle = (Button) view.findViewById(R.id.alert_btn_cancle);
        btn_enter = (Button) view.findViewById(R.id.alert_btn_enter);
        divider = view.findViewById(R.id.alert_divider);
        ivlogo= (ImageView) view.findViewById(R.id.iv_logo);
        tishititle= (TextView) view.findViewById(R.id.tv_tihsi);

    }

    /**
     * A null or empty string leaves that view's current text unchanged, whether it comes from the
     * layout or from an earlier call.
     */
    public Dialog showDialog(String msg, String btn1_text, String btn2_text,
                             boolean cancelable) {


        if (msg != null && msg.length() > 0) {
            tv_message.setText(msg);
        }

        if (btn1_text != null && btn1_text.length() > 0) {
            btn_cancle.setText(btn1_text);
        }

        if (btn2_text != null && btn2_text.length() > 0) {
            btn_enter.setText(btn2_text);
        }

        // Hides both the cancel button and its divider. This does not control back-key or
        // outside-touch cancelling.
        if (cancelable) {
            btn_cancle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            btn_cancle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (dialog == null) {
            // setContentView comes after show(), because AlertDialog builds its own layout when
            // first shown, which would replace a view set earlier.
            dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            // Only the cancel button gets a listener here, and it cancels the dialog. The enter
            // button has none in this class.
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        } else
            dialog.show();
        return dialog;
    }
}
