/*
 * Shows four guide images in a ViewPager with a page indicator. The indicator gives way to the
 * start button on the last page. Pressing start or back stores guide status 3, opens HomeActivity
 * and finishes.
 */
package com.zenralix.security.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.LBEActivity;
import com.zenralix.security.ui.home.HomeActivity;
import com.zenralix.security.ui.widgets.PageIndicator;

public class GuideActivity extends LBEActivity implements OnPageChangeListener,
		OnClickListener {

	private ViewPager viewPager;
	private GuidePagerAdapter guideAdapter;
	private PageIndicator pageIndicator;
	private TextView btnStart;

	/**
	 * Array order is page order, and the array length sets the adapter count that sizes the
	 * indicator.
	 */
	private int[] guideImages = new int[] { 
			R.drawable.ic_guide_1,
			R.drawable.ic_guide_2, 
			R.drawable.ic_guide_3, 
			R.drawable.ic_guide_4 };

	private void enterHome() {
		// Any exception from storing the status or starting HomeActivity is swallowed; finish()
		// runs either way.
		try {
			SettingsStore.setInt("guide_status_51", 3);
			startActivity(new Intent(this,HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {

		}
		finish();
	}

	@Override
	public void onBackPressed() {
		enterHome();
	}

	@Override
	public void onClick(View v) {
		if (v == btnStart)
			enterHome();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guide_activity);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pageIndicator = (PageIndicator) findViewById(R.id.pageIndicator);
		btnStart = (TextView) findViewById(R.id.btnStartNew);

		guideAdapter = new GuidePagerAdapter(this, this, guideImages);

		viewPager.setAdapter(guideAdapter);
		viewPager.setOnPageChangeListener(this);

		pageIndicator.setTotalPageSize(guideAdapter.getCount());

		viewPager.setCurrentItem(0);
		pageIndicator.setCurrentPage(0);

		btnStart.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		pageIndicator.setCurrentPage(position);

		// On the last page (count - 1) the start button takes the indicator's place; moving back
		// to an earlier page swaps them again.
		if (position == guideAdapter.getCount() - 1) {
			pageIndicator.setVisibility(View.GONE);
			btnStart.setVisibility(View.VISIBLE);
		} else {
			btnStart.setVisibility(View.GONE);
			pageIndicator.setVisibility(View.VISIBLE);
		}
	}
}
