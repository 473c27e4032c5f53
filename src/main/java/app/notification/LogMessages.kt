/*
 * One class supplies log texts for several unrelated components, chosen by a kind index. The
 * groups are action handling, card table migration, card API calls, push table migrations, remote
 * config sync and core table migrations. Each migration has the same triple: a start text, a
 * completion text, and a bare prefix that ends at the separator with no detail.
 */
package app.notification

import kotlin.jvm.internal.Lambda
import app.messages.MessageProvider

class LogMessages(nil: Any?, @JvmField val kind: Int) : Lambda<String>(0), MessageProvider {
    override fun invoke(): String {
        return when (kind) {
            // Kinds 0 to 2 are action handler texts.
            0 -> "PushBase_8.3.1_ActionHandler copyAction() : Not a copy action"
            1 -> "PushBase_8.3.1_ActionHandler onActionPerformed() : Did not find a suitable action"
            2 -> "PushBase_8.3.1_ActionHandler onActionPerformed() : "
            // Kinds 3 to 5 form the card table migration triple.
            3 -> "CardsCore_2.3.1_DatabaseMigrationHelper migrateCardTable() : will migrate data"
            4 -> "CardsCore_2.3.1_DatabaseMigrationHelper migrateCardTable() : migration completed"
            5 -> "CardsCore_2.3.1_DatabaseMigrationHelper migrateCardTable() : "
            // Kinds 6 to 8 are bare prefixes for card delete, sync and stats calls.
            6 -> "CardsCore_2.3.1_ApiManager deleteCards() : "
            7 -> "CardsCore_2.3.1_ApiManager syncCards() : "
            8 -> "CardsCore_2.3.1_ApiManager syncStats() : "
            // Kinds 9 to 14 are two migration triples, so kind 13, for example, gives the repost
            // campaigns completion text.
            9 -> "PushBase_8.3.1_DatabaseMigrationHelper migrateCampaignListTable() : will migrate data"
            10 -> "PushBase_8.3.1_DatabaseMigrationHelper migrateCampaignListTable() : migration completed"
            11 -> "PushBase_8.3.1_DatabaseMigrationHelper migrateCampaignListTable() : "
            12 -> "PushBase_8.3.1_DatabaseMigrationHelper migratePushRepostCampaignsTable() : will migrate data"
            13 -> "PushBase_8.3.1_DatabaseMigrationHelper migratePushRepostCampaignsTable() : migration completed"
            14 -> "PushBase_8.3.1_DatabaseMigrationHelper migratePushRepostCampaignsTable() : "
            // Kinds 15 to 19 cover config sync, and kinds 15 and 19 differ only by a trailing
            // space.
            15 -> "Core_RemoteConfigHandler syncConfig() :"
            16 -> "Core_RemoteConfigHandler syncConfig() : App id missing cannot make config api call."
            17 -> "Core_RemoteConfigHandler syncConfig() : Will try to Syncing config"
            18 -> "Core_RemoteConfigHandler syncConfig() : SDK Disabled."
            19 -> "Core_RemoteConfigHandler syncConfig() : "
            // Kinds 20 to 23 are the attribute cache triple plus a cursor-closing text.
            20 -> "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : will migrate data"
            21 -> "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : migration completed"
            22 -> "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : "
            23 -> "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : Closing cursor"
            // Kinds 24 to 26 form the batch data triple.
            24 -> "Core_DatabaseMigrationHelper migrateBatchDataTable() : will migrate data"
            25 -> "Core_DatabaseMigrationHelper migrateBatchDataTable() : migration completed"
            26 -> "Core_DatabaseMigrationHelper migrateBatchDataTable() : "
            // Kinds 27 and 28 start the data points triple. Kind 29, any higher kind and any
            // negative kind fall to the bare prefix in the else branch.
            27 -> "Core_DatabaseMigrationHelper migrateDataPointsTable() : will migrate data"
            28 -> "Core_DatabaseMigrationHelper migrateDataPointsTable() : migration completed"
            else -> "Core_DatabaseMigrationHelper migrateDataPointsTable() : "
        }
    }
}
