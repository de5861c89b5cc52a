/*
 * Hosts a web-viewer fragment for a URL passed in the launching intent. onCreate reads the URL
 * extra, adds an encoded device parameter when the URL lacks one, and saves the result in
 * preferences. It then inflates the layout and calls selectFragment(0), which builds the fragment,
 * hands it the URL and puts it into the content container. Finishing and back presses both go to
 * that fragment first.
 */
package com.brivirio.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.brivirio.fragment.FragmentWebViewer;
import com.brivirio.signle.delicious.R;
import com.brivirio.util.Util;
import com.jijon.util.UDebug;
import com.jijon.util.UPreferences;
import com.jijon.util.UUtil;

public class WebFragmentActivity extends FragmentActivity{
	private final String TAG = WebFragmentActivity.class.getSimpleName();

	private FragmentWebViewer mFragmentWebViewer;
	
	/**
	 * Starts empty and is replaced from the intent extra; selectFragment passes it on only when it
	 * is non-empty.
	 */
	private String strStart = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		UDebug.debug(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			strStart = bundle.getString(getString(R.string.extra_start_url));
			
			if(TextUtils.isEmpty(strStart)) {
				finish();
			}else {
				// A URL that already contains "device_enc" is left alone. Otherwise "?" or "&" is
				// chosen by whether a query string exists, so "a.html" gets "?device_enc=..."
				// while "a.html?x=1" gets "&device_enc=...".
				if(strStart.indexOf("device_enc") == -1) {
					if(strStart.indexOf("?") == -1) {
						strStart += "?device_enc=" + UUtil.urlEncode(Util.getEncDeviceId(this));
					}else {
						strStart += "&device_enc=" + UUtil.urlEncode(Util.getEncDeviceId(this));
					}
				}
			}
			
			// Runs whether or not the URL was empty, since finish() above does not return early.
			UPreferences.setString(this, getString(R.string.pref_start_web_url), strStart);
		}
		
		setContentView(R.layout.activity_popup_guide);
		selectFragment(0);
	}
	
	@Override
	public void finish() {
		
		// Null when selectFragment has not run yet.
		if (mFragmentWebViewer != null) {
			mFragmentWebViewer.finish();
        }
    	
		super.finish();
		// 0 means no enter animation for the activity shown next.
		overridePendingTransition (0, R.anim.ani_popup_out);
	}
	
	@Override
	public void onBackPressed() {
		// With a fragment, the activity goes back only when isBackUrl() returns false; with no
		// fragment it always goes back.
		if (mFragmentWebViewer != null?!mFragmentWebViewer.isBackUrl():true) {
			super.onBackPressed();
		}
	}
	
	public void onFinishClicked(View view) {
		finish();
	}

	public void onBackClicked(View view) {
		onBackPressed();
	}
	
	public void onEmptyClicked(View view) {
		
	}
	
    public void selectFragment(int position) {
    	
    	UDebug.debug(TAG, "selectFragment : " + position);
    	
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		
		// Clearing the field makes the null check below create a new fragment on every call.
		mFragmentWebViewer = null;
	
		UDebug.debug(TAG, "position  :  "+position);

		switch (position) {
		case 0:
			UDebug.debug(TAG, "mFragmentWebViewer  :  "+mFragmentWebViewer);
			if(mFragmentWebViewer == null) {
				UDebug.debug(TAG, "new FragmentWebViewer()");
				mFragmentWebViewer = new FragmentWebViewer();
				
				if(!TextUtils.isEmpty(strStart)) {
					mFragmentWebViewer.startUrl(strStart);
				}
			}
			transaction.replace(R.id.lay_content, mFragmentWebViewer);
			break;
		}
			
		// Unlike commit(), this does not throw if the activity state was already saved, but the
		// change can be lost on restore.
		transaction.commitAllowingStateLoss();
    }
}
