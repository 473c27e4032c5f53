/*
 * Produces on demand a log line about removing a cached nudge entry.
 */
package inapp

import cache.CacheEntry

internal class RemoveNudgeLog : () -> String {
    val type:Int
    val data : CacheEntry
    /**
     * The constructor taking a controller sets type 0, which logs just the campaign id; the other
     * sets type 1 and logs the entire entry.
     */
    constructor(controller: InAppController, data: CacheEntry){
            this.type = 0
            this.data = data
    }
    constructor(data: CacheEntry){
        this.type = 1
        this.data = data
    }
    override fun invoke(): String {
          return  when(type){
              0 ->"InApp_8.7.0_InAppController removeContextBasedInAppsIfRequired() : removing ${data.campaignId}"
              else -> "InApp_8.7.0_Utils removeProcessingAndVisibleNudgeFromCache() : ${data}"
          }
        }
}
