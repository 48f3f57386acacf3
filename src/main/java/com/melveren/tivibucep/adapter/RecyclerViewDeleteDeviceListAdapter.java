/*
 * Shows a list of devices, each with an icon and a spoken label chosen from its model id and its
 * name. With a DeviceDeletePresenter, a device that is not managed gets a delete icon. That icon
 * opens a confirmation dialog, whose yes button passes the device's equipment id to the presenter.
 * With a null presenter the list is display-only: no delete icons and white names. setData only
 * replaces the list reference.
 */
package com.melveren.tivibucep.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.devicedelete.presenter.DeviceDeletePresenter;
import com.melveren.tivibucep.retrofit.model.Equipment;

import java.util.List;

public class RecyclerViewDeleteDeviceListAdapter extends RecyclerView.Adapter<RecyclerViewDeleteDeviceListAdapter.DevicesViewHolder> {

    /**
     * May be null, which getItemCount treats as empty.
     */
    private List<Equipment> equipmentList;
    /**
     * Null selects the display-only mode in onBindViewHolder.
     */
    private DeviceDeletePresenter deviceDeletePresenter;
    private Context context;

    public RecyclerViewDeleteDeviceListAdapter(Context context, DeviceDeletePresenter deviceDeletePresenter, List<Equipment> equipmentList) {
        this.equipmentList = equipmentList ;
        this.deviceDeletePresenter = deviceDeletePresenter ;
        this.context = context ;
    }

    @NonNull
    @Override
    public DevicesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_device_delete_device_list_item, parent, false);

        return new DevicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DevicesViewHolder holder, final int position) {
        // Managed devices never show the delete icon. In display-only mode the else branch below
        // hides it anyway.
        if(equipmentList.get(holder.getAdapterPosition()).getManaged()){
            holder.deleteDeviceImage.setVisibility(View.GONE);
        }else {

            holder.deleteDeviceImage.setVisibility(View.VISIBLE);
            holder.deleteDeviceImage.setContentDescription(equipmentList.get(holder.getAdapterPosition()).getName()+" adlı cihazı sil");
        }
        holder.deviceName.setText(equipmentList.get(holder.getAdapterPosition()).getName());

        if(deviceDeletePresenter != null) {
            // Model ids are compared case-insensitively. "ios" and "android" share the tablet
            // icon, and "WEB" and "IPTV" share the laptop icon and the pc label. Any other model
            // id sets no image, so a reused view keeps its previous icon and label.
            if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("smartTV")) {
                holder.deviceImage.setImageResource(R.mipmap.smarttv_blue);
                // The label reads as "<name> adlı" followed by the device type string.
                holder.deviceImage.setContentDescription(equipmentList.get(holder.getAdapterPosition()).getName()+" adlı "+context.getResources().getString(R.string.tv));
            } else if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("ios") ||
                    equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("android"))
            {
                holder.deviceImage.setImageResource(R.mipmap.tablet_blue);
                holder.deviceImage.setContentDescription(equipmentList.get(holder.getAdapterPosition()).getName()+" adlı "+context.getResources().getString(R.string.tablet_phone));
            } else if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("WEB")) {
                holder.deviceImage.setImageResource(R.mipmap.laptop_blue);
                holder.deviceImage.setContentDescription(equipmentList.get(holder.getAdapterPosition()).getName()+" adlı "+context.getResources().getString(R.string.pc));
            }
            else if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("IPTV"))
            {
                holder.deviceImage.setImageResource(R.mipmap.laptop_blue);
                holder.deviceImage.setContentDescription(equipmentList.get(holder.getAdapterPosition()).getName()+" adlı "+context.getResources().getString(R.string.pc));
            }
            else if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("stb")) {
                holder.deviceImage.setImageResource(R.mipmap.stb_blue);
                holder.deviceImage.setContentDescription(equipmentList.get(holder.getAdapterPosition()).getName()+" adlı "+context.getResources().getString(R.string.box));
            }

            // Attached even when the icon is hidden for a managed device.
            holder.deleteDeviceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the item has left the adapter or not been laid out yet, so
                    // there is no entry to read.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // A new dialog is built on each click, with the title bar removed before the
                    // content is set.
                    final Dialog areYouSureDialog = new Dialog(context);
                    areYouSureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    areYouSureDialog.setContentView(R.layout.dialog_delete_device_confirmation);

                    Button noButton = areYouSureDialog.findViewById(R.id.button_dialog_delete_no);
                    Button yesButton = areYouSureDialog.findViewById(R.id.button_dialog_delete_yes);
                    TextView questionText = areYouSureDialog.findViewById(R.id.textView_dialog_exit_text);

                    // The name is read from the holder's current position at click time, not from
                    // the bind-time position.
                    questionText.setText(String.format("Bu cihazı silmek istiyor musunuz?\n\"%s\"", equipmentList.get(holder.getAdapterPosition()).getName()));

                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           areYouSureDialog.dismiss();
                        }
                    });

                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again because the list can change while the dialog is open.
                            // The id is looked up when yes is pressed.
                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            // The presenter carries out the deletion. The adapter does not remove
                            // the row itself.
                            deviceDeletePresenter.deleteSelectedEquipment(equipmentList.get(holder.getAdapterPosition()).getEquipmentId());
                            areYouSureDialog.dismiss();
                        }
                    });

                    areYouSureDialog.show();
                }
            });
        }
        else {
            holder.deleteDeviceImage.setVisibility(View.GONE);
            // White text marks display-only mode. The presenter branch sets no color.
            holder.deviceName.setTextColor(context.getResources().getColor(R.color.white));
            if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("smartTV")) {
                holder.deviceImage.setImageResource(R.mipmap.smarttv_blue);
                // In this mode the label holds only the device type, without the name.
                holder.deviceImage.setContentDescription(context.getResources().getString(R.string.tv));
            } else if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("ios") ||
                    equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("android")) {
                holder.deviceImage.setImageResource(R.mipmap.tablet_blue);
                holder.deviceImage.setContentDescription(context.getResources().getString(R.string.tablet_phone));
            } else if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("WEB"))
            {
                holder.deviceImage.setImageResource(R.mipmap.laptop_blue);
                holder.deviceImage.setContentDescription(context.getResources().getString(R.string.pc));
            }
            else if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("IPTV")) {
                holder.deviceImage.setImageResource(R.mipmap.laptop_blue);
                holder.deviceImage.setContentDescription(context.getResources().getString(R.string.pc));
            }
            else if (equipmentList.get(holder.getAdapterPosition()).getEquipmentModel().getModelId().equalsIgnoreCase("stb")) {
                holder.deviceImage.setImageResource(R.mipmap.stb_blue);
                holder.deviceImage.setContentDescription(context.getResources().getString(R.string.box));
            }
        }
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of a NullPointerException.
        return equipmentList == null ? 0 : equipmentList.size();
    }

    class DevicesViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * deleteDeviceImage is the tap target for deletion, and deviceImage shows the type icon.
         */
        ImageView deviceImage, deleteDeviceImage ;
        TextView deviceName ;

        DevicesViewHolder(View itemView)
        {
            super(itemView);

            deviceImage = itemView.findViewById(R.id.imageView_device_delete_device_icon);
            deleteDeviceImage = itemView.findViewById(R.id.imageView_device_delete_image);
            deviceName = itemView.findViewById(R.id.textView_device_delete_device_name);

        }
    }

    public void setData(List<Equipment> equipmentList){

        // Only swaps the reference. Rows already bound keep their data until they are bound again.
        this.equipmentList = equipmentList;
    }
}
