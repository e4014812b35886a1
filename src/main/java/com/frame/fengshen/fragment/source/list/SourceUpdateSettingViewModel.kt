/*
 * Holds the shelf view type used as the book source update strategy. It is seeded from
 * BookSourceStore on creation and changed by emitter helpers launched in viewModelScope.
 */
package com.frame.fengshen.fragment.source.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.bean.ShelfViewType
import com.frame.plank.datastore.BookSourceStore
import kotlinx.coroutines.flow.MutableStateFlow

class SourceUpdateSettingViewModel : ViewModel() {

    /**
     * Created lazily on first access, holding GridViewType until the stored strategy is emitted.
     */
    val updateFlowHolder: Lazy<MutableStateFlow<ShelfViewType>> = lazy {
        MutableStateFlow<ShelfViewType>(ShelfViewType.GridViewType)
    }

    val updateFlow: MutableStateFlow<ShelfViewType>
        get() {
            return updateFlowHolder.value
        }

    /**
     * Replaces the default with the stored strategy, so observers may briefly see GridViewType
     * first.
     */
    init {
        viewModelScope.tryLaunch {
            updateFlow.emit(BookSourceStore.getSourceUpdateStrategy())
        }
    }

    fun setByHand() {
        viewModelScope.tryLaunch { SetByHandEmitter(this@SourceUpdateSettingViewModel).emit() }
    }

    fun setAuto() {
        viewModelScope.tryLaunch { SetAutoEmitter(this@SourceUpdateSettingViewModel).emit() }
    }

    fun setDisable() {
        viewModelScope.tryLaunch { SetDisableEmitter(this@SourceUpdateSettingViewModel).emit() }
    }

    fun saveUpdateSetting() {
        viewModelScope.tryLaunch { SaveUpdateSettingCoroutine(this@SourceUpdateSettingViewModel)() }
    }
}
