package com.frame.fengshen.fragment.source.edit

import app.util.JsonUtils
import app.util.KeyDeriver
import com.brivotor.frame.data.appDb

class SetHelpPasswdSuccessJob(private val model: SourceEditViewModel) {
         fun run() {
         model.bookSource.clearHelpPasswd()
         // The hash is taken after the password is cleared, so the cleared source becomes the new
         // unchanged baseline.
         model.sourceMd5 = KeyDeriver.derive(JsonUtils.toJson(model.bookSource))
         // Saving compares against the digest without the group, so it is taken from the cleared source too.
         model.md5WithoutGroup = SourceEditViewModel.calculateWithoutGroupMd5(model.bookSource)
                appDb.bookSourceDao.update(model.bookSource)
    }
}
