/*
 * Adapts the platform VideoView to the VideoHost interface, keeping the three standard view
 * constructors so it can be built in code or from layout XML. getView returns the view itself.
 */
package com.evridex.webtv.tap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class StandardAndroidVideoView extends VideoView implements VideoHost
{
	public StandardAndroidVideoView( Context context )
	{
		super( context );
	}

	public StandardAndroidVideoView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public StandardAndroidVideoView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	@Override
	public final View getView()
	{
		return this;
	}
}
