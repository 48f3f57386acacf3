// Stand-in for the Obsalio FCM push provider (not served by any registry): the Firebase push provider.
package fcm.push.provider;

import android.content.Context;

import com.obsalio.NMProvider;

public class FCMProvider extends NMProvider {

    public FCMProvider(Context context) {
        super(context);
    }
}
