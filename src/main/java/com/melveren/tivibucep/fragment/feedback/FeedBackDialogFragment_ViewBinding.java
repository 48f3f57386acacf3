/*
 * ButterKnife binder for FeedBackDialogFragment that only wires clicks: btClose calls close(),
 * btProposal calls proposal() and btComplaint calls complaint(), each through a debouncing
 * listener. No fragment fields are assigned, so unbind only detaches the three listeners and drops
 * the view references.
 */
package com.melveren.tivibucep.fragment.feedback;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class FeedBackDialogFragment_ViewBinding implements Unbinder {
    private FeedBackDialogFragment target;

    private View view7f09005d;

    private View view7f090060;

    private View view7f09005e;

    /**
     * Each findRequiredView throws if its id is not in source, so all three buttons must exist in
     * the layout.
     */
    public FeedBackDialogFragment_ViewBinding(final FeedBackDialogFragment target, View source) {
        this.target = target;

        View view;
        // The local view is reused for each button; the per-button fields keep the references that
        // unbind needs.
        view = Utils.findRequiredView(source, R.id.btClose, "method 'close'");
        view7f09005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.btProposal, "method 'proposal'");
        view7f090060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.proposal();
            }
        });
        view = Utils.findRequiredView(source, R.id.btComplaint, "method 'complaint'");
        view7f09005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complaint();
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackDialogFragment target = this.target;
        // target is nulled before the listeners are removed, so a repeated unbind fails here
        // instead of touching cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
        view7f090060.setOnClickListener(null);
        view7f090060 = null;
        view7f09005e.setOnClickListener(null);
        view7f09005e = null;
    }
}
