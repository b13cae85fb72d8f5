/*
 * Binds UserRecord entries into banner slides. onCreateHolder inflates the slide layout into a
 * ViewHolder holding its view binding. onBindView loads the avatar with a circular placeholder and
 * builds one styled line of name, product name and amount, each part in its own colour.
 */
package com.daltatix.yhyyb.home.outside_jump

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.lanmelor.StringPool
import com.lanmelor.UserRecord
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemOutsideJumpBannerBinding
import com.youth.banner.adapter.BannerAdapter

class OutsideJumpGameBannerAdapter(data: MutableList<UserRecord>) :
    BannerAdapter<UserRecord, OutsideJumpGameBannerAdapter.ViewHolder>(data) {

    override fun onBindView(
        holder: ViewHolder?, data: UserRecord?, position: Int, size: Int
    ) {
        // The banner library hands over a nullable holder and data, and either being null leaves
        // the slide unbound.
        if (holder==null) return
        if (data == null) return
        holder.binding.ivIcon.load(data.headPortrait, placeholder = R.drawable.bg_f4f4f4_circle)
        // Names of four or more characters keep only their first four, followed by a decoded
        // suffix; shorter names show in full.
        val lastName = if (data.nickName.length > 3) {
            data.nickName.substring(0, 4) + StringPool.decode("")
        } else {
            data.nickName
        }
        // Each setForegroundColor colours only the segment appended just before it.
        SpanUtils.with(holder.binding.tvInfo)
            .append(lastName).setForegroundColor(Color.parseColor(StringPool.decode("")))
            .append(StringPool.decode("") + data.productName + StringPool.decode(""))
            .setForegroundColor(Color.parseColor(StringPool.decode("")))
            .append(data.amount.toString())
            .setForegroundColor(Color.parseColor(StringPool.decode("")))
            .create()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_outside_jump_banner, parent, false)
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemOutsideJumpBannerBinding.bind(itemView)
    }
}
