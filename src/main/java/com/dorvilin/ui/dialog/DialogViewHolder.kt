package com.dorvilin.ui.dialog

import android.view.View

/** The dialog's root view, handed to BaseNiceDialog.convertView. */
class DialogViewHolder(val convertView: View)
