/*
 * Handles retry taps on a load page by reloading the fragment it was built for, choosing the
 * reload path by kind.
 */
package com.frame.fengshen.fragment.bookdetail

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.frame.mine.page.money.FragmentBookMoney
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

class ReloadListener(val fragment: FragmentCommon, val kind: Int) : Callback.OnReloadListener,
	Serializable
{
	override fun onReload(v: View)
	{
		// Kind 0 requires a FragmentMeshBookDetail and any other kind a FragmentBookMoney; a
		// mismatch makes the cast throw.
		if (kind == 0)
		{
			val detailFragment = fragment as FragmentMeshBookDetail
			detailFragment.lifecycleScope.tryLaunch {
				detailFragment.LoadDetailCoroutine()
			}
		}
		else
		{
			val money = fragment as FragmentBookMoney
			money.onLazyLoad()
		}
	}
}
