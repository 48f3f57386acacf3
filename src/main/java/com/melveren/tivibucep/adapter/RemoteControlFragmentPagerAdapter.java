/*
 * Supplies a two-page remote control pager, with the main remote fragment at position 0 and the
 * coloured-button fragment at position 1. Each page is created with its position and the stored
 * device.
 */
package com.melveren.tivibucep.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melveren.tivibucep.activity.remote.view.RemoteColorfulButtonsFragment;
import com.melveren.tivibucep.activity.remote.view.RemoteControlFragment;

import org.fourthline.cling.model.meta.Device;

public class RemoteControlFragmentPagerAdapter extends FragmentPagerAdapter {

	private Device device;

	public RemoteControlFragmentPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {

		switch (position) {
			case 0:
				return RemoteControlFragment.newInstance(position, device);
			case 1:
				return RemoteColorfulButtonsFragment.newInstance(position, device);
			default:
				// getCount is 2, so the pager never asks for this case.
				return null;
		}

	}

	@Override
	public int getCount() {

		return 2;

	}

	/**
	 * Sets the device statically on both fragment classes and stores it for pages created later.
	 */
	public void setDevice(Device device) {

		RemoteControlFragment.setDevice(device);
		RemoteColorfulButtonsFragment.setDevice(device);
		this.device = device;

	}

}
