/*
 * Base RecyclerView adapter that adds one footer row after the subclass's data rows and shows the
 * data count in it. getItemCount reports one more row than getDataCount, and getItemViewType marks
 * the last position as the footer. Creation and binding then send the footer to its own binding
 * and every other row to the subclass's abstract hooks.
 */
package cn.brimetec.chat.kit.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.brimetec.chat.kit.databinding.ContactItemFooterBinding

abstract class CountRecycleViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_FOOTER  = 1
        private const val TYPE_NORMAL  = 2
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            createFooterViewHolder(parent)
        } else {
            createNormalViewHolder(parent)
        }
    }

    private fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder {
        val binding = ContactItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FooterViewHolder(binding)
    }

    /**
     * 绑定ViewHolder
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is FooterViewHolder -> { onBindFooterViewHolder(holder) }
            else -> { onBindNormalViewHolder(holder as VH, position) }
        }
    }

    fun onBindFooterViewHolder(holder: FooterViewHolder) {
        // With no data, itemCount is 1 and the footer at position 0 is hidden rather than showing
        // a zero count.
        holder.itemView.visibility = if (getDataCount() == 0) View.GONE else View.VISIBLE
        holder.countView.text = formatCount(getDataCount())
    }

    /**
     * 总条数包含尾部
     */
    override fun getItemCount(): Int {
        return getDataCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last index equals getDataCount(): with 3 data rows, positions 0 to 2 are normal and
        // position 3 is the footer.
        return if (position == itemCount - 1) {
            TYPE_FOOTER
        } else {
            TYPE_NORMAL
        }
    }

    /**
     * 返回实际数据条数
     */
    abstract fun getDataCount(): Int
    abstract fun onBindNormalViewHolder(holder: VH, position: Int)
    abstract fun createNormalViewHolder(parent: ViewGroup): VH

    /**
     * Subclasses may override this to change the footer wording.
     */
    open fun formatCount(count: Int): String {
        return "共 $count 条数据"
    }

    data class FooterViewHolder(val binding: ContactItemFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val countView: TextView = binding.countTextView
    }
}
