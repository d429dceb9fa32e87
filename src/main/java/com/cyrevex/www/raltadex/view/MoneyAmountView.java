/*
 * Numeric stepper that puts an EditText between subtract and add buttons, with amount as the
 * current value. The buttons change amount by one and write it into the field. Any write to the
 * field runs afterTextChanged, which parses the text back into amount, caps it at max and only
 * then notifies the AmountChangedListener. setText is therefore the one route by which a change
 * reaches the listener, and setAmount uses it instead of assigning the field. A click on the field
 * itself goes to the listener as amountNumberClick.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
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

public class MoneyAmountView extends LinearLayout implements View.OnClickListener, TextWatcher, IAmount {

    private EditText et_number;
    private double amount;
    private TextView tv_sub;
    private TextView tv_add;
    private DecimalFormat decimalFormat;
    /**
     * The constructor always overwrites this with the amountMax attribute, which defaults to 10000.
     */
    private double max = Integer.MAX_VALUE;
    /**
     * Lower bound checked by the subtract button and raised into amount by setMinimun. It comes
     * from amountMin and defaults to 1.
     */
    private double minimun;
    private AmountChangedListener amountChangedListener;

    public void setAmountChangedListener(AmountChangedListener amountChangedListener) {
        this.amountChangedListener = amountChangedListener;
    }

    public double getMax() {

        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public MoneyAmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children to this LinearLayout and returns
        // this, so the findViewById calls below search those children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.amount_view, this);
        tv_add = (TextView) inflate.findViewById(R.id.btn_add);
        tv_sub = (TextView) inflate.findViewById(R.id.btn_sub);
        et_number = (EditText) inflate.findViewById(R.id.et_number);
        tv_add.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        et_number.setOnClickListener(this);
        et_number.addTextChangedListener(this);
        // Allows digits and a decimal point but no sign, so typed text cannot start with a minus.
        et_number.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int textSize1 = ta.getDimensionPixelSize(R.styleable.AmountView_amountBtnTextSize, 0);
        int textSize2 = ta.getDimensionPixelSize(R.styleable.AmountView_amountEditTextSize, 0);
        // The XML bounds are read with getInteger, so they are whole numbers, while setMinimun and
        // setMax accept fractions.
        minimun = ta.getInteger(R.styleable.AmountView_amountMin, 1);
        // Only the field is set here, and the EditText text is left as the layout defines it.
        amount = minimun;
        max = ta.getInteger(R.styleable.AmountView_amountMax, 10000);
        ta.recycle();
        if (textSize1 != 0) {
            tv_sub.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
            tv_add.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
        }
        if (textSize2 != 0) {
            et_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
        }
        // US symbols always give '.' as the separator, which Double.valueOf in afterTextChanged
        // can parse. "#.##" drops trailing zeros and keeps at most two decimals, so 3.0 becomes
        // "3" and 2.456 becomes "2.46".
        decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    }

    public double getMinimun() {

        return minimun;
    }

    public void setMinimun(double minimun) {
        this.minimun = minimun;
        // Raising the minimum pulls a smaller amount up and rewrites the field. Lowering it leaves
        // amount as it is.
        if (amount < minimun) {
            amount = minimun;
            et_number.setText(decimalFormat.format(amount));
        }
    }

    public MoneyAmountView(Context context) {
        this(context, null);
    }

    public void setSubVisibility(int visibility) {
        tv_sub.setVisibility(visibility);
    }

    public void setAddVisibility(int visibility) {
        tv_add.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // The check is made before adding, so a fractional amount can pass max for a
                // moment. With max 10 and amount 9.5 the text becomes "10.5", afterTextChanged
                // caps it and writes "10", and that second pass notifies the listener with 10.
                if (amount < max) {
                    amount++;
                    et_number.setText(decimalFormat.format(amount));
                }
                break;
            case R.id.btn_sub:
                // Steps down by one only while amount is above minimun, and afterTextChanged then
                // reports the new value.
                if (amount > minimun) {
                    amount--;
                    et_number.setText(decimalFormat.format(amount));
                }
                break;
            case R.id.et_number:
                if (amountChangedListener != null) {
                    amountChangedListener.amountNumberClick(v);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty or blank text returns early, so amount keeps its last value and the listener is
        // not called.
        String trim = s.toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        try {
            amount = Double.valueOf(trim);
            // The setText below runs this method again with the capped text. That pass is not
            // above max, so the listener is told once, with max.
            if (amount > max) {
                amount = max;
                et_number.setText(decimalFormat.format(amount));
                // Puts the cursor back after the last character of the rewritten text.
                et_number.setSelection(et_number.getText().toString().length());
                return;
            }
            if (amountChangedListener != null) {
                amountChangedListener.onAnountChaged(amount);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAmount(double amount) {
        et_number.setText(decimalFormat.format(amount));
    }

    @Override
    public double getAmount() {
        return amount;
    }

    /**
     * onAnountChaged receives each value accepted by afterTextChanged, and amountNumberClick
     * receives the EditText that was clicked.
     */
    public interface AmountChangedListener {
        void onAnountChaged(double amounut);

        void amountNumberClick(View view);
    }
}
