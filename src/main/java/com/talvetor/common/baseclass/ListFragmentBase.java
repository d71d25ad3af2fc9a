/*
 * Base list fragment that loads its items through loader id 0 and shows them with a subclass
 * adapter. It switches among a loading view, the list and an empty-text view. onViewCreated finds
 * the views, binds an adapter over items and starts the loader. onLoadFinished either shows the
 * loader's error as empty text or swaps in the new data, and then reveals the content.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.util.ErrorMessageUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFragmentBase<E> extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements
		LoaderManager.LoaderCallbacks<List<E>> {

	protected ListView listView;
	protected boolean showingList;
	/**
	 * This field outlives view destruction, so a recreated view binds to the last loaded data.
	 * onActivityCreated can then show it at once without animation.
	 */
	public List<E> items = new ArrayList<E>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!items.isEmpty()) {
			setContentShown(true, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.item_list, container, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Resetting showingList lets the next setContentShown(true, ...) run the full visibility
		// switch for the new views.
		showingList = false;
		emptyView = null;
		loadingView = null;
		listView = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (ListView) view.findViewById(android.R.id.list);

		listView.setOnItemClickListener(new ItemClickForwarder(this));
		loadingView = view.findViewById(R.id.pb_loading);
		emptyView = (TextView) view.findViewById(android.R.id.empty);

		bindAdapter(getActivity(), getListView());
		// initLoader reuses an existing loader with id 0, so a recreated view reconnects to it
		// instead of starting a new load.
		getLoaderManager().initLoader(0, null, this);
	}

	protected void bindAdapter(Activity activity, ListView listView) {
		listView.setAdapter(createAdapter(items));
	}


	@Override
	public void onLoadFinished(android.support.v4.content.Loader<List<E>> loader,
			List<E> data) {

		Exception exception = getLoaderError(loader);
		if (exception != null) {
			// After an error the old items and adapter are kept; the empty text changes and the
			// content is shown.
			setEmptyText(ErrorMessageUtil.getErrorMessage(exception));
			showContent();
		} else {
			setEmptyText(getEmptyMessage());
			items = data;
			getListAdapter().setItems(items);
			showContent();
		}
		if (loadingListener != null) {
			loadingListener.onLoadFinish();
		}

	}

	protected abstract String getEmptyMessage();

	@Override
	public void onLoaderReset(android.support.v4.content.Loader<List<E>> loader) {

	}



	protected TextView emptyView;
	protected View loadingView;
	private LoadingListener loadingListener;

	protected abstract ListAdapterBase<E> createAdapter(List<E> items);

	protected void showContent() {


		// Content fades in only while the fragment is resumed; otherwise the switch is immediate.
		setContentShown(true, isResumed());
	}

	protected Exception getLoaderError(android.support.v4.content.Loader<List<E>> loader) {
		// Only a DataLoader can report an error. getError clears it, so each failure is reported
		// once.
		return loader instanceof DataLoader ? ((DataLoader) loader).getError()
				: null;
	}

	public ListView getListView() {
		return listView;
	}

	protected ListAdapterBase<E> getListAdapter() {
		// ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added,
		// so the wrapped adapter is taken out. With no view, the result is null.
		return listView != null ? listView.getAdapter() instanceof HeaderViewListAdapter ? (ListAdapterBase<E>) ((HeaderViewListAdapter) listView
				.getAdapter()).getWrappedAdapter()
				: (ListAdapterBase<E>) listView.getAdapter()
				: null;
	}

	public ListFragmentBase<E> setViewVisible(View vw, boolean animate) {
		if (vw != null) {
			if (animate) {
				vw.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_in));
			} else {
				vw.clearAnimation();
			}
		}
		return this;
	}

	public ListFragmentBase<E> hideView(View view) {
		ViewUtil.setGone(view, false);
		return this;
	}

	public ListFragmentBase<E> showView(View view) {
		ViewUtil.setGone(view, true);
		return this;
	}

	public ListFragmentBase<E> setContentShown(boolean shown, boolean animate) {
		if (!isAttached())
			return this;

		// If the requested state is already current, only the list and empty views are refreshed
		// for the current items, and the loading view is left as it is.
		if (shown == showingList) {

			if (shown) {

				// showView passes true to setGone, so for an empty list this call chain hides
				// the list and shows the empty view.
				if (items.isEmpty()) {

					showView(listView)
							.hideView(emptyView);

				} else {

					showView(emptyView)
							.hideView(listView);

				}
			}
			return this;
		} else {
			showingList = shown;
		}
		if (shown) {
			if (!items.isEmpty()) {
				// showView passes true to setGone and hideView passes false. This chain gives the
				// loading and empty views true, fades the list in when animate is set, and gives
				// the list false.
				showView(loadingView)
						.showView(emptyView)
						.setViewVisible(listView, animate)
						.hideView(listView);
			} else {
				showView(loadingView)
						.showView(listView)
						.setViewVisible(emptyView, animate)
						.hideView(emptyView);
			}

		} else {
			// Loading state: the list and empty views get setGone true and the loading view gets
			// false.
			showView(listView)
					.showView(emptyView)
					.hideView(loadingView);
		}
		return this;
	}

	protected ListFragmentBase<E> setEmptyText(String text) {

		if (emptyView != null) {
			emptyView.setText(text);
		}
		return this;
	}

	public void startLoading() {
		// Restarting only when no loader is running keeps repeated calls from throwing away a load
		// in progress. onLoadStart fires only when a restart happens.
		if (!getLoaderManager().hasRunningLoaders()) {
			getLoaderManager().restartLoader(0, null, this);

			if (loadingListener != null) {
				loadingListener.onLoadStart();
			}
		}
	}


	public void onItemClick(ListView l, View v, int index, long id) {

	}

	protected boolean isAttached() {
		return getActivity() != null;
	}

}
