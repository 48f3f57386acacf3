/*
 * Shows a remote image in a frame that starts with a progress placeholder over a center-cropped
 * image, and swaps the placeholder for the image once a load callback arrives. onLoaded sets the
 * loaded flag and clear resets it. When a bitmap provider is stored, its bitmap is used in place
 * of the one passed to onLoaded.
 */
package com.evridex.webtv.commons.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evridex.webtv.commons.util.ImageLoadListener;
import com.evridex.webtv.commons.Layouts;

public class RemoteImageView extends FrameLayout implements ImageLoadListener
{
	private ImageView imageView;

	private View placeholderView;

	private boolean loaded = false;

	private BitmapProvider pendingBitmap = null;

	private boolean loading = false;

	public RemoteImageView( Context context, AttributeSet attrs )
	{
		super( context, attrs );

		initViews( context );
	}

	public RemoteImageView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );

		initViews( context );
	}

	/**
	 * Children are added image first and placeholder second, so the placeholder draws on top until
	 * it is set to GONE.
	 */
	private void initViews( Context context )
	{
		imageView = new ImageView( context );
		imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );

		LayoutParams layoutParams = new LayoutParams( -1, -1 );
		imageView.setLayoutParams( layoutParams );
		addView( imageView );

		LayoutInflater inflater = LayoutInflater.from( context );
		placeholderView = inflater.inflate( Layouts.PROGRESS_BAR_LAYOUT, this, false );
		addView( placeholderView );
	}

	@Override
	public final void onLoaded( Object object, Object bitmap )
	{
		Bitmap thumb = (Bitmap) bitmap;
		loaded = true;

		// A pending provider wins over the delivered bitmap and is consumed once, so a later load
		// uses its own bitmap.
		if( pendingBitmap != null )
		{
			thumb = pendingBitmap.get();
			pendingBitmap = null;
		}

		imageView.setImageBitmap( thumb );

		placeholderView.setVisibility( View.GONE );
		imageView.setVisibility( View.VISIBLE );

		loading = false;
	}

	@Override
	public final void clear()
	{
		loading = false;
		loaded = false;
	}
}
