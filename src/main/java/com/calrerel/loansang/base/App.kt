package com.calrerel.loansang.base

import android.app.Application
import android.content.Context
import com.calrerel.loansang.di.module.appModule
import com.calrerel.loansang.enum_.GOOGLE_API_KEY_PLACE
import com.google.android.libraries.places.api.Places
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        startKoin {
            // Koin 2.2 measures time with an API newer Kotlin no longer has above ERROR level.
            androidLogger(Level.ERROR)
            androidContext(this@App)
            modules(appModule)
        }
        Places.initialize(this, GOOGLE_API_KEY_PLACE)
    }

    companion object {
        lateinit var context: Context

        /**
         * Events are one-entry maps (see Event); the push service posts from its own thread.
         */
        val eventBus: Subject<Map<String, Any>> = PublishSubject.create<Map<String, Any>>().toSerialized()
    }
}
