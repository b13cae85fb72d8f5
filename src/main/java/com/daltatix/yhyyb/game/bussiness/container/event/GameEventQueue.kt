/*
 * Keeps one FIFO of Task objects per game container and runs only the head. addEvent enqueues and
 * starts the head when the queue was empty. The head's completion callback reaches eventCompleted,
 * which polls it and starts the next task. Before enqueuing, a task that asks to replace its kind
 * drops matching queued tasks. When the ad handler reports forced-queue mode, interaction ads that
 * have run for 10 seconds or more are swept out and the new head is started.
 * checkShowInteractionTimeout runs the same sweep on demand, and getGameEventQueue resolves the
 * instance from a Koin scope named by the container tag.
 */
package com.daltatix.yhyyb.game.bussiness.container.event

import androidx.annotation.MainThread
import com.lanmelor.GameLogger
import com.lanmelor.ObfuscatedStrings
import org.koin.core.parameter.parametersOf
import com.lanmelor.ServiceLocator
import com.lanmelor.Task
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import java.util.LinkedList
import org.koin.java.KoinJavaComponent

/**
 * 游戏事件队列，每个容器有自己的队列
 *
 * 事件队列管理器
 * 负责按顺序管理和执行事件
 * 主要功能：
 * 1. 事件队列管理：进行中的事件情况下，根据事件类型确定增加到队列还是替换队列事件
 * 2. 事件执行：按顺序执行事件，支持插屏广告强制队列管理
 * 3. 插屏广告强制管理：插屏广告强制展示队列新增情况前，移除所有超时的插屏广告
 * 4. 超时检测：提供定时检测接口，被动式超时处理（在事件操作时检测）
 */
class GameEventQueue(private val gameContainerTag: String) {

    /**
     * The head is the running task and the rest wait behind it. peek and poll return null when the
     * list is empty, and the methods below rely on that.
     */
    private val eventQueue = LinkedList<Task>()

