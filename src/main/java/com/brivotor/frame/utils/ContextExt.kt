package com.brivotor.frame.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of a colour resource, for the context's theme. */
fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
