package com.frame.plank.extend

import app.util2.AppServices
import com.frame.plank.router.book.IBookService

/** The service ShareHelper saves the shared picture with: the book service's savePicture. */
internal fun AppServices.pictureSaver(): IBookService = getBookService()
