/*
 * Builds a reusable list row. It inflates one layout into itself, looks up its text, icon,
 * progress and trailing controls, and converts its fixed dp sizes to pixels once. Callers then
 * choose what is visible with an updateShowOptions bitmask, which shows at most one trailing
 * control: the image toggle, the switch or the normal button. Click and check listeners go on the
 * inner views, wrapped together with this item, and the checked state is read from whichever
 * trailing control is visible. setImageButtonType stores its flags in the toggle's tag, and
 * setImageButtonImage reads that tag later, so the type should be set before the image.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenralix.security.R;

/**
 * Implements Checkable by delegating to the visible toggle or switch. It is also an
 * OnClickListener so the button container can forward taps to the toggle.
 */
public class GenericListItem extends LinearLayout implements OnClickListener, Checkable
{
	/**
	 * Selector codes accepted by setListBackground and setButtonBackground; they are not resource
	 * ids.
	 */
	public static final int	LIST_DROPDOWN		= 1;
	public static final int	LIST_NORMAL			= 2;

	/**
	 * Bit flags for updateShowOptions and setImageButtonType. Only the bits are tested, so names
	 * that share a value, such as SHOW_TEXT and SHOW_TEXTVIEW1 at 0x04, act identically.
	 */
	public static final int	SHOW_PROGRESS		= 0x01;
	public static final int	SHOW_IMAGE			= 0x01;
	public static final int	SHOW_TEXTVIEW1		= 0x04;
	public static final int	SHOW_TEXTVIEW2		= 0x08;
	public static final int	SHOW_TEXTVIEW3		= 0x10;
	public static final int	SHOW_TEXTVIEW4		= 0x20;
	public static final int	SHOW_ICON			= 0x02;
	public static final int	SHOW_TEXT			= 0x04;
	public static final int	SHOW_TEXT_NARROW	= 0x08;
	public static final int	SHOW_CHECKBOX		= 0x02;
	/**
	 * updateShowOptions gives SHOW_IMAGE_BUTTON priority over SHOW_SWITCH_BUTTON, and
	 * SHOW_NORMAL_BUTTON counts only when neither of those is set.
	 */
	public static final int	SHOW_IMAGE_BUTTON	= 0x40;
	public static final int	SHOW_NORMAL_BUTTON	= 0x80;
	public static final int	SHOW_SWITCH_BUTTON	= 0x100;
	/**
	 * When set, the text views stop ellipsizing and the first child's height wraps its content
	 * instead of the fixed 64dp row height.
	 */
	public static final int	SHOW_FLEXABLE_HEIGHT= 0x200;

	/**
	 * Styles for setButtonType; any value outside these three leaves the button unchanged.
	 */
	public static final int	BUTTON_GRAY			= 0x01;
	public static final int	BUTTON_GREEN		= 0x02;
	public static final int	BUTTON_RED			= 0x04;

	/**
	 * setPaddingType uses 20dp side spacers for PADDING_NORMAL and 12dp for any other value.
	 */
	public static final int	PADDING_NORMAL			= 1;
	public static final int	PADDING_EMBED			= 2;

	private LinearLayout	contentContainer;

	private View			leftPadding;
	private View			rightPadding;

	private TextView		text1;
	private TextView		text2;
	private TextView		text3;
	private TextView		text4;

	/**
	 * Integer stored for callers; the item itself never reads it.
	 */
	private int				intArg;
	private ProgressBar		progress;
	private ImageView		listImage;
	private FrameLayout		buttonContainer;
	private ToggleButton	toggleButton;
	private Button			normalButton;
	private CheckBox		switchButton;
	/**
	 * Pixel sizes computed once in init from dp, so they follow the screen density at
	 * construction; normalPadding, for example, is 20dp, which is 40px at density 2.0.
	 */
	private int				normalPadding;
	private int				embedPadding;
	private int				normalWidth;
	private int				wideWidth;
	private int				maxDrawableWidth;
	private int				normalHeight;

	public GenericListItem(Context context)
	{
		super(context);
		// Inflation must happen in the constructor because every other method dereferences the
		// child views that init looks up.
		init(R.layout.ui_generic_list_item);
	}

