/*
 * Shows adware details for the package named by the pkg_name extra. onCreate walks from the
 * package's ids through linked record ids to collect AdwareDetail entries and ORs their risk
 * levels into one flag set. That flag set and the entries then fill three collapsible panels:
 * behavior labels chosen by flag bits, the entry names, and a pager of risk pages with up to five
 * indicator dots. Title-bar tabs store a blocked or overlayed mode through SdkFacade, or open a
 * report or risk-level dialog. An exception in the first setup block finishes the activity before
 * anything is shown.
 */
package com.zenralix.security.ui.adblock;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.adblock.AdwareDetail;
import com.zenralix.security.service.adblock.AdwareManager;
import com.zenralix.security.service.adblock.AdwareRecord;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.SizedDrawable;
import com.zenralix.security.ui.widgets.SlideAnimation;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.service.plugin.PluginInstaller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AdwareDetailActivity extends LBEActionBarActivity implements
		OnClickListener, ActionListener {

	private ImageView iconView;
	private TextView nameView;
	private TextView summaryView;
	private ImageView stateIcon;

	private LinearLayout panelOne;
	private LinearLayout panelTwo;
	private LinearLayout panelThree;

	private LinearLayout panelOneButton;
	private LinearLayout panelTwoButton;
	private LinearLayout panelThreeButton;

	private LinearLayout panelOneList;
	private LinearLayout panelTwoList;
	private LinearLayout panelThreeList;

	/**
	 * Holds the collected AdwareDetail objects in ascending id order; it stays null when the
	 * pkg_name extra is missing, and the activity then finishes.
	 */
	@SuppressWarnings("rawtypes")
	private List details;
	/**
	 * Filled in onCreate with one inflated page for each of the five high risk bits that is set,
	 * so it holds at most five views. Its size decides which indicator dots show and the count on
	 * panel three.
	 */
	List pageViews;

	private SdkFacade securityManager;
	private OpsDelta packageRecord;
	/**
	 * Bitwise OR of every collected detail's riskLevel, or 0 when no detail was found.
	 */
	private int riskFlags;

	/**
	 * Made non-cancelable in onCreate, shown by uninstallPackage and dismissed in onDestroy.
	 */
	RotatingProgressDialog loadingDialog;

	AppPackageFile appInfo;

	private TitleBarWidget actionSheet;
	private StateIndicatorView reportButton;
	private StateIndicatorView blockButton;
	private StateIndicatorView overlayButton;
	private ActionItem dismissButton;

	Handler handler = new DetailHandler(this);

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {

			// The click report is sent before super.onCreate and before the pkg_name extra is
			// checked, so it also goes out when the activity finishes at once.
			ReportUtils.sendUserClick(79);

			super.onCreate(savedInstanceState);
			securityManager = ServiceLocator.getSdkFacade();
			loadingDialog = new RotatingProgressDialog(this);
			loadingDialog.setMessage(getString(R.string.app_security_loading));
			loadingDialog.setCancelable(false);

			String pkgName = getIntent().getStringExtra("pkg_name");
			if (pkgName != null) {
				appInfo = AppPackageFile.forPackage(this, pkgName);
				// If this returns null, getPackageSet below throws, the catch finishes the
				// activity and onCreate returns.
				packageRecord = securityManager.getAdwareInfo(pkgName);

				details = new ArrayList();
				AdwareManager adwareManager = new AdwareManager(this);
				SparseArray<AdwareRecord> reports = adwareManager.getEntries();
				SparseArray<AdwareDetail> detailMap = new SparseArray<AdwareDetail>();

				LinkedList<Integer> q = new LinkedList<Integer>(
						packageRecord.getPackageSet());

				// Collect the records reachable from the package, following linked ids.
				while (q.size() > 0) {
					int id = q.removeFirst();
					// detailMap doubles as the visited set, so cyclic links end. For example, with
					// package ids {5}, where record 5 links to 7 and record 7 links to 5: 5 is
					// parsed, 7 is queued and parsed, then 5 is dequeued again and skipped. An id
					// with no record is dropped and its links are never followed.
					if (detailMap.get(id) == null) {
						AdwareRecord record = reports.get(id);
						if (record != null) {
							detailMap.put(id, AdwareDetail.parse(record));
							q.addAll(record.getLinkedIds());
						}
					}
				}

				// valueAt walks a SparseArray in ascending key order, so details end up sorted by
				// record id, not by discovery order.
				for (int i = 0; i < detailMap.size(); ++i) {
					details.add(detailMap.valueAt(i));
				}
				// For example, risk levels 0x1 and 0x2000001 give riskFlags 0x2000001.
				riskFlags = 0;
				for (Object detailItem : details) {
					AdwareDetail d = (AdwareDetail) detailItem;
					riskFlags |= d.riskLevel;
				}
			} else {
				finish();
				return;
			}

			pageViews = new ArrayList();

			setContentView(R.layout.adware_detail);
			actionSheet = getActionBarView();
			actionSheet.setTitle(getString(R.string.adware_detail_title));

			// The tabs are only created here. refreshActionSheet decides which of them are added
			// to the bar.
			reportButton = actionSheet.newTab();
			reportButton.setState(0);
			reportButton.setLabel(R.string.adware_detail_report);
			reportButton.setActionListener(this);
			blockButton = actionSheet.newTab();
			blockButton.setState(3);
			blockButton.setLabel(R.string.process_state_block);
			blockButton.setActionListener(this);
			overlayButton = actionSheet.newTab();
			overlayButton.setState(3);
			overlayButton.setLabel(R.string.process_state_overlay);
			overlayButton.setActionListener(this);
			dismissButton = actionSheet.newAction();
			// The help icon is scaled to 32 dp, converted to pixels with the screen's display
			// metrics.
			SizedDrawable sd = new SizedDrawable(getResources().getDrawable(
					R.drawable.titlebar_help_normal), (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
							getResources().getDisplayMetrics()));
			dismissButton.setIcon(sd).setActionListener(this);
			actionSheet.addAction(dismissButton);

			iconView = (ImageView) findViewById(R.id.adware_detail_icon);
			nameView = (TextView) findViewById(R.id.adware_detail_label);
			summaryView = (TextView) findViewById(R.id.adware_detail_summary);
			stateIcon = (ImageView) findViewById(R.id.adware_detail_state);
		} catch (Exception exception) {
			finish();
			return;
		}

		// A failure in this header block calls finish but does not return, so panel setup below
		// still runs.
		try {
			if (packageRecord != null) {
				iconView.setImageDrawable(appInfo.getIcon());
				nameView.setText(appInfo.getLabel());
				summaryView.setText(getString(R.string.adware_detail_summary,
						packageRecord.getOpCount()));
				if (packageRecord.getMode() == Status.BLOCKED) {
					stateIcon.setVisibility(View.VISIBLE);
				} else {
					stateIcon.setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception exception) {
			try {
				finish();
			} catch (Exception finishException) {
				finish();
				return;
			}
		}

		try {
			panelOne = (LinearLayout) findViewById(R.id.adware_detail_panel_one);
			panelTwo = (LinearLayout) findViewById(R.id.adware_detail_panel_two);
			panelThree = (LinearLayout) findViewById(R.id.adware_detail_panel_three);
			// All three panels use the same child ids for their button and list, so each lookup is
			// scoped to its own panel.
			panelOneButton = (LinearLayout) panelOne
					.findViewById(R.id.adware_detail_button);
			panelTwoButton = (LinearLayout) panelTwo
					.findViewById(R.id.adware_detail_button);
			panelThreeButton = (LinearLayout) panelThree
					.findViewById(R.id.adware_detail_button);

			panelOneButton.setOnClickListener(this);
			panelTwoButton.setOnClickListener(this);
			panelThreeButton.setOnClickListener(this);
			panelOneList = (LinearLayout) panelOne
					.findViewById(R.id.adware_detail_list);
			panelTwoList = (LinearLayout) panelTwo
					.findViewById(R.id.adware_detail_list);
			panelThreeList = (LinearLayout) panelThree
					.findViewById(R.id.adware_detail_list);

			TextView labelView;
			labelView = newDetailLabel();
			labelView.setText(R.string.detail_behavior);
			panelOneList.addView(labelView);

			// Each set bit adds one label under the heading, in the order of these checks rather
			// than bit order. The first five bits checked also add a page to the pager further
			// down.
			if ((riskFlags & 0x2000000) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230897);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x1000000) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230898);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x4000000) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230899);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x8000000) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230900);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x10000000) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230901);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x4) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230881);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x80) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230886);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x20) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230884);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x2) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230880);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x1) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230879);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x40) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230885);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x800) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230890);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x1000) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230891);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x200) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230888);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x400) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230889);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x10) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230883);
				panelOneList.addView(labelView);
			}
			if ((riskFlags & 0x100) != 0) {
				labelView = newDetailLabel();
				labelView.setText(2131230887);
				panelOneList.addView(labelView);
			}

			TextView countView = (TextView) panelOneButton
					.findViewById(R.id.adware_detail_button_title);
			countView.setText(R.string.detail_behavior_title);
			// The first entry is the heading, not a behavior.
			int count = -1 + panelOneList.getChildCount();
			countView = (TextView) panelOneButton
					.findViewById(R.id.adware_detail_button_indicator);
			// For example, a heading plus 11 behavior labels gives a count of 11, which is shown
			// as "9+".
			countView.setText(count > 9 ? "9+" : String.valueOf(count));

			// Panel two is filled here, after panel one, and its count excludes no heading because
			// it has none.
			updateDetailCount();

			ViewPager pager = (ViewPager) panelThree
					.findViewById(R.id.adware_detail_pager);
			ImageView pageIndicator0 = (ImageView) panelThree
					.findViewById(R.id.adware_detail_page_indicator_0);
			ImageView pageIndicator1 = (ImageView) panelThree
					.findViewById(R.id.adware_detail_page_indicator_1);
			ImageView pageIndicator2 = (ImageView) panelThree
					.findViewById(R.id.adware_detail_page_indicator_2);
			ImageView pageIndicator3 = (ImageView) panelThree
					.findViewById(R.id.adware_detail_page_indicator_3);
			ImageView pageIndicator4 = (ImageView) panelThree
					.findViewById(R.id.adware_detail_page_indicator_4);

			LayoutInflater inflater = LayoutInflater.from(this);
			View v;

			pageViews.clear();
			// Pages are added for the same five bits and in the same order as the first five
			// labels above.
			if ((riskFlags & 0x2000000) != 0) {
				v = inflater.inflate(2130903048, null);
				pageViews.add(v);
			}
			if ((riskFlags & 0x1000000) != 0) {
				v = inflater.inflate(2130903045, null);
				pageViews.add(v);
			}
			if ((riskFlags & 0x4000000) != 0) {
				v = inflater.inflate(2130903046, null);
				pageViews.add(v);
			}
			if ((riskFlags & 0x8000000) != 0) {
				v = inflater.inflate(2130903044, null);
				pageViews.add(v);
			}
			if ((riskFlags & 0x10000000) != 0) {
				v = inflater.inflate(2130903047, null);
				pageViews.add(v);
			}
			// The adapter is set only after pageViews is filled, so the pager sees the final page
			// list from the start.
			pager.setAdapter(new DetailPagerAdapter(this));
			// Shows one dot per page for 2 to 5 pages. A single page or no pages hides every dot.
			if (pageViews.size() == 1 || pageViews.size() == 0) {
				pageIndicator0.setVisibility(View.GONE);
				pageIndicator1.setVisibility(View.GONE);
				pageIndicator2.setVisibility(View.GONE);
				pageIndicator3.setVisibility(View.GONE);
				pageIndicator4.setVisibility(View.GONE);
			} else if (pageViews.size() == 2) {
				pageIndicator0.setVisibility(View.VISIBLE);
				pageIndicator1.setVisibility(View.VISIBLE);
				pageIndicator2.setVisibility(View.GONE);
				pageIndicator3.setVisibility(View.GONE);
				pageIndicator4.setVisibility(View.GONE);
			} else if (pageViews.size() == 3) {
				pageIndicator0.setVisibility(View.VISIBLE);
				pageIndicator1.setVisibility(View.VISIBLE);
				pageIndicator2.setVisibility(View.VISIBLE);
				pageIndicator3.setVisibility(View.GONE);
				pageIndicator4.setVisibility(View.GONE);
			} else if (pageViews.size() == 4) {
				pageIndicator0.setVisibility(View.VISIBLE);
				pageIndicator1.setVisibility(View.VISIBLE);
				pageIndicator2.setVisibility(View.VISIBLE);
				pageIndicator3.setVisibility(View.VISIBLE);
				pageIndicator4.setVisibility(View.GONE);
			} else if (pageViews.size() == 5) {
				pageIndicator0.setVisibility(View.VISIBLE);
				pageIndicator1.setVisibility(View.VISIBLE);
				pageIndicator2.setVisibility(View.VISIBLE);
				pageIndicator3.setVisibility(View.VISIBLE);
				pageIndicator4.setVisibility(View.VISIBLE);
			}

			// Marks the first dot to match the setCurrentItem(0) call below, because the listener
			// is not told about that initial position.
			pageIndicator0.setSelected(true);

			pager.setOnPageChangeListener(new PageIndicatorListener(this,
					pageIndicator0, pageIndicator1, pageIndicator2,
					pageIndicator3, pageIndicator4));
			pager.setCurrentItem(0, false);

			countView = (TextView) panelThreeButton
					.findViewById(R.id.adware_detail_button_title);
			countView.setText(R.string.detail_risk_title);
			countView = (TextView) panelThreeButton
					.findViewById(R.id.adware_detail_button_indicator);
			countView.setText(String.valueOf(pageViews.size()));

			// Hides all three lists at once without animation, then panel three slides open as the
			// initially expanded panel.
			collapseViews(false, panelOneList, panelTwoList, panelThreeList);
			expandPanel(panelThreeList);

			refreshActionSheet();
		} catch (Exception exception) {
			finish();
		}
	}

	/**
	 * Does nothing if the list is already visible. Otherwise it measures the list if it was never
	 * measured, sets a negative bottom margin equal to its height so the list starts tucked away,
	 * and animates that margin to 0 over 300 ms. For example, a 240 px list slides from a margin
	 * of -240 to 0.
	 */
	private void expandPanel(View list) {
		if (list.getVisibility() == View.VISIBLE) {
			return;
		}

		list.setVisibility(View.VISIBLE);
		if (list.getMeasuredHeight() == 0) {
			list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		}
		LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) list.getLayoutParams();
		lps.bottomMargin = -list.getMeasuredHeight();
		list.setLayoutParams(lps);

		SlideAnimation anim = new SlideAnimation(list, lps.bottomMargin, 0);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setDuration(300);
		// The listener is given the list being animated.
		anim.setAnimationListener(new DrawingCacheAnimationListener(this, list));
		list.startAnimation(anim);
	}

	/**
	 * Shows the loading dialog and asks the package service to uninstall. If that call throws, the
	 * dialog is dismissed, PluginInstaller.uninstall is used instead and the activity finishes.
	 * Dialog errors are ignored.
	 */
	static void uninstallPackage(AdwareDetailActivity activity, String packageName) {
		try {
			activity.loadingDialog.show();
		} catch (Exception exception) {
		}
		try {
			ServiceLocator.getPackageService().uninstall(packageName,
					new PackageDeleteObserver(activity), 0);
		} catch (Exception exception) {
			try {
				activity.loadingDialog.dismiss();
			} catch (Exception dismissException) {
			}
			new PluginInstaller(activity).uninstall(packageName);
			activity.finish();
		}
	}

	/**
	 * Lists already GONE are skipped. The animated path slides the margin from 0 to minus the
	 * measured height and hands the end of the slide to HideOnAnimationEndListener instead of
	 * setting GONE here.
	 */
	private void collapseViews(boolean withAnimation, View... lists) {
		for (View list : lists) {
			if (list.getVisibility() == View.GONE) {
				continue;
			}
			if (withAnimation) {
				SlideAnimation anim = new SlideAnimation(list, 0,
						-list.getMeasuredHeight());
				anim.setInterpolator(new DecelerateInterpolator());
				anim.setDuration(300);
				anim.setAnimationListener(new HideOnAnimationEndListener(this, list));
				list.startAnimation(anim);
			} else {
				list.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View pressedView) {
		// The tapped panel's own list is collapsed too. If that list was open, its visibility is
		// still VISIBLE while the collapse animation runs, so expandPanel returns early and a
		// second tap on the open panel simply closes it.
		if (pressedView == panelOneButton) {
			collapseViews(true, panelOneList, panelTwoList, panelThreeList);
			expandPanel(panelOneList);
		} else if (pressedView == panelTwoButton) {
			collapseViews(true, panelOneList, panelTwoList, panelThreeList);
			expandPanel(panelTwoList);
		} else if (pressedView == panelThreeButton) {
			collapseViews(true, panelOneList, panelTwoList, panelThreeList);
			expandPanel(panelThreeList);
		}
	}

	/**
	 * Block and overlay only change the stored mode and save it. The report tab opens a confirm
	 * dialog, and the help action opens the risk-level list and returns before the refresh below.
	 * Exceptions are swallowed, and then the state icon and tabs are redrawn from the current
	 * mode.
	 */
	@Override
	public final void onActionClick(ActionItem actionItem) {
		try {
			if (actionItem == blockButton) {
				ReportUtils.sendUserClick(82);
				packageRecord.setMode(Status.BLOCKED);
				securityManager
						.saveAdwareInfo(appInfo.getPackageName(), packageRecord);
			} else if (actionItem == overlayButton) {
				packageRecord.setMode(Status.OVERLAYED);
				securityManager
						.saveAdwareInfo(appInfo.getPackageName(), packageRecord);
			} else if (actionItem == reportButton) {
				DialogBuilder report = new DialogBuilder(this);
				report.setTitle(2131231329)
						.setMessage(getString(R.string.adware_detail_reprot_content,
								appInfo.getLabel()))
						.setPositiveButton(getString(R.string.dialog_confirm),
								new ConfirmClickListener(this))
						.setNegativeButton(getString(android.R.string.cancel))
						.create().show();
			} else if (actionItem == dismissButton) {
				new DialogBuilder(this)
						.setTitle(R.string.dialog_title_risk_level)
						.setItems(R.array.risk_level, new RiskLevelClickListener(this))
						.setCancelable(true).create().show();
				return;
			}
		} catch (Exception exception) {

		}
		if (packageRecord.getMode() == Status.BLOCKED) {
			stateIcon.setVisibility(View.VISIBLE);
		} else {
			stateIcon.setVisibility(View.INVISIBLE);
		}
		refreshActionSheet();
	}

	/**
	 * The bar always ends with two tabs: report, then overlay when the package is blocked or block
	 * otherwise.
	 */
	private void refreshActionSheet() {
		actionSheet.reset();

		// the buttons are tabs of the bottom bar, which is shown once they are in
		actionSheet.addTab(reportButton);
		if (packageRecord.getMode() == Status.BLOCKED) {
			actionSheet.addTab(overlayButton);
		} else {
			actionSheet.addTab(blockButton);
		}

		actionSheet.showBar();
	}

	/**
	 * Each label gets a 6 dp bottom margin, converted to pixels through CommonUtils.
	 */
	private TextView newDetailLabel() {
		TextView view;
		view = new TextView(this);
		view.setTextAppearance(this, R.style.TextAppearance_Small_Emphasis);
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lps.setMargins(0, 0, 0, (int) CommonUtils.dipToPx(this, 6));
		view.setLayoutParams(lps);
		return view;
	}

	/**
	 * Adds one ". name" label per detail, so the count here is the number of details, capped in
	 * the display as "9+" above 9.
	 */
	private void updateDetailCount() {
		AdwareDetail detail;

		if (packageRecord != null) {
			for (Object detailItem : details) {
				detail = (AdwareDetail) detailItem;
				TextView view = newDetailLabel();
				view.setText(new StringBuilder(". ").append(detail.name)
						.toString());
				panelTwoList.addView(view);
			}
		}

		TextView countView = (TextView) panelTwoButton
				.findViewById(R.id.adware_detail_button_title);
		countView.setText(R.string.detail_3rd_app_title);
		int count = panelTwoList.getChildCount();
		countView = (TextView) panelTwoButton
				.findViewById(R.id.adware_detail_button_indicator);
		countView.setText(count > 9 ? "9+" : String.valueOf(count));
	}

	/**
	 * The dialog was created in onCreate, but onCreate can finish early before creating it, for
	 * example when super.onCreate has not run yet.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		loadingDialog.dismiss();
	}
}
