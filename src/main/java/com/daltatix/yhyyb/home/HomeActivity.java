/*
 * Hosts the main screen: an ordered list of HomeTab entries supplies the fragments for a
 * ViewPager2 that cannot be swiped and the items for a bottom tab bar. initView reads the launch
 * intent into an optional ResumeHome result before building tabs, because tab creation and initial
 * dispatch both use its trigger. It then adds corner badges and a selection listener that swaps
 * pages, recolours the system bars and reports the switch. initData registers with EventBus and
 * observes HomeVm LiveData, each of which opens a popup or guide through HomeDialogPopManager.
 * Events, popups and back handling all find tabs by tabId, while currentIndex holds the selected
 * position.
 */
package com.daltatix.yhyyb.home;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.biz.base.page.AbstractActivity;
import com.biz.base.page.AbstractFragment;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmelor.ActivityBanner;
import com.lanmelor.AvatarInfo;
import com.lanmelor.AdManager2;
import com.lanmelor.AdRewardManager;
import org.greenrobot.eventbus.EventBus;
import com.lanmelor.ClassifyKey;
import com.lanmelor.ClassifyListBean;
import com.lanmelor.ConfigKeys;
import com.lanmelor.ExecSwitchTabEvent;
import com.lanmelor.GameList;
import com.lanmelor.GameSdkFacade;
import com.lanmelor.HomeTab;
import com.lanmelor.HotStartEvent;
import com.lanmelor.Logger;
import com.lanmelor.Logger3;
import com.lanmelor.PageRefreshEvent;
import com.lanmelor.ProductGroup;
import com.lanmelor.RecentPlayRefreshEvent;
import com.lanmelor.RefreshGameEvent;
import com.lanmelor.ShowLimitConfig;
import com.lanmelor.StringPool;
import com.lanmelor.TrackTabEvent;
import com.lanmelor.WelfareCenterInfo;
import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.databinding.PageHomeBinding;
import com.daltatix.yhyyb.home.classification.GameClassificationFragment;
import com.daltatix.yhyyb.home.game_list_v2.GameListV2Fragment;
import com.daltatix.yhyyb.home.game_list_v2.GameListV2ViewModel;
import com.daltatix.yhyyb.home.game_list_v2.list237.GameList237Fragment;
import com.daltatix.yhyyb.home.mine.MineFragment;
import com.daltatix.yhyyb.home.outside_jump.OutsideJumpGameFragment;
import com.daltatix.yhyyb.home.tiktok.TiktokFragment;
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatcher;
import com.daltatix.yhyyb.utils.WanUtil;
import com.daltatix.yhyyb.web.WzWebViewFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * @description 首页
 * 内部启动路由说明：
 * 1. 内部首页：{@link #launch(Activity)}
 * 2. 内部首页+待拉起游戏：{@link #launchWithGame(Context, String, String)}
 * 3. 内部首页+快捷方式：{@link #launchWithShortcut(Context, String, String, String)}
 */
public class HomeActivity extends AbstractActivity<PageHomeBinding> {
    /**
     * 首页tab适配器
     */
    private HomeTabAdapter viewPagerAdapter;
    /**
     * Makes the first onResume after creation skip the recent-play refresh and the HomeVm resume
     * call. Only later resumes run them.
     */
    private boolean isFirstResume = true;
    /**
     * Set by RefreshGameEvent and read once on the next non-first resume, where it forces the
     * recent-play refresh and is then cleared.
     */
    private boolean isForceRefreshGameOnResume = false;
    /**
     * Position of the selected tab in homeTabs, which is also its pager and bottom-bar position.
     * It changes only in onTabSelected, so it still holds the old position when the listener
     * starts.
     */
    private int currentIndex = 0;
    /**
     * Tabs in display order, refilled by createHomeTabs. Index i here, pager page i and bottom-bar
     * item i all refer to the same tab.
     */
    private List<HomeTab> homeTabs = new ArrayList<>();
    /**
     * 首页Tiktok Tab角标
     */
    private Badge tabTiktokBadge;
    /**
     * 首页我的Tab角标
     */
    private Badge tabMineBadge;
    /**
     * Launch result from InnerLaunchDispatcher when it is a ResumeHome, otherwise null. Its
     * trigger selects the first tab, is passed to the game list fragment and goes with game
     * intention answers.
     */
    private InnerLaunchDispatcher.DispatchResult.ResumeHome initialPop2Home;
    /**
     * Endless pulse animation on ivCplTabGuide. It is cancelled and cleared when the outside-jump
     * tab is selected, before a new pulse starts, and in onDestroy, so at most one runs at a time.
     */
    private ValueAnimator cplTabGuideAnim;

    /**
     * Inflates the page layout without attaching it to the parent.
     */
    @Override
    public PageHomeBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageHomeBinding.inflate(inflater, parent, false);
    }

    /**
     * Order matters: parseInitialPop2Home must run before createHomeTabs, because the tab factory
     * reads initialPop2Home's trigger. The pager, bar, badges and listener all take their indices
     * from the finished homeTabs list.
     */
    @Override
    public void initView() {
        //解析TASK入参
        parseInitialPop2Home();
        //创建Tab
        createHomeTabs();
        // Fragments are copied in homeTabs order, so the adapter's position i is the fragment of
        // tab i.
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < homeTabs.size(); i++) {
            fragmentList.add(homeTabs.get(i).fragment);
        }
        binding.homeViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // With swiping off, pages change only through setCurrentItem in onTabSelected. This keeps
        // the pager, the bar and currentIndex in step.
        binding.homeViewPager.setUserInputEnabled(false);
        viewPagerAdapter = new HomeTabAdapter(this, fragmentList);
        binding.homeViewPager.setAdapter(viewPagerAdapter);
        //缓存全部Tab页面
        binding.homeViewPager.setOffscreenPageLimit(homeTabs.size());
        binding.homeBottomTabView.setTabItems(homeTabs);
        /*角标*/
        for (int i = 0; i < homeTabs.size(); i++) {
            String tabId = homeTabs.get(i).tabId;
            if (tabId.equals(StringPool.decode(""))) {
                //Tiktok
                if (!AdRewardManager.getInstance().isFlagI()) {
                    RelativeLayout relativeLayout = binding.homeBottomTabView.getTabAt(i);
                    if (relativeLayout != null) {
                        // A separate child view, sized from wan_dp_28 and aligned to the end and
                        // bottom edges of tab_img, gives QBadgeView an anchor at the icon's corner
                        // instead of the whole tab.
                        View dotView = new View(HomeActivity.this);
                        int dotViewSize = getResources().getDimensionPixelOffset(R.dimen.wan_dp_28);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dotViewSize, dotViewSize);
                        lp.addRule(RelativeLayout.ALIGN_END, R.id.tab_img);
                        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tab_img);
                        dotView.setLayoutParams(lp);
                        relativeLayout.addView(dotView);
                        tabTiktokBadge = new QBadgeView(HomeActivity.this)
                                .bindTarget(dotView)
                                .setBadgeText("")
                                .setBadgeBackgroundColor(Color.parseColor(StringPool.decode("")));
                    }
                }
            } else if (tabId.equals(StringPool.decode(""))) {
                //我的
                RelativeLayout relativeLayout = binding.homeBottomTabView.getTabAt(i);
                if (relativeLayout != null) {
                    View dotView = new View(HomeActivity.this);
                    int dotViewSize = getResources().getDimensionPixelOffset(R.dimen.wan_dp_28);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dotViewSize, dotViewSize);
                    lp.addRule(RelativeLayout.ALIGN_END, R.id.tab_img);
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tab_img);
                    dotView.setLayoutParams(lp);
                    relativeLayout.addView(dotView);
                    tabMineBadge = new QBadgeView(HomeActivity.this)
                            .bindTarget(dotView)
                            .setBadgeText("")
                            .setBadgeBackgroundColor(Color.parseColor(StringPool.decode("")));
                    // The Mine badge starts hidden. updateMineBadge shows or hides it from
                    // HomeVm's CPL reward LiveData.
                    tabMineBadge.hide(false);
                }
            }
        }

        binding.homeBottomTabView.setSelectedListener(new HomeBottomTabView.TabSelectedListener() {
            @Override
            public void onTabUnselected(int position) {
            }

            // Runs the side effects for the newly selected tab, sets the bar colours, moves the
            // pager and reports the switch. previousIndex must be saved before currentIndex is
            // overwritten, because the MineFragment notice and trackTab both need it.
            @Override
            public void onTabSelected(int position) {
                int previousIndex = currentIndex;
                currentIndex = position;
                HomeTab previousTab = homeTabs.get(previousIndex);
                HomeTab newTab = homeTabs.get(currentIndex);
                Fragment currentFragment = newTab.fragment;
                // MineFragment receives the id of the tab the user came from, and its badge is
                // hidden.
                if (currentFragment instanceof MineFragment) {
                    ((MineFragment) currentFragment).onHomeTabSwitch(previousTab.tabId);
                    if (tabMineBadge != null) {
                        tabMineBadge.hide(false);
                    }
                } else {
                    if (currentFragment instanceof TiktokFragment) {
                        AdRewardManager.getInstance().setFlagI();
                        if (tabTiktokBadge != null) {
                            tabTiktokBadge.hide(false);
                        }
                    } else if (currentFragment instanceof OutsideJumpGameFragment) {
                        binding.ivCplTabGuide.setVisibility(View.GONE);
                        if (cplTabGuideAnim != null) {
                            cplTabGuideAnim.cancel();
                            cplTabGuideAnim = null;
                        }
                    }
                }
                // darkMode is set only on the TiktokFragment tab in the non-VIP layout. That tab
                // gets light status-bar icons and a black navigation bar, and every other tab gets
                // dark icons on white.
                if (newTab.darkMode) {
                    BarUtils.setStatusBarLightMode(HomeActivity.this, false);
                    BarUtils.setNavBarColor(HomeActivity.this, Color.BLACK);
                } else {
                    BarUtils.setStatusBarLightMode(HomeActivity.this, true);
                    BarUtils.setNavBarColor(HomeActivity.this, Color.WHITE);
                }
                // smoothScroll is false, so the pager jumps straight to the page without passing
                // through the pages between.
                binding.homeViewPager.setCurrentItem(position, false);
                // trackTab runs after currentIndex is updated. If the bar reports the already
                // selected position, the old and new tab are the same.
                trackTab(previousIndex, currentIndex);
            }
        });
        // Position 0 is the game list tab in both layouts built by createHomeTabs.
        binding.homeBottomTabView.selectTab(0);
    }

    /**
     * Registers this activity with EventBus, which onDestroy balances. The observers are bound to
     * this activity's lifecycle. Each LiveData maps to one popup or guide method below.
     */
    @Override
    public void initData() {
        Logger3.log(StringPool.decode(""), StringPool.decode(""));
        EventBus.getDefault().register(HomeActivity.this);
        HomeVm vm = HomeVm.get(this);
        vm.getEmbedGameWinningIdeaLive().observe(this, this::showEmbedGameWinningIdea);
        vm.getCPLGameGuideLive().observe(this, this::showCplGameGuide);
        vm.getCPLGameTabGuideUILive().observe(this, this::startCplTabGuide);
        vm.getSignUpPopLive().observe(this, this::showSignUpPop);
        // The lambda passes vm so that dismissing either speed pass dialog can call
        // showSpeedPassEnter on the same HomeVm.
        vm.getSpeedPassLive().observe(this, speedPassBanner -> {
            showSpeedPass(vm, speedPassBanner);
        });
        vm.getCplFastMakeLive().observe(this, this::showCplFastMake);
        vm.getBrandPageBallLive().observe(this, this::showBrandPage);
        vm.getWelfareCenterBallLive().observe(this, this::showWelfareCenter);
        vm.getShowCPLReward2MineLive().observe(this, this::updateMineBadge);
        vm.getGameIntentionBallLive().observe(this, classify -> {
            showGameIntention(classify);
        });
        // Runs after the observers are attached. It can only find a tab because initView has
        // already filled homeTabs.
        dispatch();
    }

    /**
     * Only logs. The new intent is not parsed again, so initialPop2Home and the tab set still come
     * from the first launch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger3.log(StringPool.decode(""), StringPool.decode(""));
    }

    /**
     * When the activity is rebuilt from saved state and GameSdkFacade's status is above zero, a
     * short toast is shown. A fresh start shows nothing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (GameSdkFacade.getInstance().getStatus() > 0) {
                ToastUtils.showShort(StringPool.decode(""));
            }
        }
    }

    /**
     * Unregistering matches the register call in initData. Cancelling the infinite animator stops
     * update callbacks into the binding after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cplTabGuideAnim != null) {
            cplTabGuideAnim.cancel();
            cplTabGuideAnim = null;
        }
    }

    /**
     * Ads are loaded and any pending one is shown on every resume, including the first. Later
     * resumes also refresh recent play, using and then clearing the one-time force flag, and pass
     * the current tab id to HomeVm.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdManager2.getInstance().loadAd(this);
        AdManager2.getInstance().showIfPending(this);
        if (!isFirstResume) {
            new ViewModelProvider(this).get(GameListV2ViewModel.class).refreshRecentPlayOnHomeResume(isForceRefreshGameOnResume);
            isForceRefreshGameOnResume = false;
            String tabId = null;
            // Bounds check: if homeTabs is empty or currentIndex is out of range, HomeVm receives
            // a null tab id instead of the code throwing.
            if (currentIndex >= 0 && currentIndex < homeTabs.size()) {
                tabId = homeTabs.get(currentIndex).tabId;
            }
            HomeVm.get(this).homeActResume(tabId);
        } else {
            isFirstResume = false;
        }
    }

    /**
     * Reloads AdRewardManager's launch count each time the screen goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        AdRewardManager.getInstance().loadLaunchCount();
    }

    /**
     * super is never called, so the activity cannot close directly through back. On a tab other
     * than the first, a WzWebViewFragment may handle back itself; otherwise the bar returns to tab
     * 0. On tab 0, ExitDialogFragment is shown.
     */
    @Override
    public void onBackPressed() {
        if (currentIndex >= 1) {
            Fragment currentFragment;
            // The fragment is assigned inside the condition, and short-circuiting means the cast
            // and onBackPress run only when that fragment is a WzWebViewFragment.
            if (currentIndex < homeTabs.size()
                    && (currentFragment = homeTabs.get(currentIndex).fragment) instanceof WzWebViewFragment
                    && ((WzWebViewFragment) currentFragment).onBackPress()) {
                return;
            }
            binding.homeBottomTabView.selectTab(0);
        } else if (currentIndex == 0) {
            ExitDialogFragment.show(getSupportFragmentManager());
        }
    }

    /**
     * Switches to a tab by id when it exists, then reports the event with event.source. The report
     * is sent even if the tab is absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TrackTabEvent event) {
        //切换Tab
        int gameTabIndex = indexOfTab(StringPool.decode(""));
        if (gameTabIndex >= 0) {
            binding.homeBottomTabView.selectTab(gameTabIndex);
        }
        //上报
        Logger.newEvent(StringPool.decode("")).putString(StringPool.decode(""), event.source).putString(StringPool.decode(""), StringPool.decode("")).report();
    }

    /**
     * Gives HomeVm the current tab id, or null when out of range, for hotStartBall. An extra event
     * is reported only when the selected tab is one particular tab found by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HotStartEvent event) {
        String tabId = null;
        if (currentIndex >= 0 && currentIndex < homeTabs.size()) {
            tabId = homeTabs.get(currentIndex).tabId;
        }
        HomeVm.get(this).hotStartBall(tabId);
        int winningIndex = indexOfTab(StringPool.decode(""));
        if (winningIndex >= 0 && this.currentIndex == winningIndex) {
            Logger.newEvent(StringPool.decode("")).putString(StringPool.decode(""), StringPool.decode("")).putString(StringPool.decode(""), StringPool.decode("")).report();
        }
    }

    /**
     * The event's tabId is resolved through indexOfTab, and an unknown id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExecSwitchTabEvent event) {
        execSwitchTab(event.tabId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageRefreshEvent event) {
    }

    /**
     * Does not refresh now. It only marks the next non-first onResume to force the recent-play
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGameEvent event) {
        isForceRefreshGameOnResume = true;
        Logger3.log(StringPool.decode(""), StringPool.decode(""));
    }

    /**
     * Refreshes recent play at once, without forcing, instead of waiting for a resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecentPlayRefreshEvent event) {
        new ViewModelProvider(this).get(GameListV2ViewModel.class).refreshRecentPlayOnHomeResume(false);
    }

    /**
     * 启动首页
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        // No flags are added, so the screen opens in the calling activity's task.
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 清空任务栈启动首页
     *
     * @param context
     */
    public static void launchAndClearTask(Context context) {
        // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK. Together they
        // clear the existing task and start this screen as its root.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 清空任务栈启动首页
     *
     * @param context
     */
    public static void launchAndClearTask(Context context, @Nullable Intent newTask) {
        Intent intent;
        if (newTask == null) {
            intent = new Intent(context, HomeActivity.class);
        } else {
            // setClass changes the caller's Intent and returns it, so its extras are kept and the
            // caller's object is retargeted at this activity.
            intent = newTask.setClass(context, HomeActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 清空任务栈启动首页
     *
     * @param context
     */
    public static void launchAndClearTask(Context context, @Nullable String action) {
        // The action extra is added only when the action is non-null and non-empty. Otherwise the
        // intent carries only the task flags.
        Intent intent = new Intent(context, HomeActivity.class);
        if (!StringUtils.isEmpty(action)) {
            intent.putExtra(StringPool.decode(""), action);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 内部启动，携带action动作
     *
     * @param context
     * @param action
     */
    public static void launch(Activity context, @Nullable String action) {
        // Same extra rule as above, but without task flags, so the screen opens in the caller's
        // task.
        Intent intent = new Intent(context, HomeActivity.class);
        if (!StringUtils.isEmpty(action)) {
            intent.putExtra(StringPool.decode(""), action);
        }
        context.startActivity(intent);
    }

    /**
     * 内部启动，并拉起一个游戏
     *
     * @param context
     * @param gameId
     */
    public static void launchWithGame(@NonNull Context context, @NonNull String gameId, @NonNull String gameKey) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. A boolean extra is
        // put alongside the game id and key.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(StringPool.decode(""), true);
        intent.putExtra(StringPool.decode(""), gameId);
        intent.putExtra(StringPool.decode(""), gameKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 内部启动，携带快捷方式入口
     *
     * @param context       上下文
     * @param gameId
     * @param gameKey
     * @param topEntranceId 可选
     */
    public static void launchWithShortcut(@NonNull Context context, @NonNull String gameId, @NonNull String gameKey, @Nullable String topEntranceId) {
        // topEntranceId is added only when non-empty. The other extras always travel with it.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(StringPool.decode(""), true);
        intent.putExtra(StringPool.decode(""), gameId);
        if (!StringUtils.isEmpty(topEntranceId)) {
            intent.putExtra(StringPool.decode(""), topEntranceId);
        }
        intent.putExtra(StringPool.decode(""), gameKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 分发
     */
    private void dispatch() {
        // Acts only on a ResumeHome result whose trigger is non-empty. The trigger is treated as a
        // tab id, and an id that matches no tab leaves the first tab selected.
        if (initialPop2Home != null) {
            String action = initialPop2Home.getPayload().getTrigger();
            if (!StringUtils.isEmpty(action)) {
                Log.i(StringPool.decode(""), StringPool.decode("") + action);
                execSwitchTab(action, false);
            }
        }
    }

    /**
     * 解析入参
     */
    private void parseInitialPop2Home() {
        // A missing intent or any DispatchResult other than ResumeHome leaves initialPop2Home
        // null. Every later reader null-checks it.
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        InnerLaunchDispatcher.DispatchResult dispatch = InnerLaunchDispatcher.Companion.getInstance().resolveResumeLaunch(intent);
        this.initialPop2Home = dispatch instanceof InnerLaunchDispatcher.DispatchResult.ResumeHome ? (InnerLaunchDispatcher.DispatchResult.ResumeHome) dispatch : null;
    }

    /**
     * Builds one of two layouts. For VIP or special users the order is game list, classification,
     * TiktokFragment, mine. Otherwise it is game list, classification, an optional outside-jump
     * tab, an optional TiktokFragment tab and mine, so three to five tabs. In both layouts a
     * config value decides whether the game list is GameList237Fragment or GameListV2Fragment, and
     * both receive topEntranceId and the trigger.
     */
    private void createHomeTabs() {
        List<HomeTab> tabs = new ArrayList<>();
        String topEntranceId = "";
        String intentionAction = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            // null2Length0 turns a missing extra into a zero-length string, so the fragment
            // factories never receive null.
            topEntranceId = StringUtils.null2Length0(intent.getStringExtra(StringPool.decode("")));
        }
        if (initialPop2Home != null) {
            initialPop2Home.getPayload().getFrom();
            intentionAction = initialPop2Home.getPayload().getTrigger();
        }
        // Every tab receives the same three colours parsed here. parseColor throws if a decoded
        // value is not a colour string.
        int titleColor = Color.parseColor(StringPool.decode(""));
        int activeTitleColor = Color.parseColor(StringPool.decode(""));
        int titleColor2 = Color.parseColor(StringPool.decode(""));
        if (AdRewardManager.getInstance().isVipOrSpecial()) {
            AbstractFragment fragment = ConfigKeys.matchesConfigValue(StringPool.decode(""), StringPool.decode("")) ? GameList237Fragment.Companion.newInstance(false, topEntranceId, intentionAction) : GameListV2Fragment.Companion.newInstance(false, topEntranceId, intentionAction);
            tabs.add(new HomeTab(fragment,
                    R.mipmap.tab_game_sel,
                    R.mipmap.tab_game,
                    R.mipmap.tab_game_black,
                    titleColor, activeTitleColor, titleColor2,
                    StringPool.decode(""),
                    StringPool.decode("")));
            tabs.add(new HomeTab(new GameClassificationFragment(),
                    R.mipmap.sel_tab_game_classification_sel,
                    R.mipmap.sel_tab_game_classification,
                    R.mipmap.sel_tab_game_classification_black,
                    titleColor, activeTitleColor, titleColor2,
                    StringPool.decode(""),
                    StringPool.decode("")));
            tabs.add(new HomeTab(new TiktokFragment(),
                    R.mipmap.tab_tiktok_sel,
                    R.mipmap.tab_tiktok,
                    R.mipmap.tab_tiktok_sel,
                    titleColor, activeTitleColor, titleColor2,
                    StringPool.decode(""),
                    StringPool.decode("")));
            tabs.add(new HomeTab(MineFragment.Companion.create(),
                    R.mipmap.tab_mine_sel,
                    R.mipmap.tab_mine,
                    R.mipmap.tab_mine_black,
                    titleColor, activeTitleColor, titleColor2,
                    StringPool.decode(""),
                    StringPool.decode("")));
        } else {
            //是否呈现玩外游戏
            boolean isOn = ConfigKeys.matchesConfigValue(StringPool.decode(""), StringPool.decode(""));
            //最终呈现开启玩外游戏
            boolean isInOutside = isOn && WanUtil.isChannelAllowed();
            AbstractFragment fragment = ConfigKeys.matchesConfigValue(StringPool.decode(""), StringPool.decode("")) ? GameList237Fragment.Companion.newInstance(false, topEntranceId, intentionAction) : GameListV2Fragment.Companion.newInstance(false, topEntranceId, intentionAction);
            tabs.add(new HomeTab(fragment,
                    R.mipmap.tab_game_sel,
                    R.mipmap.tab_game,
                    R.mipmap.tab_game_black,
                    titleColor,
                    activeTitleColor,
                    titleColor2,
                    StringPool.decode(""),
                    StringPool.decode("")));
            HomeTab tab = new HomeTab(new GameClassificationFragment(),
                    R.mipmap.sel_tab_game_classification_sel,
                    R.mipmap.sel_tab_game_classification,
                    R.mipmap.sel_tab_game_classification_black,
                    titleColor,
                    activeTitleColor,
                    titleColor2,
                    isInOutside ? StringPool.decode("") : StringPool.decode(""),
                    StringPool.decode(""));
            tabs.add(tab);
            if (isInOutside) {
                HomeTab outsideJumpTab = new HomeTab(new OutsideJumpGameFragment(),
                        R.mipmap.tab_outside_jump_game_sel,
                        R.mipmap.tab_outside_jump_game,
                        R.mipmap.tab_outside_jump_game_black,
                        titleColor,
                        activeTitleColor,
                        titleColor2,
                        StringPool.decode(""),
                        StringPool.decode(""));
                // Marks this tab as the outside-jump tab on the HomeTab itself, in addition to its
                // fragment type.
                outsideJumpTab.outsideJump = true;
                tabs.add(outsideJumpTab);
            }
            // In this layout the TiktokFragment tab appears only when its config value matches. In
            // the VIP layout it is always present.
            if (ConfigKeys.matchesConfigValue(StringPool.decode(""), StringPool.decode(""))) {
                HomeTab tiktokTab = new HomeTab(new TiktokFragment(),
                        R.mipmap.tab_tiktok_sel,
                        R.mipmap.tab_tiktok,
                        R.mipmap.tab_tiktok_sel,
                        titleColor,
                        activeTitleColor,
                        titleColor2,
                        StringPool.decode(""),
                        StringPool.decode(""));
                tiktokTab.darkMode = true;
                tabs.add(tiktokTab);
            }
            tabs.add(new HomeTab(MineFragment.Companion.create(),
                    R.mipmap.tab_mine_sel,
                    R.mipmap.tab_mine,
                    R.mipmap.tab_mine_black,
                    titleColor,
                    activeTitleColor,
                    titleColor2,
                    StringPool.decode(""),
                    StringPool.decode("")));
        }
        // The list is cleared and refilled in place, so the homeTabs reference stays the same
        // object.
        homeTabs.clear();
        homeTabs.addAll(tabs);
    }

    /**
     * 切换Tab
     *
     * @param action
     * @param withPop 暂不考虑
     */
    private void execSwitchTab(String action, boolean withPop) {
        // A negative index, meaning no tab has that id, is ignored. The selection then goes
        // through the bar's listener like a tap.
        int index = indexOfTab(action);
        if (index >= 0) {
            binding.homeBottomTabView.selectTab(index);
        }
    }

    /**
     * Linear search returning the first tab whose tabId equals id, or -1 when none does. tabId
     * must be non-null, because equals is called on it.
     */
    private int indexOfTab(String id) {
        for (int i = 0; i < homeTabs.size(); i++) {
            if (homeTabs.get(i).tabId.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Anchors the popup on the bar item at position 1, which is classification in both layouts,
     * using its screen position and size. Nothing is shown when that item or embedGame is null.
     */
    private void showEmbedGameWinningIdea(GameList embedGame) {
        int[] point = new int[2];
        RelativeLayout tabEmbed = binding.homeBottomTabView.getTabAt(1);
        if (tabEmbed != null && embedGame != null) {
            tabEmbed.getLocationOnScreen(point);
            HomeDialogPopManager.Companion.getInstance().showEmbedGameWinningIdeaV2(this, embedGame, point, tabEmbed.getWidth(),
                    tabEmbed.getHeight());
        }
    }

    /**
     * Shows nothing while CPLGameGuideDialog is already showing or when no tab has the required
     * id. switchToDefaultTab is handed to the pop manager as the callback.
     */
    private void showCplGameGuide(ProductGroup productGroup) {
        if (CPLGameGuideDialog.Companion.isShowing()) {
            return;
        }
        HomeTab cplTab = CollectionUtils.find(homeTabs, it -> it.tabId.equals(StringPool.decode("")));
        if (cplTab == null) {
            return;
        }
        // Show CPL game guide
        HomeDialogPopManager.Companion.getInstance().showCPLGameGuide(this, productGroup, this::switchToDefaultTab);
    }

    /**
     * Needs the same tab id to exist. On confirm, ClassifyKey(-2L) is posted before the tab
     * switch.
     */
    private void showCplFastMake(Boolean param) {
        HomeTab cplTab = CollectionUtils.find(homeTabs, it -> it.tabId.equals(StringPool.decode("")));
        if (cplTab == null) {
            return;
        }
        HomeDialogPopManager.Companion.getInstance().showCPLFastMake(this, new CPLFastMakeDialog.CPLFastMakeCallback() {
            @Override
            public void onConfirm() {
                EventBus.getDefault().post(new ClassifyKey(-2L));
                execSwitchTab(StringPool.decode(""), false);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * The dialog variant depends on whether the banner's third component is empty. Both variants
     * open the help page on confirm and call showSpeedPassEnter when dismissed.
     */
    private void showSpeedPass(HomeVm vm, ActivityBanner speedPassBanner) {
        if (speedPassBanner.component3().isEmpty()) {
            // Show speed pass dialog
            HomeDialogPopManager.Companion.getInstance().showSpeedPass(this, speedPassBanner, new SpeedPassDialog.SpeedPassDialogCallback() {
                @Override
                public void onConfirm() {
                    WanUtil.openHelpPage(HomeActivity.this, StringPool.decode(""));
                }

                @Override
                public void onDismiss() {
                    vm.showSpeedPassEnter();
                }
            });
        } else {
            // Show speed pass dialog 2
            HomeDialogPopManager.Companion.getInstance().showSpeedPass2(this, speedPassBanner, new SpeedPass2Dialog.SpeedPass2DialogCallback() {
                @Override
                public void onConfirm() {
                    WanUtil.openHelpPage(HomeActivity.this, StringPool.decode(""));
                }

                @Override
                public void onDismiss() {
                    vm.showSpeedPassEnter();
                }
            });
        }
    }

    private void showBrandPage(Boolean param) {
        HomeDialogPopManager.Companion.getInstance().showBrandPage(this, new BrandPageDialog.BrandPageCallback() {
            @Override
            public void onConfirm() {
                // Jump brand page
                WanUtil.openBrandPage(HomeActivity.this, "");
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * On confirm, type 2 opens daily cash and type 3 opens the red packet page. Any other type
     * closes the dialog without opening a page.
     */
    private void showSignUpPop(ShowLimitConfig showLimitConfig) {
        HomeDialogPopManager.Companion.getInstance().showRedPacketDailyCash(this, showLimitConfig,
                new GameEnhancedRedPacketDailyCashDialog.GameEnhancedRedPacketDailyCashCallback() {
                    @Override
                    public void onConfirm() {
                        int type = showLimitConfig.getType();
                        if (type == 2) {
                            WanUtil.openDailyCash(HomeActivity.this, StringPool.decode(""));
                        } else if (type == 3) {
                            WanUtil.openRedPacket(HomeActivity.this, StringPool.decode(""));
                        }
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    private void showWelfareCenter(WelfareCenterInfo centerInfo) {
        HomeDialogPopManager.Companion.getInstance().showWelfareCenter(this, centerInfo, new WelfareCenterDialog.WelfareCenterDialogCallback() {
            @Override
            public void onConfirm() {
                // Jump welfare page
                WanUtil.openRulePage(HomeActivity.this, "");
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Both answers go to HomeVm.gameIntentionResponse with the launch trigger, or a zero-length
     * string when there is none. Cancelling sends an empty selection instead of skipping the call.
     */
    private void showGameIntention(ClassifyListBean bean) {
        GameIntentionDialog.Companion.show35(this, bean, new GameIntentionDialog.GameIntentionCallback() {
            @Override
            public void onSelected(@NonNull List<AvatarInfo> selected) {
                String intentionAction = "";
                if (initialPop2Home != null) {
                    intentionAction = initialPop2Home.getPayload().getTrigger();
                }
                HomeVm.get(HomeActivity.this).gameIntentionResponse(selected, intentionAction);
            }

            @Override
            public void onCancel() {
                String intentionAction = "";
                if (initialPop2Home != null) {
                    intentionAction = initialPop2Home.getPayload().getTrigger();
                }
                HomeVm.get(HomeActivity.this).gameIntentionResponse(new ArrayList<>(), intentionAction);
            }
        });
    }

    /**
     * Does nothing when no Mine badge was created. A null Boolean fails on unboxing.
     */
    private void updateMineBadge(Boolean show) {
        if (tabMineBadge != null) {
            if (show) {
                tabMineBadge.setBadgeText("");
            } else {
                tabMineBadge.hide(false);
            }
        }
    }

    /**
     * Switches to a fixed tab id. If no tab has that id, nothing happens.
     */
    private void switchToDefaultTab() {
        execSwitchTab(StringPool.decode(""), false);
    }

    /**
     * Returns early when the guide is already visible, a CPL guide dialog is showing, or the
     * required tab is absent. Otherwise it records a daily count and starts the pulse.
     */
    private void startCplTabGuide(Boolean param) {
        if (binding.ivCplTabGuide.getVisibility() == View.VISIBLE) {
            return;
        }
        if (CPLGameGuideDialog.Companion.isShowing()) {
            return;
        }
        HomeTab cplTab = CollectionUtils.find(homeTabs, it -> it.tabId.equals(StringPool.decode("")));
        if (cplTab != null) {
            binding.ivCplTabGuide.setVisibility(View.VISIBLE);
            AdRewardManager.getInstance().saveDailyCountM();
            // Any earlier animator is cancelled first, so two pulses never drive the same view.
            if (cplTabGuideAnim != null) {
                cplTabGuideAnim.cancel();
                cplTabGuideAnim = null;
            }
            // Scales from 1 to 1.08 and back, endlessly. With 500 ms per direction, one full
            // grow-and-shrink cycle takes 1000 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.08f);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(500);
            animator.addUpdateListener(this::applyGuideScale);
            animator.start();
            cplTabGuideAnim = animator;
        }
    }

    /**
     * 埋点，用户切换主Tab
     *
     * @param oldTabIndex
     * @param newTabIndex
     */
    private void trackTab(int oldTabIndex, int newTabIndex) {
        // Maps the old and new tab ids to report names. An id that matches no branch is reported
        // with an empty name. For the first id, the old-tab name depends on whether HomeVm's guide
        // type is 2.
        HomeTab oldTab = homeTabs.get(oldTabIndex);
        HomeTab newTab = homeTabs.get(newTabIndex);
        String oldTabName = "";
        String oldTabId = oldTab.tabId;
        if (oldTabId.equals(StringPool.decode(""))) {
            oldTabName = HomeVm.get(this).getGuideType() == 2 ? StringPool.decode("") : StringPool.decode("");
        } else if (oldTabId.equals(StringPool.decode(""))) {
            oldTabName = StringPool.decode("");
        } else if (oldTabId.equals(StringPool.decode(""))) {
            oldTabName = StringPool.decode("");
        } else if (oldTabId.equals(StringPool.decode(""))) {
            oldTabName = StringPool.decode("");
        } else if (oldTabId.equals(StringPool.decode(""))) {
            oldTabName = StringPool.decode("");
        } else if (oldTabId.equals(StringPool.decode(""))) {
            oldTabName = StringPool.decode("");
        }
        String newTabName = "";
        String newTabId = newTab.tabId;
        if (newTabId.equals(StringPool.decode(""))) {
            newTabName = StringPool.decode("");
        } else if (newTabId.equals(StringPool.decode(""))) {
            newTabName = StringPool.decode("");
        } else if (newTabId.equals(StringPool.decode(""))) {
            newTabName = StringPool.decode("");
        } else if (newTabId.equals(StringPool.decode(""))) {
            newTabName = StringPool.decode("");
        } else if (newTabId.equals(StringPool.decode(""))) {
            newTabName = StringPool.decode("");
        } else if (newTabId.equals(StringPool.decode(""))) {
            newTabName = StringPool.decode("");
        }
        Logger.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), newTabName)
                .putString(StringPool.decode(""), oldTabName)
                .report();
    }

    /**
     * Falls back to a scale of 1 if the animated value cannot be read as a float, so the guide
     * never gets an undefined scale.
     */
    private void applyGuideScale(ValueAnimator animator) {
        float scale;
        try {
            Object valueObj = animator.getAnimatedValue();
            scale = (float) valueObj;
        } catch (Exception e) {
            scale = 1f;
        }
        binding.ivCplTabGuide.setScaleX(scale);
        binding.ivCplTabGuide.setScaleY(scale);
    }

    /**
     * 首页TAB容器
     */
    public static final class HomeTabAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragments;

        public HomeTabAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the existing instance from the list instead of building a new one. With the
            // full offscreen limit, each position is normally created once.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

}
