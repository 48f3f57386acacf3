/*
 * Hosts one ad slot. It looks up an Ad by tag, asks AdManager for a Spin, sizes itself and adds
 * the spin's content plus an optional overlay and badge, then replays, rotates or hides as
 * playback ends. Control flows from requestAd to the manager, back into onAdLoaded, then through
 * onFinished to a replay, a new request or discard. requestId, requestPending and resultReported
 * tie these steps together: stale responses are dropped, one request is in flight at a time, and
 * each request reports once. The view stays GONE until an ad is shown.
 */
package com.evridex.webtv.tap;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evridex.ads.api.model.types.ActionResult;
import com.evridex.ads.api.model.types.PlaybackResult;
import com.evridex.ads.api.model.types.RequestParam;
import com.evridex.ads.api.model.types.ResultStatus;
import com.evridex.webtv.commons.Layouts;
import com.evridex.webtv.commons.Strings;
import com.evridex.webtv.commons.Styleables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TapView extends RelativeLayout
{
	AdManager manager;

	Ad currentAd;

	private View badgeView;

	private Overlay overlay;

	private LessProgramInfo listener;

	private ProgramInfo extraListener;

	private int requestId;

	private String pendingTag;

	/**
	 * True once both the manager and an Ad for the tag were found. Until then pendingTag keeps the
	 * tag so requestAd can retry the lookup.
	 */
	private boolean initialized;

	private Handler handler = new TapHandler( this );

	private boolean requestPending = false;

	private boolean resultReported = false;

	private Sizer sizer;

	private HashMap requestParams;

	/**
	 * Copied into every request before the keyword pairs are appended.
	 */
	private ArrayList baseParams = new ArrayList();

	/**
	 * Counts plays of the current spin. It is set to 1 when the spin starts and raised on each
	 * finish to decide on replays.
	 */
	private int spinCount = 0;

	Spin currentSpin = null;

	private SpinListener spinListener = new SpinListenerImpl( this );

	public TapView( Context context, String tag )
	{
		super( context );

		initAdSettings( tag );
	}

	/**
	 * Only codes 3 and 4 reach the listener; other codes passed here, such as 1 and 5, do nothing.
	 */
	private void notifyListener( int event )
	{
		if( listener != null )
		{
			switch( event )
			{
				case 3: // ad hidden
					listener.onHidden();
					break;

				case 4: // no ad available
					listener.onNoAd();
					break;
			}
		}
	}

	/**
	 * Marks the result as sent even when no spin exists, so later paths do not report again for
	 * this request.
	 */
	private void reportResult( PlaybackResult result, long elapsed, long total )
	{
		resultReported = true;
		if( currentSpin != null )
		{
			manager.report( currentSpin.getConfig(), result, elapsed, total );
		}
	}

	/**
	 * Clears all children and the badge and overlay references, and releases the old spin before
	 * installing the new one. Passing null only tears down.
	 */
	private void setCurrentSpin( Spin spin )
	{
		if( getChildCount() > 0 )
		{
			removeAllViews();
		}

		badgeView = null;
		overlay = null;
		if( currentSpin != null )
		{
			currentSpin.release();
		}

		currentSpin = spin;
		if( spin != null )
		{
			spin.setListener( spinListener );
		}
	}

	public TapView( Context context, AttributeSet attrs )
	{
		super( context, attrs );

		TypedArray a = context.obtainStyledAttributes( attrs, Styleables.TapView );
		CharSequence tag = a.getString( 0 );
		String rawTag = tag != null ? tag.toString() : null;
		a.recycle();

		initAdSettings( rawTag );
	}

	private void initAdSettings( String tag )
	{
		// Hidden until an ad loads. The tag lookup can fail here, and requestAd retries it through
		// pendingTag.
		setVisibility( View.GONE );

		manager = AdManager.getInstance();

		if( tag != null )
		{
			currentAd = AdManager.getInstance().findAd( tag );
		}

		boolean hasAdConf = ( manager != null && currentAd != null );
		if( !hasAdConf )
		{
			pendingTag = tag;
		}
		else
		{
			initialized = true;
		}

		setContentDescription( getContext().getString( Strings.AD_VIEW_DESCRIPTION ) );
	}

	private void onAdFinished( PlaybackResult result )
	{
		AdManager.getInstance().logger().info( "Ad replay finished: " + getAdLabel() );
		if( currentSpin != null )
		{
			// Short-circuit: for a single-shot ad, spinCount is not raised. Example with max
			// replays 2: the first finish takes spinCount from 1 to 2 and replays, and the second
			// takes it to 3 and ends.
			if( !currentAd.singleShot && ++spinCount <= currentSpin.getMaxReplays() )
			{
				scheduleReplay();
			}
			else
			{
				final Spin spin = currentSpin;

				if( !resultReported )
				{
					reportResult( result, spin.getElapsed(), spin.getTotal() );
				}

				if( currentAd.autoRotate() )
				{
					AdManager.getInstance().logger().info( "Autorotate; making a new ad request" + getAdLabel() );
					requestNewAd();
				}
				else
				{
					AdManager.getInstance().logger().info( "Autorotate = false; hiding the TapView" + getAdLabel() );
					discard();
				}
			}
		}
	}

	private void requestAd( Map keywords )
	{
		if( !initialized )
		{
			initAdSettings( pendingTag );
		}

		// A view that is not alive leaves its state untouched, and a pending request blocks a
		// second one.
		if( !isAlive() )
		{
			AdManager.getInstance().logger().warn( "TapView not alive; can not make ad requests: " + getAdLabel() );

			if( !manager.isEnabled() )
			{
				AdManager.getInstance().logger().warn( "Cont. also Tap was globbaly disabled!" );
			}
		}
		else if( requestPending )
		{
			AdManager.getInstance().logger().warn( "Already pending ad request: " + getAdLabel() );
		}
		else
		{
			setCurrentSpin( null );
			spinCount = 0;
			removeAllViews();

			requestPending = true;
			resultReported = false;

			ArrayList params = new ArrayList( baseParams );

			if( keywords != null )
			{
				Set keys = keywords.keySet();
				for( Object o : keys )
				{
					String key = (String) o;
					params.add( new RequestParam( key, (String) keywords.get( key ) ) );
				}
			}

			// Each request gets a new id, and onAdLoaded ignores responses for older ids. For
			// example, after requests 1 and 2, a late response for 1 is dropped.
			++requestId;
			manager.requestAd( this, requestId, params );
		}
	}

	private void scheduleReplay()
	{
		// The replay delay is in seconds, so 5 posts message 2000 after 5000 ms.
		long delay = currentSpin.getReplayDelay() * 1000;
		AdManager.getInstance().logger().info( "Scheduling single spin/replay: " + currentSpin.getReplayDelay() + " " + getAdLabel() );
		handler.sendEmptyMessageDelayed( 2000, delay );
	}

	private String getAdLabel()
	{
		return currentAd == null ? "undefined" : currentAd.getName();
	}

	/**
	 * Hides the overlay while the ad is muted and shows it again once unmuted.
	 */
	protected final void updateOverlay()
	{
		boolean muted = currentAd.isMuted();

		if( muted && overlay != null )
		{
			overlay.setShown( false );
		}
		else if( overlay != null && !overlay.isShown() )
		{
			overlay.setShown( true );
		}
	}

	final void onAdLoaded( int id, Spin spin )
	{
		if( id != requestId )
		{
			return;
		}
		else if( spin == null )
		{
			notifyListener( 4 );
			requestPending = false;
		}
		else
		{
			notifyListener( 5 );

			// A spin that arrives with no request pending is reported as failed and not shown.
			if( !requestPending )
			{
				AdManager.getInstance().logger().warn( "Not pending for ad: " + getAdLabel() );
				reportResult( PlaybackResult.Fail, 0, 0 );
				return;
			}
			else
			{
				requestPending = false;
			}

			//resolve size
			Resources r = getContext().getResources();
			DisplayMetrics dm = r.getDisplayMetrics();
			// A size set on this view wins over the ad's own sizer.
			Sizer sizer = this.sizer != null ? this.sizer : currentAd.getSizer();
			int width = sizer.getWidth( dm );
			int height = sizer.getHeight( dm );

			// setCurrentSpin removes all children, so it runs before attach and before the overlay
			// and badge are added below.
			setCurrentSpin( spin );

			spin.attach( this, width, height, requestParams, extraListener != null );

			//TapView adjustments
			ViewGroup.LayoutParams params = getLayoutParams();
			if( params == null )
			{
				params = new ViewGroup.LayoutParams( -1, -1 );
			}
			params.width = width;
			params.height = height;

			setLayoutParams( params );

			//overlay
			if( currentSpin.getConfig().hasOverlay() )
			{
				overlay = currentAd.overlayFactory.create();
				if( overlay != null )
				{
					overlay.attach( getContext(), this );
				}
			}

			//other visual adjustments
			if( currentAd.showAdLabel() )
			{
				Resources res = getResources();
				DisplayMetrics metrics = res.getDisplayMetrics();

				// Example for a 640×360 ad: the margins are min(30, 51) = 30 and min(25, 29) = 25.
				// The sides 32 and 18, each floored at 15, become a square of the larger, 32×32.
				float minWidthPerc = 0.08f;
				int minWidth = Math.round( width * minWidthPerc );
				int minHeight = Math.round( height * minWidthPerc );

				float widthPerc = 0.05f;
				int labSize = 15;
				int actualWidth = Math.max( Math.round( width * widthPerc ), labSize );
				int actualHeight = Math.max( Math.round( height * widthPerc ), labSize );

				if( actualWidth > actualHeight )
				{
					actualHeight = actualWidth;
				}
				else
				{
					actualWidth = actualHeight;
				}

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( actualWidth, actualHeight );
				lp.leftMargin = Math.min( 30, minWidth );
				lp.topMargin = Math.min( 25, minHeight );
				lp.addRule( RelativeLayout.ALIGN_PARENT_TOP );
				lp.addRule( RelativeLayout.ALIGN_PARENT_LEFT );

				LayoutInflater inflater = LayoutInflater.from( getContext() );
				final View v = inflater.inflate( Layouts.AD_BADGE_LAYOUT, null );

				v.setLayoutParams( lp );

				badgeView = v;

				addView( v );
			}

			if( getVisibility() != View.VISIBLE )
			{
				setVisibility( View.VISIBLE );
				notifyListener( 1 );
			}

			// Cancels any replay left from an earlier spin. Repeating spins schedule no new
			// replay.
			handler.removeMessages( 2000 );

			AdManager.getInstance().logger().info( "Starting displaying ad: " + getAdLabel() );
			spinCount = 1;
			if( !currentSpin.isRepeating() )
			{
				scheduleReplay();
			}

			handler.removeMessages( 2001 );
			if( currentSpin.getConfig().hasOverlay() && overlay != null )
			{
				// The config delay is in seconds. A positive delay starts the overlay hidden and,
				// unless the spin is a TimedSpin, posts message 2001 after that delay.
				final long overlayDelay = currentSpin.getConfig().getDelay() * 1000;
				if( overlayDelay > 0 )
				{
					overlay.setShown( false );
					if( !( currentSpin instanceof TimedSpin ) )
					{
						scheduleSpinTimeout();
					}
				}
				else
				{
					overlay.setShown( true );
				}
			}
			else if( overlay != null )
			{
				overlay.setShown( false );
			}
		}
	}

	final void onActionResult( ActionResult res )
	{
		// Null or unsuccessful results are logged and not forwarded to the manager.
		if( res == null )
		{
			AdManager.getInstance().logger().warn( "Action result null " + getAdLabel() );
			return;
		}
		else if( res.hasErrors() || res.getStatus() != ResultStatus.SUCCESS )
		{
			AdManager.getInstance().logger().warn( "Action result not successful: " + res.getMessage() + " @" + getAdLabel() );
			return;
		}

		manager.handleResult( this, res.getResult() );
	}

	final void onFinished( PlaybackResult result )
	{
		onAdFinished( result );
	}

	public final void setListener( LessProgramInfo listener )
	{
		this.listener = listener;
	}

	protected final void onAdClicked( String url, long clicks )
	{
		AdManager.getInstance().logger().info( "Ad clicked: " + url + " , " + getAdLabel() );
		manager.reportClick( this, url, clicks );
	}

	public final void loadAd( Map keywordz )
	{
		requestAd( keywordz );
	}

	public final boolean isAlive()
	{
		// All four must hold. A disabled manager or ad blocks requests and turns discard into a
		// no-op.
		return initialized && currentAd != null && manager.isEnabled() && currentAd.isEnabled();
	}

	public final void requestNewAd()
	{
		requestAd( (Map) null );
	}

	final void discardIfDone()
	{
		// Discards when there is no spin or the current spin is done.
		if( currentSpin != null ? currentSpin.isDone() : true )
		{
			discard();
		}
	}

	final void scheduleSpinTimeout()
	{
		long delay = currentSpin.getConfig().getDelay() * 1000;

		handler.sendEmptyMessageDelayed( 2001, delay );
	}

	final Ad getAd()
	{
		return currentAd;
	}

	public final void discard()
	{
		if( !isAlive() )
		{
			AdManager.getInstance().logger().warn( "TapView was not alive; nothing to discard: " + getAdLabel() );
			return;
		}
		else
		{
			AdManager.getInstance().logger().info( "Ad discarded: " + getAdLabel() );
		}

		// A pending request is abandoned through AdManager.reset. Otherwise an unreported spin is
		// reported as Success if completed, else Skipped.
		if( requestPending )
		{
			AdManager.reset();
			requestPending = false;
		}
		else if( currentSpin != null )
		{
			if( !resultReported )
			{
				if( currentSpin.isCompleted() )
				{
					reportResult( PlaybackResult.Success, currentSpin.getElapsed(), currentSpin.getTotal() );
				}
				else
				{
					reportResult( PlaybackResult.Skipped, currentSpin.getElapsed(), currentSpin.getTotal() );
				}
			}
		}

		setCurrentSpin( null );
		handler.removeMessages( 2000 );

		// The listener hears about hiding only when the view was actually visible.
		boolean wasShown = getVisibility() != View.GONE;

		if( wasShown )
		{
			setVisibility( View.GONE );
			notifyListener( 3 );
		}
	}

	final Spin getCurrentSpin()
	{
		return currentSpin;
	}

	final void dispatchExtra()
	{
	}

	final View getBadgeView()
	{
		return badgeView;
	}

	final Overlay getOverlay()
	{
		return overlay;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		// Inflated from XML, the view starts hidden whatever its layout visibility, until an ad
		// loads.
		if( getVisibility() != View.GONE )
		{
			setVisibility( View.GONE );
		}
	}
}
