/*
 * Shows the rule dialog when the datastore says the book money tip is needed, then writes the tip
 * key through put with the app channel.
 */
package com.frame.mine.page.money

import app.util.AppChannel
import com.frame.plank.datastore.DataStoreConfig
import com.frame.plank.datastore.put

class BookMoneyDetailLoader(private val money: FragmentBookMoney) {

    suspend fun load() {
        if (DataStoreConfig.needShowBookMoneyTip()) {
            money.showRuleDialog(money)
            put(AppChannel.getChannel(), DataStoreConfig.dataStore, DataStoreConfig.showTipKey)
        }
    }

}
