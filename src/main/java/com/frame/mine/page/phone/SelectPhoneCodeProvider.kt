/*
 * Fills one row of the code list with the country name and its calling code prefixed by "+", the
 * same form FragmentBindPhone uses to show the chosen code.
 */
package com.frame.mine.page.phone

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.bean.CountryPhoneCode
import com.frame.mine.databinding.MineItemSelectPhoneCodeBinding

class SelectPhoneCodeProvider : ItemViewBindingProvider<MineItemSelectPhoneCodeBinding, CountryPhoneCode>() {

    override fun convert(holder: MultiItemViewBindingHolder<MineItemSelectPhoneCodeBinding>, viewBinding: MineItemSelectPhoneCodeBinding, item: CountryPhoneCode, position: Int) {
        viewBinding.tvCountry.text = item.countryName
        viewBinding.tvCode.text = "+${item.phoneCode}"
    }
}
