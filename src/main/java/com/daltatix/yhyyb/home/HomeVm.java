/*
 * Decides which home-screen pop-up or floating ball to show, and publishes each choice to the UI
 * through a LiveData stream. Cold start, hot start and home resume each first skip users flagged
 * by AdRewardManager. They then pass a non-null source string to one shared HomePopHelper, whose
 * callback sends its PopResult to homePopResultParse. There each result subtype sets exactly one
 * LiveData. A game-intention questionnaire runs alongside: while it is pending, cold start is
 * deferred and hot start is skipped. Once answers are submitted or skipped, any deferred cold
 * start is replayed.
 */
package com.daltatix.yhyyb.home;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.StringUtils;
import com.lanmelor.AdRewardManager;
import com.lanmelor.ActivityBanner;
import com.lanmelor.AvatarInfo;
import com.lanmelor.ClassifyListBean;
import com.lanmelor.GameItem4;
import com.lanmelor.GameList;
import com.lanmelor.GameRecommendList;
import com.lanmelor.Logger;
import com.lanmelor.Logger3;
import com.lanmelor.ProductGroup;
import com.lanmelor.RewardApi;
import com.lanmelor.SdkSettings;
import com.lanmelor.ShowLimitConfig;
import com.lanmelor.StringPool;
import com.lanmelor.WelfareCenterInfo;
import com.lanmelor.WelfareStatus;
import com.daltatix.yhyyb.bean.LastGameDetail;
import com.daltatix.yhyyb.utils.VmFactory;

import java.util.ArrayList;
import java.util.List;

public class HomeVm extends ViewModel {


    public int getGuideType() {
        return 0;
    }

    /**
     * 游戏意向请求中
     */
    private boolean inGameIntentionRequest = false;

    /**
     * 是否需要刷新列表
     */
    private boolean shouldRefreshListByGameIntention = false;

    /**
     * 冷启动等待用户意向确定后再请求弹窗
     */
    private boolean coldStartReadyInGameIntention = false;

    private final MutableLiveData<Boolean> guideStatusLive = new MutableLiveData<>();
    private final MutableLiveData<GameListState> gameListLive = new MutableLiveData<>();
    /**
     * One helper serves all three entry points and lives as long as this ViewModel; onCleared
     * releases it through cancelScope.
     */
    private final HomePopHelper homePopHelper = new HomePopHelper();

    private final MutableLiveData<GameRecommendList> updateRecentlyPlayLiveData = new MutableLiveData<>();
    private final MutableLiveData<GameItem4> embedGameSecondLaunchLiveData = new MutableLiveData<>();
    private final MutableLiveData<LastGameDetail> embedGameSecondLaunchV2LiveData = new MutableLiveData<>();
    private final MutableLiveData<LastGameDetail> embedGameTiktokVideoLiveData = new MutableLiveData<>();
    /**
     * Set only for AdPop results; the same result may also trigger gameIntentionRefreshLiveData.
     */
    private final MutableLiveData<GameList> embedGameWinningIdeaLiveData = new MutableLiveData<>();
    private final MutableLiveData<ProductGroup> cplGameGuideLiveData = new MutableLiveData<>();
    /**
     * Carries only true, as a signal; observers react to the event rather than to the value.
     */
    private final MutableLiveData<Boolean> cplGameTabGuideUILiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showCPLReward2MineLiveData = new MutableLiveData<>();
    private final MutableLiveData<ShowLimitConfig> signUpPopLiveData = new MutableLiveData<>();// 游戏登录弹窗
    private final MutableLiveData<ActivityBanner> speedPassLiveData = new MutableLiveData<>();// 极速通关引导弹窗
    private final MutableLiveData<Boolean> speedPassEnterLiveData = new MutableLiveData<>(); // 极速通关入口
    private final MutableLiveData<Boolean> cplFastMakeBallLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> brandPageBallLiveData = new MutableLiveData<>();
    private final MutableLiveData<WelfareCenterInfo> welfareCenterBallLiveData = new MutableLiveData<>();
    private final MutableLiveData<WelfareStatus> welfareCenterEnterLiveData = new MutableLiveData<>();
    private final MutableLiveData<ClassifyListBean> gameIntentionBallLiveData = new MutableLiveData<>();
    /**
     * Set to true at most once for each successful intention submit, on the first AdPop result
     * after it.
     */
    private final MutableLiveData<Boolean> gameIntentionRefreshLiveData = new MutableLiveData<>();


