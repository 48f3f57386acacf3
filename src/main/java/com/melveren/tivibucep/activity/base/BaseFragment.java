/*
 * Base fragment with shared helpers for its subclasses: popping the host's back stack, showing
 * alert dialogs and toasts, reading trimmed EditText input, throttling repeated clicks and
 * checking network state. The toast helpers first treat their text as a string-resource name and
 * fall back to the raw text. The click throttle keeps the time of the last accepted click in this
 * instance's field.
 */
package com.melveren.tivibucep.activity.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melveren.tivibucep.base.AlertDialogFragment;

public class BaseFragment extends Fragment {
    /**
     * Elapsed-realtime timestamp of the last click accepted by multibleClickControls; it starts at
     * 0, so the first check passes once the device has been up for more than a second.
     */
    private long mLastClickTime = 0;

    public BaseFragment() {
    }

    /**
     * Pops the top entry of the host activity's back stack; does nothing while the fragment is
     * detached and getActivity() returns null.
     */
    public void finish() {
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStack();

    }


    /**
     * The dialog is shown through the child fragment manager, so it belongs to this fragment, and
     * is tagged with the dialog class's simple name.
     */
    public void showAlert(String title, String message) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                title,
                message);
        dialog.show(getChildFragmentManager(), AlertDialogFragment.class
                .getSimpleName());
    }

    /**
     * Same as the two-argument form with a null title.
     */
    public void showAlert(String message) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(null,
                message);
        dialog.show(getChildFragmentManager(), AlertDialogFragment.class
                .getSimpleName());
    }

    /**
     * Looks str up as a string-resource name first; when no such resource exists getIdentifier
     * yields 0 and getString throws, so the catch shows str itself. Example: a name with a
     * matching resource shows that resource's text, while "Saved" with no such resource shows
     * "Saved".
     */
    public void showToast(String str) {
        try {
            Toast.makeText(getActivity(), getStringResourceByName(str), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Like showToast(String) but also logs the resolved text with code; a failed lookup while
     * building the log line jumps straight to the raw-text fallback and skips the log.
     */
    public void showToast(String str, int code) {
        try {
            Log.i("controls", code + " showToast: " + getStringResourceByName(str));
            Toast.makeText(getActivity(), getStringResourceByName(str), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Resolves a string resource by name in the host's package; requires an attached fragment and
     * throws when the name matches no resource.
     */
    public String getStringResourceByName(String aString) {
        String packageName = getActivity().getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
    }


    /**
     * Static variant for callers without a fragment: ctx must be a BaseActivity, since it is cast
     * to reach that activity's fragment manager.
     */
    public static void showAlert(Context ctx, String message) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(null,
                message);
        dialog.show(((BaseActivity) ctx).getSupportFragmentManager(), AlertDialogFragment.class
                .getSimpleName());
    }


    public static void showAlertCharge(Context ctx, int price) {

    }

    /**
     * Leading and trailing whitespace is removed, so blank input gives an empty string.
     */
    public String getTexts(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Returns true at most once per 1000 ms, and a rejected call leaves the timestamp unchanged.
     * Example: calls at 5000, 5600 and 6100 ms return true, false, true.
     */
    public boolean multibleClickControls() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return false;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();

            return true;
        }

    }

    /**
     * Reports whether the active network is both connected and available; the Wi-Fi check only
     * logs. Any exception, such as one from a detached fragment, yields false.
     */
    public boolean isOnline() {
        {
            try {
                ConnectivityManager cm =
                        (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                boolean mobile = wifiInfo != null && wifiInfo.isConnected();
                if (mobile) {
                    Log.e("wifistare", "isOnline: açıkkk");
                }
                if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
                    return true;
                }

            } catch (Exception e) {

            }
            return false;
        }
    }

    /**
     * Checks only the Wi-Fi network. Unlike isOnline it has no try/catch, so the fragment must be
     * attached.
     */
    public boolean isWifiOnline() {
        ConnectivityManager connManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi != null && mWifi.isConnected() && mWifi.isAvailable();
    }

    /**
     * Plain text input that capitalises the first letter of each sentence.
     */
    public void customEdittextCharacter(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

}
