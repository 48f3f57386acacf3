/*
 * Builds the app's dialogs: a full-screen promotion prompt, a promo code error box and the rating
 * flow. The rating flow keeps one LocalRating record in LocalDataManager. getRatingDialog reads
 * and updates that record on each call and decides whether to open the rating prompt through
 * startRateDialog, whose answer listener then overwrites the record. The methods cast the given
 * Context to MovieDetailActivity, BaseActivity or FragmentActivity, so callers must pass that kind
 * of activity or the cast throws.
 */
package com.melveren.tivibucep.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.fragment.feedback.FeedBackDialogFragment;
import com.melveren.tivibucep.fragment.rate.RateDialogFragment;
import com.melveren.tivibucep.interfaces.DialogButtonClickListener;
import com.melveren.tivibucep.retrofit.model.LocalRating;

import java.util.Date;

public class Dialogs extends Fragment {

    /**
     * Shows a full-screen prompt with fromPlay inserted into the success text. Yes plays the movie
     * and no restarts the activity, both on the MovieDetailActivity the context must be.
     */
    public static void promotionComplated(final Context context, String fromPlay) {
        final Dialog mDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(R.layout.dialog_promosyon_complated);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView textDesc = (TextView) mDialog.findViewById(R.id.textView_promosyon_dialog_exit_text);
        Button buttonYes = (Button) mDialog.findViewById(R.id.button_promosyon_dialog_exit_yes);
        Button buttonNo = (Button) mDialog.findViewById(R.id.button_promosyon_dialog_exit_no);
        buttonNo.setText(context.getResources().getString(R.string.watch_later));
        buttonYes.setText(context.getResources().getString(R.string.watch_this_time));
        String text = String.format(context.getString(R.string.promotion_success_compated), fromPlay);
        textDesc.setText(text);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                ((MovieDetailActivity) context).playMovie();
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                ((MovieDetailActivity) context).restartActivity();

            }
        });

        Window window = mDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the dim flag so the content behind the transparent dialog is not darkened.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mDialog.show();
    }

    /**
     * Hides the activity's progress indicator first, then shows an error dialog with a fixed
     * Turkish message about the promo code; its button only dismisses it.
     */
    public static void dialogFailure(Context context) {
        ((BaseActivity) context).hideProgress();
        final Dialog dialogFailure = new Dialog(context);
        dialogFailure.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFailure.setContentView(R.layout.dialog_error);
        dialogFailure.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) dialogFailure.findViewById(R.id.textView_dialog_login_fail_desc)).setText("Promosyon Kodu Geçersiz.");
        Button okay = (Button) dialogFailure.findViewById(R.id.button_dialog_login_fail_okey);
        dialogFailure.show();
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFailure.dismiss();
            }
        });
    }

    /**
     * Decides whether to show the rating prompt. A clickActivityID of 1 asks for it at once; any
     * other value shows it only after three days, and the stored record's version code gates the
     * whole check.
     */
    public static void getRatingDialog(final Context context, int clickActivityID) {
        // Stays null if the package lookup fails; null never equals a stored version, so the check
        // still runs.
        String version = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("rate11", "getRatingDialog: e girdi ");
        try {

            // Runs only when no record exists, its version is null, or its version differs from
            // the installed one. A record already stamped with the current version makes later
            // calls do nothing until the app version changes.
            if (LocalDataManager.getInstance().getRate() == null || LocalDataManager.getInstance().getRate().getAppVersionCode() == null || (LocalDataManager.getInstance().getRate().getAppVersionCode() != null && !LocalDataManager.getInstance().getRate().getAppVersionCode().equals(version))) {
                // First call only seeds a record with an empty version and the current time; no
                // dialog is shown.
                if (LocalDataManager.getInstance().getRate() == null) {
                    LocalRating localRating = new LocalRating();
                    localRating.setAppVersionCode("");
                    localRating.setState(false);
                    localRating.setDate(new Date().getTime() / 1000);
                    LocalDataManager.getInstance().setRate(localRating);
                } else {


                    // For an unanswered record, this copy is stamped with the current version and
                    // time, but it is only stored when the prompt is shown.
                    if (LocalDataManager.getInstance().getRate().isState() == false) {

                        String finalVersion = version;


                        LocalRating localRating = LocalDataManager.getInstance().getRate();
                        localRating.setAppVersionCode(finalVersion);
                        localRating.setDate(new Date().getTime() / 1000);

                        // getRate parses a new copy from storage, so this reads the old stored
                        // date, not the one just set, and the result is in seconds. Example: a
                        // record seeded at T and checked at T+86400 gives 86400, nothing is
                        // stored, and the clock keeps running from T.
                        long miliSeconds = (new Date().getTime() / 1000) - LocalDataManager.getInstance().getRate().getDate();

                        if (clickActivityID == 1) {

                            startRateDialog(context);
                            localRating.setClickActivityID(1);
                            LocalDataManager.getInstance().setRate(localRating);

                        } else {
                            // 259200 seconds is three days; a stored clickActivityID of 1 blocks
                            // this timed path.
                            if (miliSeconds > 259200 && localRating.getClickActivityID() != 1) {

                                localRating.setClickActivityID(0);
                                startRateDialog(context);
                                LocalDataManager.getInstance().setRate(localRating);
                            }
                        }
                    } else {
                        // When the record was already answered and the version changed, it is
                        // replaced with an unanswered one dated now with clickActivityID -1, so
                        // the three-day wait starts over.
                        LocalRating localRating = new LocalRating();
                        localRating.setState(false);
                        localRating.setDate(new Date().getTime() / 1000);
                        localRating.setClickActivityID(-1);
                        LocalDataManager.getInstance().setRate(localRating);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the rating logic is logged and swallowed, so no dialog appears.
            Log.e("errorLog", "getRatingDialog: ");
        }
    }

    /**
     * Shows the rating question in a dialog fragment; the version read here is captured by the
     * answer listener, which runs later.
     */
    static void startRateDialog(final Context context){
        String version1 = null;

        try {
            PackageInfo pInfo1 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version1 = pInfo1.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // use final version for dialog
        final String finalAppversion = version1;
        RateDialogFragment.newInstance("Tivibu Go uygulamasından memnun musunuz?")
                .setConfirmListener(new DialogButtonClickListener() {
                    @Override
                    public void onState(boolean value) {


                        // Any answer overwrites the record with state true and the current
                        // version, so getRatingDialog stays silent until the version changes.
                        LocalRating localRating = new LocalRating();
                        localRating.setAppVersionCode(finalAppversion);
                        localRating.setState(true);
                        localRating.setClickActivityID(-1);
                        localRating.setDate(new Date().getTime() / 1000);
                        LocalDataManager.getInstance().setRate(localRating);


                        // True opens this package's store page; false opens the feedback dialog
                        // instead.
                        if (value) {
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());

                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                            // NO_HISTORY keeps the store screen out of the back stack;
                            // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            // If no app handles the market scheme, falls back to the store's web
                            // page.
                            try {
                                context.startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            }
                        } else {

                            FeedBackDialogFragment.newInstance().show(((FragmentActivity) context).getSupportFragmentManager(), FeedBackDialogFragment.class.getSimpleName());

                        }
                    }

                    // Cancelling writes nothing, so the record saved by getRatingDialog stays;
                    // when it carries the current version, no further prompt comes until an
                    // update.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }

                }).show(((FragmentActivity) context).getSupportFragmentManager(), RateDialogFragment.class.getSimpleName());
    }
}
