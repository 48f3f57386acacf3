/*
 * A TextView that sets its typeface from a font-style enum attribute in XML, resolved through the
 * shared AppContext; the one-argument constructor keeps the default typeface, and the layout
 * editor (edit mode) is skipped.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evridex.android.clientcommons.AppContext;
import com.evridex.android.clientcommons.model.FontStyle;
import com.melveren.tivibucep.R;

public class CustomFontTextView extends TextView {

    /**
     * Ensures the typeface lookup runs at most once per instance.
     */
    private boolean fontApplied = false;

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyCustomFont(context, attrs);
        }
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            applyCustomFont(context, attrs);
        }
    }

    /**
     * Reads attribute index 0 of the styleable, defaulting to 0, and uses it as an ordinal into
     * FontStyle.values(), e.g. 2 selects the third constant; a value outside the enum's range
     * throws ArrayIndexOutOfBoundsException. The TypedArray is recycled even if the lookup throws.
     */
    private void applyCustomFont(Context context, AttributeSet attrs) {
        if (!fontApplied) {
            TypedArray attrsArray = context.getTheme()
                    .obtainStyledAttributes(attrs,
                            R.styleable.CustomFontTextViewCustomTextView, 0, 0);
            try {
                int fontStyle = attrsArray.getInteger(0, 0);
                setTypeface(AppContext.getInstance().getTypeface(
                        FontStyle.values()[fontStyle]));
            } finally {
                attrsArray.recycle();
            }
            fontApplied = true;
        }
    }

}
