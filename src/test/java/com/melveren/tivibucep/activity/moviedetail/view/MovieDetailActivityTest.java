package com.melveren.tivibucep.activity.moviedetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.purchase.view.PurchaseActivity;
import com.melveren.tivibucep.fragment.promotion.PromotionDialogFragment;
import com.melveren.tivibucep.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    @Test
    public void detailShowsTheServersOfferingForRent() {
        MovieDetailActivity detail = open("20001");
        assertEquals("Son Görev", text(detail, R.id.textView_movie_detail_movie_name));
        assertEquals("Son Görev filminin özeti.", text(detail, R.id.textView_movie_detail_movie_content));
        assertEquals("KİRALA", text(detail, R.id.textView_movie_detail_watch_now_text));
        assertEquals("19,99 ₺", text(detail, R.id.textView_movie_detail_purchase_price_text));
        assertEquals("110 dk.", text(detail, R.id.textView_movie_detail_duration_text));

        detail.findViewById(R.id.relativeLayout_movie_detail_watch_now).performClick();
        TextView rent = ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_exit_text);
        assertEquals("19.99 TL'ye Son Görev içeriğini 2 gün süresince kiralamayı onaylıyor musunuz?", rent.getText().toString());
    }

    @Test
    public void aRentedTitleIsWatchedFromItsDetail() {
        MovieDetailActivity detail = open("20004");
        assertEquals("HEMEN İZLE", text(detail, R.id.textView_movie_detail_watch_now_text));
        detail.findViewById(R.id.relativeLayout_movie_detail_watch_now).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(MoviePlayerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seriesDetailShowsItsSeasonsAndEpisodes() {
        MovieDetailActivity detail = openEpisode("21101");
        waitFor(() -> detail.seasons != null);
        assertEquals("Kuzey Yıldızı", text(detail, R.id.textView_movie_detail_movie_name));
        assertEquals("SEZONLAR", text(detail, R.id.textView_movie_detail_watch_now_text));
        assertEquals(2, detail.seasons.getSeasons().size());
        assertEquals(Arrays.asList("21101", "21102", "21103"), detail.seasons.getSeasons().get(0).getVodIds());
        assertEquals(6, detail.episodeList.size());
    }

    @Test
    public void aTitleWithATrailerStopsOnThePlayerLicenceWhenItsDetailOpens() {
        RuntimeException stop = assertThrows(RuntimeException.class, () -> open("20003"));
        assertEquals("Could not load asset: voVidDec.dat", stop.getMessage());
    }

    @Test
    public void aWrongRentalPinIsRefusedAndTheRightOneOpensPayment() {
        MovieDetailActivity detail = open("20001");
        Dialog pin = pinDialog(detail);
        EditText field = pin.findViewById(R.id.editText_dialog_pin);
        field.setText("1111");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        AppRun.idle();
        assertNotNull(field.getError());
        assertNull(shadowOf(detail).getNextStartedActivity());

        field.setText("0000");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        Intent payment = shadowOf(detail).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("20001", payment.getStringExtra("vod_id"));
        assertEquals(1999f, payment.getFloatExtra("price", 0), 0);
    }

    @Test
    public void aValidPromotionCodeRentsTheTitleAndAUsedOneDoesNot() {
        LocalServer server = LocalServer.shared();
        MovieDetailActivity detail = open("20001");
        DialogFragment used = promotionCode(detail, "KULLANILDI");
        for (int i = 0; i < 10; i++) {
            AppRun.idle();
        }
        assertTrue(used.getDialog().isShowing());
        assertFalse(rented(server, "20001"));
        used.getDialog().findViewById(R.id.button_promosyon_dialog_exit_no).performClick();

        DialogFragment valid = promotionCode(detail, "HOSGELDIN");
        waitFor(() -> valid.getDialog() == null);
        assertTrue(rented(server, "20001"));
    }

    @Test
    public void favouriteIsStoredOnTheServerAndTakenOut() {
        LocalServer server = LocalServer.shared();
        MovieDetailActivity detail = open("20004");
        detail.findViewById(R.id.imageView_movie_detail_add_fav).performClick();
        waitFor(() -> detail.getString(R.string.remove_fav).equals(text(detail, R.id.textView_movie_detail_share_text)));
        assertTrue(favourites(server).contains("\"20004\""));

        detail.findViewById(R.id.imageView_movie_detail_add_fav).performClick();
        waitFor(() -> detail.getString(R.string.add_fav).equals(text(detail, R.id.textView_movie_detail_share_text)));
        assertFalse(favourites(server).contains("\"20004\""));
    }

    /** From the dashboard, the poster of the offering in one of its rows, as the user taps it. */
    public static MovieDetailActivity open(String vodId) {
        Activity dashboard = AppRun.signIn();
        RecyclerView rows = dashboard.findViewById(R.id.recyclerView_dashboard_one_cikanlar);
        for (int attempt = 0; attempt < 20; attempt++) {
            for (int row = 0; row < rows.getAdapter().getItemCount(); row++) {
                rows.scrollToPosition(row);
                AppRun.idle();
                List<RecyclerView> lists = new ArrayList<>();
                RecyclerView.ViewHolder rowHolder = rows.findViewHolderForAdapterPosition(row);
                if (rowHolder != null) {
                    listsIn(rowHolder.itemView, lists);
                }
                for (RecyclerView list : lists) {
                    MovieDetailActivity detail = tapPoster(dashboard, list, vodId);
                    if (detail != null) {
                        return detail;
                    }
                }
            }
        }
        throw new AssertionError("no " + vodId + " on the dashboard");
    }

    /**
     * An episode's detail with the extras the series grid (RecyclerViewAllListAdapter) sends; the
     * screens that lead there are another branch's work.
     */
    public static MovieDetailActivity openEpisode(String vodId) {
        Activity dashboard = AppRun.signIn();
        return (MovieDetailActivity) AppRun.start(new Intent(dashboard, MovieDetailActivity.class).putExtra("vod_id", vodId));
    }

    private static MovieDetailActivity tapPoster(Activity from, RecyclerView list, String vodId) {
        for (int item = 0; item < list.getAdapter().getItemCount(); item++) {
            list.scrollToPosition(item);
            AppRun.idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(item);
            View poster = holder == null ? null : holder.itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            if (poster != null) {
                poster.performClick();
                Intent next = shadowOf(from).getNextStartedActivity();
                if (next != null && vodId.equals(next.getStringExtra("vod_id"))) {
                    return AppRun.follow(AppRun.start(next), MovieDetailActivity.class);
                }
            }
        }
        return null;
    }

    private static void listsIn(View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView) {
            lists.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listsIn(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** "KİRALA", then the confirmation of the rent dialog: the dialog that asks the rental PIN. */
    public static Dialog pinDialog(MovieDetailActivity detail) {
        detail.findViewById(R.id.relativeLayout_movie_detail_watch_now).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_exit_yes).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static DialogFragment promotionCode(MovieDetailActivity detail, String code) {
        detail.findViewById(R.id.relativeLayout_movie_detail_watch_now).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_promosyon).performClick();
        AppRun.idle();
        DialogFragment promotion = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(PromotionDialogFragment.class.getSimpleName());
        ((EditText) promotion.getDialog().findViewById(R.id.etPromotion)).setText(code);
        promotion.getDialog().findViewById(R.id.button_promosyon_dialog_exit_yes).performClick();
        return promotion;
    }

    public static boolean rented(LocalServer server, String vodId) {
        JsonObject subscriber = server.data().getAsJsonArray("subscribers").get(0).getAsJsonObject();
        for (JsonElement rental : subscriber.getAsJsonArray("rentals")) {
            if (vodId.equals(rental.getAsJsonObject().get("vodId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The MyCollection preferences of the signed-in user (U1001) on the server. */
    private static String favourites(LocalServer server) {
        JsonObject subscriber = server.data().getAsJsonArray("subscribers").get(0).getAsJsonObject();
        StringBuilder values = new StringBuilder();
        for (JsonElement preference : subscriber.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("preferences")) {
            if (preference.getAsJsonObject().get("name").getAsString().contains("MyCollection")) {
                values.append(preference.getAsJsonObject().get("value").getAsString());
            }
        }
        return values.toString();
    }

    /** Lets the app and the server work until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppRun.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
