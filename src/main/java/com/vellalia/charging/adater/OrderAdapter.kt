/*
 * Shows a paged list of charging orders in a RecyclerView, one item_order_list row per OrderList.
 * Paging supplies the items, and COMPARATOR lets the adapter diff pages by order number and by
 * equality. onBindViewHolder turns each item's raw codes into display text and wires the row click
 * to onItemCLickListener. That listener must be assigned before any row is tapped.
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
import com.vellalia.charging.data.OrderList

class OrderAdapter : PagingDataAdapter<OrderList, OrderAdapter.ViewHolder>(COMPARATOR) {

    companion object {
        /**
         * Two rows count as the same order when their ordernumber matches. That row is then
         * redrawn only if equals reports a change in any other content.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<OrderList>() {
            override fun areItemsTheSame(oldItem: OrderList, newItem: OrderList): Boolean =
                oldItem.ordernumber == newItem.ordernumber
            override fun areContentsTheSame(oldItem: OrderList, newItem: OrderList): Boolean =
                oldItem == newItem

        }
    }

    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so a tap before assignment fails inside the click
     * handler.
     */
    lateinit var onItemCLickListener:((orderList: OrderList)->Unit)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Paging can return null for a placeholder that is not yet loaded, and nothing is bound
        // for it.
        val item: OrderList? = getItem(position)
        // Note that item may be null.
        if (item != null) {
            holder.ordernumber.text="订单编号:${item.ordernumber}"
            // The amount and its tip label appear only for chargeStatus "9003". The else branch
            // hides them again because a recycled holder may still show them from an earlier row.
            if (item.chargeStatus.equals("9003")) {
                holder.ordergold.setVisibility(View.VISIBLE)
                holder.ordergoldTips.setVisibility(View.VISIBLE)
                // Converting through Double before concatenating means an amount of 12 is shown as
                // ￥12.0.
                holder.ordergold.text="￥"+(item.ordergold.toDouble())
            } else {
                holder.ordergold.setVisibility(View.GONE)
                holder.ordergoldTips.setVisibility(View.GONE)
            }
            // Unknown source, state and charge codes fall back to an empty label rather than
            // showing the raw code.
            holder.orderSource.text=when(item.orderSource){
                "1"->"小程序"
                "2"->"H5"
                "3"->"卡"
                else -> ""
            }
            holder.parkId.text=item.parkId
            holder.name.text=item.name
            holder.createTime.text=item.createTime
            holder.actualendtime.text=item.actualendtime
            holder.orderstate.text=when(item.orderstate){
                "1"->"下单"
                "2"->"取消"
                "3"->"支付成功"
                "4"->"退款"
                "5"->"完成"
                "6"->"结算中"
                "7"->"手动结算"
                else -> ""
            }
            holder.chargeStatus.text=when(item.chargeStatus){
                "9001"->"充电未开始"
                "9002"->"充电中"
                "9003"->"充电已完成"
                else -> ""
            }
            // The lambda captures this row's item, and rebinding a recycled holder replaces the
            // listener. Clicks therefore report the order currently shown.
            holder.itemView.setOnClickListener {
                onItemCLickListener.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_list, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ordernumber: TextView = itemView.findViewById(R.id.ordernumber)
        val orderSource: TextView = itemView.findViewById(R.id.orderSource)
        val parkId: TextView = itemView.findViewById(R.id.parkId)
        val name: TextView = itemView.findViewById(R.id.name)
        val createTime: TextView = itemView.findViewById(R.id.createTime)
        val actualendtime: TextView = itemView.findViewById(R.id.actualendtime)
        val orderstate:TextView=itemView.findViewById(R.id.orderstate)
        val chargeStatus:TextView=itemView.findViewById(R.id.chargeStatus)
        val ordergold:TextView=itemView.findViewById(R.id.ordergold)
        val ordergoldTips:TextView=itemView.findViewById(R.id.textView16)
    }
}
