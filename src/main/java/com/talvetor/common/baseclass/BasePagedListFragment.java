/*
 * Shows a list that is fed one page at a time by loader 0. onViewCreated finds the paged list, the
 * loading layout and the empty view, binds an adapter over items and starts the loader. When the
 * list wants another page it calls onIndexChanged, which restarts the loader with loadingMore set
 * so the result is appended; refresh resets paging and restarts it so the result replaces the
 * list. onLoadFinished merges the result, sets the empty text and calls switchState, which picks
 * between the loading layout, the list and the empty view using contentShown and whether items is
 * empty.
 */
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.common.util.ErrorMessageUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.view.OnIndexChangedListener;
import com.talvetor.palmHospital.view.PagedItemListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnIndexChangedListener is how the paged list asks this fragment for its next page.
 */
public abstract class BasePagedListFragment<E> extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment
        implements LoaderManager.LoaderCallbacks<List<E>>, OnIndexChangedListener {
    /**
     * Only set between onViewCreated and onDestroyView; it is null outside that window.
     */
    public PagedItemListView listView;
    /**
     * Holds the initial data for this list
     */
    protected List<E> items = new ArrayList<E>();
    /**
     * Loading view
     */
    protected RelativeLayout loadingLayout;
    /**
     * The empty message to show when the list is empty
     *
     * @return empty message
     */
    protected abstract String getEmptyMessage();
    /**
     * Shows the subclass's empty message after a successful load, or the error text after a failed
     * one.
     */
    protected TextView emptyView;
    /**
     * Whether the loading layout has already given way to content; the first change to true is the
     * one that fades content in.
     */
    protected boolean contentShown;

    /**
     * Set by onIndexChanged so that onLoadFinished appends the page rather than replacing items;
     * refresh clears it.
     */
    protected boolean loadingMore = false;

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

    /**
     * Told when refresh starts a load and when a successful load finishes; when null, nothing is
     * notified.
     */
    private LoadingListener pageListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When items are already held, the content is shown at once and without animation,
        // skipping the loading layout.
        if (!items.isEmpty())
            switchState(true, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root,
                             Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.paged_item_list, root, false);
    }

    @Override
    public void onDestroyView() {
        // Resetting this makes the next view start from the loading state.
        contentShown = false;
        emptyView = null;
        loadingLayout = null;
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view with id android.R.id.list in paged_item_list must be a PagedItemListView, or
        // this cast throws.
        listView = (PagedItemListView) view
                .findViewById(android.R.id.list);
        // From here on the list calls onIndexChanged whenever it wants another page.
        listView.setLoadMoreListener(this);
        listView.setOnItemClickListener(new PagedItemClickForwarder(this));
        loadingLayout = (RelativeLayout) view
                .findViewById(R.id.paged_loading);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        // The adapter starts on the current items list; later replacements reach it through
        // setItems in onLoadFinished.
        bindAdapter(getActivity(), getListView());
        // initLoader reconnects to loader 0 if it already exists and delivers its last result,
        // otherwise it creates it.
        getLoaderManager().initLoader(0, null, this);
    }

    protected void bindAdapter(final Activity activity,
                               final ListView listView) {
        ListAdapterBase<E> adapter = createAdapter(items);
        listView.setAdapter(adapter);
    }

    public void refresh() {
        // While any loader is running, a refresh is dropped, not queued.
        if (!getLoaderManager().hasRunningLoaders()) {
            loadingMore = false;
            // The list's page counters go back to the first page before the reload.
            listView.setTotalPageNumber(1);
            listView.setCurrentPage(0);
            getLoaderManager().restartLoader(
                    0, null, this);
            if (pageListener != null)
                pageListener.onLoadStart();
        }

    }

    @Override
    public void onIndexChanged(int newIndex) {
        // A page request that arrives during a load is likewise dropped.
        if (!getLoaderManager().hasRunningLoaders()) {
            // Must be set before the restart so that the coming result is appended.
            loadingMore = true;
            getLoaderManager().restartLoader(
                    0, null, this);
        }
    }

    @Override
    public void onLoadFinished(Loader<List<E>> loader,
                               List<E> list) {
        Exception exception = getLoadException(loader);
        if (exception != null) {
            // On error the list leaves its load-more state, items stay as they were so earlier
            // pages remain, and the error text is seen only if items is empty.
            getListView().finishLoading();
            setEmptyText(ErrorMessageUtil.getErrorMessage(exception));
            updateState();
        } else {

            // Example: with 20 items shown, a next page of 20 gives 40, while after refresh a
            // result of 20 replaces the list and leaves 20.
            if (loadingMore) {
                loadingMore = false;
                items.addAll(list);
            } else {
                items = list;
            }
            setEmptyText(getEmptyMessage());
            getListView().onPageLoaded();
            // The adapter gets the merged list after the list view has been told the page arrived.
            getListAdapter().setItems(items);
            updateState();
            if (pageListener != null && !loadingMore)
                pageListener.onLoadFinish();

        }

    }

    @Override
    public void onLoaderReset(Loader<List<E>> loader) {
    }

    /**
     * Update text and visibility of state
     */
    protected void updateState() {

        // The fade is used only while the fragment is resumed; otherwise the views switch without
        // animation.
        switchState(true, isResumed());
    }

    protected Exception getLoadException(Loader<List<E>> loader) {

        // Only a DataLoader can report an error; the result of any other loader is handled as a
        // success.
        return loader instanceof DataLoader
                ? ((DataLoader) loader).getError() : null;
    }

    /**
     * Gets the ListView of this fragment
     *
     * @return list view
     */
    public PagedItemListView getListView() {

        return listView;
    }

    /**
     * Get list adapter
     *
     * @return list adapter
     */
    protected ListAdapterBase<E> getListAdapter() {

        // Requires the list's adapter to be a HeaderViewListAdapter and returns the
        // ListAdapterBase it wraps; null when there is no view.
        return listView != null
                ? (ListAdapterBase<E>) ((HeaderViewListAdapter) listView
                .getAdapter()).getWrappedAdapter()
                : null;
    }

    /**
     * Set visibility of view
     *
     * @param view
     * @param visible
     * @return this fragment
     */
    private BasePagedListFragment<E> fadeView(final View view, final boolean visible) {
        // A true value starts a fade-in and false only clears any running animation; a null view
        // is ignored.
        if (view != null) {
            if (visible)
                view.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
            else
                view.clearAnimation();
        }
        return this;
    }

    private BasePagedListFragment<E> showView(final View view) {
        ViewUtil.setGone(view, false);
        return this;
    }

    private BasePagedListFragment<E> hideView(final View view) {
        ViewUtil.setGone(view, true);
        return this;
    }

    /**
     * Update visibility of {@link #listView} and {@link #loadingLayout} and
     * {@link #emptyView}
     *
     * @param showContent
     * @param animate
     * @return this fragment
     */
    public BasePagedListFragment<E> switchState(final boolean showContent,
                                                final boolean animate) {
        // With no activity attached, no view is changed.
        if (!hasActivity())
            return this;

        // Same state as before: only the choice between list and empty view is made again from
        // items, with no fade; for example, after a page is appended this branch runs.
        if (showContent == contentShown)
            if (showContent) {
                if (items.isEmpty())
                    hideView(listView).showView(emptyView);
                else
                    hideView(emptyView).showView(listView);
            } else
                ; // No op if requested state is the current state
        else {

            // The change from loading to content hides the loading layout and fades in either the
            // list or the empty view; the change back shows the loading layout.
            contentShown = showContent;
            if (showContent) {
                if (!items.isEmpty())
                    hideView(loadingLayout).hideView(emptyView).fadeView(
                            listView, animate).showView(listView);
                else
                    hideView(loadingLayout).hideView(listView)
                            .fadeView(emptyView, animate).showView(emptyView);
            } else
                hideView(listView).hideView(emptyView).showView(loadingLayout);
        }
        return this;
    }

    /**
     * Update the empty list message
     *
     * @param message
     * @return this fragment
     */
    protected BasePagedListFragment<E> setEmptyText(final String message) {

        // Once the view is destroyed, the text is silently ignored.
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
