/*
 * Shows a remote image by key, with a placeholder drawable from the view's attributes while
 * loading. Each load method picks a loader from ClientCommons and passes it to loadImage.
 * loadImage records the key, shows the placeholder or hides the view, and asks the loader to
 * deliver into this view as an ImageTarget. onImageLoaded accepts a result only for the key
 * recorded last, so a late result for an older key is dropped.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evridex.android.clientcommons.ClientCommons;
import com.evridex.api.client.model.entity.Logo;
import com.evridex.api.client.model.entity.VodCategory;
import com.evridex.webtv.commons.model.AlbumArt;
import com.evridex.webtv.commons.model.Channel;
import com.evridex.webtv.commons.util.ImageLoader;
import com.evridex.webtv.commons.util.ImageTarget;
import com.evridex.webtv.res.Styleable;

public class SimpleRemoteImageView extends ImageView implements ImageTarget {
	private boolean loading = false;

	/**
	 * Key of the awaited image, compared by identity and cleared once its image is shown.
	 */
	private Object currentKey;
	/**
	 * Null when the attribute is missing or the view was built from code; then the view is hidden
	 * until an image arrives.
	 */
	private Drawable placeholder;
	private boolean placeholderEnabled = true;

	public SimpleRemoteImageView(Context context) {
		super(context);
	}

	public SimpleRemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray theme = context.obtainStyledAttributes(attrs, Styleable.SIMPLE_REMOTE_IMAGE_VIEW, 0, 0);
		try {
			// Index 0 of the styleable array holds the placeholder.
			placeholder = theme.getDrawable(0);
		} finally {
			theme.recycle();
		}

		if (placeholder != null) {
			setImageDrawable(placeholder);
		}
	}

	public SimpleRemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray theme = context.obtainStyledAttributes(attrs, Styleable.SIMPLE_REMOTE_IMAGE_VIEW, 0, 0);
		try {
			placeholder = theme.getDrawable(0);
		} finally {
			theme.recycle();
		}

		if (placeholder != null) {
			setImageDrawable(placeholder);
		}
	}

	private void loadImage(ImageLoader loader, Object key, Object url) {
		// Loading the same key object again is ignored while it is awaited; an equal but different
		// object starts a new load.
		if (currentKey != key) {
			currentKey = key;
			loading = false;

			if (placeholder == null) {
				setVisibility(View.INVISIBLE);
			} else {
				setImageDrawable(placeholder);
			}

			loader.load(this, key, url);
		}
	}

	@Override
	public final void showPlaceholder() {
		if (placeholder == null) {
			setVisibility(View.INVISIBLE);
		} else {
			setImageDrawable(placeholder);
		}
	}

	public final void loadLogo(Logo key) {
		// Logo, poster, album-art and banner loads pass the entity as key and a null URL; loadUrl
		// passes both.
		loadImage(ClientCommons.getInstance().getImageLoaders().getLogoLoader(), key, null);
	}

	public final void loadPoster(VodCategory key) {
		loadImage(ClientCommons.getInstance().getImageLoaders().defaultLoader.get(), key, null);
	}

	public final void loadAlbumArt(AlbumArt key) {
		loadImage(ClientCommons.getInstance().getImageLoaders().defaultLoader.get(), key, null);
	}

	public final void loadBanner(Channel key) {
		loadImage(ClientCommons.getInstance().getImageLoaders().bannerLoader.get(), key, null);
	}

	@Override
	public final void onImageLoaded(Object key, Object value) {
		// The loader must deliver a Bitmap, because the cast fails for any other type.
		Bitmap bitmap = (Bitmap) value;
		if (!loading && currentKey == key && bitmap != null) {
			// Zero-sized bitmaps are ignored, and currentKey stays set so a later delivery for the
			// same key can still apply.
			if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
				return;
			}

			// Clearing the key lets the same key object be loaded again later.
			currentKey = null;
			setImageBitmap(bitmap);
			setVisibility(View.VISIBLE);
		}
	}

	public final void loadUrl(String key, String url) {
		loadImage(ClientCommons.getInstance().getImageLoaders().defaultLoader.get(), key, url);
	}
}
