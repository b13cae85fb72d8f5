/*
 * Persists single values (booleans, ints, longs, floats and strings) for the game, with each
 * method opening a store through MmkvFactory and reading or writing one entry in it. Stores are
 * opened in three ways: openMmkv with only an application, openMmkv with a caller key, and
 * openMmkvWithPrefix with a caller key. Most methods use GameBusinessSdk.app, while a few use
 * GameBusinessGameProcessSdk.app or a passed Application. The object keeps no state, so every call
 * reopens its store and only the store carries values between calls. Date and version checks only
 * read, and separate update or store methods write the strings they compare against.
 */
package com.lanmelor

import android.app.Application
import com.blankj.utilcode.util.TimeUtils
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessGameProcessSdk
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk

// 本类负责游戏内部的数据持久化读写（基于 MMKV）
object GameStorage {

    /**
     * Opens the store named by key and reads the string entry whose name comes from decode. The
     * elvis fallback turns a null result into "", so callers get a non-null String whether the
     * entry is missing or was stored empty.
     */
    fun getStoredString(key: String): String {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        val value = storage.getString(ObfuscatedStrings.decode(""), "")
        return value ?: ""
    }

    /**
     * Writes into the store opened with the caller key; getStoredBoolean opens the same way and
     * reads with a default of false.
     */
    fun setStoredBoolean(value: Boolean, key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putBoolean(ObfuscatedStrings.decode(""), value)
    }

