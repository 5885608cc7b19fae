/*
 * Drives a paged list's footer from the paging library's LoadState. The ProgressBar shows only
 * while the state is Loading, and the Button only when it is Error. In any other state, such as
 * NotLoading, both views are gone. ViewHolder looks up the two views once, and onBindViewHolder
 * sets their visibility and wires the Button to the retry lambda passed to the constructor.
 */
package com.vellalia.charging.adater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import com.vellalia.charging.R

/**
 * Footer of a paged list: a spinner while the next page loads, a retry button when it failed.
 */
class LoadMoreAdapter(private val retry: () -> Unit) : LoadStateAdapter<LoadMoreAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        holder.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.retry.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        // The listener is set again on every bind. It calls whatever the retry lambda does at
        // click time.
        holder.retry.setOnClickListener { retry() }
    }

    /**
     * loadState is not used here, because the views' visibility is set only in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false)
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById is not checked, so the item_load_more layout must contain both ids with
         * matching view types, or this cast fails.
         */
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val retry: Button = itemView.findViewById(R.id.btn_retry)
    }
}
