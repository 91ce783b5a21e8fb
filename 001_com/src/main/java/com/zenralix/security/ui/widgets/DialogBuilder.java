/*
 * Fluent builder that collects dialog settings in an AlertParams and turns them into a
 * BaseAlertDialog in create(). Each setter writes fields and returns this, so calls chain and a
 * later call overwrites an earlier one. create() reads the fields in a fixed order: header (custom
 * view, or title and icon), message, up to three buttons, an optional list, a content view, and
 * finally key and cancel behaviour. Setters that take resource ids resolve text through the
 * builder's context when they are called, not in create(). show() is create() followed by
 * dialog.show().
 */
package com.zenralix.security.ui.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;
import com.zenralix.security.R;

public final class DialogBuilder {
    private final AlertParams params;

    public DialogBuilder(Context context)
    {
      this.params = new AlertParams(context);
    }

    public final BaseAlertDialog create() {
      BaseAlertDialog dialog = new BaseAlertDialog(this.params.context);
      AlertController controller = dialog.controller;
      AlertParams alertparams = this.params;
      // alertparams.customView takes the place of title and icon, which are applied only when it
      // is null.
      if(alertparams.customView != null)
        controller.setCustomView(alertparams.customView);
      else{
    	  if(alertparams.title != null)
    		  controller.setTitle(alertparams.title); 
    	  if(alertparams.icon != null)
    		  controller.setIcon(alertparams.icon); 
    	  // Only non-negative values reach setIconId; setIcon(int) is the setter that stores this
    	  // field.
    	  if(alertparams.selectedPosition >= 0)
    		  controller.setIconId(alertparams.selectedPosition);
      }

      if (alertparams.message != null)
    	  controller.setMessage(alertparams.message);
      // A button is added only when its text is set. The listener may be null, as
      // setNegativeButton(CharSequence) leaves it.
      if (alertparams.positiveText != null)
    	  controller.setButton(AlertDialog.BUTTON_POSITIVE, alertparams.positiveText,alertparams.positiveListener, null);
      if (alertparams.negativeText != null)
    	  controller.setButton(AlertDialog.BUTTON_NEGATIVE, alertparams.negativeText,alertparams.negativeListener, null);
      if (alertparams.neutralText != null)
    	  controller.setButton(AlertDialog.BUTTON_NEUTRAL, alertparams.neutralText,alertparams.neutralListener, null);
      if (alertparams.isSingleChoice)
    	  controller.enableForceFlag();
      // Any of items, cursor or adapter triggers building a list view. In multi-choice mode
      // (inverseBackground, set by setMultiChoiceItems), a cursor selects CursorChoiceAdapter and
      // otherwise CheckedListAdapter is used. In the plain branch, a cursor wins over a supplied
      // adapter, which wins over an ArrayAdapter built from items.
      if((alertparams.items != null) || (alertparams.cursor != null) || (alertparams.adapter != null)){
    	  AlertController.RecycleListView recyclelistview = (AlertController.RecycleListView)alertparams.inflater.inflate(0x7f0300a3, null);
          ListAdapter listadapter=null;
    	  if(alertparams.inverseBackground)
    		  if(alertparams.cursor == null)
    		  {
    			  listadapter = new CheckedListAdapter(alertparams,alertparams.context, alertparams.items,recyclelistview);
    		  }else{
    			  listadapter = new CursorChoiceAdapter(alertparams,alertparams.context,alertparams.cursor,recyclelistview);
    		  }
    	  else
           {
    		  int i;
    		  // keepOpenOnChoice is set only by the single-choice setters and selects the item
    		  // layout with a choice indicator; other lists use the plain item layout.
    		  if(alertparams.keepOpenOnChoice)
	    		  i = R.layout.popup_list_item_choice;
    		  else
    			  i = R.layout.popup_list_plain_item;
    		  if(alertparams.cursor == null){
    			  if(alertparams.adapter != null)
    				  listadapter = alertparams.adapter;
    			  else
    				  listadapter = new ArrayAdapter(alertparams.context, i, 0x7f0d025b, alertparams.items);
    		  }else{
    			  // Only the labelColumn column is bound, into the same text view id used by the
    			  // ArrayAdapter branch.
    			  listadapter = new SimpleCursorAdapter(alertparams.context, i, alertparams.cursor, 
    					  new String[]{alertparams.labelColumn},new int[]{0x7f0d025b});
    		  }
           }
    	  if(alertparams.selectionCallback != null){
    		  ItemSelectionListener listener = alertparams.selectionCallback;
    	  }

          // The adapter and the initially checked position go to the controller; the list view
          // built here is attached at the end of this block.
          controller.listAdapter = listadapter;
          controller.checkedItem = alertparams.checkedItem;
          // A single-choice listener takes precedence; the multi-choice listener is used only when
          // itemClickListener is null, as setAdapter and setMultiChoiceItems leave it.
          if(alertparams.itemClickListener != null)
              recyclelistview.setOnItemClickListener(new SingleChoiceClickListener(alertparams,controller));
          else if(alertparams.multiChoiceListener != null)
        	  recyclelistview.setOnItemClickListener(new MultiChoiceClickListener(alertparams, recyclelistview, controller));
          if(this.params.itemSelectedListener != null)
        	  recyclelistview.setOnItemSelectedListener(this.params.itemSelectedListener);
          // 1 is ListView.CHOICE_MODE_SINGLE and 2 is CHOICE_MODE_MULTIPLE, matching the
          // single-choice and multi-choice list styles chosen above.
          if(this.params.keepOpenOnChoice)
        	  recyclelistview.setChoiceMode(1);
          else if(this.params.inverseBackground)
        	  recyclelistview.setChoiceMode(2);
          recyclelistview.mRecycleOnMeasure = this.params.cancelable;
          controller.listView = recyclelistview;
      }

      // When viewSpacingSet is true, the content view gets the stored spacing values.
      // setCustomView clears that flag, so views passed through it take the call without spacing.
      if (this.params.dialogView != null) {
    	  if(this.params.viewSpacingSet)
    		  controller.setContentView(this.params.dialogView, this.params.viewSpacingLeft, this.params.viewSpacingTop, this.params.viewSpacingRight, this.params.viewSpacingBottom);
    	  else
    		  controller.setContentViewWithoutPadding(this.params.dialogView);
      }
      // Assigned even when null, replacing any cancel listener on the new dialog.
      dialog.setOnCancelListener(this.params.cancelListener);
      if(this.params.keyListener != null)
    	  dialog.setOnKeyListener(this.params.keyListener);
      // hasDefaultBackground is the field setCanceledOnTouchOutside writes, and cancelableOnTouch
      // is the one setCancelable writes.
      dialog.setCanceledOnTouchOutside(this.params.hasDefaultBackground);
      dialog.setCancelable(this.params.cancelableOnTouch);
      return dialog;
    }