    @Deprecated
    public void coldStartBall(GameRecommendList gamePlays, boolean shouldRequestLogin) {

    }

    /**
     * Order matters: the user-status checks come first, then the intention deferral, then the CPL
     * reward fetch, then the login gate. When login is requested, the reward flag is still fetched
     * but no home pop is requested.
     */
    public void coldStartBallV2(boolean shouldRequestLogin, @Nullable String usSource) {
        if (AdRewardManager.getInstance().isVipOrSpecial()) {
            return;
        }
        if (AdRewardManager.getInstance().isSpecialUser()) {
            return;
        }
        // While the questionnaire is open, the cold start is recorded rather than run.
        // gameIntentionResponse or handleGameIntentionResult later calls this method again with
        // shouldRequestLogin false, so the deferred run always requests a pop.
        if (inGameIntentionRequest) {
            Logger3.j(StringPool.decode(""),
                    StringPool.decode(""));
            coldStartReadyInGameIntention = true;
            return;
        }
        checkCplReward();
        if (shouldRequestLogin) {
            return;
        }
        // StringUtils.null2Length0 turns null into a zero-length string, so the helper never
        // receives null.
        usSource = StringUtils.null2Length0(usSource);
        homePopHelper.onColdStart(usSource, this::onColdStartPop);
    }

    /**
     * Only popBean is used; the version flag and the raw response strings are ignored, as in the
     * other two pop callbacks.
     */
    private void onColdStartPop(boolean isVersionDataUpdate, HomePopHelper.PopResult popBean, String t, String data) {
        homePopResultParse(popBean);
    }

    private void checkCplReward() {
        // The reward flag is fetched on every cold and hot start, but not on home resume.
        RewardApi.fetchBoolFlag((isSuccess, result, t, apiData) -> setCplReward2Mine(isSuccess, result, t, apiData));
    }

    /**
     * The value is published as received whatever isSuccess is. Because LiveData.setValue must run
     * on the main thread, this callback is expected to arrive there.
     */
    private void setCplReward2Mine(boolean isSuccess, Boolean show, String t, String data) {
        showCPLReward2MineLiveData.setValue(show);
    }

    /**
     * 游戏意向响应意向结果
     */
    public void gameIntentionResponse(List<AvatarInfo> question, @Nullable String usSource) {
        // An answer with no pending request is logged and dropped, so a repeated answer is not
        // submitted twice.
        if (!inGameIntentionRequest) {
            Logger3.j(StringPool.decode(""), StringPool.decode(""));
            return;
        }
        // The flag is cleared before submitting, so hot starts are no longer skipped even while
        // the submit is in flight.
        inGameIntentionRequest = false;
        // Example: answers with ids 3 and 7 are submitted as the list [3, 7]. The deferred cold
        // start is then replayed from the submit callback, not here.
        if (!question.isEmpty()) {
            List<Integer> selectIdList = new ArrayList<>();
            for (int i = 0; i < question.size(); i++) {
                selectIdList.add(question.get(i).getId());
            }
            RewardApi.submitIntegerList(selectIdList, (isSuccess, result, t, data) ->
                    handleGameIntentionResult(question, usSource, isSuccess, result, t, data));
        } else {
            // With no answers there is no network call. The value 2 is saved, and any deferred
            // cold start runs at once.
            AdRewardManager.getInstance().saveIntC0(2);
            if (coldStartReadyInGameIntention) {
                Logger3.j(StringPool.decode(""),
                        StringPool.decode(""));
                coldStartReadyInGameIntention = false;
                coldStartBallV2(false, usSource);
            }
        }
    }

