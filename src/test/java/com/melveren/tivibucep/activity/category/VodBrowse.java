package com.melveren.tivibucep.activity.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.view.CategoryActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The ways the VOD browsing screens are reached (the drawer's category sub-menu, a row's "all" link)
 * and what their lists open.
 */
public abstract class VodBrowse {

    /** Signs in and opens the drawer's "Seç İzle" entry of that name, on to its CategoryActivity. */
    public static CategoryActivity category(String name) {
        return category(AppRun.signIn(), name);
    }

    /** Opens the drawer's "Seç İzle" entry of that name on the dashboard, on to its CategoryActivity. */
    public static CategoryActivity category(Activity dashboard, String name) {
        drawer(dashboard, 2);
        click(dashboard, name);
        CategoryActivity category = AppRun.follow(dashboard, CategoryActivity.class);
        settle();
        return category;
    }

    /** Opens the dashboard's drawer and clicks its group at that position. */
    public static void drawer(Activity dashboard, int group) {
        dashboard.findViewById(R.id.imageView_dashboard_menu_image).performClick();
        settle();
        ExpandableListView menu = dashboard.findViewById(R.id.expandableListView_sub_menu);
        menu.performItemClick(menu.getChildAt(group), group, menu.getItemIdAtPosition(group));
        settle();
    }

    /** Lets a second go by (animations, the lists' placeholders) while the main thread and the server work. */
    public static void settle() {
        AppRun.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppRun.idle();
    }

    /** Clicks the text view, not gone, holding exactly this text. */
    public static void click(Activity activity, String text) {
        List<TextView> found = texts(activity.getWindow().getDecorView(), text);
        if (found.isEmpty()) {
            throw new AssertionError("no text " + text + " on " + activity);
        }
        found.get(0).performClick();
        AppRun.idle();
    }

    /** The text views, not gone, under the view holding exactly this text, in layout order (a closed drawer's too). */
    public static List<TextView> texts(View view, String text) {
        List<TextView> found = new ArrayList<>();
        if (view.getVisibility() == View.GONE) {
            return found;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The row titled so on a screen of category rows. */
    public static View row(Activity activity, String title) {
        for (TextView found : texts(activity.getWindow().getDecorView(), title)) {
            if (found.getId() == R.id.textView_recycler_choose_series_title) {
                return (View) found.getParent();
            }
        }
        throw new AssertionError("no row " + title + " on " + activity);
    }

    /** Clicks the "all" link of the row titled so and follows to the screen it starts. */
    public static <T extends Activity> T all(Activity activity, String title, Class<T> screen) {
        row(activity, title).findViewById(R.id.textView_recycler_choose_series_all).performClick();
        T started = AppRun.follow(activity, screen);
        settle();
        return started;
    }

    /** The offering ids the row's posters open, clicking each in turn. */
    public static List<String> opened(View row) {
        return opened((RecyclerView) row.findViewById(R.id.recyclerView_recycler_choose_series));
    }

    /** The offering ids a list's posters open, clicking each in turn: each starts MovieDetailActivity with its id. */
    public static List<String> opened(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.imageView_recyclerview_movies_horizontal_image).performClick();
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
            ids.add(detail.getStringExtra("vod_id"));
        }
        return ids;
    }
}
