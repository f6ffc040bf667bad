/*
 * Base RecyclerView adapter that inflates one data-binding layout per row and leaves filling it to
 * subclasses through bindData, passing null items on as they are. Row taps report the adapter
 * position to a single optional callback.
 */
package com.calrerel.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, B : ViewDataBinding>(data: List<T?>) :
    RecyclerView.Adapter<BaseAdapter.ViewHolder<B>>() {
    /**
     * When the cast to MutableList succeeds, the same list object is kept, so clear and addItems
     * also change it for anyone else holding it; otherwise a copy is made.
     */
    val data: MutableList<T?> = data as? MutableList<T?> ?: data.toMutableList()
    var context: Context? = null
    abstract val layoutRes: Int
    private var itemClick: ((Int) -> Unit)? = null

    abstract fun bindData(item: T?, binding: B, position: Int)

    fun setItemClick(onClick: (Int) -> Unit) {
        itemClick = onClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<B> {
        context = parent.context
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutRes, parent, false)
        return ViewHolder(binding).apply {
            binding.root.setOnClickListener {
                // The position is read at tap time, not bind time, so it is still right after
                // inserts; NO_POSITION is skipped so the callback never gets -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) itemClick?.invoke(position)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<B>, position: Int) {
        bindData(data[position], holder.binding, position)
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun addItems(items: List<T?>) {
        val start = data.size
        data.addAll(items)
        // Example: with 3 items, adding 2 reports an insertion at positions 3 and 4, with no full
        // refresh.
        notifyItemRangeInserted(start, items.size)
    }

    fun isEmpty(): Boolean = data.isEmpty()

    class ViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
