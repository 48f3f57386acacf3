/*
 * Renders the account's equipment as list rows, each with its name, an icon chosen from the
 * equipment model's business class and, for some devices, a delete link. Rows reuse their views
 * through a ViewHolder stored as the view's tag. The delete link opens a confirmation dialog whose
 * yes button passes the equipment id and the current user's id to the settings presenter. The
 * adapter's own list field backs getCount, getItem and every row binding, and setData replaces
 * that field and asks the list to redraw.
 */
package com.melveren.tivibucep.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.settings.presenter.SettingsMainPresenter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Equipment;

import java.util.List;

public class ListViewDeviceListAdapter extends ArrayAdapter<Equipment> {
    /**
     * Read directly by getCount, getItem, getView and the click listeners, so whatever list this
     * field holds at click time is the one indexed by a row's position.
     */
    private List<Equipment> equipmentList;
    private SettingsMainPresenter mainPresenter;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row bound most recently and is reassigned on every getView call; the
     * click listeners capture the position, not this field.
     */
    ViewHolder holder;
    Context context;


    public ListViewDeviceListAdapter(Context context, int textViewResourceId, List<Equipment> equipmentList, SettingsMainPresenter mainPresenter) {
        super(context, textViewResourceId, equipmentList);

        this.context = context;
        this.equipmentList = equipmentList;
        this.mainPresenter = mainPresenter;
        inflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        TextView deviceName;
        ImageView deviceImage;
        TextView deleteDeviceText;
    }

    @Override
    public int getCount() {
        return equipmentList.size();
    }

    @Override
    public Equipment getItem(int position) {
        return equipmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from Equipment.hashCode, so two entries with the same hash code get the same
        // id.
        return equipmentList.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Row text, icon and the delete listener are set each time a row is bound. The listener
        // keeps the position it was bound with and reads the list at that position when tapped.
        if (convertView == null) {
            // Inflated without a parent, so the XML root's layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.listview_device_control_item, null);
            holder = new ViewHolder();
            holder.deviceName = (TextView) convertView.findViewById(R.id.textView_device_control_device_name);
            holder.deviceImage = (ImageView) convertView.findViewById(R.id.imageView_device_control_device_image);
            holder.deleteDeviceText = (TextView) convertView.findViewById(R.id.textView_device_control_delete_text);
            // Tagging the holder lets a recycled row skip the findViewById lookups in the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


            holder.deviceName.setText(equipmentList.get(position).getName());
            // Switching on a null String throws NullPointerException, so the business class must
            // be non-null. Classes other than these four clear the image and its description.
            switch (equipmentList.get(position).getEquipmentModel().getBusinessClass()) {
                case "IPTV":
                    holder.deviceImage.setImageResource(R.mipmap.stb_gray);
                    holder.deviceImage.setContentDescription(context.getResources().getString(R.string.box));
                    break;
                case "MOBIL":
                    holder.deviceImage.setImageResource(R.mipmap.tablet_gray);
                    holder.deviceImage.setContentDescription(context.getResources().getString(R.string.tablet_phone));
                    break;
                case "SMARTTV":
                    holder.deviceImage.setImageResource(R.mipmap.smart_tv_gray);
                    holder.deviceImage.setContentDescription(context.getResources().getString(R.string.tv));
                    break;
                case "WEB":
                    holder.deviceImage.setImageResource(R.mipmap.laptop_gray);
                    holder.deviceImage.setContentDescription(context.getResources().getString(R.string.pc));
                    break;
                default:
                    holder.deviceImage.setImageDrawable(null);
                    holder.deviceImage.setContentDescription(null);
                    break;
            }

            // The link shows only when the row's equipment id differs, ignoring case, from the
            // user info's current equipment id and the equipment is not managed; ids "ab12" and
            // "AB12" count as equal, so that row gets no link. The else branch hides it, so a
            // recycled row that showed the link for another device does not keep it.
            if (!equipmentList.get(position).getEquipmentId().equalsIgnoreCase(App.getUserInfo().getCurrentEquipment().getEquipmentId()) &&
                    !equipmentList.get(position).getManaged()) {
                holder.deleteDeviceText.setVisibility(View.VISIBLE);

                // A new listener is attached on each bind, replacing the one a recycled row
                // carried for its earlier position.
                holder.deleteDeviceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog alertDialog = new Dialog(context);
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // The exit-app dialog layout is reused; only its message text and the no
                        // button's background are changed here.
                        alertDialog.setContentView(R.layout.dialog_exit_app);
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        Button okey = (Button) alertDialog.findViewById(R.id.button_dialog_exit_yes);
                        Button no = (Button) alertDialog.findViewById(R.id.button_dialog_exit_no);
                        no.setBackground(context.getResources().getDrawable(R.drawable.button_gray2));
                        TextView dialog_text = (TextView) alertDialog.findViewById(R.id.textView_dialog_exit_text);
                        // The message quotes the row's device name, read from the list when the
                        // link is tapped.
                        dialog_text.setText(String.format("Bu cihazı silmek istiyor musunuz?\n\"%s\"", equipmentList.get(position).getName()));

                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });

                        okey.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The adapter's list is not changed here; the row stays until the
                                // adapter is given new data.
                                mainPresenter.deleteEquipment(equipmentList.get(position).getEquipmentId(), App.getUserInfo().getCurrentUser().getUserId());
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                });
            } else {holder.deleteDeviceText.setVisibility(View.GONE);}


        return convertView;
    }


    /**
     * Empties the list object held until now, then points the field at the new list so getCount,
     * getItem and getView read it; any other holder of the old list object sees it empty
     * afterwards.
     */
    public void setData (List<Equipment> equipmentList) {
        this.equipmentList.clear();
        this.equipmentList = equipmentList;
        notifyDataSetChanged();
    }
}
