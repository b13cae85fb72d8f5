/*
 * Shows the home game list in a pull-to-refresh RecyclerView that is fed by the activity-scoped
 * HomeVm. initData registers LiveData observers and asks for the first page, and each
 * GameListState that arrives either replaces the list or appends to it, then sets the load-more
 * footer. After the first refresh that has data, the view model is asked once to start the guide,
 * and HomeVm's guide status LiveData then triggers a GuideDialogView anchored under the
 * recently-played header. Scroll-idle events and refreshes send the range of fully visible rows to
 * the adapter through changePlayPos.
 */
package com.daltatix.yhyyb.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.base.page.AbstractFragment;
import com.lanmelor.AnalyticsEvents;
import com.lanmelor.GameItem4;
import com.lanmelor.GameRecommendList;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanmelor.LoginCacheStore;
import com.lanmelor.Logger;
import com.lanmelor.ObfuscatedStrings;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.databinding.PageGameListBinding;
import com.daltatix.yhyyb.utils.WanUtil;

import java.util.List;

public class GameListFragment extends AbstractFragment<PageGameListBinding> {

    /**
     * Created in initView, so initData's observers must not deliver state before the view is
     * built.
     */
    private GameListAdapter gameListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Guards coldStartBall so it runs at most once per fragment instance, even across later
     * refreshes.
     */
    private boolean mIsShownGuide = false;
    /**
     * The header currently attached to the adapter, or null; showGuide also reads its height to
     * place the guide below it.
     */
    private View mRecentlyPlayHeaderView = null;

    /**
     * hasPlayedHistory marks a full result: the header is rebuilt, the spinner stops and the list
     * is replaced or the error page is shown. Otherwise the games are appended as the next page.
     * For example, a state with hasPlayedHistory false and hasMore false appends its games and
     * then ends load-more, so the footer stops asking for pages.
     */
    private void handleGameListState(HomeVm.GameListState state) {
        List<GameItem4> gameBeanList = state.games;
        if (state.hasPlayedHistory) {
            updateRecentlyPlayHeader(state.recentlyPlayed);
        }

        if (state.hasPlayedHistory) {
            binding.swipeRefreshLayout.setRefreshing(false);

            if (gameBeanList == null || gameBeanList.isEmpty()) {
                showPageError();
                gameListAdapter.clearData();
            } else {
                gameListAdapter.resetData(gameBeanList);
                hidePageError();
                afterRefreshGameList(state.recentlyPlayed);
            }
        } else {
            gameListAdapter.addListData(gameBeanList);
        }

        if (state.hasMore) {
            gameListAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            gameListAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    private void afterRefreshGameList(GameRecommendList recentlyPlayData) {
        HomeVm homeVm = HomeVm.get(getActivity());
        if (!mIsShownGuide) {
            // The second argument is the fromCold flag stored by newInstance, and it falls back to
            // false when no arguments were set.
            homeVm.coldStartBall(recentlyPlayData, getArguments() != null && getArguments().getBoolean(ObfuscatedStrings.decode(""), false));
            mIsShownGuide = true;
        }
        // Refreshed data shifts the rows, so the playing range is recomputed straight away instead
        // of waiting for the next scroll.
        updateFirstCompletelyVisibleItemPosition();
    }

    private void onRecentlyPlayChanged(GameRecommendList gameData) {
        updateRecentlyPlayHeader(gameData);
    }

    private void onGuideStatusChanged(Boolean show) {
        if (show && getActivity() != null) {
            showGuide();
        }
    }

    private boolean onGameTitleLongClick(View v) {
        startActivity(new Intent(getActivity(), TestFragment.class));
        return false;
    }

    private void hidePageError() {
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        binding.pageError.getRoot().setVisibility(View.GONE);
    }

    private void onRefresh() {
        loadData(true);
    }

    @SensorsDataInstrumented
    private void onErrorRetryClick(View v) {
        // The list must be visible again before setRefreshing(true), otherwise the spinner would
        // sit in a hidden layout.
        hidePageError();
        binding.swipeRefreshLayout.setRefreshing(true);
        loadData(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Despite the name, true is passed for the initial load, pull-to-refresh and retry, while
     * false comes only from the load-more listener.
     */
    private void loadData(boolean fromInitialize) {
        HomeVm homeVm = HomeVm.get(getActivity());
        homeVm.requestGameList(fromInitialize);
    }

    /**
     * Both values go into the fragment arguments, which survive recreation. initData reads back
     * the recommendation and afterRefreshGameList reads fromCold.
     */
    public static GameListFragment newInstance(boolean fromCold, @Nullable String recommendation) {
        GameListFragment gameListFragment = new GameListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ObfuscatedStrings.decode(""), fromCold);
        bundle.putString(ObfuscatedStrings.decode(""), recommendation);
        gameListFragment.setArguments(bundle);
        return gameListFragment;
    }

    @Override
    public PageGameListBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageGameListBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initData() {
        HomeVm homeVm = HomeVm.get(getActivity());
        LiveData<HomeVm.GameListState> gameListLiveData = homeVm.getGameList();
        // The fragment is the lifecycle owner for these observers, so they stop delivering once it
        // is destroyed.
        gameListLiveData.observe(this, this::handleGameListState
        );
        homeVm.getUserRecentlyPlayLiveData().observe(this, gameRecommendList -> onRecentlyPlayChanged(gameRecommendList));
        homeVm.getEmbedGameSecondLaunchLive().observe(this, gameItem -> {
        });
        HomeVm.get(getActivity()).getGuideStatus().observe(this, b -> onGuideStatusChanged(b));
        // The recommendation type is added to the launch event only when non-empty, so a null or
        // missing argument leaves the field off.
        String recommendType = "";
        if (getArguments() != null) {
            recommendType = getArguments().getString(ObfuscatedStrings.decode(""), "");
        }
        AnalyticsEvents.EventBuilder eventBuilder = AnalyticsEvents.newEvent(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        if (!recommendType.isEmpty()) {
            eventBuilder.putString(ObfuscatedStrings.decode(""), recommendType);
        }
        eventBuilder.send();
        // The counter goes up on every initData call, that is, once per time this fragment sets up
        // its data.
        LoginCacheStore.getInstance().incrementLaunchCounter();
        loadData(true);
    }

    @Override
    public void initView() {
        // The long-press entry to the test screen is only wired up when the two values differ
        if (!ObfuscatedStrings.decode("").equals(ObfuscatedStrings.decode(""))) {
            binding.gameTitleImg.setOnLongClickListener(view -> onGameTitleLongClick(view));
        }

        // The spinner starts before any data arrives, and handleGameListState clears it when a
        // full result comes in.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_blue_light);
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.gameRecyclerView.setLayoutManager(layoutManager);
        // No item animator, so resetData and addListData redraw rows without change animations.
        binding.gameRecyclerView.setItemAnimator(null);
        binding.gameRecyclerView.setHasFixedSize(true);

        gameListAdapter = new GameListAdapter(WanUtil.createHiddenMediaController(getContext()));
        binding.gameRecyclerView.setAdapter(gameListAdapter);
        binding.gameRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The playing range is recomputed only when scrolling stops, not on every scrolled
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateFirstCompletelyVisibleItemPosition();
                }
            }
        });

        gameListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
    }

