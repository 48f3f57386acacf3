/*
 * Plays an animated image by showing one bitmap frame at a time from a GifSource and posting
 * delayed handler messages to advance. start resets the counters, shows frame 0 and posts the
 * first message. showNextFrame posts the next message after each frame it shows. release cancels
 * pending messages and recycles every frame bitmap.
 */
package com.evridex.webtv.tap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GifView extends FrameLayout
{
	GifSource source;

	int frameCount;

	int loopCount;

	int loopsDone;

	int currentFrame;

	Handler handler = new FrameHandler( this );

	private ImageView imageView;

	public GifView( Context context )
	{
		super( context );

		imageView = new ImageView( context );
		imageView.setLayoutParams( new LayoutParams( -1, -1 ) );
		imageView.setScaleType( ImageView.ScaleType.FIT_XY );

		addView( imageView, 0 );
	}

	private void showFrame( int index )
	{
		currentFrame = index;
		Bitmap frame = source.frame( index );
		imageView.setImageBitmap( frame );
	}

	/**
	 * Shows the frame after the current one and schedules the next step; stops once the
	 * source's loop count is reached (a loop count of 0 loops forever).
	 */
	void showNextFrame()
	{
		int next = currentFrame + 1;
		if( next >= frameCount )
		{
			next = 0;
			loopsDone++;
		}

		// Example with 3 frames and loop count 2: after frame 2 the index wraps to 0, and on the
		// second wrap loopsDone reaches 2, so nothing further is shown or scheduled.
		if( loopCount == 0 || loopsDone != loopCount )
		{
			showFrame( next );
			long delay = source.delay( next );
			handler.sendEmptyMessageDelayed( 4096, delay );
		}
	}

	final protected void start( GifSource source )
	{
		this.source = source;
		frameCount = this.source.frameCount();
		loopCount = this.source.loopCount();
		currentFrame = 0;
		loopsDone = 0;

		showFrame( currentFrame );
		long delay = this.source.delay( currentFrame );

		// A single-frame image is shown once and no message is posted.
		if( frameCount > 1 )
		{
			handler.sendEmptyMessageDelayed( 4096, delay );
		}
	}

	public final void release()
	{
		handler.removeMessages( 4096 );

		if( source != null )
		{
			int frames = source.frameCount();
			// The image view is cleared before recycling so it no longer holds a recycled bitmap.
			imageView.setImageDrawable( null );

			for( int i = 0; i < frames; i++ )
			{
				Bitmap bm = source.frame( i );
				bm.recycle();
			}
			source = null;
			System.gc();
		}
	}
}
