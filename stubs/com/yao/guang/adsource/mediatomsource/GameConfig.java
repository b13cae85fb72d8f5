// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// A game the SDK runs, and the config its server hands back for it (GameConfigItem, filled by Gson).
package com.yao.guang.adsource.mediatomsource;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class GameConfig {

    private final String gameId;
    private final String gameName;
    @Nullable
    private GameConfigItem item;

    public GameConfig(String gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public String getId() {
        return gameId;
    }

    public String getName() {
        return gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String gameId() {
        return gameId;
    }

    public String gameName() {
        return gameName;
    }

    /** The config loaded for this game, or null before it is loaded. */
    @Nullable
    public GameConfigItem getItem() {
        return item;
    }

    @Nullable
    public GameConfigItem config() {
        return item;
    }

    public void updateConfig(GameConfigItem item) {
        this.item = item;
    }

    public String getSceneId() {
        return item == null ? "" : item.sceneId;
    }

    public String gameType() {
        return item == null ? "" : item.gameType;
    }

    public static class GameConfigItem {
        String sceneId = "";
        String gameType = "";
        boolean oasas;
        boolean adsEnabled;
        long cooldown;
        boolean resetTips;
        StageConfig stageConfig = new StageConfig();
        @Nullable
        SpeedPass speedPass;
        RewardConfig rewardConfig = new RewardConfig();
        /** The server's answer this config was read from: the game's task and mode config, which the app parses. */
        @Nullable
        transient JSONObject taskConfig;

        @Nullable
        public JSONObject taskConfig() {
            return taskConfig;
        }

        public boolean isOasas() {
            return oasas;
        }

        public boolean isAdsEnabled() {
            return adsEnabled;
        }

        /** Least time in ms between two task syncs. */
        public long getCooldown() {
            return cooldown;
        }

        public StageConfig getStageConfig() {
            return stageConfig;
        }

        public boolean needResetTips() {
            return resetTips;
        }

        public boolean hasSpeedPass() {
            return speedPass != null;
        }

        public SpeedPass speedPass() {
            return speedPass;
        }

        public RewardConfig rewardConfig() {
            return rewardConfig;
        }
    }

    public static class StageConfig {
        int mode;

        public int getMode() {
            return mode;
        }
    }

    public static class SpeedPass {
        boolean dialogEnabled;
        boolean clearRecord;
        @Nullable
        String dialogInfo;
        @Nullable
        String tipsInfo;

        public boolean isDialogEnabled() {
            return dialogEnabled;
        }

        public boolean isClearRecord() {
            return clearRecord;
        }

        @Nullable
        public String dialogInfo() {
            return dialogInfo;
        }

        @Nullable
        public String tipsInfo() {
            return tipsInfo;
        }
    }

    /** Ad prices the game's rewards are worked out from. */
    public static class RewardConfig {
        int minPrice;
        int maxPrice;
        double rewardPrice;
        double interactionPrice;

        public int getMinPrice() {
            return minPrice;
        }

        public int getMaxPrice() {
            return maxPrice;
        }

        public double getRewardPrice() {
            return rewardPrice;
        }

        public double getInteractionPrice() {
            return interactionPrice;
        }
    }
}
