/*
 * Shows paged user reviews in a RecyclerView, each row holding the masked mobile number, the
 * review date, its text and a strip of thumbnails built from a comma-separated URL list. Items are
 * diffed by id and equality. Tapping a thumbnail hands the whole URL list and the tapped index to
 * onItemCLickListener, which the host has to assign first.
 */
package com.vellalia.charging.adater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellalia.charging.R
import com.vellalia.charging.data.Appraise
import com.vellalia.charging.utils.GlideUtils
import com.vellalia.charging.utils.hideMiddleFour

class EvaluateAdapter : PagingDataAdapter<Appraise, EvaluateAdapter.ViewHolder>(COMPARATOR) {

    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<Appraise>() {
            override fun areItemsTheSame(
                oldItem: Appraise,
                newItem: Appraise
            ): Boolean = oldItem.id == newItem.id
    
            override fun areContentsTheSame(
                oldItem: Appraise,
                newItem: Appraise
            ): Boolean = oldItem == newItem
        }
    }
    /**
     * Must be assigned before any thumbnail is tapped; an unset lateinit callback throws on the
     * first click.
     */
    lateinit var onItemCLickListener: (List<String>, Int) -> Unit


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = getItem(position)
        // Clearing runs before the null check, so a recycled holder never keeps the previous row's
        // thumbnails.
        holder.imgContainer.removeAllViews()
        item?.let {
            // Keeps only the first 10 characters of createTime; a shorter string makes substring
            // throw.
            holder.appraiseTime.text = item.createTime.substring(0, 10)
            holder.appraiseUserName.text = item.mobile.hideMiddleFour()
            holder.content.text = item.content
            // Splitting "a,,b" gives three entries; the blank one is skipped below but still
            // counts toward the indexes.
            val imgList = item.picurl.split(",")


            for (i in 0 until imgList.size) {
                if (imgList[i].trim().isNotEmpty()) {
                    val itemView = LayoutInflater.from(holder.itemView.context)
                        .inflate(R.layout.image_view_pading_right, null)
                    val imageView = itemView.findViewById<ImageView>(R.id.image_view)
                    GlideUtils.loadRoundImage(
                        holder.itemView.context,
                        imgList[i],
                        imageView,
                        0,
                        5,
                        15,
                        2
                    )
                    holder.imgContainer.addView(itemView)
                    imageView.setOnClickListener {
                        // The index refers to the unfiltered list, so tapping "b" in that example
                        // reports index 2.
                        onItemCLickListener.invoke(imgList, i)
                    }
                }
            }
        }
    
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_evaluate,
                parent,
                false
            )
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appraiseUserName: TextView = itemView.findViewById(R.id.user_name)
        val appraiseTime: TextView = itemView.findViewById(R.id.appraise_time)
        val content: TextView = itemView.findViewById(R.id.appraise_content)
        val imgContainer: LinearLayout = itemView.findViewById(R.id.img_container)
    }
}
