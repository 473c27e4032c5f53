/*
 * Hosts the card inbox screen. It resolves an SDK instance from its arguments, starts card
 * delivery and sync, and shows one CategoryFragment at a time in a child container. onCreate must
 * run before the other logging callbacks, because it sets the lateinit sdkInstance that each of
 * them logs through. onCreateView reads the category list and the show-all flag from the card
 * repository's shared preferences. It then shows an empty state, a single fragment without tabs,
 * or a tab strip whose CategoryTabListener swaps fragments through addCategoryFragment. onStop
 * clears the card helper's cache.
 */
package app.cardsui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.analytics.CampaignAttributes
import app.cards.CardHelperMessage
import app.cards.model.SyncType
import app.cards.CardLogMessage
import app.cards.CardRegistry
import app.cards.CardSyncTask
import app.cardsui.sync.CardSyncCallbacks
import app.config.SdkInstance
import app.log.ActivityTrackAction
import app.registry.SdkInstanceRegistry
import app.remoteconfig.LogMessageLambda
import app.tasks.TaskRequest
import app.tasks.CompatHelper
import com.google.android.material.tabs.TabLayout
import com.moengage.cards.ui.R
import org.json.JSONArray

class CardFragment : Fragment() {

    /**
     * CardFragmentLogFunction reads this prefix for every lifecycle log line.
     */
    val logTag = "CardsUI_2.4.1_CardFragment"

