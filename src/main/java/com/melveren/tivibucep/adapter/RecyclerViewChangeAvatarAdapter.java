/*
 * Shows a fixed list of 15 avatars and highlights the one whose value matches the selected avatar:
 * it becomes fully opaque and scales to twice its size over one second, while the others stay at
 * normal scale and 0.7 alpha. Tapping an avatar saves its value as the current user's avatar
 * preference. It then refetches that user's preferences, stores them on the matching entry of the
 * app-wide user list and on the current user, and replaces the profile settings fragment. The
 * value list and the image list are parallel and are paired by index.
 */
package com.melveren.tivibucep.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.profilesettings.view.ProfileSettingsActivity;
import com.melveren.tivibucep.activity.profilesettings.view.ProfileSettingsFragment;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewChangeAvatarAdapter extends RecyclerView.Adapter<RecyclerViewChangeAvatarAdapter.ChangeAvatarViewHolder> {

    /**
     * Also cast to ProfileSettingsActivity after a save, so it must be that activity or the
     * fragment swap throws ClassCastException.
     */
    Context context;
    /**
     * Values sent as the preference and compared with selectedAvatar. Index i holds the value i+1.
     */
    private List<String> avatars = new ArrayList<>();
    /**
     * Index i holds avatar_i, so position 0 pairs the value "1" with avatar_0. Its size sets the
     * item count.
     */
    private List<Integer> avatarsImages = new ArrayList<>();
    /**
     * Compared with equalsIgnoreCase called on this field, so it must not be null.
     */
    private String selectedAvatar;

    public RecyclerViewChangeAvatarAdapter(Context context, String selectedAvatar) {
        this.context = context;
        this.selectedAvatar = selectedAvatar;

        avatars.add("1");
        avatars.add("2");
        avatars.add("3");
        avatars.add("4");
        avatars.add("5");
        avatars.add("6");
        avatars.add("7");
        avatars.add("8");
        avatars.add("9");
        avatars.add("10");
        avatars.add("11");
        avatars.add("12");
        avatars.add("13");
        avatars.add("14");
        avatars.add("15");

        avatarsImages.add(R.mipmap.avatar_0);
        avatarsImages.add(R.mipmap.avatar_1);
        avatarsImages.add(R.mipmap.avatar_2);
        avatarsImages.add(R.mipmap.avatar_3);
        avatarsImages.add(R.mipmap.avatar_4);
        avatarsImages.add(R.mipmap.avatar_5);
        avatarsImages.add(R.mipmap.avatar_6);
        avatarsImages.add(R.mipmap.avatar_7);
        avatarsImages.add(R.mipmap.avatar_8);
        avatarsImages.add(R.mipmap.avatar_9);
        avatarsImages.add(R.mipmap.avatar_10);
        avatarsImages.add(R.mipmap.avatar_11);
        avatarsImages.add(R.mipmap.avatar_12);
        avatarsImages.add(R.mipmap.avatar_13);
        avatarsImages.add(R.mipmap.avatar_14);
    }

    @NonNull
    @Override
    public ChangeAvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_change_avatar_item, parent, false);
        return new ChangeAvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewChangeAvatarAdapter.ChangeAvatarViewHolder holder, int position) {
        if (selectedAvatar.equalsIgnoreCase(avatars.get(holder.getAdapterPosition()))) {
            holder.avatarImage.setAlpha(1f);
            // The animation runs from the view's current scale to 2 on both axes, so the selected
            // avatar ends at double size.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 2f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 2f);
            ObjectAnimator rotationAnim = ObjectAnimator.ofPropertyValuesHolder(holder.avatarImage, pvhX, pvhY);
            rotationAnim.setDuration(1000);
            rotationAnim.start();
        } else {
            // Scale and alpha are reset explicitly because a recycled view may still hold the
            // enlarged state of a previously selected item.
            holder.avatarImage.setScaleX(1f);
            holder.avatarImage.setScaleY(1f);
            holder.avatarImage.setAlpha(0.7f);
        }
        holder.avatarImage.setImageResource(avatarsImages.get(holder.getAdapterPosition()));
        // The content description is the bare value string, for example "1" for the first avatar.
        holder.avatarImage.setContentDescription(avatars.get(holder.getAdapterPosition()));
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on a row that is no longer bound are ignored, because its index would no
                // longer match the value list.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
                clientPreferenceUpdate.setValue(avatars.get(holder.getAdapterPosition()));
                // The preferences are refetched only after the save succeeds, so the stored copies
                // reflect what the server now holds.
                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.user.avatar", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                            @Override
                            public void onSuccess(List<ClientPreference> clientPreferences, String userId) {
                                // Only the first user whose id equals the returned userId is
                                // updated. If none matches, neither copy changes and the fragment
                                // is not replaced.
                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferences);
                                        App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferences);


                                        // The fragment is replaced so the profile settings screen
                                        // redraws with the new avatar. This adapter's
                                        // selectedAvatar is not changed here.
                                        ProfileSettingsFragment profileSettingsFragment = new ProfileSettingsFragment();
                                        ((ProfileSettingsActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.linearLayout_profile_settings, profileSettingsFragment).commit();

                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // A failed save shows the server's error message and changes nothing
                        // locally.
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always 15, the size of the image list.
        return avatarsImages.size();
    }

    /**
     * get returns the view's current height. set writes the height into the existing layout params
     * and reassigns them, which makes the view lay out again at the new height.
     */
    static class HeightProperty extends Property<View, Integer> {
        public HeightProperty() {
            super(Integer.class, "height");
        }

        @Override
        public Integer get(View object) {
            return object.getHeight();
        }

        @Override
        public void set(View object, Integer value) {
            object.getLayoutParams().height = value;
            object.setLayoutParams(object.getLayoutParams());
        }
    }

    class ChangeAvatarViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;

        ChangeAvatarViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.imageView_change_avatar);
        }
    }

}
