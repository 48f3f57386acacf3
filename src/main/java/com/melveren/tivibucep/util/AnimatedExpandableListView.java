package com.melveren.tivibucep.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

/**
 * An ExpandableListView that can open and close a group by growing or shrinking its children's
 * height. Its adapter must extend AnimatedExpandableListAdapter. While a group animates, the
 * adapter shows its children inside a single view whose height changes; afterwards the real
 * children come back.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter) {
            this.adapter = (AnimatedExpandableListAdapter) adapter;
            this.adapter.listView = this;
        }
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        if (adapter != null && !isGroupExpanded(groupPosition)) {
            adapter.animating.put(groupPosition, true);
        }
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        if (adapter == null || !isGroupExpanded(groupPosition)) {
            return collapseGroup(groupPosition);
        }
        // The group stays expanded until its children have shrunk, then it collapses.
        adapter.animating.put(groupPosition, false);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Base of the adapters this list animates. Subclasses give their children through
     * getRealChildView and getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        // Group position -> true while expanding, false while collapsing.
        private final SparseBooleanArray animating = new SparseBooleanArray();
        // The one view that holds an animating group's children, made once per animation.
        private final SparseArray<View> animationViews = new SparseArray<>();
        private AnimatedExpandableListView listView;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return animating.indexOfKey(groupPosition) >= 0 ? 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public int getChildTypeCount() {
            return 2;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return animating.indexOfKey(groupPosition) >= 0 ? 1 : 0;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (animating.indexOfKey(groupPosition) < 0) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            View holder = animationViews.get(groupPosition);
            if (holder == null) {
                holder = animatedChildren(groupPosition, animating.get(groupPosition), parent);
                animationViews.put(groupPosition, holder);
            }
            return holder;
        }

        private View animatedChildren(final int groupPosition, final boolean expanding, ViewGroup parent) {
            final LinearLayout holder = new LinearLayout(parent.getContext());
            holder.setOrientation(LinearLayout.VERTICAL);
            int widthSpec = MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int totalHeight = 0;
            int count = getRealChildrenCount(groupPosition);
            for (int i = 0; i < count && totalHeight < parent.getHeight(); i++) {
                View child = getRealChildView(groupPosition, i, i == count - 1, null, parent);
                child.measure(widthSpec, heightSpec);
                totalHeight += child.getMeasuredHeight();
                holder.addView(child);
            }
            int startHeight = expanding ? 0 : totalHeight;
            holder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, startHeight));

            ValueAnimator animator = ValueAnimator.ofInt(startHeight, expanding ? totalHeight : 0);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    holder.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    holder.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating.delete(groupPosition);
                    animationViews.remove(groupPosition);
                    if (!expanding && listView != null) {
                        listView.collapseGroup(groupPosition);
                    }
                    notifyDataSetChanged();
                }
            });
            animator.start();
            return holder;
        }
    }
}