    /**
     * On success, 1 is saved, the list refresh is armed for the next AdPop, and one event is sent
     * per answer, carrying its name. Success or failure, a deferred cold start is replayed, so a
     * failed submit never leaves the cold start waiting.
     */
    private void handleGameIntentionResult(List<AvatarInfo> question,
                                           @Nullable String usSource, boolean isSuccess, Boolean result, String t, String data) {
        if (isSuccess) {
            AdRewardManager.getInstance().saveIntC0(1);
            Logger3.j(StringPool.decode(""),
                    StringPool.decode(""));
            // Consumed in homePopResultParse by the first AdPop result; other pop types leave it
            // set.
            shouldRefreshListByGameIntention = true;
            for (int i = 0; i < question.size(); i++) {
                AvatarInfo itemBean = question.get(i);
                Logger.newEvent(StringPool.decode(""))
                        .putString(StringPool.decode(""), itemBean.getName())
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .send();
            }
        } else {
            Logger3.j(StringPool.decode(""), StringPool.decode("") + data);
        }
        // The flag is reset before the call, so coldStartBallV2 runs only once per deferral.
        if (coldStartReadyInGameIntention) {
            Logger3.j(StringPool.decode(""),
                    StringPool.decode(""));
            coldStartReadyInGameIntention = false;
            coldStartBallV2(false, usSource);
        }
    }

    /**
     * 游戏意向请求
     */
    public void gameIntentionRequest() {
        // If ads may not be shown, no question is published and the flag is cleared, so the start
        // paths are not held back.
        if (!AdRewardManager.getInstance().canShowAd()) {
            inGameIntentionRequest = false;
            return;
        }
        // A null profile means there is no questionnaire, so nothing is published and the start
        // paths go ahead normally.
        ClassifyListBean question = SdkSettings.getInstance().getUserProfile();
        if (question != null) {
            inGameIntentionRequest = true;
            gameIntentionBallLiveData.setValue(question);
        } else {
            inGameIntentionRequest = false;
        }
    }

    public LiveData<WelfareCenterInfo> getWelfareCenterBallLive() {
        return welfareCenterBallLiveData;
    }

    public LiveData<WelfareStatus> getWelfareCenterEnterLive() {
        return welfareCenterEnterLiveData;
    }

    public LiveData<ClassifyListBean> getGameIntentionBallLive() {
        return gameIntentionBallLiveData;
    }

    public LiveData<Boolean> getGameIntentionRefreshLive() {
        return gameIntentionRefreshLiveData;
    }

    public LiveData<Boolean> getCplFastMakeLive() {
        return cplFastMakeBallLiveData;
    }

    public LiveData<Boolean> getBrandPageBallLive() {
        return brandPageBallLiveData;
    }


    @Deprecated
    public GameItem4 getFirstGameBean() {
        return null;
    }

    /**
     * Unlike cold start, a pending questionnaire drops the hot start rather than deferring it. The
     * start is also dropped while the update dialog or the winning-idea dialog is showing.
     */
    public void hotStartBall(@Nullable String usSource) {
        if (AdRewardManager.getInstance().isVipOrSpecial()) {
            return;
        }
        if (AdRewardManager.getInstance().isSpecialUser()) {
            return;
        }
        if (AppUpdateDialog.Companion.isShowing()) {
            return;
        }
        if (inGameIntentionRequest) {
            return;
        }
        if (EmbedGameWinningIdeaV2Dialog.Companion.isShowing()) {
            return;
        }
        checkCplReward();
        usSource = StringUtils.null2Length0(usSource);
        homePopHelper.onHotStart(usSource, this::onHotStartPop);

    }

