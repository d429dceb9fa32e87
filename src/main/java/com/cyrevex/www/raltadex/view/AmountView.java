/*
 * Provides a numeric stepper made of plus and minus buttons around an edit box, with minimum,
 * maximum and text sizes read from XML attributes. The edit box is the single source of truth:
 * button taps and setters write text, and afterTextChanged parses that text back into amount, caps
 * it at max and notifies the AmountChangedListener. Taps on the edit box itself are forwarded to
 * the listener as amountNumberClick.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher, IAmount {
    private TextView btn_add;
    private TextView btn_sub;
    private EditText et_num;
    /**
     * Holds the last value parsed from the edit text or stepped by the buttons; it starts at the
     * minimum and changes only when the text parses as a number.
     */
    private double amount;
    /**
     * Uses at most two decimals with US symbols, so the text always uses '.' and parses back with
     * Double.valueOf.
     */
    private DecimalFormat decimalFormat;
    private double max;
    private int minimun;
    private AmountChangedListener amountChangedListener;

    public void setAmountChangedListener(AmountChangedListener amountChangedListener) {
        this.amountChangedListener = amountChangedListener;
    }

    public int getMinimun() {
        return minimun;
    }

    public void setMinimun(int minimun) {
        this.minimun = minimun;
    }

    public void setMax(double max) {
        this.max = max;
    }

    /**
     * Sets the field directly; the new text then passes through afterTextChanged, which parses it
     * again and notifies the listener if it is within max.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        if (et_num != null) {
            et_num.setText(amount + "");
        }
    }

    @Override
    public void setAmount(double amount) {
        // Rounds to one decimal, e.g. 2.56 shows as "2.6"; the amount field is updated only when
        // afterTextChanged parses this text.
        DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        et_num.setText(format.format(amount));
    }

    @Override
    public double getAmount() {
        return amount;
    }

    public String getEditText() {
        return et_num.getText().toString().trim();
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.amount_view, this);
        btn_add = view.findViewById(R.id.btn_add);
        btn_sub = view.findViewById(R.id.btn_sub);
        et_num = view.findViewById(R.id.et_number);
        et_num.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (amountChangedListener != null) {
                    amountChangedListener.amountNumberClick(view);
                }
            }
        });
        btn_add.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        et_num.addTextChangedListener(this);
        decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int buttomSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_amountBtnTextSize, 0);
        int editSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_amountEditTextSize, 0);
        // Defaults are a minimum of 1 and a maximum of 10000; the counter starts at the minimum,
        // though the text box is not filled here.
        this.minimun = typedArray.getInteger(R.styleable.AmountView_amountMin, 1);
        this.amount = minimun;
        this.max = typedArray.getInteger(R.styleable.AmountView_amountMax, 10000);
        typedArray.recycle();
        // A size of 0 means the attribute was absent, so the layout's own text size is kept.
        if (buttomSize != 0) {
            btn_sub.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttomSize);
            btn_add.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttomSize);
        }
        if (editSize != 0) {
            et_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_add:
                // Steps by one only while below max; setText re-enters afterTextChanged, which
                // caps and notifies. Example: 9999.5 with max 10000 becomes 10000.5, then is
                // capped to 10000.
                if (amount < max) {
                    amount += 1;
                    et_num.setText(decimalFormat.format(amount));
                }
                break;
            case R.id.btn_sub:
                if (amount > minimun) {
                    amount -= 1;
                    et_num.setText(decimalFormat.format(amount));
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text, e.g. while the user clears the box, keeps the previous amount and notifies
        // no one.
        if (TextUtils.isEmpty(editable.toString().trim())) {
            return;
        }
        try {
            amount = Double.valueOf(editable.toString().trim());
            // Only the upper bound is applied here. The capping setText runs this method again
            // with the max, and that second pass is the one that calls the listener.
            if (amount > this.max) {
                amount = this.max;
                et_num.setText(decimalFormat.format(amount));
                et_num.setSelection(et_num.getText().toString().length());
            } else {
                if (amountChangedListener != null) {
                    amountChangedListener.onAnountChaged(amount);
                }
            }

        } catch (NumberFormatException e) {
        }
    }

    public interface AmountChangedListener {
        void onAnountChaged(double amount);
        void amountNumberClick(View view);
    }
}
