package campaign.trigger

import campaigns.ModuleDataLog
import core.LogMessage
import errors.ModuleNotFoundException
import events.ModuleValueLog
import inapp.InAppCampaignLogMessage
import inapp.tasks.DispatchTask
import model.CampaignPath
import model.ModuleType
import model.PathNodeType
import model.PathTrigger
import model.PendingCampaign
import model.TriggerData
import app.config.EventPayload
import app.config.SdkInstance
import java.util.Stack

/**
 * Per-module in-memory indexes of paths, event-to-campaign lookups, pending campaigns and events.
 * Every method but addModuleForCampaignEvaluation throws ModuleNotFoundException when the module
 * has no cache.
 */
internal class ModuleCacheManager(private val sdkInstance: SdkInstance) {

    /**
     * Filled by addModuleForCampaignEvaluation, so a module must be added before any other call.
     */
    private val moduleCaches: MutableMap<ModuleType, ModuleCache> = LinkedHashMap()

    /**
     * Adds the cache of the given module, replacing any cache it had.
     */
    fun addModuleForCampaignEvaluation(module: ModuleType, moduleCache: ModuleCache) {
        sdkInstance.logger.log(0, null, null, EvaluatorMessages(this))
        moduleCaches[module] = moduleCache
    }

    /**
     * For the given campaignPath this method will store
     * the campaign in all the primary & secondary event campaign map
     * & also store the path in the campaignPaths map
     */
    fun storeCampaignPath(campaignPath : CampaignPath) {

        // Logged before the module lookup, so this entry appears even when the lookup throws.
        sdkInstance.logger.log(0, null, null, LogMessage(29, this, campaignPath))

        val moduleCache = moduleCaches[campaignPath.module] ?: throw ModuleNotFoundException(10)

        moduleCache.sdkInstance.logger.log(0, null, null, CampaignPathLog(moduleCache, campaignPath, 1))

        val campaignId = campaignPath.campaignId

        // Depth-first walk with an explicit stack, so nested nodes do not grow the call stack and
        // every node at every depth gets indexed.
        val stack = Stack<PathTrigger>()
        stack.addAll(campaignPath.paths)

        while (stack.isNotEmpty()) {
            val pathNode = stack.pop()
            val nodeType = pathNode.type
            val stateName = pathNode.stateName

            // Example: primary "A" with child secondary "B" for campaign c1 gives
            // primaryEventCampaigns["A"] = {c1} and secondaryEventCampaigns["B"] = {c1}.
            when (nodeType) {
                PathNodeType.PRIMARY -> {
                    // The set holds each id once, so a state name repeated within one path records
                    // the campaign once.
                    val campaignIdSet = moduleCache.primaryEventCampaigns[stateName] ?: LinkedHashSet()
                    campaignIdSet.add(campaignId)
                    moduleCache.primaryEventCampaigns[stateName] = campaignIdSet
                }
                PathNodeType.SECONDARY -> {
                    val campaignIdSet = moduleCache.secondaryEventCampaigns[stateName] ?: LinkedHashSet()
                    campaignIdSet.add(campaignId)
                    moduleCache.secondaryEventCampaigns[stateName] = campaignIdSet
                }
            }
            stack.addAll(pathNode.paths)
        }

        // Replaces any path already stored under the same id.
        moduleCache.campaignPaths.put(campaignId, campaignPath)

    }

    /**
     * For the given moduleType and campaignID this method will store the
     * given campaignData in the pendingCampaign field
     */
    fun putPendingCampaign(module: ModuleType,
                            campaignId : String,
                            campaignData: PendingCampaign
                             ) {
        sdkInstance.logger.log(0, null, null, ModuleDataLog(this, module, campaignId, campaignData, 4))

        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        // A later call with the same campaign id replaces the earlier pending data.
        val pendingCampaign = moduleCache.pendingCampaigns.put(campaignId, campaignData)
    }

