/*
 * Swaps the shown category when a tab is selected. The tab's position indexes categoryNames, so
 * that list must match the tab order. A new CategoryFragment with that name and the fixed app id
 * then replaces the current one through CardFragment.addCategoryFragment. Unselect and reselect do
 * nothing, so tapping the current tab keeps its fragment.
 */
package app.cardsui

import android.os.Bundle
import app.remoteconfig.LogMessageLambda
import com.google.android.material.tabs.TabLayout

class CategoryTabListener(private val fragment: CardFragment, private val categoryNames: List<String>) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.sdkInstance.logger.logToAdapters(logs = LogMessageLambda(5, fragment, tab))
        val position = tab.position
        val categoryName = categoryNames[position]

        // Create a new CategoryFragment and pass the category name as an argument
        val categoryFragment = CategoryFragment()
        val bundle = Bundle()
        bundle.putString("category_name", categoryName)
        bundle.putString("moe_app_id", "YOUR_APP_ID")
        categoryFragment.arguments = bundle
        fragment.addCategoryFragment(categoryFragment)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
