/*
 * Shows paged balance records in a RecyclerView: the Paging library feeds Record items, the
 * comparator below decides how updates are diffed, and onBindViewHolder turns each record's codes
 * into labels on the item_yue row.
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
import com.vellalia.charging.data.Record

class BalanceAdapter : PagingDataAdapter<Record, BalanceAdapter.ViewHolder>(COMPARATOR) {

    companion object {
        /**
         * Rows are the same item when ids match and skip rebinding when the records are equal, so
         * an edited record keeping its id is redrawn in place.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<Record>() {
            override fun areItemsTheSame(
                oldItem: Record,
                newItem: Record
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: Record,
                newItem: Record
            ): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholders come back as null, and then nothing on the holder is rewritten.
        getItem(position)?.let {
            holder.createTime.text = it.createTime
            // A quantity of 5 is shown as "￥5.0" after the conversion to Double.
            holder.quantity.text = "￥${it.quantity.toDouble()}"
            holder.dataType.text = if (it.dataType == 1) "卡" else "账户"

            // Codes are compared as strings, so "1" yields the spending label, and any unlisted
            // code clears the text instead of leaving a recycled value.
            holder.type.text = when (it.type) {
                "0" -> "充值"
                "1" -> "消费（支出）"
                "2" -> "赠送"
                "3" -> "系统充值"
                "4" -> "退款"
                "5" -> "退款失败"
                "6" -> "转款"
                "7" -> "订单退款"
                else -> ""
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_yue,
                parent,
                false
            )
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dataType: TextView = itemView.findViewById(R.id.dataType)
        val quantity: TextView = itemView.findViewById(R.id.quantity)
        val createTime: TextView = itemView.findViewById(R.id.createTime)
        val type: TextView = itemView.findViewById(R.id.type)
    }
}
