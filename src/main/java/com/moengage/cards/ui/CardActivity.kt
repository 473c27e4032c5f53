/*
 * Hosts a card feed screen. On creation it picks the SDK instance from the launching intent's app
 * id, or from the registry's current instance when no id is given. It then sets up the toolbar and
 * places a CardFragment into the feed container. Every later lifecycle callback only calls the
 * superclass and logs through that instance's logger, so the instance must be resolved before any
 * of them runs.
 */
package com.moengage.cards.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.config.SdkInstance
import app.cardsui.CardFragment
import app.registry.SdkInstanceRegistry

class CardActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any logging, and the lifecycle overrides below read it without a
     * check.
     */
    private lateinit var sdkInstance: SdkInstance

    val tag: String = "CardsUI_2.4.1_CardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moe_activity_card)

        // A missing extras bundle and a missing key both give an empty string, which selects the
        // default-instance branch below.
        val appId: String = intent.extras?.getString("moe_app_id", "") ?: ""
        // Both branches throw instead of continuing without an instance, because every later
        // callback logs through it.
        sdkInstance =
            if (appId.isEmpty()) {
                SdkInstanceRegistry.currentInstance
                    ?: throw IllegalStateException("Either pass instance Id or initialise default Instance")
            } else {
                SdkInstanceRegistry.getInstance(appId)
                    ?: throw IllegalStateException("SDK not initialised with given App-id")
            }

        sdkInstance.logger.log(message = { "$tag onCreate() : " })

        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.t()
        }
        val homeActionBar = supportActionBar
        homeActionBar?.q(true)

        // Hosts the card feed in the activity's feed container
        val fragmentTransaction = androidx.fragment.app.a_2(supportFragmentManager)
        fragmentTransaction.e(
            R.id.feedFragment,
            CardFragment().apply {
                arguments = Bundle().apply { putString("moe_app_id", "YOUR_APP_ID") }
            },
            null,
        )
        fragmentTransaction.h()
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.log(message = { "$tag onDestroy() : " })
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.log(message = { "$tag onPause() : " })
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        sdkInstance.logger.log(message = { "$tag onRestoreInstanceState() : " })
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.log(message = { "$tag onResume() : " })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sdkInstance.logger.log(message = { "$tag onSaveInstanceState() : " })
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.log(message = { "$tag onStart() : " })
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.log(message = { "$tag onStop() : " })
    }

    /**
     * Up navigation from the toolbar is handled as a back press, and returning true reports it as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
