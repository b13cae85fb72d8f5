package com.daltatix.yhyyb.game.bussiness.container

import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.game.bussiness.container.builder.EnhancedRedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.lanmelor.GameInfo
import com.lanmelor.RewardConfig
import com.lanmelor.UserActivityTime
import com.yao.guang.adsource.mediatomsource.SdkBridgeCallback
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PropsSceneTest {
    private val game = GameOpening("""{"code":200}""")
    private val server = MockWebServer()

    // hidden keys are all "": the scene list is {"": [{"": rank}]}, a scene result of type one is {"": 1}
    private var sceneList = """{"":[{"":4}]}"""
    private var sceneResult = """{"":1}"""
    @Volatile private var listAsks = 0
    @Volatile private var resultAsks = 0

    @Before fun start() { game.start() }
    @After fun stop() { server.shutdown(); game.stop() }

    private val task = GameInfo("g9", "Props Game", GameInfo.TaskConfig(ratio = 0.5, expired = true))

    /** The enhanced red packet game is running, its scenes asked from a server answering the scene list first. */
    private fun play() {
        game.openContainer(task)
        // the bodies' hidden keys are all "": the scene list is asked with the game's id, a scene result with the scene type
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                when (request.body.readUtf8()) {
                    """{"":"${task.key}"}""" -> sceneList.also { listAsks++ }
                    """{"":4}""", """{"":2}""" -> sceneResult.also { resultAsks++ }
                    else -> "{}"
                })
        }
        server.start()
        System.setProperty(BackendStandIn.BASE_URL_PROPERTY, server.url("/").toString())
        game.play(task, EnhancedRedPacketOutsideGameUIBuilder(game.activity, game.tag, NoBuilderCallback))
        game.idle(500)
        assertEquals(1, listAsks)
    }

    private var roundStart = 0L

    /** The stage bridge's round start (PropsSceneManager.onRoundAdvance). */
    private fun startRound() {
        roundStart = System.currentTimeMillis()
        getPropsSceneManager(game.tag)!!.onRoundAdvance(0)
    }

    /** The statistician's tick [seconds] after [from]; the dialog file a hidden colour stopped, if any. */
    private fun detectionStop(seconds: Long, from: Long = roundStart): String? = game.hiddenColourStop {
        getPropsSceneManager(game.tag)!!.detectScene(UserActivityTime(from + seconds * 1000, roundStart))
        game.idle(1500)
    }

    @Test
    fun theTimedSceneAsksForItsRewardAfterTheRandomWaitAndShowsItsDialog() {
        play()
        startRound()
        assertEquals(null, detectionStop(29)) // the wait is 30 to 60 seconds
        assertEquals(0, resultAsks)
        // GameEnhancedRedPacketScene4Dialog.show18: Color.parseColor(hidden colour) is where it stops
        assertEquals("GameEnhancedRedPacketScene4Dialog.kt", detectionStop(62))
        assertEquals(1, resultAsks)
    }

    @Test
    fun aSceneResultNotOfTypeOneShowsNothingAndWaitsAgain() {
        sceneResult = """{"":2}"""
        play()
        startRound()
        val beforeAsk = System.currentTimeMillis()
        assertEquals(null, detectionStop(62))
        assertEquals(1, resultAsks)
        assertEquals(null, detectionStop(29, from = beforeAsk)) // a new wait of 30 to 60 seconds from the failed ask
        assertEquals(1, resultAsks)
    }

    @Test
    fun aFreeAdRequestOffersTheStoredPropsOnlyWhenThereAreAny() {
        sceneList = """{"":[{"":2}]}"""
        play()
        val manager = getPropsSceneManager(game.tag)!!
        val answers = mutableListOf<JSONObject>()
        val callback = object : SdkBridgeCallback { override fun callback(json: JSONObject) { answers += json } }
        manager.requestScene(callback)
        assertFalse(answers.single().getBoolean(""))

        manager.grantGameProps(1, RewardConfig.PropsInfo(propsNum = 2, propsExpireTime = 0, propsName = "card"))
        assertEquals(2, manager.loadGameProps().size)
        assertEquals("GamePropsUseDialog.kt", game.hiddenColourStop { manager.requestScene(callback) }) // its popup colour
        assertTrue(answers.size == 1)
    }
}
