/*
 * Shows paged charging-station search results, binding each PlotInfo to an item_search row. A row
 * shows the name, combined price, address, free versus total piles and an optional distance.
 * COMPARATOR diffs pages by station id. A row tap passes the station id and raw distance string to
 * onItemCLickListener, which must be set before any tap.
 */
package com.vellalia.charging.adater

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.vellalia.charging.R
import com.vellalia.charging.data.PlotInfo
import com.vellalia.charging.utils.formatKilometers
import com.vellalia.charging.utils.isLocation
import com.vellalia.charging.utils.mToKm
import com.vellalia.charging.utils.plusExact

class SearchAdapter : PagingDataAdapter<PlotInfo, SearchAdapter.ViewHolder>(COMPARATOR) {

    companion object {
        /**
         * Rows match by id, and contents are redrawn when equals finds any difference.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<PlotInfo>() {
            override fun areItemsTheSame(oldItem: PlotInfo, newItem: PlotInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PlotInfo, newItem: PlotInfo): Boolean =
                oldItem == newItem
        }
    }
    lateinit var onItemCLickListener:((stationid: String,distance:String)->Unit)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e("onBindViewHolder: ", position.toString())
        val item: PlotInfo? = getItem(position)
        // Note that item may be null.
        if (item != null) {
            holder.plotName.text=item.plotName
            // The price shown per unit is plusExact applied to the energy price and the service
            // price, not either value alone.
            holder.price.text="${plusExact(item.price,item.servicePrice).toString()}元/度"
            holder.address.text="${item.province} ${item.city} ${item.address}"
            holder.notBusyNum.text="闲${item.notBusyNum}"
            holder.totalNum.text="/${item.totalNum}"
            if(isLocation()){
                holder.distance.visibility=View.VISIBLE
                holder.distance.text= formatKilometers(mToKm(item.distance.toDouble()))
            }else{
                holder.distance.visibility=View.GONE
            }

            holder.itemView.setOnClickListener {
                // The listener receives the unconverted distance string, not the formatted
                // kilometres.
                onItemCLickListener.invoke(item.id,item.distance)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val plotName: TextView = itemView.findViewById(R.id.plotName)
        val price: TextView = itemView.findViewById(R.id.price)
        val address: TextView = itemView.findViewById(R.id.address)
        val notBusyNum: TextView =itemView.findViewById(R.id.notBusyNum)
        val totalNum: TextView=itemView.findViewById(R.id.totalNum)
        val distance: TextView=itemView.findViewById(R.id.distance)
    }
}
