/*
 * A custom action bar view that inflates its own layout and shows either a title or a logo. It
 * holds one primary "current" button (icon or text) in the button bar, plus any number of extra
 * buttons kept by caller id in a separate container. Clicks on the current button go to
 * IconActionListener or TextActionListener, both built with this component, and the registered
 * ActionBarListener is kept in a package-visible field. Each extra button carries its own listener
 * in its ActionButton entry. Every constructor calls inflateViews first, so the child references
 * exist before any other method runs.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridex.android.clientcommons.DisplayUtils;
import com.evridex.webtv.commons.util.Logger;
import com.melveren.tivibucep.R;

import java.util.HashMap;

public class ActionBarComponent extends RelativeLayout {

    private LinearLayout buttonBar;
    private View currentButton;
    private ImageView logoView;
    private TextView titleView;
    private LinearLayout actionButtons;
    /**
     * Maps caller-supplied ids to ActionButton entries; both add methods reject an id that is
     * already present.
     */
    private HashMap buttonsById = new HashMap();
    ActionBarListener listener;
    public static Object sharedLock = new Object();

    public ActionBarComponent(Context context) {
        super(context);
        inflateViews(context);
    }

    public ActionBarComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public ActionBarComponent(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        inflateViews(context);
    }

    /**
     * Builds a 32 dp square button with no background and its image scaled to fit inside. Only
     * extra buttons get the 18 dp left margin that spaces them apart; the current button gets
     * none.
     */
    private ImageButton createIconButton(int iconRes, boolean addLeftMargin,
            String contentDescription) {
        ImageButton button = new ImageButton(getContext());
        button.setBackgroundDrawable(null);
        button.setImageResource(iconRes);
        button.setPadding(0, 0, 0, 0);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int sizeInDips = 32;
        int sizeInPixels = DisplayUtils.dpToPx(sizeInDips);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizeInPixels, sizeInPixels);
        button.setLayoutParams(params);
        if (addLeftMargin) {
            int marginInDips = 18;
            // The margin is set after setLayoutParams, but it still applies because the button
            // holds this same params object.
            params.leftMargin = DisplayUtils.dpToPx(marginInDips);
        }
        button.setContentDescription(contentDescription);
        Logger.debug("content desc: " + button.getContentDescription().toString());
        return button;
    }

    /**
     * attachToRoot is true, so inflate returns this component itself, and the lookups search the
     * inflated children.
     */
    private void inflateViews(Context context) {
        View view = LayoutInflater.from(context).inflate(
                com.melveren.tivibucep.R.layout.actionbar_content, this, true);
        titleView = (TextView) view.findViewById(com.melveren.tivibucep.R.id.actionTitle);
        actionButtons = (LinearLayout) view
                .findViewById(com.melveren.tivibucep.R.id.actionButtonContainer);
        logoView = (ImageView) view.findViewById(com.melveren.tivibucep.R.id.actionLogo);
        buttonBar = (LinearLayout) view.findViewById(com.melveren.tivibucep.R.id.actionLayout);
    }

    /**
     * Inflated against buttonBar only to resolve its XML params; those params are then replaced
     * with wrap-content width and a 36 dp height.
     */
    private Button createTextButton(String title) {
        Button button = (Button) LayoutInflater.from(getContext()).inflate(
                com.melveren.tivibucep.R.layout.layout_actionbar_text_button, buttonBar, false);
        button.setText(title);

        int heightInDips = 36;
        int heightInPixels = DisplayUtils.dpToPx(heightInDips);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, heightInPixels);
        button.setLayoutParams(params);
        return button;
    }

    /**
     * Removes the button only if it is still a child of the bar, and detaches its click listener.
     * The field is not reset, so getCurrentButton still returns the old view until a new action is
     * set.
     */
    private void clearCurrentButton() {
        if (currentButton != null) {
            if (buttonBar.indexOfChild(currentButton) != -1) {
                buttonBar.removeView(currentButton);
            }
            currentButton.setOnClickListener(null);
        }
    }

    /**
     * Returns null for an id that was never added or was already removed.
     */
    public final View getButton(Object buttonId) {
        ActionButton button = (ActionButton) buttonsById.get(buttonId);
        return button == null ? null : button.view;
    }

    public final LinearLayout getButtonBar() {
        return buttonBar;
    }

    /**
     * Replaces any previous current button with a new icon button, without a left margin.
     */
    public final void setIconAction(int imageId, String contentDescription) {
        clearCurrentButton();
        currentButton = createIconButton(imageId, false,
                contentDescription);
        currentButton.setOnClickListener(new IconActionListener(this));
        buttonBar.addView(currentButton);
    }

    public final void setListener(ActionBarListener listener) {
        this.listener = listener;
    }

    /**
     * The button is built before the duplicate check; on a duplicate id it is discarded, the map
     * and container stay unchanged, and IllegalStateException is thrown.
     */
    public final void addIconButton(Object id, int imageId,
            String contentDescription, ActionBarListener listener) {
        ImageButton button = createIconButton(imageId, true,
                contentDescription);
        ActionButton actionButton = new ActionButton(id, button, listener);

        if (buttonsById.containsKey(id)) {
            throw new IllegalStateException(
                    "Action button with id: " + id + " already contained!");
        }
        buttonsById.put(id, actionButton);
        actionButtons.addView(actionButton.view);
    }

    public final void addTextButton(Object id, String title,
            ActionBarListener listener) {
        Button button = createTextButton(title);
        ActionButton actionButton = new ActionButton(id, button, listener);

        if (buttonsById.containsKey(id)) {
            throw new IllegalStateException(
                    "Action button with id: " + id + " already contained!");
        }
        buttonsById.put(id, actionButton);
        actionButtons.addView(actionButton.view);
    }

    /**
     * Title and logo are shown alternately; INVISIBLE hides the logo but keeps its space in the
     * layout.
     */
    public final void setTitleText(String text) {
        titleView.setText(text);

        logoView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.VISIBLE);
    }

    public final LinearLayout getButtonContainer() {
        return actionButtons;
    }

    /**
     * An unknown id is ignored.
     */
    public final void removeButton(Object id) {
        ActionButton button = (ActionButton) buttonsById.remove(id);
        if (button != null) {
            actionButtons.removeView(button.view);
        }
    }

    public final void setTextAction(String title) {
        clearCurrentButton();
        currentButton = createTextButton(title);
        TextActionListener clickListener = new TextActionListener(this);
        currentButton.setOnClickListener(clickListener);
        buttonBar.addView(currentButton);
    }

    public final TextView getTitleView() {
        return titleView;
    }

    /**
     * Also drops the bar listener and hides both the title and the logo, leaving an empty bar.
     */
    public final void clearAll() {
        actionButtons.removeAllViews();
        buttonsById.clear();
        clearCurrentButton();
        listener = null;
        logoView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
    }

    public final View getCurrentButton() {
        return currentButton;
    }

    /**
     * Sets the logo image on each call and hides the title.
     */
    public final void showLogo() {
        logoView.setImageResource(R.drawable.logo_tivibu_grayscale);
        titleView.setVisibility(View.INVISIBLE);
        logoView.setVisibility(View.VISIBLE);
    }

	/**
	 * The button keeps its layout space and click listener; setting a new icon or text action
	 * creates a new, visible button.
	 */
	public final void hideCurrentButton() {
	    if (currentButton != null) {
	    	currentButton.setVisibility(View.INVISIBLE);
	    }
	}

    /**
     * GONE removes the whole bar from layout, unlike the INVISIBLE used for its children.
     */
    public final void hideBar() {
        setVisibility(View.GONE);
    }

    public final void showBar() {
        setVisibility(View.VISIBLE);
    }
}
