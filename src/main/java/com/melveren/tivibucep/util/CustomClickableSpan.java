package com.melveren.tivibucep.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable name in a text: it keeps the text's own colour and draws no underline, so callers
 * colour it with a separate span when they want.
 */
public abstract class CustomClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
