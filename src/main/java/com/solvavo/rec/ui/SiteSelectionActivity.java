/*
 * Hosts SiteSelectionFragment as the whole content of the launch screen.
 */
package com.solvavo.rec.ui;

import android.os.Bundle;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.ui.fragment.SiteSelectionFragment;

/**
 * 去哪儿逛（启动页）
 */
public class SiteSelectionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start; after re-creation the fragment manager restores the fragment, and
		// adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new SiteSelectionFragment()).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SolvavoApplication.getInstance().setCurrentActivity(this);
	}
}
