package com.talvetor.common.baseclass;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.common.util.ErrorMessageUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list fragment that shows a progress bar in the center of the fragment to
 * start with and that later fades this out to show either the list or the empty
 * view (if the list is empty)
 *
 * @param <E> type of elements in list
 */
public abstract class BaseListFragment<E> extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment
        implements LoaderManager.LoaderCallbacks<List<E>> {

    /**
     * Null before onViewCreated and after onDestroyView; callers must check it outside that
     * window.
     */
    protected ListView listView;

    /**
     * Holds the initial data for this list
     */
    protected List<E> items = new ArrayList<E>();

    /**
     * Progress bar
     */
    protected ProgressBar progressBar;

    /**
     * The empty message to show when the list is empty
     *
     * @return empty message
     */
    protected abstract String getEmptyMessage();

    /**
     * Empty text view
     */
    protected TextView emptyView;

    /**
     * True once the list or empty view has replaced the progress bar; reset when the view is
     * destroyed.
     */
    protected boolean contentShown;

    /**
     * Create adapter to display items
     *
     * @param items
     * @return adapter
     */
    protected abstract ListAdapterBase<E> createAdapter(List<E> items);

    /**
     * Handle item click.
     * <p/>
     * Override this method to actually handle item clicks
     *
     * @param l
     * @param v
     * @param position
     * @param id
     */
    public void handleItemClick(final ListView l, final View v, final int position,
            final long id) {
        // Override to handle item clicks
    }

    private OnLoadedListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Items kept from an earlier view are shown at once without waiting for the loader again.
        if (!items.isEmpty())
            switchState(true, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_list, root, false);
    }

    @Override
    public void onDestroyView() {
        // These are cleared so the fragment keeps no stale views after its view is destroyed.
        contentShown = false;
        emptyView = null;
        progressBar = null;
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new ListItemClickForwarder(this));
        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        // The adapter must be set before the loader starts, since load results are pushed through
        // getListAdapter.
        bindAdapter(getActivity(), getListView());
        // Loader id 0 is shared with BasePagedListFragment's convention; an existing loader with
        // this id is reused.
        getLoaderManager().initLoader(0, null, this);
    }

    protected void bindAdapter(final Activity activity, final ListView listView) {
        ListAdapterBase<E> adapter = createAdapter(items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoadFinished(Loader<List<E>> loader, List<E> list) {
        // On failure the old items stay and only the empty text shows the error message.
        Exception exception = getLoadException(loader);
        if (exception != null) {
            setEmptyText(ErrorMessageUtil.getErrorMessage(exception));
        } else {
            setEmptyText(getEmptyMessage());
            // The loaded list replaces items by reference, so the adapter and fragment share it.
            items = list;
            getListAdapter().setItems(items);
        }
        updateState();
        if (listener != null)
            listener.onLoaded();
    }

    @Override
    public void onLoaderReset(Loader<List<E>> loader) {
    }

    /**
     * Update text and visibility of state
     */
    protected void updateState() {
        // Animates only when resumed, so content restored while hidden appears without a fade.
        switchState(true, isResumed());
    }

    protected Exception getLoadException(Loader<List<E>> loader) {

        return loader instanceof DataLoader ? ((DataLoader) loader).getError() : null;
    }

    /**
     * Gets the ListView of this fragment
     *
     * @return list view
     */
    public ListView getListView() {
        return listView;
    }

    /**
     * Get list adapter
     *
     * @return list adapter
     */
    protected ListAdapterBase<E> getListAdapter() {
        // Unwraps a HeaderViewListAdapter so subclasses that add headers or footers still get
        // their own adapter.
        return listView != null
                ? listView.getAdapter() instanceof HeaderViewListAdapter
                ? (ListAdapterBase<E>) ((HeaderViewListAdapter) listView
                        .getAdapter()).getWrappedAdapter()
                : (ListAdapterBase<E>) listView.getAdapter() : null;
    }

    /**
     * Set visibility of view
     *
     * @param view
     * @param visible
     * @return this fragment
     */
    private BaseListFragment<E> fadeView(final View view, final boolean visible) {
        if (view != null) {
            if (visible)
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            else
                view.clearAnimation();
        }
        return this;
    }

    private BaseListFragment<E> showView(final View view) {
        ViewUtil.setGone(view, false);
        return this;
    }

    private BaseListFragment<E> hideView(final View view) {
        ViewUtil.setGone(view, true);
        return this;
    }

    /**
     * Update visibility of {@link #listView} and {@link #progressBar} and
     * {@link #emptyView}
     *
     * @param showContent
     * @param animate
     * @return this fragment
     */
    public BaseListFragment<E> switchState(final boolean showContent, final boolean animate) {
        if (!hasActivity())
            return this;

        // Repeating the shown-content state only swaps between the list and the empty view by item
        // count, with no animation.
        if (showContent == contentShown)
            if (showContent) {
                if (items.isEmpty())
                    hideView(listView).showView(emptyView);
                else
                    hideView(emptyView).showView(listView);
            } else
                ; // No op if requested state is the current state
        else {

            // Leaving the progress state hides it and fades in either the list or the empty view.
            contentShown = showContent;
            if (showContent) {
                if (!items.isEmpty())
                    hideView(progressBar).hideView(emptyView).fadeView(
                            listView, animate).showView(listView);
                else
                    hideView(progressBar).hideView(listView).fadeView(
                            emptyView, animate).showView(emptyView);
            } else
                hideView(listView).hideView(emptyView).showView(progressBar);
        }
        return this;
    }

    /**
     * Update the empty list message
     *
     * @param message
     * @return this fragment
     */
    protected BaseListFragment<E> setEmptyText(final String message) {
        if (emptyView != null)
            emptyView.setText(message);
        return this;
    }

    /**
     * Does this fragment have an activity set?
     *
     * @return true if it does, false otherwise
     */
    protected boolean hasActivity() {
        return getActivity() != null;
    }
}
