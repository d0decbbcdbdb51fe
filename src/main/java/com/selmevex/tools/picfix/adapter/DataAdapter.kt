/*
 * Builds a RecyclerView adapter in two steps: the Builder collects the list, the layout id and the
 * binding callback, and create() fixes them into a DataAdapter that can no longer change them.
 * Every holder inflates the same layout, and the callback runs on each bind of a recycled view, so
 * it has to set every piece of view state it uses.
 */
package com.selmevex.tools.picfix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One RecyclerView adapter for every list: each item of the caller's own list (kept by reference,
 * so the caller changes it and notifies) is inflated from one layout and bound by a callback.
 */
class DataAdapter<T> private constructor(
    private val data: MutableList<T>,
    private val layoutId: Int,
    private val bindView: (View, T, Int) -> Unit
) : RecyclerView.Adapter<DataAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    /**
     * The position indexes the caller's list directly, so removing items without notifying the
     * adapter can make data[position] throw.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = bindView(holder.itemView, data[position], position)

    override fun getItemCount(): Int = data.size

    class Builder<T> {
        private var data: MutableList<T> = ArrayList()
        /**
         * Inflating id 0 throws Resources.NotFoundException, so setLayoutId must be called before
         * the list is shown.
         */
        private var layoutId = 0
        private var bindView: (View, T, Int) -> Unit = { _, _, _ -> }

        fun setData(data: MutableList<T>) = apply { this.data = data }

        fun setLayoutId(layoutId: Int) = apply { this.layoutId = layoutId }

        /**
         * Whichever addBindView is called last replaces the other; this overload drops the
         * position.
         */
        fun addBindView(bind: (itemView: View, itemData: T) -> Unit) = apply { bindView = { v, t, _ -> bind(v, t) } }

        fun addBindView(bind: (itemView: View, itemData: T, position: Int) -> Unit) = apply { bindView = bind }

        fun create() = DataAdapter(data, layoutId, bindView)
    }
}