    public final DialogBuilder setMessage(int titleId) {
      this.params.message = this.params.context.getText(titleId);
      return this;
    }

    public final DialogBuilder setPositiveButton(int textId, OnClickListener listener)
    {
      this.params.positiveText = this.params.context.getText(textId);
      this.params.positiveListener = listener;
      return this;
    }

    public final DialogBuilder setOnCancelListener(OnCancelListener listener){
        this.params.cancelListener = listener;
    	  return this;
    }

    public final DialogBuilder setCustomView(View view) {
      this.params.dialogView = view;
      this.params.viewSpacingSet = false;
      return this;
    }

    /**
     * Clearing itemClickListener means a list built from this adapter gets a click handler only if
     * a multi-choice listener is also set.
     */
    public final DialogBuilder setAdapter(ListAdapter adapter){
        this.params.adapter = adapter;
    	  this.params.itemClickListener = null;
    	  return this;
    }

    /**
     * checkorderids is the initially checked position; keepOpenOnChoice switches create() to the
     * choice item layout and single choice mode.
     */
    public final DialogBuilder setSingleChoiceAdapter(ListAdapter adapter, int checkorderids, OnClickListener clickListener) {
        this.params.adapter = adapter;
    	  this.params.itemClickListener = clickListener;
    	  this.params.checkedItem = checkorderids;
    	  this.params.keepOpenOnChoice = true;
    	  return this;
    }

