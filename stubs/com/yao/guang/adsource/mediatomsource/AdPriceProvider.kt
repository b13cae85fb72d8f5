// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** Ad prices of the running game, as its reward config set them (see AdRewardLoader.applyConfig). */
object AdPriceProvider {

    private var minPrice = 0
    private var maxPrice = 0

    var rewardPrice: Double = 0.0
        private set

    var interactionPrice: Double = 0.0
        private set

    fun minPrice(): Int = minPrice

    fun maxPrice(): Int = maxPrice

    internal fun update(config: GameConfig.RewardConfig) {
        minPrice = config.minPrice
        maxPrice = config.maxPrice
        rewardPrice = config.rewardPrice
        interactionPrice = config.interactionPrice
    }
}
