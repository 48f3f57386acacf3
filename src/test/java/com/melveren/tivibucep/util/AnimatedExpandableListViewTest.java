package com.melveren.tivibucep.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimatedExpandableListViewTest {

    @Test
    public void groupOpensAndClosesThroughTheAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimatedExpandableListView listView = new AnimatedExpandableListView(activity);
        AnimatedExpandableListView.AnimatedExpandableListAdapter adapter = new ThreeChildren();
        listView.setAdapter(adapter);
        activity.setContentView(listView);
        shadowOf(Looper.getMainLooper()).idle();

        listView.expandGroupWithAnimation(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(listView.isGroupExpanded(0));
        assertEquals(3, adapter.getChildrenCount(0));

        listView.collapseGroupWithAnimation(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(listView.isGroupExpanded(0));
        assertEquals(3, adapter.getChildrenCount(0));
    }

    private static class ThreeChildren extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            TextView textView = new TextView(parent.getContext());
            textView.setText("child " + childPosition);
            return textView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return 3;
        }

        @Override
        public int getGroupCount() {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            TextView textView = new TextView(parent.getContext());
            textView.setText("group");
            return textView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