	public GenericListItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(R.layout.ui_generic_list_item);
	}

	/**
	 * A null listener stays null, so passing null clears the listener on the target view instead
	 * of installing a wrapper around nothing.
	 */
	private OnClickListener getWrappedListener(OnClickListener l)
	{
		OnClickListener listener = l;
		if (listener != null)
			listener = new ButtonClickListenerWrapper(this, listener);
		return listener;
	}

	private OnLongClickListener getWrappedLongListener(OnLongClickListener l)
	{
		OnLongClickListener listener = l;
		if (listener != null)
			listener = new LongClickListenerWrapper(this, listener);
		return listener;
	}

	private void init(int layout)
	{
		// Inflates with this as the root, so the layout's views become children of this
		// LinearLayout and getChildAt(0) later refers to the first view the inflation added.
		LayoutInflater.from(getContext()).inflate(layout, this);
		contentContainer = (LinearLayout) findViewById(R.id.ui_generic_list_content);
		leftPadding = findViewById(R.id.ui_generic_list_left_padding);
		rightPadding = findViewById(R.id.ui_generic_list_right_padding);
		listImage = (ImageView) findViewById(R.id.ui_generic_list_image);
		text1 = (TextView) findViewById(R.id.ui_generic_list_text_1);
		text2 = (TextView) findViewById(R.id.ui_generic_list_text_2);
		text3 = (TextView) findViewById(R.id.ui_generic_list_text_3);
		text4 = (TextView) findViewById(R.id.ui_generic_list_text_4);
		progress = (ProgressBar) findViewById(R.id.ui_generic_list_progress);
		buttonContainer = (FrameLayout) findViewById(R.id.ui_generic_list_right_button_container);
		toggleButton = (ToggleButton) findViewById(R.id.ui_generic_list_image_button);
		normalButton = (Button) findViewById(R.id.ui_generic_list_normal_button);
		switchButton = (CheckBox) findViewById(R.id.ui_generic_list_switch_button);
		// applyDimension returns a float that the cast truncates: 20dp at density 1.5 is 30.0 and
		// becomes 30px, while 12dp at density 1.33 is 15.96 and drops to 15.
		normalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				getContext().getResources().getDisplayMetrics());
		embedPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getContext().getResources().getDisplayMetrics());
		normalWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getContext().getResources().getDisplayMetrics());
		wideWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76,
				getContext().getResources().getDisplayMetrics());
		maxDrawableWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
				getContext().getResources().getDisplayMetrics());
		normalHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
				getContext().getResources().getDisplayMetrics());
		
		// Applied here so the side spacers have a width before any caller chooses a padding type;
		// it needs leftPadding and rightPadding, which are looked up above.
		setPaddingType(PADDING_NORMAL);
	}

	/**
	 * Turns clicks and focus on or off for the content area and all trailing controls together.
	 * Android's setOnClickListener makes a view clickable again, so a later listener setter or
	 * updateShowOptions call re-enables clicks on the views it touches.
	 */
	public void enableTouchEvent(boolean enabled)
	{
		contentContainer.setClickable(enabled);
		contentContainer.setFocusable(enabled);
		normalButton.setClickable(enabled);
		normalButton.setFocusable(enabled);
		switchButton.setClickable(enabled);
		switchButton.setFocusable(enabled);
		toggleButton.setClickable(enabled);
		toggleButton.setFocusable(enabled);
		buttonContainer.setClickable(enabled);
		buttonContainer.setFocusable(enabled);
	}

	public int getIntArg()
	{
		return intArg;
	}

	public Button getNormalButton()
	{
		return normalButton;
	}

	public ProgressBar getProgressBar()
	{
		return progress;
	}

	public CheckBox getSwitch()
	{
		return switchButton;
	}

	public TextView getTextView1()
	{
		return text1;
	}

	public TextView getTextView2()
	{
		return text2;
	}

	public TextView getTextView3()
	{
		return text3;
	}

	public TextView getTextView4()
	{
		return text4;
	}

	public void hideButtonDivider()
	{

	}

	/**
	 * The toggle is checked first. When both the toggle and the switch are hidden, as when no
	 * trailing button is shown, the row reports unchecked whatever the hidden controls hold.
	 */
	@Override
	public boolean isChecked()
	{
		if (toggleButton.getVisibility() == VISIBLE)
			return toggleButton.isChecked();
		else if (switchButton.getVisibility() == VISIBLE)
			return switchButton.isChecked();
		else
			return false;
	}

	/**
	 * Registered on the button container only in image-button mode. A tap anywhere in the
	 * container outside the toggle then acts like a tap on the toggle itself, flipping it and
	 * running its click listener.
	 */
	@Override
	public void onClick(View v)
	{
		toggleButton.performClick();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackground(Drawable background)
	{
		// Backgrounds go to the two inner areas, not to this layout itself.
		// The base constructor can call this before init has created the inner areas.
		if (contentContainer == null)
			return;
		contentContainer.setBackground(background);
		buttonContainer.setBackground(background);
	}

	@Override
	public void setBackgroundColor(int color)
	{
		contentContainer.setBackgroundColor(color);
		buttonContainer.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundDrawable(Drawable background)
	{
		contentContainer.setBackgroundDrawable(background);
		buttonContainer.setBackgroundDrawable(background);
	}

	/**
	 * resid is a plain resource id here, unlike setListBackground, which first checks for the
	 * LIST_ selector codes.
	 */
	@Override
	public void setBackgroundResource(int resid)
	{
		contentContainer.setBackgroundResource(resid);
		buttonContainer.setBackgroundResource(resid);
	}

	/**
	 * Only LIST_DROPDOWN and LIST_NORMAL are recognised; any other value leaves the container
	 * background as it was.
	 */
	public void setButtonBackground(int resid)
	{
		if (resid == LIST_DROPDOWN)
		{
			buttonContainer.setBackgroundResource(R.drawable.common_item_dropdown_selector);
		}
		else if (resid == LIST_NORMAL)
		{
			buttonContainer.setBackgroundResource(R.drawable.common_item_dropdown_selector);
		}
	}

	public void setButtonText(CharSequence text)
	{
		normalButton.setText(text);
	}

	/**
	 * The text shadow has radius 1 and sits one pixel above the text. It is white for the gray
	 * style and black for green and red.
	 */
	public void setButtonType(int type)
	{
		if (type == BUTTON_GRAY)
		{
			normalButton.setBackgroundResource(R.drawable.common_small_gray_white_selector);
			normalButton.setTextColor(0xFF919191);
			normalButton.setShadowLayer(1, 0, -1, 0xFFFFFFFF);
		}
		else if (type == BUTTON_GREEN)
		{
			normalButton.setBackgroundResource(R.drawable.common_small_button_green_selector);
			normalButton.setTextColor(0xFFFFFFFF);
			normalButton.setShadowLayer(1, 0, -1, 0xFF000000);
		}
		else if (type == BUTTON_RED)
		{
			normalButton.setBackgroundResource(R.drawable.common_small_button_red_selector);
			normalButton.setTextColor(0xFFFFFFFF);
			normalButton.setShadowLayer(1, 0, -1, 0xFF000000);
		}
	}

	/**
	 * Sets both controls, including a hidden one, so switching between image-button and switch
	 * modes keeps the same state. A CompoundButton notifies its listener only when its state
	 * actually changes, so one call can reach the adapter from both controls.
	 */
	public void setChecked(boolean checked)
	{
		toggleButton.setChecked(checked);
		switchButton.setChecked(checked);
	}

	public void setIconImage(Drawable drawable)
	{
		listImage.setImageDrawable(drawable);
	}

	/**
	 * The size is checked against maxDrawableWidth on both axes. At density 2.0 the limit is 72px,
	 * so a 96x48 image is wrapped in a SizedDrawable while a 72x72 one is used as is.
	 */
	public void setImageButtonImage(Drawable drawable)
	{
		// Oversized images are scaled down; with text the image goes above it
		if (drawable.getIntrinsicHeight() > maxDrawableWidth
				|| drawable.getIntrinsicWidth() > maxDrawableWidth)
			drawable = new SizedDrawable(drawable, maxDrawableWidth);
		// The tag comes from setImageButtonType. For example, SHOW_ICON | SHOW_TEXT is 0x06, which
		// masked with 0x0C leaves 0x04, so the drawable goes on top. With no tag it goes on the
		// left.
		Integer iTag = (Integer) toggleButton.getTag();
		if (iTag != null && (iTag.intValue() & (SHOW_TEXT | SHOW_TEXT_NARROW)) != 0)
			toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		else
			toggleButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}

	public void setImageButtonImage(Drawable drawable, int where)
	{
		// where: 0 left, 1 top, 2 right, anything else bottom
		if (where == 0)
			toggleButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		else if (where == 1)
			toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		else if (where == 2)
			toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		else
			toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
	}

	/**
	 * Setting textOn and textOff to the same text keeps the label fixed, because the ToggleButton
	 * swaps to one of those texts each time its state changes.
	 */
	public void setImageButtonText(CharSequence text)
	{
		toggleButton.setText(text);
		toggleButton.setTextOn(text);
		toggleButton.setTextOff(text);
	}

	/**
	 * Min and max width are set equal, so the toggle is exactly 76dp wide with SHOW_TEXT and 40dp
	 * without it. SHOW_TEXT_NARROW alone keeps the 40dp width and clears the label, yet
	 * setImageButtonImage still places the image on top.
	 */
	public void setImageButtonType(int type)
	{
		if ((type & GenericListItem.SHOW_TEXT) != 0)
		{
			toggleButton.setMinWidth(wideWidth);
			toggleButton.setMaxWidth(wideWidth);
		}
		else
		{
			toggleButton.setMinWidth(normalWidth);
			toggleButton.setMaxWidth(normalWidth);
			setImageButtonText("");
		}
		toggleButton.setTag(type);
	}

	public void setIntArg(int intArg)
	{
		this.intArg = intArg;
	}

	/**
	 * Values other than the two selector codes are passed through as a drawable resource id.
	 */
	public void setListBackground(int resid)
	{
		if (resid == LIST_DROPDOWN)
		{
			contentContainer.setBackgroundResource(R.drawable.common_item_dropdown_selector);
		}
		else if (resid == LIST_NORMAL)
		{
			contentContainer.setBackgroundResource(R.drawable.common_item_dropdown_selector);
		}
		else
		{
			contentContainer.setBackgroundResource(resid);
		}
	}

	/**
	 * One adapter instance serves both the toggle and the switch; null removes the listener from
	 * both.
	 */
	public void setOnButtonCheckedChangeListener(OnButtonCheckedChangeListener listener)
	{
		if (listener != null)
		{
			ButtonCheckedChangeAdapter adapter = new ButtonCheckedChangeAdapter(this, listener);
			toggleButton.setOnCheckedChangeListener(adapter);
			switchButton.setOnCheckedChangeListener(adapter);
		}
		else
		{
			toggleButton.setOnCheckedChangeListener(null);
			switchButton.setOnCheckedChangeListener(null);
		}
	}

	/**
	 * The same wrapped listener goes to all three trailing controls, so the callback has to tell
	 * them apart by the View it receives.
	 */
	public void setOnButtonClickListener(OnClickListener l)
	{
		OnClickListener listener = getWrappedListener(l);
		toggleButton.setOnClickListener(listener);
		normalButton.setOnClickListener(listener);
		switchButton.setOnClickListener(listener);
	}

	public void setOnContentClickListener(OnClickListener l)
	{
		contentContainer.setOnClickListener(getWrappedListener(l));
	}

	public void setOnContentLongClickListener(OnLongClickListener l)
	{
		contentContainer.setOnLongClickListener(getWrappedLongListener(l));
	}

	public void setPaddingType(int type)
	{
		ViewGroup.LayoutParams lpLeft = leftPadding.getLayoutParams();
		ViewGroup.LayoutParams lpRight = rightPadding.getLayoutParams();
		if (type == PADDING_NORMAL)
		{
			lpLeft.width = normalPadding;
			lpRight.width = normalPadding;
		}
		else
		{
			lpLeft.width = embedPadding;
			lpRight.width = embedPadding;
		}
		// Reassigning the params makes the spacers request a new layout; changing only the width
		// fields would not take effect until something else triggered a layout.
		leftPadding.setLayoutParams(lpLeft);
		rightPadding.setLayoutParams(lpRight);
	}

	/**
	 * Max, progress and secondary progress go straight to the ProgressBar, which clamps progress
	 * values to its range of 0 to max.
	 */
	public void setProgressBarMax(int max)
	{
		progress.setMax(max);
	}

	public void setProgressBarProgress(int progressValue)
	{
		progress.setProgress(progressValue);
	}

	public void setProgressBarSecondaryProgress(int progressValue)
	{
		progress.setSecondaryProgress(progressValue);
	}

	/**
	 * Flips whichever control isChecked reads, then writes the new value to both controls through
	 * setChecked; with neither control visible it does nothing.
	 */
	@Override
	public void toggle()
	{
		if (toggleButton.getVisibility() == VISIBLE)
			setChecked(!toggleButton.isChecked());
		else if (switchButton.getVisibility() == VISIBLE)
			setChecked(!switchButton.isChecked());
	}

	/**
	 * For example, options 0x106 (SHOW_ICON | SHOW_TEXT | SHOW_SWITCH_BUTTON) hides the progress
	 * bar because bit 0x01 is clear. It shows the icon and text1 with its parent, and hides text2,
	 * text3, text4 and text2's parent. It sets a fixed, ellipsized 64dp row and shows only the
	 * switch, in a visible container with no click handler.
	 */
	public void updateShowOptions(int options)
	{
		boolean rightBtn = false;
		if ((options & SHOW_PROGRESS) != 0)
			progress.setVisibility(VISIBLE);
		else
			progress.setVisibility(GONE);
		if ((options & SHOW_ICON) != 0)
			listImage.setVisibility(VISIBLE);
		else
			listImage.setVisibility(GONE);
		// text1Visible and text2Visible set the visibility of the parents of text1 and text2.
		// SHOW_TEXTVIEW3 feeds the first flag and SHOW_TEXTVIEW4 the second, so text3 alone still
		// shows text1's parent.
		boolean text1Visible = false;
		if ((options & SHOW_TEXT) != 0)
		{
			text1.setVisibility(VISIBLE);
			text1Visible = true;
		}
		else
			text1.setVisibility(GONE);
		boolean text2Visible = false;
		if ((options & SHOW_TEXT_NARROW) != 0)
		{
			text2.setVisibility(VISIBLE);
			text2Visible = true;
		}
		else
			text2.setVisibility(GONE);
		if ((options & SHOW_TEXTVIEW3) != 0)
		{
			text3.setVisibility(VISIBLE);
			text1Visible = true;
		}
		else
			text3.setVisibility(GONE);
		if ((options & SHOW_TEXTVIEW4) != 0)
		{
			text4.setVisibility(VISIBLE);
			text2Visible = true;
		}
		else
			text4.setVisibility(GONE);
		
		if ((options & SHOW_FLEXABLE_HEIGHT) != 0){
			text1.setEllipsize(null);
			text2.setEllipsize(null);
			text3.setEllipsize(null);
			text4.setEllipsize(null);
			
			// The first view added by inflation sizes the row; in this mode its height wraps the
			// text, which is no longer ellipsized.
			ViewGroup.LayoutParams lpRight = getChildAt(0).getLayoutParams();

			
			lpRight.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			lpRight.width = ViewGroup.LayoutParams.MATCH_PARENT;
			getChildAt(0).setLayoutParams(lpRight);
		}else{
			text1.setEllipsize(TruncateAt.END);
			text2.setEllipsize(TruncateAt.END);
			text3.setEllipsize(TruncateAt.END);
			text4.setEllipsize(TruncateAt.END);
			
			ViewGroup.LayoutParams lpRight = getChildAt(0).getLayoutParams();
			// Fixed row height of 64dp from init, which is 128px at density 2.0; long text is cut
			// with an ellipsis instead of growing the row.
			lpRight.height = normalHeight;
			lpRight.width = ViewGroup.LayoutParams.MATCH_PARENT;
			getChildAt(0).setLayoutParams(lpRight);
		}
		
		((View) text1.getParent()).setVisibility(text1Visible ? VISIBLE : GONE);
		((View) text2.getParent()).setVisibility(text2Visible ? VISIBLE : GONE);
		// Only image-button mode makes this item the container's click handler. The other modes
		// set null, so a tap on the container does not reach the toggle.
		if ((options & SHOW_IMAGE_BUTTON) != 0)
		{
			toggleButton.setVisibility(VISIBLE);
			normalButton.setVisibility(GONE);
			switchButton.setVisibility(GONE);
			buttonContainer.setOnClickListener(this);
			rightBtn = true;
		}
		else if ((options & SHOW_SWITCH_BUTTON) != 0)
		{
			toggleButton.setVisibility(GONE);
			normalButton.setVisibility(GONE);
			switchButton.setVisibility(VISIBLE);
			buttonContainer.setOnClickListener(null);
			rightBtn = true;
		}
		else
		{
			toggleButton.setVisibility(GONE);
			if ((options & SHOW_NORMAL_BUTTON) != 0)
			{
				normalButton.setVisibility(VISIBLE);
				rightBtn = true;
			}
			else
			{
				normalButton.setVisibility(GONE);
				rightBtn = false;
			}
			switchButton.setVisibility(GONE);
			buttonContainer.setOnClickListener(null);
		}
		// rightBtn is true only when one trailing control is visible, so the container is hidden
		// when there is none.
		if (rightBtn)
			buttonContainer.setVisibility(VISIBLE);
		else
			buttonContainer.setVisibility(GONE);
	}
}
