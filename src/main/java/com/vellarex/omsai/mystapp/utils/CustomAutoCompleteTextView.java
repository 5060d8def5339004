/*
 * Overrides only how a picked suggestion becomes the text in the field.
 */
package com.vellarex.omsai.mystapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

/**
 * AutoCompleteTextView fed by a SimpleAdapter: a picked row puts its "txt" value in the field.
 */
public class CustomAutoCompleteTextView extends AutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        // An item that is not a HashMap throws ClassCastException, and a row without "txt" gives
        // null text.
        return (String) ((HashMap<?, ?>) selectedItem).get("txt");
    }
}