    /**
     * Only the two user-status checks gate this path. It neither waits on the questionnaire nor
     * fetches the CPL reward flag.
     */
    public void homeActResume(@Nullable String usSource) {
        if (AdRewardManager.getInstance().isVipOrSpecial()) {
            return;
        }
        if (AdRewardManager.getInstance().isSpecialUser()) {
            return;
        }
        usSource = StringUtils.null2Length0(usSource);
        homePopHelper.onHomeActResume(usSource, this::onHomeResumePop);
    }

    private void onHotStartPop(boolean isVersionDataUpdate, HomePopHelper.PopResult popBean, String t, String data) {
        homePopResultParse(popBean);
    }

    private void onHomeResumePop(boolean isVersionDataUpdate, HomePopHelper.PopResult popBean, String t, String data) {
        homePopResultParse(popBean);
    }

    /**
     * ViewModelProvider returns the same instance for the same owner's store, so every caller
     * using one owner shares these flags and streams. VmFactory builds the first instance.
     */
    public static HomeVm get(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, VmFactory.getInstance()).get(HomeVm.class);
    }

    /**
     * 首页弹窗结果解析，会被冷启动, 热启动, 回首页共用
     */
    private void homePopResultParse(HomePopHelper.PopResult popBean) {
        // A null result does nothing, and a subtype not listed below is ignored. Each listed
        // subtype sets one LiveData, except AdPop, which may also fire the intention refresh.
        // Example: after a successful submit, the first AdPop sets the ad, then sets refresh to
        // true and clears the flag. A second AdPop sets only the ad.
        if (popBean != null) {
            if (popBean instanceof HomePopHelper.PopResult.AdPop) {
                HomePopHelper.PopResult.AdPop ad = (HomePopHelper.PopResult.AdPop) popBean;
                embedGameWinningIdeaLiveData.setValue(ad.getAd());
                if (shouldRefreshListByGameIntention) {
                    Logger3.j(StringPool.decode(""),
                            StringPool.decode(""));
                    shouldRefreshListByGameIntention = false;
                    gameIntentionRefreshLiveData.setValue(true);
                }
            } else if (popBean instanceof HomePopHelper.PopResult.LastGamePop) {
                HomePopHelper.PopResult.LastGamePop lastGame = (HomePopHelper.PopResult.LastGamePop) popBean;
                embedGameTiktokVideoLiveData.setValue(lastGame.getDetail());
            } else if (popBean instanceof HomePopHelper.PopResult.GuidePop) {
                HomePopHelper.PopResult.GuidePop guideGame = (HomePopHelper.PopResult.GuidePop) popBean;
                cplGameGuideLiveData.setValue(guideGame.getGuide());
            } else if (popBean instanceof HomePopHelper.PopResult.GuideDonePop) {
                cplGameTabGuideUILiveData.setValue(true);
            } else if (popBean instanceof HomePopHelper.PopResult.SignInPop) {
                HomePopHelper.PopResult.SignInPop signIn = (HomePopHelper.PopResult.SignInPop) popBean;
                signUpPopLiveData.setValue(signIn.getSignIn());
            } else if (popBean instanceof HomePopHelper.PopResult.FirstGamePop) {
                HomePopHelper.PopResult.FirstGamePop firstGame = (HomePopHelper.PopResult.FirstGamePop) popBean;
                speedPassLiveData.setValue(firstGame.getFirstGame());
            } else if (popBean instanceof HomePopHelper.PopResult.ContinuePop) {
                // ContinuePop and showSpeedPassEnter both push true into the same entry stream.
                speedPassEnterLiveData.setValue(true);
            } else if (popBean instanceof HomePopHelper.PopResult.BallPop) {
                cplFastMakeBallLiveData.setValue(true);
            } else if (popBean instanceof HomePopHelper.PopResult.InstantPop) {
                brandPageBallLiveData.setValue(true);
            } else if (popBean instanceof HomePopHelper.PopResult.WelfarePop) {
                HomePopHelper.PopResult.WelfarePop popWelfare = (HomePopHelper.PopResult.WelfarePop) popBean;
                welfareCenterBallLiveData.setValue(popWelfare.getWelfare());
            } else if (popBean instanceof HomePopHelper.PopResult.BannerPop) {
                HomePopHelper.PopResult.BannerPop popBanner = (HomePopHelper.PopResult.BannerPop) popBean;
                welfareCenterEnterLiveData.setValue(popBanner.getBanner());
            }

        }
    }

    public LiveData<ProductGroup> getCPLGameGuideLive() {
        return cplGameGuideLiveData;
    }

    public LiveData<Boolean> getCPLGameTabGuideUILive() {
        return cplGameTabGuideUILiveData;
    }

    public LiveData<Boolean> getShowCPLReward2MineLive() {
        return showCPLReward2MineLiveData;
    }


    public LiveData<GameItem4> getEmbedGameSecondLaunchLive() {
        return embedGameSecondLaunchLiveData;
    }


    public LiveData<LastGameDetail> getEmbedGameSecondLaunchV2Live() {
        return embedGameSecondLaunchV2LiveData;
    }

    public LiveData<LastGameDetail> getEmbedGameTiktokVideoLive() {
        return embedGameTiktokVideoLiveData;
    }

    public LiveData<GameList> getEmbedGameWinningIdeaLive() {
        return embedGameWinningIdeaLiveData;
    }

    public LiveData<ShowLimitConfig> getSignUpPopLive() {
        return signUpPopLiveData;
    }

    public LiveData<ActivityBanner> getSpeedPassLive() {
        return speedPassLiveData;
    }

    public LiveData<Boolean> getSpeedPassEnterLive() {
        return speedPassEnterLiveData;
    }

    /**
     * Lets callers show the speed-pass entry directly, without waiting for a home pop result.
     */
    public void showSpeedPassEnter() {
        speedPassEnterLiveData.setValue(true);
    }

    public LiveData<GameRecommendList> getUserRecentlyPlayLiveData() {
        return updateRecentlyPlayLiveData;
    }

    @Deprecated
    public void requestGameList(boolean needCache) {
    }

    @Override
    public void onCleared() {
        // The helper is released after the framework's own clearing, once no new start calls can
        // arrive from the owner.
        super.onCleared();
        homePopHelper.cancelScope();
    }

    public LiveData<Boolean> getGuideStatus() {
        return guideStatusLive;
    }

    public LiveData<GameListState> getGameList() {
        return gameListLive;
    }

    /**
     * A snapshot of the game list for the UI. The three factories differ only in recentlyPlayed
     * and hasPlayedHistory: (null, false), (given, true) and (null, true). The list is stored by
     * reference, and the fields stay public and mutable after creation.
     */
    public static class GameListState {

        public GameRecommendList recentlyPlayed;
        public boolean hasPlayedHistory;
        public List<GameItem4> games;
        public boolean hasMore;

        public static GameListState fromList(List<GameItem4> list, boolean hasMore) {
            GameListState state = new GameListState();
            state.recentlyPlayed = null;
            state.hasPlayedHistory = false;
            state.games = list;
            state.hasMore = hasMore;
            return state;
        }

        /**
         * Use this when a recently-played block exists; hasPlayedHistory is forced to true,
         * whatever recentlyPlayed holds.
         */
        public static GameListState fromRecentlyPlayed(GameRecommendList recentlyPlayed, List<GameItem4> list, boolean hasMore) {
            GameListState state = new GameListState();
            state.recentlyPlayed = recentlyPlayed;
            state.hasPlayedHistory = true;
            state.games = list;
            state.hasMore = hasMore;
            return state;
        }

        /**
         * For users with play history but no recently-played block to show: recentlyPlayed is
         * null, yet hasPlayedHistory is true.
         */
        public static GameListState fromListWithHistory(List<GameItem4> list, boolean hasMore) {
            GameListState state = new GameListState();
            state.recentlyPlayed = null;
            state.hasPlayedHistory = true;
            state.games = list;
            state.hasMore = hasMore;
            return state;
        }
    }
}