    /**
     * For the given moduleType this method will add the provided eventData
     * to the pending events field
     */
    fun addEvent(module: ModuleType,
                 event: EventPayload) {
        sdkInstance.logger.log(0, null, null, ModuleValueLog(this, module, event, 14))
        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        // Events build up until clearPendingCampaigns or deleteCache empties the list.
        moduleCache.events.add(event)
    }

    /**
     * This method clears all the paths and event campaign map of the
     * provided module
     */
    fun deleteCache(module: ModuleType) {
        sdkInstance.logger.log(0, null, null, ModuleLog(this, module, 0))
        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        moduleCache.primaryEventCampaigns.clear()
        moduleCache.secondaryEventCampaigns.clear()
        moduleCache.campaignPaths.clear()
        moduleCache.pendingCampaigns.clear()
        moduleCache.events.clear()
        // isEvaluationPathAvailable reports false until updateEvaluationPathAvailableStatus is
        // called again.
        moduleCache.isEvaluationPathAvailable = false
    }

    /**
     * For the given moduleType this will return all the stored
     * campaignPath map
     */
    fun getCampaignPathMap(module: ModuleType): LinkedHashMap<String, CampaignPath> {
        sdkInstance.logger.log(0, null, null, ModuleLog(this, module, 1))
        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        return moduleCache.campaignPaths
    }

    /**
     * For the given moduleType & campaignID this will return
     * the stored campaignPaths
     */
    fun getCampaignPath(module: ModuleType, campaignId : String): CampaignPath? {
        sdkInstance.logger.log(0, null, null, ModuleCampaignLog(this, module, campaignId, 0))
        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        return moduleCache.campaignPaths[campaignId]
    }

    /**
     * For the given module type this will return the
     * all the pending campaigns stores
     */
    fun getPendingCampaigns(module: ModuleType): LinkedHashMap<String, PendingCampaign> {
        sdkInstance.logger.log(0, null, null, ModuleLog(this, module, 2))
        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        return moduleCache.pendingCampaigns
    }

    fun isEvaluationPathAvailable(module: ModuleType): Boolean {
        sdkInstance.logger.log(0, null, null, ModuleLog(this, module, 3))
        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        return moduleCache.isEvaluationPathAvailable
    }

    /**
     * For the given moduleType & triggerData this will schedule an evaluation task
     * for the given campaign ids
     */
    fun scheduleCampaignEvaluation(module: ModuleType, triggerData: TriggerData, campaignIds: Set<String>){
        sdkInstance.logger.log(0, null, null, ModuleDataLog(this, module, triggerData, campaignIds, 5))

        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        // Logging and dispatch use the trigger's SDK instance, and evaluation is handed to its
        // task handler rather than run here.
        val moduleTrigger = moduleCache.moduleTrigger
        val triggerSdkInstance = moduleTrigger.sdkInstance
        triggerSdkInstance.logger.log(0, null, null, InAppCampaignLogMessage(moduleTrigger, triggerData, campaignIds, 4))
        triggerSdkInstance.taskHandler.execute(DispatchTask(triggerData, moduleTrigger, campaignIds, 23))
    }

    fun updateCampaignState(module: ModuleType, stateMap: Map<AttributeUIState,Double>){
        sdkInstance.logger.log(0, null, null, ModuleValueLog(this, module, stateMap, 15))
        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        moduleCache.moduleTrigger.updateState(stateMap)
    }

    fun clearPendingCampaigns(module: ModuleType) {
        sdkInstance.logger.log(0, null, null, ModuleLog(this, module, 4))

        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        // Unlike deleteCache, this keeps paths, event indexes and the availability flag.
        moduleCache.pendingCampaigns.clear()
        moduleCache.events.clear()
    }

    fun updateEvaluationPathAvailableStatus(module: ModuleType) {
        sdkInstance.logger.log(0, null, null, ModuleLog(this, module, 5))
        val moduleCache = moduleCaches[module] ?: throw ModuleNotFoundException(10)
        // Only ever sets true; deleteCache is the only method here that sets it back to false.
        moduleCache.isEvaluationPathAvailable = true
    }
}
