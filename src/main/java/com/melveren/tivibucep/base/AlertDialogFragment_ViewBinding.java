/*
 * ButterKnife binder for AlertDialogFragment: the constructor finds the two text views and the
 * close button in the inflated view, assigns the text views to the fragment's fields and routes
 * button clicks to close(). unbind reverses this and may run only once.
 */
package com.melveren.tivibucep.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {
    private AlertDialogFragment target;

    private View view7f09005d;

    public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'dialogTitle'", TextView.class);
        target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'dialogMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btClose, "method 'close'");
        view7f09005d = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // does not run close() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        AlertDialogFragment target = this.target;
        // target is cleared first, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogTitle = null;
        target.dialogMessage = null;

        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
    }
}