    public final DialogBuilder setMessage(CharSequence message)
    {
    	this.params.message = message;
    	return this;
    }

    public final DialogBuilder setPositiveButton(CharSequence text, OnClickListener listener)
    {
    	this.params.positiveText = text;
    	this.params.positiveListener = listener;
    	return this;
    }

    public final DialogBuilder setCancelable(boolean cancelable)
    {
    	this.params.cancelableOnTouch = cancelable;
    	return this;
    }

    public final DialogBuilder setSingleChoiceItems(CharSequence items[], int checkedposition, OnClickListener listener){
    	this.params.items = items;
    	this.params.itemClickListener = listener;
    	this.params.checkedItem = checkedposition;
    	this.params.keepOpenOnChoice = true;
    	return this;
    }

    public final DialogBuilder setItems(CharSequence[] items,OnClickListener listener) {
        this.params.items = items;
    	  this.params.itemClickListener = listener;
    	  return this;
    }

    /**
     * Setting inverseBackground is what create() reads as multi-choice mode; checkedItems is reset
     * to null.
     */
    public final DialogBuilder setMultiChoiceItems(CharSequence listItems[], OnMultiChoiceClickListener listener) {

		this.params.items = listItems;
		this.params.multiChoiceListener = listener;
		this.params.checkedItems = null;
		this.params.inverseBackground = true;
		return this;
    }

    public final BaseAlertDialog show()
    {
      BaseAlertDialog dialog = create();
      dialog.show();
      return dialog;
    }

    public final DialogBuilder setTitle(int titleId) {
    	  this.params.title = this.params.context.getText(titleId);
    	  return this;
    }

    public final DialogBuilder setNegativeButton(int textId, OnClickListener listener)
    {
    	this.params.negativeText = this.params.context.getText(textId);
    	this.params.negativeListener = listener;
    	return this;
    }

    public final DialogBuilder setTitle(CharSequence title)
    {
    	this.params.title = title;
    	return this;
    }

    public final DialogBuilder setCanceledOnTouchOutside(boolean touchOutside) {
    	this.params.hasDefaultBackground = touchOutside;
    	return this;
    }

    public final DialogBuilder setIcon(int selectedPosition) {
    	this.params.selectedPosition = selectedPosition;
    	return this;
    }

    public final DialogBuilder setNeutralButton(int textId, OnClickListener listener) {
    	this.params.neutralText = this.params.context.getText(textId);
    	this.params.neutralListener = listener;
    	return this;
    }

    /**
     * Adds a negative button with no click listener.
     */
    public final DialogBuilder setNegativeButton(CharSequence negativeText) {
    	this.params.negativeText = negativeText;
    	this.params.negativeListener = null;
    	return this;
    }

    public final DialogBuilder setItems(int itemsId, OnClickListener listener){
    	this.params.items = this.params.context.getResources().getTextArray(itemsId);
    	this.params.itemClickListener = listener;
    	return this;
    }

    /**
     * The first argument is the checked position. The items come from one fixed array resource
     * whatever the caller passes.
     */
    public final DialogBuilder setSingleChoiceItems(int i, OnClickListener listener) {
    	this.params.items = this.params.context.getResources().getTextArray(0x7f0a002e);
    	this.params.itemClickListener = listener;
    	this.params.checkedItem = i;
    	this.params.keepOpenOnChoice = true;
    	return this;
    }
}