    // 是否插入强制队列
    private val insertShowForceQueueFlag = lazy {
        // Computed on first access and then cached for this queue's lifetime; with no ad handler
        // it is false, so the timeout sweeps never remove anything.
        GameBusinessSdk.getAdHandler()?.isInsertForceProcess(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")) ?: false
    }

    /**
     * Resolved on every log call and not cached; a null tracer only skips logging.
     */
    private fun getTracer() = ServiceLocator.resolve(gameContainerTag)

    private fun isInsertShowForceQueue() = insertShowForceQueueFlag.value

    /**
     * 处理队列中的下一个事件
     */
    private fun processNextEvent() {
        // The head is executed but left in the list until eventCompleted polls it. An empty queue
        // returns without doing anything.
        val event = eventQueue.peek() ?: return

        val tracer = getTracer()
        tracer?.logSessionEvent(ObfuscatedStrings.decode("") + event.description)

        // Only this callback advances the queue, so a task that never calls it holds up everything
        // behind it.
        event.execute {
            eventCompleted()
        }
    }

    /**
     * 移除队列中所有相同类型的事件
     * @param event 要比较的事件
     * @return 是否有事件被移除
     */
    private fun removeMatchingEvents(event: Task): Boolean {
        // Removal goes through the iterator, so entries can be dropped during the walk. The head
        // is tested like every other entry.
        val iterator = eventQueue.iterator()
        var hasRemoved = false

        while (iterator.hasNext()) {
            val queuedEvent = iterator.next()
            if (queuedEvent.isSameKind(event)) {
                iterator.remove()
                hasRemoved = true
            }
        }

        return hasRemoved
    }

    /**
     * 移除所有超时的插屏广告事件（10秒）
     * @return 移除的超时事件数量
     */
    private fun removeTimedOutShowInteractionAds(): Int {
        val iterator = eventQueue.iterator()
        var removedCount = 0

        while (iterator.hasNext()) {
            val event = iterator.next()
            // Ads waiting behind the head have never executed, so their start time is 0 and they
            // are kept.
            if (event is ShowInteractionAdEvent && event.isTimedOut()) {
                removedCount++
                iterator.remove()
            }
        }

        return removedCount
    }

    /**
     * 添加事件到队列
     *
     * 规则：
     * 1. 如果新加入的事件类型允许替换相同类型事件，则移除队列中所有相同类型的事件
     * 2. 如果插入强制队列，则移除所有超时的插屏广告
     */
    @MainThread
    fun addEvent(event: Task) {
        // A snapshot taken before any change, used only in the log line below.
        val preEventQueue = eventQueue.joinToString(separator = ObfuscatedStrings.decode("")) { it.description }
        var isRemoveSameEvent = false

        // 1. 如果新加入的事件类型允许替换相同类型事件，移除队列中所有相同类型的事件
        if (event.shouldReplaceSameType()) {
            // Example: queue [A, B1, C], new replacing task B2 of the same kind as B1 → B1 is
            // removed, leaving [A, C] before B2 is appended.
            isRemoveSameEvent = removeMatchingEvents(event)
        }

        // 2. 如果插屏广告新增插入强制队列，则需要移除所有超时的插屏广告
        val timeoutCount = if (isInsertShowForceQueue()) {
            removeTimedOutShowInteractionAds()
        } else {
            0
        }

        // 3. 加入新事件到队列
        eventQueue.offer(event)

        // 4. 记录队列状态
        val tracer = getTracer()
        tracer?.logSessionEvent(
            ObfuscatedStrings.decode("") + preEventQueue +
                ObfuscatedStrings.decode("") + isRemoveSameEvent + ObfuscatedStrings.decode("") +
                timeoutCount + ObfuscatedStrings.decode("") +
                eventQueue.joinToString(separator = ObfuscatedStrings.decode("")) { it.description }
        )

        // 5. 处理事件
        if (timeoutCount > 0) {
            // 如果移除了超时事件，需要触发下一个事件
            val tracer = getTracer()
            tracer?.logSessionEvent(ObfuscatedStrings.decode(""))
            // Example: [Ad running for 12 s, X] plus Y → the ad is removed, the queue becomes [X,
            // Y] and X is started. Otherwise a task is started only when the new one is alone in
            // the queue.
            processNextEvent()
        } else if (eventQueue.size == 1) {
            // 如果队列只有当前事件，立即执行
            processNextEvent()
        }
    }

    /**
     * 超时检测入口（定时调用）
     * 如果检测到超时事件并移除成功，会自动触发下一个事件
     */
    @MainThread
    fun checkShowInteractionTimeout() {
        // This is the same sweep as in addEvent, so a stuck ad is removed without waiting for the
        // next addEvent.
        val timeoutCount = if (isInsertShowForceQueue()) {
            removeTimedOutShowInteractionAds()
        } else {
            0
        }
        
        // When nothing timed out, no task is started.
        if (timeoutCount > 0) {
            val tracer = getTracer()
            tracer?.logSessionEvent(
                ObfuscatedStrings.decode("") + timeoutCount + ObfuscatedStrings.decode("") +
                    eventQueue.joinToString(separator = ObfuscatedStrings.decode("")) { it.description }
            )
            
            // 触发下一个事件
            processNextEvent()
        }
    }

    /**
     * 清空队列
     */
    fun clear() {
        // Tasks are dropped without their callbacks being run, and nothing new is started.
        eventQueue.clear()
    }

    /**
     * 移除队列中所有的ShowInteractionAdEvent事件
     */
    fun clearAllShowInteractionAdEventInQueue() {
        val preEventQueue = eventQueue.joinToString(separator = ObfuscatedStrings.decode("")) { it.description }
        val iterator = eventQueue.iterator()

        while (iterator.hasNext()) {
            val event = iterator.next()
            // Every interaction ad is removed, including one at the head. Unlike the timeout
            // paths, the next task is not started here.
            if (event is ShowInteractionAdEvent) {
                iterator.remove()
            }
        }

        val tracer = getTracer()
        tracer?.logSessionEvent(
            ObfuscatedStrings.decode("") + preEventQueue + ObfuscatedStrings.decode("") +
                eventQueue.joinToString(separator = ObfuscatedStrings.decode("")) { it.description }
        )
    }

    /**
     * 插屏广告关闭：队头仍是插屏事件时才完成（超时已移除的插屏迟到的关闭不动其他事件）
     */
    fun interactionAdCompleted() {
        // Example: an ad was swept by timeout and the queue is now [X] with X running. When the ad
        // closes later, the head is X, so nothing is polled.
        if (eventQueue.peek() is ShowInteractionAdEvent) eventCompleted()
    }

    /**
     * 事件完成回调
     * 在事件执行完成后调用，移除队列头部的事件并处理下一个事件
     */
    fun eventCompleted() {
        val preEventQueue = eventQueue.joinToString(separator = ObfuscatedStrings.decode("")) { it.description }
        // This assumes the head is the task that just finished. On an empty queue, poll gives null
        // and null is logged.
        val completedEvent = eventQueue.poll()

        // 记录队列状态
        val tracer = getTracer()
        tracer?.logSessionEvent(
            ObfuscatedStrings.decode("") + preEventQueue +
                ObfuscatedStrings.decode("") + completedEvent + ObfuscatedStrings.decode("") +
                eventQueue.joinToString(separator = ObfuscatedStrings.decode("")) { it.description }
        )

        // 处理下一个事件
        if (!eventQueue.isEmpty()) {
            // With no tasks left, the queue goes idle until addEvent again finds itself holding a
            // single task.
            processNextEvent()
        }
    }
}

fun getGameEventQueue(gameContainerTag: String): GameEventQueue? {
    // Yields null when no scope exists under this tag. Otherwise the queue is resolved from that
    // scope with the tag passed as its parameter.
    val scope = KoinJavaComponent.getKoin().getScopeOrNull(gameContainerTag)
    val gameEventQueue = scope?.get<GameEventQueue>(GameEventQueue::class, null) { parametersOf(gameContainerTag) }
    if (gameEventQueue == null) {
        GameLogger.info(ObfuscatedStrings.decode(""))
    }
    return gameEventQueue
}
