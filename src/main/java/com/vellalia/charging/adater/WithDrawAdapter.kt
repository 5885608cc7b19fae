/*
 * Shows a paged list of Refund records in a RecyclerView, one item_with_draw row each, and reports
 * taps on a row's with_draw view to a listener with that record's id and amount. Paging supplies
 * the items through getItem. DiffUtil matches rows by id and redraws a row when its record's
 * contents differ.
 */
package com.vellalia.charging.adater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.vellalia.charging.R
import com.vellalia.charging.data.Refund

class WithDrawAdapter : PagingDataAdapter<Refund, WithDrawAdapter.ViewHolder>(COMPARATOR) {

    /**
     * Must be assigned before any row's with_draw view is tapped; otherwise the click throws
     * because this lateinit property is still unset.
     */
    lateinit var onItemCLickListener: (String, String) -> Unit

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        // getItem can return null for items not loaded yet; such rows set no text, so a recycled
        // holder keeps what it last showed.
        data?.apply {
            // Only codes "1" and "2" get a label; any other code shows an empty label.
            holder.dataType.text = when (data.dataType) {
                "1" -> "卡充值"
                "2" -> "账户充值"
                else -> ""
            }
            holder.amount.text = "￥${data.amount}"
            holder.time.text = "充值时间：${data.time}"
            holder.drawback.text = "本单已退次数：${data.drawback}次"

            // Inside apply, id and amount resolve on the bound Refund, so each row's listener
            // receives that record's own values.
            holder.withDraw.setOnClickListener { onItemCLickListener.invoke(id, amount) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_with_draw, parent, false)
        )

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dataType: TextView = itemView.findViewById(R.id.dataType)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val time: TextView = itemView.findViewById(R.id.time)
        val drawback: TextView = itemView.findViewById(R.id.drawback)
        val withDraw: TextView = itemView.findViewById(R.id.with_draw)
    }

    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<Refund>() {
            // Identity is the id alone; areContentsTheSame then relies on Refund's equals to
            // decide whether the row needs rebinding.
            override fun areItemsTheSame(oldItem: Refund, newItem: Refund): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Refund, newItem: Refund): Boolean =
                oldItem == newItem
        }
    }
}
