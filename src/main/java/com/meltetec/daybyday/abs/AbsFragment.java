/*
 * Base fragment that does not inflate a view itself. onCreateView asks createContentView for the
 * root, which is null unless overridden, passes that root to onContentViewCreated and returns it.
 * Results given to onResult are queued, and on destroy each loses its entry at key 0.
 */
package com.meltetec.daybyday.abs;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.lib.protocol.Enablable;
import com.meltetec.daybyday.lib.protocol.ResultListener;

import java.util.ArrayList;
import java.util.List;

public class AbsFragment extends Fragment implements View.OnClickListener,
		ResultListener {

	/**
	 * FragmentHandler ignores every message, so only posted Runnables do anything.
	 */
	protected Handler handler = new FragmentHandler(this);
	private List pendingResults;

	protected View createContentView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(SparseArray data) {
		if (pendingResults == null) {
			pendingResults = new ArrayList();
		}
		pendingResults.add(data);
	}

	protected void onContentViewCreated(View root) {
	}

	protected final void setClickListeners(View rootView, int... ids) {
		for (int i = 0; i < ids.length; i++) {
			View v = rootView.findViewById(ids[i]);
			if (v != null)
				v.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater is taken from the host activity, not from the inflater parameter.
		LayoutInflater lf = LayoutInflater.from(getActivity());
		View content = createContentView(lf, container);
		// onContentViewCreated gets the same view that is returned, which is null when
		// createContentView is not overridden.
		onContentViewCreated(content);
		return content;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any queued result holding a value at key 0 has that key removed, and then the queue is
		// cleared.
		if (pendingResults != null) {
			for (int i = 0; i < pendingResults.size(); i++) {
				SparseArray result = (SparseArray) pendingResults.get(i);
				Enablable cancelable = (Enablable) result.get(0);
				if (cancelable != null) {
					cancelable.isEnabled();
					result.remove(0);
				}
			}
			pendingResults.clear();
		}
	}

}
