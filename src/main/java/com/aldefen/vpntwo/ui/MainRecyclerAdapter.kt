package com.aldefen.vpntwo.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.databinding.ItemRecyclerMainBinding
import com.aldefen.vpntwo.remote.local.SharedPre
import com.aldefen.vpntwo.util.MmkvManager
import com.tencent.mmkv.MMKV

class MainRecyclerAdapter(val activity: MainActivity) : RecyclerView.Adapter<MainRecyclerAdapter.MainViewHolder>() {
    private val mainStorage by lazy { MMKV.mmkvWithID(MmkvManager.ID_MAIN, MMKV.MULTI_PROCESS_MODE) }
    var isRunning = false

    override fun getItemCount() = activity.mainViewModel.serversCache.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MainViewHolder(ItemRecyclerMainBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        val item = activity.mainViewModel.serversCache[position]
        val config = item.config
        val delay = MmkvManager.decodeServerTestDelayMillis(item.guid)
        with(holder.itemMainBinding) {
            tvName.text = config.remarks
            tvType.text = config.configType.name.lowercase()
            tvStatistics.text = if (config.address.isEmpty()) "" else "${config.address} : ${config.port}"
            tvSubscription.text = config.subscriptionId
            tvTestResult.text = when {
                delay == null -> ""
                delay < 0 -> activity.getString(R.string.connection_test_fail)
                else -> "$delay ms"
            }
            layoutIndicator.visibility =
                if (item.guid == MmkvManager.getSelectServer()) View.VISIBLE else View.INVISIBLE
            infoContainer.setOnClickListener {
                mainStorage.encode(MmkvManager.KEY_SELECTED_SERVER, item.guid)
                SharedPre(activity).apply {
                    setStatus(config.remarks)
                    setid(config.remarks)
                }
                notifyDataSetChanged()
                activity.findViewById<View>(R.id.back_to_main)?.performClick()
            }
        }
    }

    class MainViewHolder(val itemMainBinding: ItemRecyclerMainBinding) : RecyclerView.ViewHolder(itemMainBinding.root)
}