    /**
     * Set only in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var sdkInstance: SdkInstance

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent or empty moe_app_id falls back to the default instance. If that lookup, or the
        // lookup by id, finds nothing, an IllegalStateException is thrown and fragment creation is
        // aborted.
        val instanceId = this.arguments?.getString("moe_app_id")
        val sdkInstance = if (instanceId.isNullOrEmpty()) {
            SdkInstanceRegistry.defaultInstance ?: throw IllegalStateException("Either pass instance Id or " + "initialise " +
                    "default Instance")
        } else {
            SdkInstanceRegistry.getInstance(instanceId) ?: throw IllegalStateException("SDK not initialised with given App" +
                    "-id")
        }
        this.sdkInstance = sdkInstance
        sdkInstance.logger.logToAdapters(logs = CardFragmentLogFunction(this, 0))

        // requireContext throws if the fragment is not attached. During onCreate the fragment is
        // already attached.
        val activity = requireContext()

        val listener = CardSyncCallbacks.inboxListener

        // Tracking and sync below use the instance registered under this fixed id. The instance
        // resolved from the arguments is not used for them.
        val instance = SdkInstanceRegistry.getInstance("YOUR_APP_ID")

        if (instance != null) {
            instance.logger.logToAdapters(logs = CardLogMessage(0, 11))
            val attributes = CampaignAttributes()
            val trackInstance = SdkInstanceRegistry.getInstance("YOUR_APP_ID")
            if (trackInstance != null) {
                // Queues the inbox-clicked event as a TRACK_EVENT task. It carries a freshly
                // created CampaignAttributes that nothing fills in here.
                trackInstance.taskHandler.submit(
                    TaskRequest(
                        "TRACK_EVENT", false,
                        ActivityTrackAction(trackInstance, activity, "MOE_CARD_INBOX_CLICKED", attributes, 6)
                    )
                )
            }

            val cardController = CardRegistry.getController(instance)

            // Delivery is queued on the task handler. The sync on the next line is started
            // directly, with INBOX_OPEN and the shared inbox listener.
            cardController.sdkInstance.taskHandler.submit(
                TaskRequest("CARD_DELIVERY_TASK", true,
                    CardSyncTask(cardController, activity, 0)
            ))

            CardRegistry.getController(instance).syncCards(activity, SyncType.INBOX_OPEN, listener)

        } else {
            // No instance is registered under the fixed id, so only the inbox-open helper message
            // is logged and no sync starts.
            CompatHelper.log(1, logs = CardHelperMessage.inboxOpenMessage)
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        sdkInstance.logger.logToAdapters(logs = CardFragmentLogFunction(this, 1))
        val rootView = inflater.inflate(R.layout.moe_fragment_card, container, false)

        val activity = requireContext()
        val instance = SdkInstanceRegistry.getInstance("YOUR_APP_ID")
        // Categories are stored as a JSON array string under card_categories, with "[]" as the
        // default; for example, ["Offers","News"] becomes [Offers, News]. A malformed value or any
        // other exception is logged and yields an empty list.
        val categoryNames = if(instance != null) {
            try {
                val cardManager = CardRegistry.getCardManager(activity, instance)
                val repository = cardManager.repository
                val categoriesJson = repository.preferenceStore.sharedPreferences.getString("card_categories", "[]")
                val categoriesArray = JSONArray(categoriesJson)
                val categories = ArrayList<String>()
                for (i in 0 until categoriesArray.length()) {
                    categories.add(categoriesArray.getString(i))
                }
                categories
            } catch (e: Exception) {
                instance.logger.logToAdapters(1, e, logs = CardLogMessage(0, 9))
                listOf<String>()
            }
        }else{
            listOf<String>()
        }


        val instance2 = SdkInstanceRegistry.getInstance("YOUR_APP_ID")
        // Both a missing instance and a missing card_show_all_tab key give false.
        val showAllTab = if(instance2 != null) {
            val cardManager = CardRegistry.getCardManager(activity, instance2)
            val repository = cardManager.repository
            repository.preferenceStore.sharedPreferences.getBoolean("card_show_all_tab", false)
        }else{
            false
        }
        
        // With show-all on and [Offers, News], this gives [All, Offers, News]. With an empty
        // stored list it gives [All], so a single All fragment is shown instead of the empty
        // state.
        val finalCategories = if (showAllTab) {
            // "All" should be the first Category in list
            val updatedCategories = ArrayList<String>()
            updatedCategories.add("All")
            updatedCategories.addAll(categoryNames)
            updatedCategories.toList()
        } else {
            categoryNames
        }

        sdkInstance.logger.logToAdapters(logs = LogMessageLambda(4, this, finalCategories))

        val tabLayout: TabLayout = rootView.findViewById(R.id.tabs)


        // An empty list shows the no-cards view, hides the container, and adds no
        // CategoryFragment.
        if (finalCategories.isEmpty()) {
            rootView.findViewById<LinearLayout>(R.id.noCards).visibility = View.VISIBLE
            rootView.findViewById<FrameLayout>(R.id.categoryContainer).visibility = View.GONE
        } else {
            // With one category the tab strip keeps its layout visibility, and the fragment is
            // added directly.
            if (finalCategories.size == 1) {
                val categoryName = finalCategories[0]
                val categoryFragment = CategoryFragment()
                val bundle = Bundle()
                bundle.putString("category_name", categoryName)
                bundle.putString("moe_app_id", "YOUR_APP_ID")
                categoryFragment.arguments = bundle
                addCategoryFragment(categoryFragment)
            } else {
                tabLayout.visibility = View.VISIBLE
                // Add tabs for each category
                val firstTab = tabLayout.newTab()
                firstTab.text = finalCategories[0]
                tabLayout.addTab(firstTab, true)

                // Tabs are added in list order, so a tab's position equals its list index.
                // CategoryTabListener depends on this.
                for (i in 1 until finalCategories.size) {
                    val tab = tabLayout.newTab()
                    tab.text = finalCategories[i]
                    tabLayout.addTab(tab)
                }

                // Set a tab selection listener to handle tab clicks
                tabLayout.addOnTabSelectedListener(CategoryTabListener(this, finalCategories))

                // The listener is attached after the first tab is selected, so it does not fire
                // for that tab. The first fragment therefore has to be added here by hand.
                val categoryName = finalCategories[0]
                val categoryFragment = CategoryFragment()
                val bundle = Bundle()
                bundle.putString("category_name", categoryName)
                bundle.putString("moe_app_id", "YOUR_APP_ID")
                categoryFragment.arguments = bundle
                addCategoryFragment(categoryFragment)
            }
        }



        return rootView
    }


    
    /**
     * Replaces whatever is in categoryContainer with the given fragment, using the child fragment
     * manager, so only one category is shown. commit is asynchronous, and it throws if called
     * after the fragment's state has been saved.
     */
    fun addCategoryFragment(categoryFragment: CategoryFragment) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.categoryContainer, categoryFragment, null)
        fragmentTransaction.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        sdkInstance.logger.logToAdapters(logs = CardFragmentLogFunction(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        sdkInstance.logger.logToAdapters(logs = CardFragmentLogFunction(this, 3))
    }

    override fun onDetach() {
        super.onDetach()

        sdkInstance.logger.logToAdapters(logs = CardFragmentLogFunction(this, 4))
    }

    override fun onPause() {
        super.onPause()

        sdkInstance.logger.logToAdapters(logs = CardFragmentLogFunction(this, 5))
    }

    override fun onResume() {
        super.onResume()

        sdkInstance.logger.logToAdapters(logs = CardFragmentLogFunction(this, 6))
    }

    override fun onStart() {
        super.onStart()

        sdkInstance.logger.logToAdapters(logs = CardFragmentLogFunction(this, 7))
    }

    override fun onStop() {
        super.onStop()

        // Code 8 falls through to the else branch, which gives the onStop message.
        sdkInstance.logger.logToAdapters(logs = CardFragmentLogFunction(this, 8))

        val activity = requireContext()

        val instance = SdkInstanceRegistry.getInstance("YOUR_APP_ID")

        // The helper cache is cleared on each stop. A failure there is logged, not rethrown.
        if (instance != null) {
            try {
                instance.logger.logToAdapters(logs = CardLogMessage(0, 12))
                CardRegistry.getCardHelper(instance).cache.clear()
            } catch (e: Exception) {
                instance.logger.logToAdapters(1, e, logs = CardLogMessage(0, 13))
            }
        }
    }
}
