/*
 * Builds a dialog layout inside a Window from values stored by its setters: title, icon, message,
 * content or custom view, list view and up to three buttons. Callers store those values first and
 * then call setupView. setupView loads the layout, fills or hides each panel, and styles the
 * buttons according to which ones have text. It finishes with setupBackgrounds, which gives each
 * visible panel a top, center, bottom or full background from a styled attribute array. The title,
 * message and icon setters also update their views directly once setupView has found them; the
 * button and content setters only take effect through setupView. Key events reach the dialog's
 * scroll view through the two dispatch methods.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zenralix.security.AttrIdTable;
import com.zenralix.security.R;

public final class AlertController {
    /**
     * Attached to listView in setupBackgrounds only when both are set; checkedItem, if 0 or more,
     * is then checked and scrolled to.
     */
    ListAdapter listAdapter;
    ListView listView;
    private final Context context;
    final DialogInterface dialogInterface;
    private View customView;
    private CharSequence message;
    private TextView messageView;
    private CharSequence title;
    private TextView titleView;
    private View contentView;
    /**
     * Padding is applied to the custom frame only after setContentView with explicit values;
     * setContentViewWithoutPadding clears this.
     */
    private boolean hasContentPadding = false;
    /**
     * -1 means no resource id; setupView uses it only when greater than 0 and otherwise falls back
     * to the icon drawable.
     */
    private int iconId = -1;
    private Drawable icon;
    private ImageView iconView;
    private View topDivider;
    private View bottomDivider;
    private final Window window;
    /**
     * When set, the content panel counts as light in setupBackgrounds.
     */
    private boolean forceFlag;
    Button positiveButton;
    private CharSequence positiveButtonText;
    Message positiveButtonMessage;
    Button negativeButton;
    private CharSequence negativeButtonText;
    Message negativeButtonMessage;
    Button neutralButton;
    private CharSequence neutralButtonText;
    Message neutralButtonMessage;
    private ScrollView scrollView;
    Handler buttonHandler;
    /**
     * One listener shared by all three buttons; setupView installs it on each.
     */
    View.OnClickListener buttonClickListener = new AlertButtonClickListener(this);
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    int checkedItem = -1;

    /**
     * Reuses the button's existing params and casts them, so the button's parent must be a
     * LinearLayout; used only when exactly one button is shown.
     */
    private static void centerButton(Button button) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = 1;
        button.setLayoutParams(params);
    }

    /**
     * Collects the visible panels in order, each with a light flag: the title panel if there is a
     * title, the space panel unless it is GONE, the content panel, then the button divider. The
     * first visible panel gets a top background, middle ones a center background and the last a
     * bottom background, or a full one if it is alone. Each resource is read from index 0 to 8 of
     * a, with a drawable fallback.
     */
    private void setupBackgrounds(LinearLayout buttonPanel, LinearLayout spacePanel, View customPanel, boolean hasButtons, TypedArray a, boolean hasTitle, View divider) {
        int fullDark = a.getResourceId(0, R.drawable.dialog_top_bright);
        int topDark = a.getResourceId(1, R.drawable.dialog_center_bright);
        int centerDark = a.getResourceId(2, R.drawable.dialog_bottom_bright);
        int bottomDark = a.getResourceId(3, R.drawable.dialog_bg_bright);
        int fullBright = a.getResourceId(4, R.drawable.dialog_top_bright);
        int topBright = a.getResourceId(5, R.drawable.dialog_center_bright);
        int centerBright = a.getResourceId(6, R.drawable.dialog_bottom_bright);
        int bottomBright = a.getResourceId(7, R.drawable.dialog_bg_bright);
        int bottomMedium = a.getResourceId(8, R.drawable.dialog_bg_bright);
        // Four slots cover the most panels possible: title, space, content and divider.
        View[] views = new View[4];
        boolean[] light = new boolean[4];
        int index = 0;
        if (hasTitle) {
            views[0] = buttonPanel;
            light[0] = false;
            index = 1;
        }
        // A GONE space panel leaves a null slot that the loop skips.
        views[index] = spacePanel.getVisibility() == View.GONE ? null : spacePanel;
        light[index] = this.listView != null;
        int next = index + 1;
        if (customPanel != null) {
            views[next] = customPanel;
            light[next] = this.forceFlag;
            next++;
        }
        if (hasButtons) {
            views[next] = divider;
            light[next] = true;
        }
        View lastView = null;
        boolean lastLight = false;
        // Becomes true once a panel above the last visible one has received its background.
        boolean setView = false;
        // Example: with a title, a visible space panel, no content panel and buttons, the slots
        // are title, space and divider. The title gets topDark when the space panel is reached,
        // and the space panel gets centerBright or centerDark when the divider is reached. The
        // divider, light with buttons, ends with bottomMedium.
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            if (v != null) {
                if (lastView != null) {
                    if (!setView) {
                        lastView.setBackgroundResource(lastLight ? topBright : topDark);
                    } else {
                        lastView.setBackgroundResource(lastLight ? centerBright : centerDark);
                    }
                    setView = true;
                }
                lastView = v;
                lastLight = light[i];
            }
        }
        // A single visible panel never sets setView, so it gets the full variant.
        if (lastView != null) {
            if (setView) {
                lastView.setBackgroundResource(lastLight ? (hasButtons ? bottomMedium : bottomBright) : bottomDark);
            } else {
                lastView.setBackgroundResource(lastLight ? fullBright : fullDark);
            }
        }
        // Done here, after setupView has already moved the list view into its panel.
        if (this.listView != null && this.listAdapter != null) {
            this.listView.setAdapter(this.listAdapter);
            if (this.checkedItem >= 0) {
                this.listView.setItemChecked(this.checkedItem, true);
                this.listView.setSelection(this.checkedItem);
            }
        }
    }

    /**
     * Depth-first search from the last child backwards; returns true at the first view that
     * reports itself as a text editor, and false for a ViewGroup with no children.
     */
    private static boolean containsTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup g = (ViewGroup) v;
        int i = g.getChildCount();
        do {
            if (i <= 0) {
                return false;
            }
            i--;
        } while (!containsTextEditor(g.getChildAt(i)));
        return true;
    }

    /**
     * buttonHandler is built from di, so button messages obtained later in setButton come from a
     * handler tied to this dialog interface.
     */
    public AlertController(Context context, DialogInterface di, Window window) {
        this.context = context;
        this.dialogInterface = di;
        this.window = window;
        this.buttonHandler = new ButtonHandler(di);
    }

    /**
     * requestFeature is called before setContentView, as the Window API requires, so this belongs
     * after all setters and before the window shows content.
     */
    public final void setupView() {
        boolean hasButtons;
        boolean hasTitle = true;
        this.window.requestFeature(1);
        // The flag change is skipped when the content view contains a text editor, so the check
        // needs contentView to be set before this call.
        if (this.contentView == null || !containsTextEditor(this.contentView)) {
            this.window.setFlags(131072, 131072);
        }
        this.window.setContentView(R.layout.screen_dialog);
        LinearLayout spacePanel = (LinearLayout) this.window.findViewById(R.id.dialog_empty_space_panel);
        this.topDivider = this.window.findViewById(R.id.dialog_divider_top);
        this.bottomDivider = this.window.findViewById(R.id.dialog_divider_bottom);
        this.scrollView = (ScrollView) this.window.findViewById(R.id.scrollView);
        this.scrollView.setFocusable(false);
        this.messageView = (TextView) this.window.findViewById(R.id.message);
        // With a message, it is shown in the scroll view. Without one, the message view is removed
        // and a list view takes the scroll view's place in spacePanel with weight 1 to fill the
        // leftover height. With no list either, the whole space panel is hidden.
        if (!(this.messageView == null || this.message == null)) {
            this.messageView.setText(this.message);
        } else if (this.messageView != null) {
            this.messageView.setVisibility(View.GONE);
            this.scrollView.removeView(this.messageView);
            if (this.listView != null) {
                spacePanel.removeView(this.window.findViewById(R.id.scrollView));
                spacePanel.addView(this.listView, new LinearLayout.LayoutParams(-1, -1));
                spacePanel.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
            } else {
                spacePanel.setVisibility(View.GONE);
            }
        }
        this.positiveButton = (Button) this.window.findViewById(R.id.btn_dialog_positive);
        this.positiveButton.setOnClickListener(this.buttonClickListener);
        // mask records which buttons have text: 1 positive, 2 negative, 4 neutral.
        int mask = 0;
        if (TextUtils.isEmpty(this.positiveButtonText)) {
            this.positiveButton.setVisibility(View.GONE);
        } else {
            this.positiveButton.setText(this.positiveButtonText);
            this.positiveButton.setVisibility(View.VISIBLE);
            mask = 0 | 1;
        }
        this.negativeButton = (Button) this.window.findViewById(R.id.btn_dialog_negative);
        this.negativeButton.setOnClickListener(this.buttonClickListener);
        if (TextUtils.isEmpty(this.negativeButtonText)) {
            this.negativeButton.setVisibility(View.GONE);
        } else {
            this.negativeButton.setText(this.negativeButtonText);
            this.negativeButton.setVisibility(View.VISIBLE);
            mask |= 2;
        }
        this.neutralButton = (Button) this.window.findViewById(R.id.btn_dialog_neutral);
        this.neutralButton.setOnClickListener(this.buttonClickListener);
        if (TextUtils.isEmpty(this.neutralButtonText)) {
            this.neutralButton.setVisibility(View.GONE);
        } else {
            this.neutralButton.setText(this.neutralButtonText);
            this.neutralButton.setVisibility(View.VISIBLE);
            mask |= 4;
        }
        // The top divider shows when the positive button sits beside another button, and the
        // bottom divider when negative and neutral are both shown.
        if ((!TextUtils.isEmpty(this.positiveButtonText) && !TextUtils.isEmpty(this.negativeButtonText)) || (!TextUtils.isEmpty(this.positiveButtonText) && !TextUtils.isEmpty(this.neutralButtonText))) {
            this.topDivider.setVisibility(View.VISIBLE);
        }
        if (!(TextUtils.isEmpty(this.neutralButtonText) || TextUtils.isEmpty(this.negativeButtonText))) {
            this.bottomDivider.setVisibility(View.VISIBLE);
        }
        // Example: positive and neutral give mask 5, so positive takes the left background and
        // neutral the right. A single button is centered with the plain background, and mask 0
        // leaves all three GONE.
        if (mask == 7) {
            this.positiveButton.setBackgroundResource(R.drawable.dialog_btn_left_bg);
            this.negativeButton.setBackgroundResource(R.drawable.dialog_btn_center_bg);
            this.neutralButton.setBackgroundResource(R.drawable.dialog_btn_right_bg);
        } else if (mask == 3) {
            this.positiveButton.setBackgroundResource(R.drawable.dialog_btn_left_bg);
            this.negativeButton.setBackgroundResource(R.drawable.dialog_btn_right_bg);
        } else if (mask == 5) {
            this.positiveButton.setBackgroundResource(R.drawable.dialog_btn_left_bg);
            this.neutralButton.setBackgroundResource(R.drawable.dialog_btn_right_bg);
        } else if (mask == 6) {
            this.negativeButton.setBackgroundResource(R.drawable.dialog_btn_left_bg);
            this.neutralButton.setBackgroundResource(R.drawable.dialog_btn_right_bg);
        } else if (mask == 1) {
            AlertController.centerButton(this.positiveButton);
            this.positiveButton.setBackgroundResource(R.drawable.dialog_btn_bg);
        } else if (mask == 2) {
            AlertController.centerButton(this.negativeButton);
            this.negativeButton.setBackgroundResource(R.drawable.dialog_btn_bg);
        } else if (mask == 4) {
            AlertController.centerButton(this.neutralButton);
            this.neutralButton.setBackgroundResource(R.drawable.dialog_btn_bg);
        }
        if (mask != 0) {
            hasButtons = true;
        } else {
            hasButtons = false;
        }
        LinearLayout buttonPanel = (LinearLayout) this.window.findViewById(R.id.dialog_title_panel);
        TypedArray a = this.context.obtainStyledAttributes(null, AttrIdTable.alertDialogAttrs, R.attr.alertDialogStyle, 0);
        // A custom view goes into the title panel and the standard title row is hidden, so title
        // and icon are not applied in this case.
        if (this.customView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            buttonPanel.addView(this.customView, layoutParams);
            this.window.findViewById(R.id.buttonPanel).setVisibility(View.GONE);
        } else {
            boolean hasTextTitle = !TextUtils.isEmpty(this.title);
            this.iconView = (ImageView) this.window.findViewById(R.id.icon);
            if (hasTextTitle) {
                this.titleView = (TextView) this.window.findViewById(R.id.alertTitle);
                this.titleView.setText(this.title);
                // Icon priority is a positive iconId, then the drawable; with neither, the title
                // takes the icon's padding and the icon is hidden.
                if (this.iconId > 0) {
                    this.iconView.setImageResource(this.iconId);
                } else if (this.icon != null) {
                    this.iconView.setImageDrawable(this.icon);
                } else if (this.iconId <= 0) {
                    this.titleView.setPadding(this.iconView.getPaddingLeft(), this.iconView.getPaddingTop(), this.iconView.getPaddingRight(), this.iconView.getPaddingBottom());
                    this.iconView.setVisibility(View.GONE);
                }
            } else {
                this.window.findViewById(R.id.buttonPanel).setVisibility(View.GONE);
                this.iconView.setVisibility(View.GONE);
                // Without title text, the title panel gets no background slot in setupBackgrounds.
                hasTitle = false;
            }
        }
        View divider = this.window.findViewById(R.id.dialog_divider_horizontal);
        if (!hasButtons) {
            divider.setVisibility(View.GONE);
        }
        View bottomPanel = null;
        if (this.contentView != null) {
            FrameLayout customPanel = (FrameLayout) this.window.findViewById(R.id.customPanel);
            FrameLayout custom = (FrameLayout) this.window.findViewById(R.id.custom);
            custom.addView(this.contentView, new ViewGroup.LayoutParams(-1, -1));
            if (this.hasContentPadding) {
                custom.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            }
            if (this.listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
                bottomPanel = customPanel;
            } else {
                bottomPanel = customPanel;
            }
        } else {
            this.window.findViewById(R.id.customPanel).setVisibility(View.GONE);
        }
        setupBackgrounds(buttonPanel, spacePanel, bottomPanel, hasButtons, a, hasTitle, divider);
        // Recycled only after setupBackgrounds has read all nine indices.
        a.recycle();
    }

    /**
     * Before setupView this only stores the id. Afterwards, a positive id replaces the image, 0
     * hides the icon, and a negative id changes nothing on screen.
     */
    public final void setIconId(int iconId) {
        this.iconId = iconId;
        if (this.iconView == null) {
            return;
        }
        if (iconId > 0) {
            this.iconView.setImageResource(this.iconId);
        } else if (iconId == 0) {
            this.iconView.setVisibility(View.GONE);
        }
    }

    /**
     * whichButton uses DialogInterface's constants: -1 positive, -2 negative, -3 neutral, and any
     * other value throws. A non-null listener replaces msg with a message from buttonHandler that
     * carries whichButton and the listener. Text set here is not applied to buttons setupView has
     * already built.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        if (listener != null) {
            msg = this.buttonHandler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case -3:
                this.neutralButtonText = text;
                this.neutralButtonMessage = msg;
                return;
            case -2:
                this.negativeButtonText = text;
                this.negativeButtonMessage = msg;
                return;
            case -1:
                this.positiveButtonText = text;
                this.positiveButtonMessage = msg;
                return;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
        // A null drawable is stored but leaves the current image unchanged.
        if (this.iconView != null && this.icon != null) {
            this.iconView.setImageDrawable(icon);
        }
    }

    public final void setCustomView(View view) {
        this.customView = view;
    }

    /**
     * Stores the view and padding; setupView applies both and also scans the view for text
     * editors.
     */
    public final void setContentView(View view, int left, int top, int right, int bottom) {
        this.contentView = view;
        this.hasContentPadding = true;
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    public final void setTitle(CharSequence title) {
        this.title = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    /**
     * Returns false until setupView has found the scroll view, which lets AlertActivity fall back
     * to default handling.
     */
    public final boolean dispatchKeyDown(KeyEvent event) {
        return this.scrollView != null && this.scrollView.executeKeyEvent(event);
    }

    /**
     * Returns null before setupView and for any id other than -1, -2 or -3.
     */
    public final Button getButton(int whichButton) {
        switch (whichButton) {
            case -3:
                return this.neutralButton;
            case -2:
                return this.negativeButton;
            case -1:
                return this.positiveButton;
            default:
                return null;
        }
    }

    public final void enableForceFlag() {
        this.forceFlag = true;
    }

    /**
     * Also clears any padding set by an earlier setContentView call.
     */
    public final void setContentViewWithoutPadding(View view) {
        this.contentView = view;
        this.hasContentPadding = false;
    }

    public final void setMessage(CharSequence message) {
        this.message = message;
        if (this.messageView != null) {
            this.messageView.setText(this.message);
        }
    }

    public final boolean dispatchKeyUp(KeyEvent event) {
        return this.scrollView != null && this.scrollView.executeKeyEvent(event);
    }

    public final ListView getListView() {
        return this.listView;
    }

    /**
     * ListView whose mRecycleOnMeasure flag starts true in every constructor and is exposed
     * through recycleOnMeasure.
     */
    public static class RecycleListView extends ListView {
        boolean mRecycleOnMeasure;

        public RecycleListView(Context context) {
            super(context);
            this.mRecycleOnMeasure = true;
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.mRecycleOnMeasure = true;
        }

        public RecycleListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.mRecycleOnMeasure = true;
        }

        protected boolean recycleOnMeasure() {
            return this.mRecycleOnMeasure;
        }
    }
}
