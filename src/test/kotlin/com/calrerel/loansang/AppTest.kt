/*
 * Base class for the Robolectric tests. Each test gets a fresh StandInServer and launches
 * activities through controllers it records; afterwards the activities, the Koin context and the
 * server are torn down. Helpers drive the main looper, wait for work done on other threads, store
 * a logged-in user, follow started activities, read and click alert dialogs, and collect a
 * screen's visible texts.
 */
package com.calrerel.loansang

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.model.server.UserModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer

/**
 * Runs the app as its host would, against a fresh stand-in server on the base-URL setting's port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StandInServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every controller made by launch or restart, so stopAll can destroy each one.
     */
    private val launched = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        server = StandInServer.start(8089)
    }

    @After
    fun stopAll() {
        // Destroyed screens drop their event-bus subscriptions, which outlive a test otherwise.
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        // Clears Koin's global context so that starting Koin in the next test does not find it
        // already running.
        stopKoin()
        server.stop()
    }

    /**
     * Advances the main looper clock by ms and runs the tasks due by then; with 0, only tasks
     * already due run.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A call to the stand-in server as another device of the user would make it. */
    fun api(path: String, vararg p: Pair<String, Any>, token: String = "demo-token-0912345678"): JsonObject =
        (URL("http://127.0.0.1:8089/$path?" + (p.toList() + ("api_token" to token)).joinToString("&") { "${it.first}=${URLEncoder.encode("${it.second}", "UTF-8")}" })
            .openConnection() as HttpURLConnection)
            .run { requestMethod = "POST"; JsonParser().parse((if (responseCode < 400) inputStream else errorStream).reader().readText()).asJsonObject }

    /**
     * Polls for up to ten seconds. Each round advances the main looper 20 ms and sleeps 10 ms of
     * real time, so IO-scheduler work can finish and post back.
     */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The stored token equals api's default token, so the app and api calls act as the same user.
     */
    fun loginAsKnownCustomer() = SharedReferenceHelper(app).setUserLogin(UserModel().apply {
        phone = "0912345678"; name = "Nguyễn Văn An"; apiToken = "demo-token-0912345678"; isUpdated = true
    })

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { launched.add(it) }.setup().get()

    /** Starts a launched activity anew from its saved state, as after the system ended the process. */
    fun <T : Activity> restart(activity: T): T {
        // Throws if the activity was not made by launch or restart. The old instance is saved into
        // the bundle and destroyed before a new one is set up from it with the same intent.
        val state = Bundle().also { launched.first { it.get() === activity }.pause().saveInstanceState(it).stop().destroy() }
        return Robolectric.buildActivity(activity.javaClass, activity.intent).also { launched.add(it) }.setup(state).get()
    }

    /** Follows the activity the app started last, as the host would. */
    fun <T : Activity> follow(cls: Class<T>): T {
        // nextStartedActivity removes the intent from the queue, so the next follow sees a later
        // start; null means nothing was started, and the check fails.
        val next = shadowOf(app).nextStartedActivity
        check(next?.component?.className == cls.name) { "expected ${cls.name}, got $next" }
        return launch(cls, next)
    }

    fun dialogMessage(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    fun clickDialog(which: Int) {
        // Fails if no alert dialog was shown; which is a DialogInterface button constant such as
        // BUTTON_POSITIVE.
        ShadowAlertDialog.getLatestAlertDialog()!!.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun screenTexts(activity: Activity) = visibleTexts(activity.window.decorView)
}

/** Texts of the visible text views under view, in layout order. */
fun visibleTexts(view: View): List<String> = when {
    // A hidden or gone view drops its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
