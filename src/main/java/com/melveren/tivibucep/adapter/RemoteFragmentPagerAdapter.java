/*
 * Supplies a two-page remote pager, with the mouse fragment at position 0 and the digit fragment
 * at position 1. Each page is created with its position and the stored device.
 */
package com.melveren.tivibucep.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melveren.tivibucep.activity.remote.view.RemoteDigitFragment;
import com.melveren.tivibucep.activity.remote.view.RemoteMouseFragment;

import org.fourthline.cling.model.meta.Device;

public class RemoteFragmentPagerAdapter extends FragmentPagerAdapter {

	private Device device;

	public RemoteFragmentPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {

		switch (position) {
			case 0:
				return RemoteMouseFragment.newInstance(position, device);
			case 1:
				return RemoteDigitFragment.newInstance(position, device);
			default:
				// getCount is 2, so this case is never reached by the pager.
				return null;
		}

	}

	@Override
	public int getCount() {
		return 2;
	}

	/**
	 * Sets the device statically on both fragment classes and keeps it for pages not yet created.
	 */
	public void setDevice(Device device) {

		RemoteMouseFragment.setDevice(device);
		RemoteDigitFragment.setDevice(device);
		this.device = device;

	}

}
