/*
 * Shows a loading dialog, then runs checkAPServerCoroutine in the fragment's lifecycleScope, so
 * the check is cancelled once the fragment's lifecycle is destroyed.
 */
package com.github.kr328.clash.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.github.kr328.clash.utity.LoadingDialog
import kotlinx.coroutines.launch

class CheckApServerClickListener(val fragment:ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 显示加载动画
        val activity = fragment.activity?:return
        LoadingDialog.show(activity, "正在检测AP接口...")
        fragment.lifecycleScope.launch { checkAPServerCoroutine(activity) }
    }
}