    fun getDefaultLongB() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.getLong(ObfuscatedStrings.decode(""), 0L)
    }

    /**
     * Opens the store through openMmkvWithPrefix, not openMmkv, so a reader must open it the same
     * way (for example getNamespacedBooleanDefaultTrue) to see this value.
     */
    fun setNamespacedBoolean(value: Boolean, key: String) {
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, key)
        storage.putBoolean(ObfuscatedStrings.decode(""), value)
    }

    /**
     * Returns 0 when the entry has never been written.
     */
    fun getDefaultIntE(): Int {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    fun setDefaultBooleanB(value: Boolean) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), value)
    }

    fun getDefaultLongC() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.getLong(ObfuscatedStrings.decode(""), 0L)
    }

    fun setDefaultBooleanC(value: Boolean) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), value)
    }

    /**
     * Builds a per-user entry name by appending userId's decimal text to decode's result; for user
     * 42 the suffix is "42", and for -5 it is "-5". Returns 0L for a user who has no entry;
     * incrementUserCounterByKey writes longs under the same name pattern.
     */
    fun getDefaultLongD(key: String, userId: Long): Long {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        val userKey = ObfuscatedStrings.decode("") + userId
        return storage.getLong(userKey, 0L)
    }

    fun setDefaultBooleanD(value: Boolean) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), value)
    }

    /**
     * Uses the same per-user naming as getDefaultLongD but reads an Int, matching what
     * incrementUserCounterByKeyD writes; returns 0 when the user has no entry.
     */
    fun getDefaultIntByUserId(key: String, userId: Long): Int {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        val userKey = ObfuscatedStrings.decode("") + userId
        return storage.getInt(userKey, 0)
    }

    fun setDefaultBooleanE(value: Boolean) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), value)
    }

    fun setStoredBooleanF(value: Boolean, key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putBoolean(ObfuscatedStrings.decode(""), value)
    }

    fun setDefaultBooleanG(value: Boolean, key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putBoolean(ObfuscatedStrings.decode(""), value)
    }

    fun getDefaultIntF(): Int {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * Opens the store from GameBusinessGameProcessSdk.app instead of GameBusinessSdk.app, so it
     * reads from whatever store that application object yields.
     */
    fun getDefaultIntG(): Int {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessGameProcessSdk.app)
        return defaultStorage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    fun setDefaultBooleanH(value: Boolean) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), value)
    }

    /**
     * A negative stored count is treated as a fresh start: -3 becomes 1, 0 or a missing entry
     * becomes 1, and 5 becomes 6. Int.MAX_VALUE plus one wraps to Int.MIN_VALUE, which the next
     * call then resets to 1.
     */
    fun incrementDefaultCounter() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val count = defaultStorage.getInt(ObfuscatedStrings.decode(""), 0)
        val newCount = if (count >= 0) count + 1 else 1
        defaultStorage.putInt(ObfuscatedStrings.decode(""), newCount)
    }

    fun setDefaultLongB(value: Long) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putLong(ObfuscatedStrings.decode(""), value)
    }

    fun getStoredBoolean(key: String): Boolean {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getBoolean(ObfuscatedStrings.decode(""), false)
    }

    /**
     * Compares GameBusinessSdk.userTag with the string last saved in the prefixed store and
     * returns true when they differ, which includes the case where nothing has been saved yet.
     * Nothing is written here; storeCurrentVersion writes the tag so that later calls return false
     * until userTag changes.
     */
    fun checkAndStoreCurrentVersion(key: String): Boolean {
        val currentVersion = GameBusinessSdk.userTag
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, key)
        val lastVersion = storage.getString(ObfuscatedStrings.decode(""), "")
        return lastVersion != currentVersion
    }

    fun getDefaultBooleanI(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), false)
    }

    /**
     * Formats the current time with the pattern from decode and compares the result with the last
     * stored string, returning true when they differ. For example, if yesterday's text is stored,
     * the result is true. It only reads; updateDefaultDate methods such as updateDefaultDateQ
     * write the formatted text.
     */
    fun checkAndStoreCurrentDate(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val today = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        val lastDate = defaultStorage.getString(ObfuscatedStrings.decode(""), "")
        return today != lastDate
    }

    /**
     * Here key names an entry inside the default store, not a store. A missing entry reads as
     * true, and setDefaultBooleanS writes entries this way.
     */
    fun getStoredBooleanDefaultTrue(key: String): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(key, true)
    }

    /**
     * Same read-only comparison as checkAndStoreCurrentDate; the stored date must be written by
     * one of the updateDefaultDate methods for this to return false.
     */
    fun checkAndUpdateCurrentDate(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val today = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        val lastDate = defaultStorage.getString(ObfuscatedStrings.decode(""), "")
        return today != lastDate
    }

    fun getDefaultBooleanJ(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), false)
    }

    /**
     * Read-only date comparison; returns true until a matching formatted date has been stored.
     */
    fun checkAndUpdateCurrentDateB(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val today = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        val lastDate = defaultStorage.getString(ObfuscatedStrings.decode(""), "")
        return today != lastDate
    }

    fun getDefaultBooleanK(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), false)
    }

    /**
     * Read-only date comparison; a missing entry reads as "", so the result is true unless the
     * formatted date itself is "".
     */
    fun checkAndUpdateCurrentDateC(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val today = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        val lastDate = defaultStorage.getString(ObfuscatedStrings.decode(""), "")
        return today != lastDate
    }

    fun getDefaultBooleanL(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), false)
    }

    /**
     * Stores a float in the key-scoped store; getStoredFloat reads it back with 1.0f as its
     * default.
     */
    fun setStoredFloat(value: Float, key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putFloat(ObfuscatedStrings.decode(""), value)
    }

    fun getDefaultBooleanM(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), false)
    }

    /**
     * Overwrites the int entry in the default store with no bounds check on value.
     */
    fun setDefaultIntB(value: Int) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putInt(ObfuscatedStrings.decode(""), value)
    }

    fun getDefaultBooleanN(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), false)
    }

    /**
     * Adds amount to the user's long entry, and amount may be negative. A stored 10 with amount 5
     * becomes 15, and a missing entry becomes amount itself. A Long overflow wraps without error.
     */
    fun incrementUserCounterByKey(storageKey: String, amount: Long, userId: Long) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, storageKey)
        val userKey = ObfuscatedStrings.decode("") + userId
        val current = storage.getLong(userKey, 0L)
        val newValue = current + amount
        storage.putLong(userKey, newValue)
    }

    /**
     * Opens the store from the passed Application rather than the SDK's, returning false when
     * unset; setDefaultBooleanByApplication writes true through the same path.
     */
    fun getDefaultBooleanByApplication(application: Application): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(application)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), false)
    }

    fun setStoredInt(value: Int, key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putInt(ObfuscatedStrings.decode(""), value)
    }

    fun setStoredIntB(value: Int, key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putInt(ObfuscatedStrings.decode(""), value)
    }

    /**
     * Always writes true; the key only picks which store receives it.
     */
    fun setDefaultBooleanP(key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putBoolean(ObfuscatedStrings.decode(""), true)
    }

    fun setDefaultBooleanO() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), true)
    }

    /**
     * Writes the current time, formatted with decode's pattern, to the default store; this is the
     * text the date checks compare against.
     */
    fun updateDefaultDateQ() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val today = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        defaultStorage.putString(ObfuscatedStrings.decode(""), today)
    }

    fun setDefaultBooleanR() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), true)
    }

    fun updateDefaultDateS() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val today = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        defaultStorage.putString(ObfuscatedStrings.decode(""), today)
    }

    fun setDefaultBooleanT() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), true)
    }

    /**
     * Unlike incrementDefaultCounter, this has no guard for negative values: -3 becomes -2, and a
     * missing entry becomes 1.
     */
    fun incrementCounterByKeyB(key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        val count = storage.getInt(ObfuscatedStrings.decode(""), 0)
        storage.putInt(ObfuscatedStrings.decode(""), count + 1)
    }

    fun setDefaultBooleanU() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), true)
    }

    fun incrementCounterByKeyC(key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        val count = storage.getInt(ObfuscatedStrings.decode(""), 0)
        storage.putInt(ObfuscatedStrings.decode(""), count + 1)
    }

    /**
     * Plain read-modify-write: a missing entry yields 1, and Int.MAX_VALUE wraps to Int.MIN_VALUE.
     */
    fun incrementDefaultCounterD() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val count = defaultStorage.getInt(ObfuscatedStrings.decode(""), 0)
        defaultStorage.putInt(ObfuscatedStrings.decode(""), count + 1)
    }

    fun incrementDefaultCounterE() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val count = defaultStorage.getInt(ObfuscatedStrings.decode(""), 0)
        defaultStorage.putInt(ObfuscatedStrings.decode(""), count + 1)
    }

    fun setDefaultBooleanV() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), true)
    }

    /**
     * Adds one to the user's int entry, so a first call for a user stores 1; getDefaultIntByUserId
     * reads these entries.
     */
    fun incrementUserCounterByKeyD(storageKey: String, userId: Long) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, storageKey)
        val userKey = ObfuscatedStrings.decode("") + userId
        val current = storage.getInt(userKey, 0)
        val newValue = current + 1
        storage.putInt(userKey, newValue)
    }

    /**
     * Stores the current formatted time; calling it twice overwrites the earlier text.
     */
    fun updateDefaultDateW() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val today = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        defaultStorage.putString(ObfuscatedStrings.decode(""), today)
    }

    /**
     * Decodes the entry name once into a local so the read and the write use the same string.
     */
    fun incrementDefaultCounterF() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val key = ObfuscatedStrings.decode("")
        defaultStorage.putInt(key, defaultStorage.getInt(key, 0) + 1)
    }

    /**
     * Formats the current time with decode's pattern and overwrites the stored string.
     */
    fun updateDefaultDateX() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val now = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        defaultStorage.putString(ObfuscatedStrings.decode(""), now)
    }

    /**
     * Same increment as incrementDefaultCounterF, but on the store opened from
     * GameBusinessGameProcessSdk.app.
     */
    fun incrementProcessDefaultCounter() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessGameProcessSdk.app)
        val key = ObfuscatedStrings.decode("")
        defaultStorage.putInt(key, defaultStorage.getInt(key, 0) + 1)
    }

    /**
     * The counter lives in the prefixed store; getNamespacedIntC, getNamespacedIntD and
     * getProcessNamespacedInt read prefixed stores.
     */
    fun incrementNamespacedCounter(key: String) {
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, key)
        val count = storage.getInt(ObfuscatedStrings.decode(""), 0)
        storage.putInt(ObfuscatedStrings.decode(""), count + 1)
    }

    /**
     * Writes 0 instead of deleting the entry, so readers get 0 either way.
     */
    fun resetDefaultCounter() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * Stores a long in the key-scoped store; getStoredLongValue reads it with a 0L default.
     */
    fun setStoredLong(value: Long, key: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putLong(ObfuscatedStrings.decode(""), value)
    }

    fun resetDefaultCounterB() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * Prefixed-store increment: a missing entry becomes 1, and negative values are not reset.
     */
    fun incrementNamespacedCounterB(key: String) {
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, key)
        val count = storage.getInt(ObfuscatedStrings.decode(""), 0)
        storage.putInt(ObfuscatedStrings.decode(""), count + 1)
    }

    /**
     * Floors the counter at zero: 3 becomes 2, 0 stays 0, and a corrupted -4 becomes 0 rather than
     * -5.
     */
    fun decrementDefaultCounter() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val count = defaultStorage.getInt(ObfuscatedStrings.decode(""), 0)
        val newValue = if (count > 0) count - 1 else 0
        defaultStorage.putInt(ObfuscatedStrings.decode(""), newValue)
    }

    /**
     * Overwrites the default-store string; getDefaultString reads it with "" as the fallback.
     */
    fun setDefaultString(value: String) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putString(ObfuscatedStrings.decode(""), value)
    }

    fun getDefaultIntH(): Int {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * Writes the string into the store named by key; getStoredString opens the same way to read
     * it.
     */
    fun setStoredString(key: String, value: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putString(ObfuscatedStrings.decode(""), value)
    }

    /**
     * key names the entry in the default store; setDefaultIntByKey writes entries read here, and a
     * missing one reads as 0.
     */
    fun getDefaultIntByKey(key: String): Int {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getInt(key, 0)
    }

    fun setStoredStringB(key: String, value: String) {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        storage.putString(ObfuscatedStrings.decode(""), value)
    }

    fun getStoredInt(key: String): Int {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * Always writes true into the store opened from the given Application.
     */
    fun setDefaultBooleanByApplication(application: Application) {
        val defaultStorage = MmkvFactory.openMmkv(application)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), true)
    }

    fun getStoredIntB(key: String): Int {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * Saves the current userTag into the prefixed store so that checkAndStoreCurrentVersion
     * returns false until the tag changes.
     */
    fun storeCurrentVersion(key: String) {
        val currentVersion = GameBusinessSdk.userTag
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, key)
        storage.putString(ObfuscatedStrings.decode(""), currentVersion)
    }

    fun getStoredIntC(key: String): Int {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    fun setDefaultBooleanW() {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(ObfuscatedStrings.decode(""), true)
    }

    fun getStoredIntD(key: String): Int {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * Reads from the prefixed store and reports true when the entry is missing, so an unset flag
     * counts as enabled.
     */
    fun getNamespacedBooleanDefaultTrue(key: String): Boolean {
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, key)
        return storage.getBoolean(ObfuscatedStrings.decode(""), true)
    }

    fun getDefaultIntI(): Int {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * A missing entry reads as true, unlike the getDefaultBoolean methods above that default to
     * false.
     */
    fun getDefaultBooleanQ(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), true)
    }

    /**
     * Defaults to 1.0f, so an unset value reads as 1.0 and not 0.
     */
    fun getStoredFloat(key: String): Float {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getFloat(ObfuscatedStrings.decode(""), 1.0f)
    }

    fun getDefaultBooleanR(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), true)
    }

    /**
     * Reads a long with a 0L default.
     */
    fun getDefaultCounter(): Long {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getLong(ObfuscatedStrings.decode(""), 0L)
    }

    fun getDefaultBooleanS(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), true)
    }

    fun getNamespacedIntC(key: String): Int {
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, key)
        return storage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    fun getStoredFlagDefaultTrue(key: String): Boolean {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getBoolean(ObfuscatedStrings.decode(""), true)
    }

    /**
     * Prefixed store opened from GameBusinessGameProcessSdk.app; returns 0 when unset.
     */
    fun getProcessNamespacedInt(key: String): Int {
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessGameProcessSdk.app, key)
        return storage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    fun getStoredFlagDefaultTrueB(key: String): Boolean {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getBoolean(ObfuscatedStrings.decode(""), true)
    }

    /**
     * Returns 0L until setStoredLong has written the same store.
     */
    fun getStoredLongValue(key: String): Long {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getLong(ObfuscatedStrings.decode(""), 0L)
    }

    fun getStoredFlagDefaultTrueC(key: String): Boolean {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getBoolean(ObfuscatedStrings.decode(""), true)
    }

    /**
     * Acts as a one-shot flag: on a fresh store the first call returns true and stores false, and
     * later calls return false without writing. If something writes true again, the next call
     * returns true once more and clears it.
     */
    fun checkAndResetDefaultBoolean(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        val value = defaultStorage.getBoolean(ObfuscatedStrings.decode(""), true)
        if (value) {
            defaultStorage.putBoolean(ObfuscatedStrings.decode(""), false)
        }
        return value
    }

    fun getDefaultBooleanP(): Boolean {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getBoolean(ObfuscatedStrings.decode(""), true)
    }

    fun getNamespacedIntD(key: String): Int {
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, key)
        return storage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * Writes an int into the default store under the caller's entry name.
     */
    fun setDefaultIntByKey(key: String, value: Int) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putInt(key, value)
    }

    fun getStoredIntE(key: String): Int {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        return storage.getInt(ObfuscatedStrings.decode(""), 0)
    }

    /**
     * Overwrites a long in the default store.
     */
    fun setDefaultLongC(value: Long) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putLong(ObfuscatedStrings.decode(""), value)
    }

    /**
     * Null results from getString become "", so the return type stays non-null.
     */
    fun getDefaultString(): String {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        return defaultStorage.getString(ObfuscatedStrings.decode(""), "") ?: ""
    }

    /**
     * Writes under the caller's entry name in the default store; getStoredBooleanDefaultTrue reads
     * such entries and treats missing ones as true.
     */
    fun setDefaultBooleanS(key: String, value: Boolean) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putBoolean(key, value)
    }

    /**
     * Same read as getStoredString: a null or missing value comes back as "".
     */
    fun getStoredStringB(key: String): String {
        val storage = MmkvFactory.openMmkv(GameBusinessSdk.app, key)
        val value = storage.getString(ObfuscatedStrings.decode(""), "")
        return value ?: ""
    }

    /**
     * Overwrites a long in the default store; no method here reads it back except through the
     * getDefaultLong methods.
     */
    fun setDefaultLongD(value: Long) {
        val defaultStorage = MmkvFactory.openMmkv(GameBusinessSdk.app)
        defaultStorage.putLong(ObfuscatedStrings.decode(""), value)
    }
}