    private void showGuide() {
        // x is the list's left edge plus the default margin, and y is its top, moved down by the
        // header's height when a header is attached. GuideDialogView only uses y.
        int x = binding.swipeRefreshLayout.getLeft() + WanUtil.dpToPxFromContext(getActivity(), getResources().getDimension(R.dimen.margin_default));
        int y = binding.swipeRefreshLayout.getTop();
        if (mRecentlyPlayHeaderView != null) {
            y += mRecentlyPlayHeaderView.getHeight();
        }
        if (getContext() == null) {
            return;
        }
        new GuideDialogView(getContext()).setAnchorPosition(new Pair<>(x, y)).show(binding.flGuide);
    }

    private void showPageError() {
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        binding.pageError.getRoot().setVisibility(View.VISIBLE);
        // The retry listener is set again on every error, which replaces the previous one.
        binding.pageError.getRoot().setOnClickListener(v -> onErrorRetryClick(v));
    }

    private void updateFirstCompletelyVisibleItemPosition() {
        // Both calls return RecyclerView.NO_POSITION (-1) when no row is fully visible, and that
        // value is passed on to changePlayPos as is.
        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        gameListAdapter.changePlayPos(firstVisibleItemPosition, lastVisibleItemPosition);
    }

    private void updateRecentlyPlayHeader(GameRecommendList recentlyPlayData) {
        Context context = getContext();
        if (context == null) return;
        // A new header view is built on every call. A null recently-played list still builds one,
        // with the red-bag flag false, and shouldShow then decides whether it is attached.
        GameListHeaderView gameListHeaderView = new GameListHeaderView(context).setRecentlyPlayBean(recentlyPlayData).setRedBag(recentlyPlayData != null ? recentlyPlayData.hasRedBag : false);
        if (gameListHeaderView.shouldShow()) {
            gameListAdapter.setHeaderView(gameListHeaderView);
            mRecentlyPlayHeaderView = gameListHeaderView;
        } else {
            // Only a header this fragment attached earlier is removed, and the field is cleared so
            // a second hidden state does nothing.
            if (mRecentlyPlayHeaderView != null) {
                gameListAdapter.removeHeaderView(mRecentlyPlayHeaderView);
                mRecentlyPlayHeaderView = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
    }
}
