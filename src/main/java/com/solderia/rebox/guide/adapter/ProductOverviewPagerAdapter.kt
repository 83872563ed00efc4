/*
 * Feeds a RecyclerView-based pager with the pages that the hosting activity supplies. Each page
 * gets its own layout and a continue button labelled from that page. Every tap on that button is
 * forwarded to the activity's onNextClick.
 */
package com.solderia.rebox.guide.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.solderia.rebox.R
import com.solderia.rebox.guide.activity.ProductOverviewActivity

class ProductOverviewPagerAdapter(private val activity: ProductOverviewActivity) :
    RecyclerView.Adapter<ProductOverviewPagerAdapter.PageViewHolder>() {
    /**
     * Fetched once when the adapter is built; the item count, layouts and button labels all index
     * into this list.
     */
    private val pages = activity.getPages()

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nextButton = itemView.findViewById<Button>(R.id.btn_continue)

        init {
            nextButton.setOnClickListener {
                activity.onNextClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(pages[viewType].layoutRes, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.nextButton.setText(pages[position].buttonText)
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Using the position as the view type makes onCreateViewHolder inflate that page's own layout,
     * e.g. position 2 inflates pages[2].layoutRes.
     */
    override fun getItemViewType(position: Int): Int = position
}
