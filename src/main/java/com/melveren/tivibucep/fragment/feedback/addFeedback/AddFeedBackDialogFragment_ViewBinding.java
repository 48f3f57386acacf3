/*
 * ButterKnife binder for AddFeedBackDialogFragment: it assigns etMessage, tvMainTitle and btSend
 * on the fragment from the inflated view, and sends btSend clicks to send() and btCancel clicks to
 * close() through debouncing listeners. The fragment's ButterKnife.bind call in onViewCreated
 * creates it. unbind clears the fields and listeners once and throws if called again.
 */
package com.melveren.tivibucep.fragment.feedback.addFeedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class AddFeedBackDialogFragment_ViewBinding implements Unbinder {
    private AddFeedBackDialogFragment target;

    private View view7f090061;
    private View view7f09005c;

    public AddFeedBackDialogFragment_ViewBinding(final AddFeedBackDialogFragment target, View source) {
        this.target = target;

        View view;
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        // btSend is both a bound field and a click target, so the view is found once, cast to
        // Button for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.btSend, "field 'btSend' and method 'send'");
        target.btSend = Utils.castView(view, R.id.btSend, "field 'btSend'", Button.class);
        view7f090061 = view;
        // Debouncing drops a click that follows another too closely, so a double tap does not call
        // send() twice and post the feedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        // btCancel has no field; only its listener and the reference needed to remove that
        // listener are kept.
        view = Utils.findRequiredView(source, R.id.btCancel, "method 'close'");
        view7f09005c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        AddFeedBackDialogFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMessage = null;
        target.tvMainTitle = null;
        target.btSend = null;

        view7f090061.setOnClickListener(null);
        view7f090061 = null;
        view7f09005c.setOnClickListener(null);
        view7f09005c = null;
    }
}
