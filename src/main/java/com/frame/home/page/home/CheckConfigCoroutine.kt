/*
 * Sets loadState2 on the HomeViewModel. When ApiConfig already returns a non-empty site config, or
 * PlankCacheConfig holds one, the state becomes Success and checkBaseUrl still runs. Otherwise the
 * Boolean from checkBaseUrl alone chooses Success or Fail.
 */
package com.frame.home.page.home

import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig

class CheckConfigCoroutine(private val model:HomeViewModel) {
    suspend operator fun invoke(){
        val apiSiteConfig=ApiConfig.getApiSite()
        if(apiSiteConfig.isNotEmpty()){
            model.loadState2=LoadState.Success
            model.checkBaseUrl()
            return
        }
        if(PlankCacheConfig.apiSiteConfig!=null){
            model.loadState2=LoadState.Success
            model.checkBaseUrl()
            return
        }
        val checkBaseUrl=model.checkBaseUrl()
        if(checkBaseUrl){
            model.loadState2=LoadState.Success
        }else{
            model.loadState2=LoadState.Fail
        }
    }
}
