/*
 * A row of "-", an editable amount and "+" that works in one of two modes chosen by needCallback.
 * In the default mode the buttons and typing change amount directly. In callback mode every
 * request goes to the OnAmountChangeListener, and amount changes only when the caller calls
 * setAmount. Amount holds the accepted value; the text field may briefly show something else while
 * the user types. SetAmount rewrites the field, which fires the text watcher in turn.
 */
package com.syvitec.cmm.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitec.cmm.R;

/**
 * A quantity picker: "-", the amount (typeable) and "+". The amount never goes below 1.
 * <p>
 * With needCallback(true) the view only reports what the user asks for (the new amount after
 * "+" or "-", or the typed amount once confirmed with the keyboard's done key) and leaves its
 * own amount alone: the caller sets it with setAmount once the server has accepted the change.
 * With needCallback(false) the view changes its amount itself and reports nothing; the caller
 * reads getAmount().
 */
public class NumberAddSubView extends LinearLayout {
    private final TextView tvSub;
    private final EditText etAmount;
    private final TextView tvAdd;

    /**
     * Used only to reach the keyboard service; it starts as the inflating context.
     */
    private Context context;
    /**
     * False by default, so the view updates itself until needCallback(true) is called.
     */
    private boolean needCallback;
    /**
     * The accepted amount; in callback mode the field's text can differ from it while the user
     * types.
     */
    private int amount = 1;
    private OnAmountChangeListener onAmountChangeListener;

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.number_add_sub_view, this);
        tvSub = findViewById(R.id.tv_number_add_sub_sub);
        etAmount = findViewById(R.id.et_number_add_sub_amount);
        tvAdd = findViewById(R.id.tv_number_add_sub_add);
        etAmount.setText(String.valueOf(amount));

        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press at 1 is ignored, so "-" never asks for or sets an amount below 1.
                if (amount <= 1) {
                    return;
                }
                if (needCallback) {
                    if (onAmountChangeListener != null) {
                        // Only the wanted value is reported: at 3 the listener gets 2, and the
                        // view still shows 3 until setAmount(2).
                        onAmountChangeListener.onAmountSub(NumberAddSubView.this, amount - 1);
                    }
                } else {
                    setAmount(amount - 1);
                }
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needCallback) {
                    if (onAmountChangeListener != null) {
                        // No upper limit is checked here; in callback mode the listener decides
                        // whether amount + 1 is allowed.
                        onAmountChangeListener.onAmountAdd(NumberAddSubView.this, amount + 1);
                    }
                } else {
                    setAmount(amount + 1);
                }
            }
        });
        // Without callbacks a typed amount counts at once; with them it is sent on "done".
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unparsable text such as an empty field gives -1; that and 0 leave amount
                // unchanged.
                int typed = parse(s.toString());
                // NeedCallback is read at each change, so switching mode later takes effect at
                // once.
                if (!NumberAddSubView.this.needCallback && typed >= 1) {
                    amount = typed;
                }
            }
        });
        etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commitTypedAmount();
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }
        });
    }

    /**
     * The screen's context, used to close the soft keyboard after a typed amount.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void needCallback(boolean needCallback) {
        this.needCallback = needCallback;
    }

    public void setAmount(int amount) {
        // This is also how a caller confirms a change in callback mode. Setting the text fires the
        // watcher, which in the default mode parses back the same number.
        this.amount = amount;
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.getText().length());
    }

    public int getAmount() {
        return amount;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    private void commitTypedAmount() {
        int typed = parse(etAmount.getText().toString());
        // Reached through the stored context, which is set at construction or by setContext.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etAmount.getWindowToken(), 0);
        }
        if (!needCallback) {
            // The watcher has already taken a valid number; an invalid one shows the amount again.
            setAmount(amount);
            return;
        }
        int current = amount;
        // The shown number stays the accepted one until the caller sets the new amount.
        setAmount(current);
        // Nothing is reported for an invalid number, a number below 1 or the current amount; with
        // no listener the typed value is dropped.
        if (typed >= 1 && typed != current && onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(this, typed);
        }
    }

    /**
     * Returns -1 for text that is not an int; callers treat that, like any value below 1, as
     * invalid.
     */
    private static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * OnAmountAdd and onAmountSub come from the buttons, onAmountChange from a typed amount
     * confirmed with done. Each receives this view and the requested amount.
     */
    public interface OnAmountChangeListener {
        void onAmountAdd(View view, int amount);

        void onAmountSub(View view, int amount);

        void onAmountChange(View view, int amount);
    }
}
