/*
 * Clickable icon-and-text view that cycles through a list of IStateWarpper states. addState
 * replaces the list and shows the default entry. Each click moves index forward, wraps to 0 and
 * can skip the default entry, and showState applies that state's drawable and text color. The
 * listener fires after a click or changeState, with a flag set when the new state is the default,
 * but addState does not fire it. getTag returns the current state's tag rather than the View tag.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description:一个按钮类 有状态 并且可以切换状态
 */

public class StateButton extends LinearLayout {
    private boolean isIgnoreDefult;
    private OnStateChangeListener onStateChangeListener;
    /**
     * Position of the state being shown, stored by showState once a state is applied and advanced
     * by the click handler.
     */
    private int index;
    private int defultIndex;
    private List<IStateWarpper> stateWarppers = new ArrayList<>();
    private TextView tvText;
    private ImageView imgDrawable;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.state_button, this);
        tvText = (TextView) findViewById(R.id.tv_text);
        imgDrawable = (ImageView) findViewById(R.id.img_drawable);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateWarppers.size() > 0) {
                    // With three states, index 2 wraps to 0 and index 0 becomes 1.
                    index = (index == stateWarppers.size() - 1) ? 0 : ++index;
                    if (isIgnoreDefult) {
                        // With three states and default 0, a wrap to 0 moves on to (0 + 1) % 3 =
                        // 1. With a single state the modulo keeps it at 0, which is the default.
                        index = (index == defultIndex) ? (index + 1) % stateWarppers.size() : index;
                    }
                    if (showState(index)) {
                        if (onStateChangeListener != null) {
                            onStateChangeListener.onChanged(StateButton.this, stateWarppers.get(index), index == defultIndex);
                        }
                    }
                }
            }
        });
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void setText(String string) {
        tvText.setText(string);
    }

    /**
     * The entries are copied into the internal list, so later changes to the caller's list do not
     * reach this view. If defultIndex is out of range nothing is shown and index keeps its prior
     * value.
     */
    public void addState(List<IStateWarpper> list, int defultIndex) {
        stateWarppers.clear();
        stateWarppers.addAll(list);
        this.defultIndex = defultIndex;
        showState(defultIndex);
    }

    @Nullable
    @Override
    public String getTag() {
        // Returns null when there are no states or index is past the end of the list.
        if (stateWarppers.size() > 0 && stateWarppers.size() > index) {
            return stateWarppers.get(index).getTag();

        }
        return null;
    }

    public void isIgnoreDefult(boolean isIgnoreDefult) {
        this.isIgnoreDefult = isIgnoreDefult;
    }

    /**
     * Only the upper bound is checked, so index must not be negative.
     */
    public boolean showState(int index) {
        if (stateWarppers.size() > 0 && stateWarppers.size() > index) {
            imgDrawable.setImageResource(stateWarppers.get(index).getDrawableRes());
            // The state's color is a color resource id that is resolved through ContextCompat for
            // the current context.
            tvText.setTextColor(ContextCompat.getColor(getContext(), stateWarppers.get(index).getColor()));
            this.index = index;
            return true;
        }
        return false;
    }

    /**
     * Works like showState but also notifies the listener when the state was applied.
     */
    public void changeState(int index) {
        if (showState(index)) {
            if (onStateChangeListener != null) {
                onStateChangeListener.onChanged(StateButton.this, stateWarppers.get(index), index == defultIndex);
            }
        }
    }

    public interface OnStateChangeListener {
        void onChanged(View view, IStateWarpper iStateWarpper, boolean isDefult);
    }
}
