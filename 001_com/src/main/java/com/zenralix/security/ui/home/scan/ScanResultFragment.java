/*
 * Drives the scan screen. A tap on the score view starts a ScanLoader, runs ScanRecordWorker or
 * opens the detail activity, depending on the status text shown at the time. The ScanListener
 * callbacks (onStart2, onProgress, onCancel, onFinish) are each posted to the UI thread through
 * runOnUi as a small runnable that updates the score circle, percent text, status and action
 * button. The score itself is kept in SettingsStore under scan_record and is read again whenever
 * it is shown. scanItems holds the latest loaded results until they are handed to the detail
 * activity, processed by ScanRecordWorker or saved with instance state.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.PercentTextView;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.ScoreCircleView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScanResultFragment extends Fragment implements View.OnClickListener, ScanListener {
    private TextView actionButton;
    /**
     * The running scan loader, or null after a cancel. showCancelDialog treats a non-null loader
     * that is scanning as an active scan.
     */
    ScanLoader loader;
    private LoaderManager.LoaderCallbacks loaderCallbacks = new ScanLoaderCallbacks(this);
    /**
     * Post-incremented on each scan start, so every scan gets a fresh loader id and the current
     * loader's id is always loaderId - 1.
     */
    int loaderId = 0;
    /**
     * Optional observer of scan start, progress, finish and cancel; each use checks it for null
     * first.
     */
    ScanListener2 listener;
    PercentTextView percentView;
    /**
     * Set by the loader callbacks or restored from saved state. It is set to null after being
     * passed to the detail activity, after ScanRecordWorker runs and on loader reset.
     */
    ArrayList scanItems = null;
    /**
     * Set to true only by InitialUpdateRunnable; until then onResume skips its score refresh.
     */
    boolean scanFinished = false;
    RotatingProgressDialog progressDialog;
    ScoreCircleView scoreView;
    TextView statusView;

    /**
     * Does nothing until onCreateView has found the button. A textId of 0 clears the text. When
     * clickable, taps go to onClick, which opens the details, and a background is set; otherwise
     * the listener and background are removed.
     */
    final void setActionButton(int textId, boolean clickable, boolean visible) {
        if(this.actionButton == null) {
            return;
        }

        if(visible) {
            this.actionButton.setVisibility(View.VISIBLE);
        } else {
            this.actionButton.setVisibility(View.INVISIBLE);
        }

        if(clickable) {
            this.actionButton.setOnClickListener(this);
            this.actionButton.setBackgroundResource(2130837778);
        } else {
            this.actionButton.setOnClickListener((View.OnClickListener)null);
            this.actionButton.setBackgroundDrawable(null);
        }

        if(textId != 0) {
            this.actionButton.setText(textId);
        } else {
            this.actionButton.setText((CharSequence)null);
        }
    }

    /**
     * Scales the view around its centre to 1.5 times and back over 600 ms; for example, a view 200
     * px wide pivots at x = 100.
     */
    static void bounceView(View view) {
        ViewHelper.setPivotX(view, (float)(view.getWidth() / 2));
        ViewHelper.setPivotY(view, (float)(view.getHeight() / 2));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 1.5F, 1.0F}), ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 1.5F, 1.0F}));
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(600L);
        animatorSet.start();
    }

    /**
     * Drops the runnable when getActivity() is null, so callbacks that arrive after the fragment
     * is detached do nothing.
     */
    final void runOnUi(Runnable runnable) {
        if(this.getActivity() != null) {
            this.getActivity().runOnUiThread(runnable);
        }

    }

    /**
     * Unlike setActionButton, this always leaves the button unclickable and without a background.
     */
    final void setActionText(String text, boolean visible) {
        if(this.actionButton == null) {
            return;
        }

        if(visible) {
            this.actionButton.setVisibility(View.VISIBLE);
        } else {
            this.actionButton.setVisibility(View.INVISIBLE);
        }

        this.actionButton.setOnClickListener((View.OnClickListener)null);
        this.actionButton.setBackgroundDrawable(null);
        this.actionButton.setText(text);
    }

    // Suggests a new scan when there is no score yet or the last scan is older than three days.
    final void updateScanTime(int score) {
        // A score of -1 shows the button text but without a click listener.
        if(score == -1) {
            this.setActionButton(2131231463, false, true);
            return;
        }

        long scanTime = SettingsStore.getLong2("scan_time");
        // For example, a scan_time four days old exceeds the limit and shows that prompt; one two
        // days old hides the button with empty text.
        if(System.currentTimeMillis() - scanTime > 259200000L) {
            this.setActionButton(2131231465, false, true);
            return;
        }

        this.setActionText("", false);
    }

    @Override
    public final void onStart2() {
        this.runOnUi(new StartScanRunnable(this));
    }

    /**
     * Both views animate over 800 ms to the same score, so the circle and the number stay in step.
     */
    public final void animateScore(int score) {
        this.scoreView.animatePercent(800, score);
        this.percentView.animatePercent(800, new int[]{score});
    }

    /**
     * The text argument ends up as the visible action text during the scan.
     */
    @Override
    public final void onProgress(int score, int scanType, String text) {
        this.runOnUi(new ScorePercentRunnable(this, score, text, scanType));
    }

    public final void setListener(ScanListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel() {
        this.runOnUi(new ShowResultRunnable(this));
    }

    @Override
    public final void onFinish() {
        this.runOnUi(new ShowEndRunnable(this));
    }

    /**
     * Returns null, not an empty list, when no items are loaded. Otherwise it returns a new list,
     * possibly empty, of the enabled items with a nonzero status.
     */
    public final List getHighRiskItems() {
        if(this.scanItems != null && this.scanItems.size() != 0) {
            ArrayList result = new ArrayList();
            Iterator iterator = this.scanItems.iterator();

            while(iterator.hasNext()) {
                ScanItem item = (ScanItem)iterator.next();
                if(item.getStatus() != 0 && item.isEnabled()) {
                    result.add(item);
                }
            }

            return result;
        } else {
            return null;
        }
    }

    public final boolean handleBackPressed() {
        return this.showCancelDialog();
    }

    public final boolean showCancelDialog() {
        boolean showDialog;
        // A dialog is offered only while a loader exists and reports that it is scanning.
        if(this.loader != null && this.loader.isScanning()) {
            showDialog = true;
        } else {
            showDialog = false;
        }

        if(showDialog) {
            // The loader is paused before the dialog is shown. The dialog cannot be dismissed
            // without a button, and true tells handleBackPressed that the press was handled.
            this.loader.setPaused(true);
            (new DialogBuilder(this.getActivity())).setMessage(2131232295).setTitle(2131232296).setPositiveButton(17039370, new CancelScanListener(this)).setNegativeButton(17039369, new CancelClickListener(this)).setCancelable(false).create().show();
            return true;
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores scanItems under the same key that onSaveInstanceState writes.
        if(savedInstanceState != null) {
            this.scanItems = savedInstanceState.getParcelableArrayList("com.zenralix.security.ui.home.scan.CheckResultDetailActivity_SCAN_LIST");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 matches the detail activity started below. On return, the status, the
        // age prompt and the score are refreshed whatever the resultCode.
        if(requestCode == 1000) {
            this.statusView.setText(2131231488);
            int score = SettingsStore.getInt2("scan_record");
            this.updateScanTime(score);
            this.animateScore(score);
        }
    }

    @Override
    public void onClick(View view) {
        // Score-view taps are dispatched on the status text. The startup/cancel text, or the text
        // shown at 100 or more, starts a new scan. The text ShowEndRunnable shows when every item
        // is fixable runs ScanRecordWorker. The below-100 text falls through to the details
        // branch, and the scanning text opens the cancel dialog.
        switch(view.getId()) {
        case 2131558683:
            String text = (String)this.statusView.getText();
            if(!text.equals(this.getString(2131231488)) && !text.equals(this.getString(2131232291))) {
                if(text.equals(this.getString(2131232288))) {
                    ReportUtils.sendUserClick(24);
                    // The progress dialog is created on first use and reused afterwards;
                    // ScanCompleteRunnable dismisses it.
                    if(this.progressDialog == null) {
                        this.progressDialog = new RotatingProgressDialog(this.getActivity());
                        this.progressDialog.setMessage(this.getString(2131231333));
                        this.progressDialog.setCancelable(false);
                    }

                    // After the dialog is shown, a new thread runs ScanRecordWorker, whose UI
                    // steps come back through runOnUi.
                    this.progressDialog.show();
                    (new Thread(new ScanRecordWorker(this))).start();
                    return;
                }

                if(!text.equals(this.getString(2131231489))) {
                    if(text.equals(this.getString(2131232290))) {
                        this.showCancelDialog();
                    }
                    return;
                }

                // Opens the result details, like the action button.
                break;
            }

            // Because the id is fresh, initLoader creates a new loader through the callbacks. For
            // example, the first scan uses id 0 and leaves loaderId at 1.
            this.loader = (ScanLoader)this.getLoaderManager().initLoader(this.loaderId++, (Bundle)null, this.loaderCallbacks);
            this.loader.startLoading();
            this.statusView.setText(2131232290);
            return;
        case 2131558686:
            break;
        default:
            return;
        }

        // Handing the list over clears scanItems, so a second tap before a new scan shows the
        // toast instead.
        if(this.scanItems != null) {
            Intent intent = new Intent(this.getActivity(), CheckResultDetailActivity.class);
            intent.putParcelableArrayListExtra("com.zenralix.security.ui.home.scan.CheckResultDetailActivity_SCAN_LIST", this.scanItems);
            this.startActivityForResult(intent, 1000);
            this.scanItems = null;
        } else {
            Toast.makeText(this.getActivity(), 2131232351, 0).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903102, (ViewGroup)null);
        this.scoreView = (ScoreCircleView)view.findViewById(2131558683);
        // Only the score view gets this fragment as click listener here; the action button gets it
        // through setActionButton.
        this.scoreView.setOnClickListener(this);
        this.percentView = (PercentTextView)view.findViewById(2131558684);
        this.statusView = (TextView)view.findViewById(2131558685);
        this.actionButton = (TextView)view.findViewById(2131558686);
        // The first score display is delayed until 500 ms after the view is created.
        view.postDelayed(new InitialUpdateRunnable(this), 500L);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh until InitialUpdateRunnable has set scanFinished.
        if(this.scanFinished) {
            int score = SettingsStore.getInt2("scan_record");
            this.updateScanTime(score);
            this.animateScore(score);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves scanItems, possibly null, under the key that onActivityCreated reads.
        outState.putParcelableArrayList("com.zenralix.security.ui.home.scan.CheckResultDetailActivity_SCAN_LIST", this.scanItems);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
