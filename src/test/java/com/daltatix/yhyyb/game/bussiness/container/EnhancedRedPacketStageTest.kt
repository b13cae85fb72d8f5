package com.daltatix.yhyyb.game.bussiness.container

import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.game.bussiness.container.builder.EnhancedRedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.lanmelor.GameInfo
import com.lanmelor.UserActivityTime
import com.yao.guang.adsource.mediatomsource.SdkBridgeCallback
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnhancedRedPacketStageTest {
    private val game = GameOpening("""{"code":200}""")
    private val server = MockWebServer()

    @Before fun start() { game.start() }
    @After fun stop() { server.shutdown(); game.stop() }

    /**
     * The page's stage message. Its stage id and its "entered" type sit under hidden keys (all ""), so no one
     * JSON can carry both here (EnhancedRedPacketOutsideBridge.syncStageEnter reads them): the object gives them.
     */
    private fun stageEntered(id: Int) = object : JSONObject() {
        override fun optInt(name: String, fallback: Int) = id
        override fun optString(name: String, fallback: String) = ""
    }

    @Test
    fun enteringAStageStartsThePropsRoundWhoseTimedSceneShowsItsDialog() {
        val task = GameInfo("g12", "Stage Game", GameInfo.TaskConfig(ratio = 0.5, expired = true))
        game.openContainer(task)
        // hidden keys are all "": the scene list {"":[{"":4}]} is asked with the game's id, the scene result {"":1} with type 4
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                when (request.body.readUtf8()) { """{"":"${task.key}"}""" -> """{"":[{"":4}]}"""; """{"":4}""" -> """{"":1}"""; else -> "{}" })
        }
        server.start()
        System.setProperty(BackendStandIn.BASE_URL_PROPERTY, server.url("/").toString())
        val bridge = game.play(task, EnhancedRedPacketOutsideGameUIBuilder(game.activity, game.tag, NoBuilderCallback))
        game.idle(500)

        val roundStart = System.currentTimeMillis()
        bridge.syncStageEnter(stageEntered(0), object : SdkBridgeCallback { override fun callback(json: JSONObject) = Unit })
        game.idle(200)
        // the statistician's tick past the 30-60 s wait: GameEnhancedRedPacketScene4Dialog.show18 stops at its hidden colour
        assertEquals("GameEnhancedRedPacketScene4Dialog.kt", game.hiddenColourStop {
            getPropsSceneManager(game.tag)!!.detectScene(UserActivityTime(roundStart + 90_000, roundStart))
            game.idle(1500)
        })
    }
}
