/*
 * Assembles a list row as a ListItemEx from nested LinearLayouts. The chained setters only record
 * flags, drawables and text, and build() turns them into views. The main content is laid out left
 * to right as an optional toggle, a text column with an optional icon, a text button and an image
 * button. The main child views are also stored in the shared ListItemViews holder, which the row
 * and the toggle click listener read afterwards. Setting a top view or calling setExpanded
 * switches the row to a vertical stack whose lower body can hold a collapsible view. Configure
 * first, then call build once per builder, since every call writes into the same holder.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenralix.security.utility.CommonUtils;

public final class ListItemBuilder {

    private final Context context;
    /**
     * Package-visible so ToggleClickListener can reach the toggle after build; it is created once
     * in the constructor and reused by every build call.
     */
    final ListItemViews views;

    /**
     * Defaults: clickable and focusable are on, both button backgrounds are on, and every optional
     * part is off.
     */
    private boolean showProgress = false;
    private boolean clickable = true;
    private boolean showToggle = false;
    private boolean showIcon = false;
    private boolean showButton = false;
    private boolean showImageButton = false;
    private boolean buttonBackground = true;
    private boolean imageButtonBackground = true;
    private boolean expanded = false;
    private boolean subtitleInline = false;
    private boolean fixedHeight = false;
    private boolean focusable = true;

    private CharSequence text;
    private IconSize iconSize;
    private Drawable icon;
    private Drawable checkedIcon;
    private Drawable buttonIcon;
    private Drawable imageButtonIcon;
    /**
     * Icon side for the text button; only setButtonIcon assigns it, and always to TOP.
     */
    private IconPosition posi;
    private View topView;
    private View bottomView;

    public ListItemBuilder(Context context) {
        this.context = context;
        this.views = new ListItemViews();
    }

    /**
     * A non-null topView forces the vertical expanded layout in build. bottomView is only passed
     * to CollapseHelper, so it has no effect without a topView.
     */
    public final ListItemBuilder setTopAndBottomViews (View topView,View bottomView){
        this.topView = topView;
        this.bottomView = bottomView;
        return this;
    }

    public final ListItemBuilder setIconSize(IconSize iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    /**
     * Controls clickability and focusability of the toggle wrapper, the text button and the image
     * button together.
     */
    public final ListItemBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public final ListItemBuilder showToggle() {
        this.showToggle = true;
        return this;
    }

    /**
     * Any non-null text makes build create the text button, and the text appears on that button
     * rather than in the title view.
     */
    public final ListItemBuilder setText(int resid) {
        this.text = context.getText(resid);
        return this;
    }

    public final ListItemBuilder showIcon() {
        this.showIcon = true;
        return this;
    }

    /**
     * A checked icon alone is enough to create the toggle, and it replaces the default checkbox
     * drawable.
     */
    public final ListItemBuilder setCheckedIcon(int resid) {
        this.checkedIcon = context.getResources().getDrawable(resid);
        return this;
    }

    public final ListItemBuilder showButton() {
        this.showButton = true;
        return this;
    }

    /**
     * Passes the drawable to a SizedDrawable with the shared ListItemEx.compundSize, which is
     * computed on first use as 20 dp (40 px at density 2.0) and then kept for later rows. The
     * position is fixed at TOP, so the icon is drawn above the button text.
     */
    public final ListItemBuilder setButtonIcon(int resIcon) {
        IconPosition position = IconPosition.TOP;
        Drawable drawable = context.getResources().getDrawable(resIcon);
        buttonIcon = null;
        if (ListItemEx.compundSize == 0) {
            ListItemEx.compundSize = (int) (20 * context.getResources()
                    .getDisplayMetrics().density);
        }
        if (drawable != null) {
            buttonIcon = new SizedDrawable(drawable, ListItemEx.compundSize);
        }
        this.posi = position;
        return this;
    }

    public final ListItemBuilder showImageButton() {
        this.showImageButton = true;
        return this;
    }

    /**
     * Forces the vertical layout with a body section even without a top view.
     */
    public final ListItemBuilder setExpanded() {
        this.expanded = true;
        return this;
    }

    public final ListItemBuilder disableFocus() {
        this.focusable = false;
        return this;
    }

    public final ListItemBuilder setSubtitleInline() {
        this.subtitleInline = true;
        return this;
    }

    /** A compact row keeps only the title line, as setSubtitleInline; false keeps the detail row. */
    public final ListItemBuilder setCompact(boolean compact) {
        this.subtitleInline = compact;
        return this;
    }

    /**
     * Skips the minimum height from ListItemEx.getItemHeight at the end of build.
     */
    public final ListItemBuilder setFixedHeight() {
        this.fixedHeight = true;
        return this;
    }

    /**
     * Makes build call setBackgroundDrawable(null) on the text button instead of applying the
     * default button background.
     */
    public final ListItemBuilder disableButtonBackground() {
        buttonBackground = false;
        return this;
    }

    public final ListItemBuilder disableImageButtonBackground() {
        imageButtonBackground = false;
        return this;
    }

    public final ListItemBuilder showProgress() {
        showProgress = true;
        return this;
    }

    /**
     * Setting this icon by itself makes build add the image button.
     */
    public final ListItemBuilder setImageButtonDefaultIcon() {
        imageButtonIcon = context.getResources().getDrawable(2130837804);
        return this;
    }

    public final ListItemEx build() {
        // Sizes below are dp values converted to pixels, either by CommonUtils.dipToPx or by
        // multiplying by density; at density 1.5 the 28 dp toggle box is 42 px.
        float density = context.getResources().getDisplayMetrics().density;
        int paddingLarge = (int) CommonUtils.dipToPx(context, 10f);
        int paddingMedium = (int) CommonUtils.dipToPx(context, 8f);
        int marginSmall = (int) CommonUtils.dipToPx(context, 4f);
        int buttonPadding = (int) CommonUtils.dipToPx(context, 6f);
        final ListItemEx root;
        final LinearLayout layout;
        LinearLayout layout2;

        root = new ListItemEx(context, views);
        views.rootView = root;
        root.setBackgroundResource(2130837951);
        // Expanded form: root becomes vertical, holding a horizontal row for the main content and
        // a vertical body below it. Otherwise root itself is the horizontal row and no body
        // exists.
        if (expanded || topView!=null ) {
            root.setOrientation(LinearLayout.VERTICAL);
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            views.bodyLayout = new LinearLayout(context);
            views.bodyLayout.setOrientation(LinearLayout.VERTICAL);
            root.addView(views.bodyLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The top view goes into the body, starts hidden as GONE, and is handed with
            // bottomView to CollapseHelper, which is kept in the holder for the row to use.
            if(null!=topView){
                LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                views.collapsibleView=topView;
                views.bodyLayout.addView( views.collapsibleView,params);
                views.touchHelper=new CollapseHelper(views.collapsibleView,bottomView);
                views.collapsibleView.setVisibility(View.GONE);
            }
        } else {
            root.setOrientation(LinearLayout.HORIZONTAL);
            layout = root;
        }
        views.hasImageButton = focusable;
        // The toggle itself is made non-clickable and sits in a 28 dp square inside a wrapper. The
        // wrapper takes the clicks, and ToggleClickListener calls performClick on the toggle, so
        // the tap target is larger than the button.
        if (showToggle || checkedIcon != null) {
            views.toggleButton = new ToggleButton(context, null, 2131296319);
            if (checkedIcon == null) {
                Drawable checkboxIcon = context.getResources().getDrawable(2130837640);
                views.toggleButton.setCompoundDrawablesWithIntrinsicBounds(
                        checkboxIcon, null, null, null);
            } else {
                views.toggleButton.setCompoundDrawablesWithIntrinsicBounds(
                        checkedIcon, null, null, null);
            }
            views.toggleButton.setClickable(false);
            layout2 = new LinearLayout(context);
            layout2.setOrientation(LinearLayout.VERTICAL);
            layout2
                    .setBackgroundResource(2130837513);
            layout2.setOnClickListener(new ToggleClickListener(this));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (28 * density), (int) (28 * density));
            params.setMargins(paddingLarge, 0, paddingLarge, 0);
            layout2.addView(views.toggleButton, params);
            layout2.setGravity(Gravity.CENTER);
            layout2.setClickable(clickable);
            layout2.setFocusable(clickable);
            layout.addView(layout2, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }

        views.textRow = new LinearLayout(context);
        views.textRow.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 lets the text column take whatever width the toggle and buttons
        // leave.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Without a toggle the text column needs the wider left margin; with one, the wrapper's
        // own side margins already space it.
        if(views.toggleButton==null){
            params.setMargins(paddingLarge, paddingMedium, paddingMedium,
                    paddingMedium);
        }else{
            params.setMargins(paddingMedium, paddingMedium, paddingMedium,
                    paddingMedium);
        }
        layout.addView(views.textRow, params);
        // layout2 is the container that receives the title line, the detail row and the progress
        // bar. It is the text column itself unless an icon is added, in which case it becomes a
        // vertical layout to the right of the icon.
        layout2 = views.textRow;
        if (showIcon || icon != null) {
            views.icon = new ImageView(context);
            views.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            views.icon.setImageDrawable(icon);
            views.textRow.setOrientation(LinearLayout.HORIZONTAL);
            IconSize size = this.iconSize;
            // A null size falls back to NORMAL, 48 dp; TINY is 24 dp and SMALL 32 dp, so at
            // density 2.0 the normal icon is 96 px square.
            if (size == null) {
                size = IconSize.NORMAL;
            }
            switch (size) {
                case TINY:
                    params = new LinearLayout.LayoutParams(
                            (int) (24 * density), (int) (24 * density));
                    break;
                case SMALL:
                    params = new LinearLayout.LayoutParams(
                            (int) (32 * density), (int) (32 * density));
                    break;
                case NORMAL:
                    params = new LinearLayout.LayoutParams(
                            (int) (48 * density), (int) (48 * density));
                    break;
                default:
                    params = new LinearLayout.LayoutParams(
                            (int) (48 * density), (int) (48 * density));
                    break;
            }
            params.gravity = Gravity.CENTER_VERTICAL;
            params.rightMargin = paddingMedium;
            views.textRow.addView(views.icon, params);
            layout2 = new LinearLayout(context);
            layout2.setOrientation(LinearLayout.VERTICAL);
            views.textRow.addView(layout2, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Created for showButton, any text or a button icon. It is added after the text column, so
        // it appears to its right.
        if (showButton || text != null || buttonIcon != null) {
            views.iconPosition = posi;
            views.textButton = new Button(context);
            if (buttonBackground) {
                views.textButton.setBackgroundResource(2130837516);
            } else {
                views.textButton.setBackgroundDrawable(null);
            }
            views.textButton.setFocusable(clickable);
            views.textButton.setClickable(clickable);
            views.textButton.setText(text);
            views.textButton.setPadding(0, buttonPadding, 0, buttonPadding);
            views.textButton.setSingleLine(true);
            views.textButton.setGravity(Gravity.CENTER);
            // Only setButtonIcon sets both buttonIcon and posi, so in practice the TOP branch
            // runs. Without an icon, posi stays null and the plain text appearance is used.
            if (buttonIcon != null) {
                views.textButton.setTextAppearance(context, 2131296284);
                if (posi == IconPosition.LEFT) {
                    views.textButton
                            .setCompoundDrawablesWithIntrinsicBounds(buttonIcon,
                                    null, null, null);
                } else if (posi == IconPosition.TOP) {
                    views.textButton.setCompoundDrawablesWithIntrinsicBounds(null,
                            buttonIcon, null, null);
                } else if (posi == IconPosition.RIGHT) {
                    views.textButton
                            .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    buttonIcon, null);
                } else if (posi == IconPosition.BOTTOM) {
                    views.textButton.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, null, buttonIcon);
                }
            } else {
                views.textButton.setTextAppearance(context, 2131296279);
            }
            views.textButton.setTextColor(context.getResources().getColor(
                    2131427337));
            // The button is 56 dp wide and as tall as the row, inset vertically by the small
            // margin.
            params = new LinearLayout.LayoutParams((int) (56 * density),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, marginSmall, 0, marginSmall);
            layout.addView(views.textButton, params);
        }
        // Uses the same sizing as the text button and is placed after it; its icon comes only from
        // setImageButtonDefaultIcon.
        if (showImageButton || imageButtonIcon != null) {
            views.imageButton = new ImageButton(context);
            if (imageButtonBackground) {
                views.imageButton.setBackgroundResource(2130837516);
            } else {
                views.imageButton.setBackgroundDrawable(null);
            }
            views.imageButton.setClickable(clickable);
            views.imageButton.setFocusable(clickable);
            views.imageButton.setImageDrawable(imageButtonIcon);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    (int) (56 * density),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            p.setMargins(0, marginSmall, 0, marginSmall);
            layout.addView(views.imageButton, p);
        }
        // Title and subtitle share one line. The title takes the spare width and ellipsizes at the
        // end, while the subtitle is right-aligned and capped at 100 dp.
        views.title = new TextView(context);
        views.title.setEllipsize(TextUtils.TruncateAt.END);
        views.title.setSingleLine(true);
        views.title.setGravity(Gravity.CENTER_VERTICAL);
        views.title.setTextAppearance(context, 2131296279);
        views.subtitle = new TextView(context);
        views.subtitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        views.subtitle.setEllipsize(TextUtils.TruncateAt.END);
        views.subtitle.setSingleLine(true);
        views.subtitle.setTextAppearance(context, 2131296284);
        views.subtitle.setMaxWidth((int) (density * 100));
        LinearLayout layout3 = new LinearLayout(context);
        layout3.setClickable(false);
        layout3.setOrientation(LinearLayout.HORIZONTAL);
        layout3.setGravity(Gravity.BOTTOM);
        layout3.addView(views.title, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        layout3.addView(views.subtitle, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Inline mode centers the title line with vertical margins and later skips the detail row;
        // normal mode stacks the title line above the detail row.
        if (!subtitleInline) {
            layout2.addView(layout3, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(0, paddingMedium, 0, paddingMedium);
            layout2.addView(layout3, params);
        }
        if (!subtitleInline) {
            views.detailStart = new TextView(context);
            views.detailStart.setEllipsize(TextUtils.TruncateAt.END);
            views.detailStart.setSingleLine(true);
            views.detailStart.setGravity(Gravity.CENTER_VERTICAL);
            views.detailStart.setTextAppearance(context, 2131296284);
            views.detailEnd = new TextView(context);
            // Ellipsizing at the start keeps the end of the text visible. Its width is limited to
            // 10 ems, while detailStart takes the remaining weight.
            views.detailEnd.setEllipsize(TextUtils.TruncateAt.START);
            views.detailEnd.setSingleLine(true);
            views.detailEnd.setGravity(Gravity.CENTER_VERTICAL);
            views.detailEnd.setTextAppearance(context, 2131296284);
            views.detailEnd.setMaxEms(10);
            layout3 = new LinearLayout(context);
            layout3.setClickable(false);
            layout3.setOrientation(LinearLayout.HORIZONTAL);
            layout3.setGravity(Gravity.CENTER_VERTICAL);
            layout3.addView(views.detailStart, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            layout3.addView(views.detailEnd, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layout2.addView(layout3, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }

        // The inflated root is cast to ProgressBar, so the layout must have one at its root or the
        // cast throws. It is placed below the text in layout2.
        if (showProgress) {
            views.progressBar = (ProgressBar) LayoutInflater.from(context)
                    .inflate(2130903202, null);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            p.topMargin = paddingMedium;
            layout2.addView(views.progressBar, p);
        }
        // Fixed-height rows keep their natural height; all others get at least the shared item
        // height.
        if (!fixedHeight) {
            root.setMinimumHeight(ListItemEx.getItemHeight(context));
        }
        // Each call makes new views but overwrites the same holder's fields, so a row built
        // earlier by this builder would then point at the new views.
        return root;
    }
}
