/*
 * Asks the user whether to clean one infected app or package file. The intent supplies a package
 * name or a file path, a threat name and a clean type. The activity shows the app's label, icon
 * and a threat message in a custom view inside a dialog. Its positive, negative and cancel
 * handlers are PromptOkListener, PromptDismissListener and PromptCancelListener, each built with
 * this activity, which can reach the package-visible appItem, packageName and cleanType.
 */
package com.zenralix.security.ui.antivirus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBENonSecureActivity;
import com.zenralix.security.ui.widgets.DialogBuilder;

public class AntiVirusPromptActivity extends LBENonSecureActivity {
	com.zenralix.security.utility.AppPackageFile appItem;
	int cleanType;
	private TextView descView;
	private ImageView iconView;
	private TextView nameView;
	String packageName;
	private String virusName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.packageName = getIntent().getStringExtra("extra_package_name");
		String packagePath = getIntent().getStringExtra("extra_package_path");
		this.virusName = getIntent().getStringExtra("extra_package_virus");
		// A missing clean type defaults to 2; only the value 1 changes the message below.
		this.cleanType = getIntent().getIntExtra("extra_package_cleantype", 2);

		// Without a threat name there is nothing to show, so the activity closes before building
		// any view.
		if (this.virusName == null) {
			finish();
			return;
		}
		try {
			// An installed package name takes precedence over the file path. Any exception while
			// building the AppPackageFile closes the activity.
			if (packageName != null) {
				this.appItem = com.zenralix.security.utility.AppPackageFile.forPackage(this, packageName);
			} else {
				this.appItem = new com.zenralix.security.utility.AppPackageFile(packagePath);
			}

		} catch (Exception e) {
			finish();
			return;
		}

		View view = getLayoutInflater().inflate(R.layout.virus_prompt, null);
		this.nameView = (TextView) view.findViewById(R.id.appname);
		this.iconView = (ImageView) view.findViewById(R.id.appicon);
		this.descView = (TextView) view.findViewById(R.id.virusdesc);
		this.nameView.setText(this.appItem.getLabel());
		this.iconView.setImageDrawable(this.appItem.getIcon());
		this.descView.setText(getString(R.string.virus_scan_found_virus, new Object[] { this.appItem.getLabel(), this.virusName }));
		// Clean type 1 replaces the message set just above with the staging text and recolors it;
		// any other value keeps the first message.
		if (this.cleanType == 1) {
			this.descView.setText(getString(R.string.virus_scan_found_virus_staging, new Object[] { this.appItem.getLabel(), this.virusName }));
			this.descView.setTextColor(getResources().getColor(R.color.wn));
		}
		// Tapping outside does not dismiss the dialog; a cancel by other means goes to
		// PromptCancelListener.
		new DialogBuilder(this)
				.setMessage(R.string.virus_scan_request_clean)
				.setCustomView(view)
				.setPositiveButton(R.string.virus_scan_clean, new PromptOkListener(this))
				.setNegativeButton(android.R.string.cancel, new PromptDismissListener(this))
				.setCanceledOnTouchOutside(false)
				.setOnCancelListener(new PromptCancelListener(this))
				.create()
				.show();
	}
}
