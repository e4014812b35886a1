package com.frame.fengshen.fragment.source.edit

import app.util.GsonUtils
import app.util.KeyDeriver.getMD5
import com.brivotor.frame.data.appDb

class SetHelpPasswdSuccessJob(private val model: SourceEditViewModel) {
         fun run() {
         model.bookSource.clearHelpPasswd()
         // The hash is taken after the password is cleared, so the cleared source becomes the new
         // unchanged baseline.
         model.sourceMd5 = getMD5(GsonUtils.toJson(model.bookSource))
                appDb.bookSourceDao.update(model.bookSource)
    }
}
