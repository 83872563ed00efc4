/*
 * Shows the current user's event records in a list, newest-first as reversed from the view model's
 * response. Records are requested in initData and again on every onResume. Each response replaces
 * the contents of dataList, which is the same list the adapter reads, and the adapter is then told
 * to redraw everything. For each row the adapter formats the record time, looks up the member's
 * name in the local database, and fills in the temperature, optional error text and status icons.
 * Tapping a row opens EditEventActivity for that record.
 */
package com.solderia.rebox.main.eventRecord.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.solderia.rebox.R
import com.solderia.rebox.adapter.CommonAdapter
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.bean.eventrecord.EventRecordDataBean
import com.solderia.rebox.databinding.ActivityEventRecordBinding
import com.solderia.rebox.databinding.ItemEventRecordBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.hide
import com.solderia.rebox.extensions.show
import com.solderia.rebox.extensions.toJson
import com.solderia.rebox.main.eventRecord.viewmodel.EventRecordViewModel
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.DecimalUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventRecordActivity : BaseVmActivity<ActivityEventRecordBinding, EventRecordViewModel>(
    ActivityEventRecordBinding::inflate,
    EventRecordViewModel::class.java
), View.OnClickListener {
    private val tag = "EventRecordActivity"
    /**
     * This is the only list instance: it is passed to initAdapter and is never reassigned, so
     * changing it and then calling notifyDataSetChanged updates the RecyclerView.
     */
    private val dataList: MutableList<EventRecordDataBean> = mutableListOf()

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> {
                closeNow()
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener(this)
        val rvEventRecord = binding.rvEventRecord
        rvEventRecord.layoutManager = LinearLayoutManager(this)
        rvEventRecord.adapter = initAdapter(dataList)
        // Tells the RecyclerView that adapter changes do not change its own size.
        rvEventRecord.setHasFixedSize(true)
    }

    override fun initData() {
        super.initData()
        requestEventRecords()
    }

    /**
     * The callback is switched onto the Main dispatcher before touching views. A null or empty
     * result shows the empty layout and hides the list, but leaves dataList as it was.
     */
    private fun requestEventRecords() {
        viewModel.requestEventRecords {
            AppLog.i(tag, "requestEventRecords response = ${it.toJson()}")
            CoroutineScope(Dispatchers.Main).launch {
                val eventRecords = it.eventRecords
                if (eventRecords.isNullOrEmpty()) {
                    binding.layoutEmpty.show()
                    binding.smartLayout.hide()
                } else {
                    binding.layoutEmpty.hide()
                    binding.smartLayout.show()
                    dataList.clear()
                    // Reverses the response order; for example, records returned as A, B, C are
                    // displayed as C, B, A.
                    dataList.addAll(eventRecords.reversed())
                    binding.rvEventRecord.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-requesting on resume refreshes the list when the user returns from EditEventActivity.
        requestEventRecords()
    }

    /**
     * Inside bind, the binding parameter is the row's item binding and shadows the activity's
     * binding property.
     */
    private fun initAdapter(dataList: MutableList<EventRecordDataBean>) =
        object :
            CommonAdapter<EventRecordDataBean, ItemEventRecordBinding>(dataList) {
            override fun createBinding(
                parent: ViewGroup,
                viewType: Int
            ): ItemEventRecordBinding {
                return ItemEventRecordBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            }

            override fun bind(
                binding: ItemEventRecordBinding,
                record: EventRecordDataBean,
                position: Int
            ) {
                try {
                    // SimpleDateFormat.parse runs inside the launched coroutine, so a
                    // ParseException is caught there and the date text is cleared; the surrounding
                    // try only guards code that runs before launch returns.
                    CoroutineScope(Dispatchers.Main).launch {
                        val iso8601Format = "yyyy-MM-dd HH:mm:ss"
                        // The input is expected as year-month-day hour:minute:second; any other
                        // shape makes parse throw and date becomes null.
                        val sdf = SimpleDateFormat(iso8601Format)
                        val date = try {
                            sdf.parse(record.recordTime)
                        } catch (e: ParseException) {
                            AppLog.i(tag, "ParseException:  ${e.message}")
                            null
                        }
                        // With no stored login info the lookup uses user id 0.
                        val userId = SpMMKV.getLoginUserInfo()?.userId ?: 0L
                        AppLog.i(
                            tag,
                            "date is $date  testMemberId is ${record.testMemberId}"
                        )
                        // Both a parsed date and a member id are needed; otherwise the date text
                        // is cleared.
                        if (date != null && record.testMemberId != null) {
                            // The output keeps month, day, hour and minute, drops the year and
                            // seconds, and uses the Chinese month and day markers.
                            val desiredFormat = "MM月dd日 HH:mm"
                            val outputFormat =
                                SimpleDateFormat(desiredFormat)
                            val timeDes = outputFormat.format(date)
                            val members =
                                DataBaseImpl.appDB.testMemberRepo.getMembersByUserId(
                                    userId,
                                    record.testMemberId?.toLongOrNull() ?: 0
                                )
                            // Only the first matching member's name is shown. With no match, a
                            // fixed fallback label follows the time.
                            if (members.isNotEmpty()) {
                                binding.tvDate.text = "$timeDes  ${members[0].name}"
                                AppLog.i(
                                    tag,
                                    "timeDes:  $timeDes  ${members[0].name} "
                                )
                            } else {
                                AppLog.i(tag, "members is null")
                                binding.tvDate.text = "$timeDes  ${"未知"}"
                            }
                        } else {
                            // The text is cleared explicitly because rows are recycled and would
                            // otherwise keep an earlier record's date.
                            binding.tvDate.text = ""
                        }
                    }
                } catch (e: ParseException) {
                    binding.tvDate.text = ""
                    AppLog.i(tag, "ParseException:  ${e.message}")
                }

                // DecimalUtil formats the temperature, and the Celsius sign is appended to it.
                val tempStr = DecimalUtil.formatDecimal(record.temp) + "℃"
                binding.tvTemperature.text = tempStr
                binding.tvError.text = record.ex3
                binding.tvError.visibility =
                    if (record.ex3?.isNotEmpty() == true) View.VISIBLE else View.GONE
                // A tap anywhere on the row goes through ivStart, so both open the same editor.
                binding.layoutEventRecordItem.setOnClickListener {
                    binding.ivStart.performClick()
                }
                binding.ivStart.setOnClickListener {
                    val intent = Intent()
                    // The whole record is passed under the key EVENT_RECORD for EditEventActivity
                    // to read.
                    intent.putExtra("EVENT_RECORD", record)
                    intent.setClass(
                        this@EventRecordActivity,
                        EditEventActivity::class.java
                    )
                    this@EventRecordActivity.startActivity(intent)
                }
                // Icons are rebuilt on every bind.
                handleStateIcon(binding, record)
            }
        }

    /**
     * 处理状态图标显示
     */
    fun handleStateIcon(
        binding: ItemEventRecordBinding,
        recordBean: EventRecordDataBean
    ) {
        // Clearing first is required: a recycled row would otherwise keep its previous icons, and
        // new ones would be added after them.
        binding.llContent.removeAllViews()
        //有体温数据也要显示体温标识
        if (recordBean.temp != 0f) {
            binding.llContent.addView(getImageView(R.mipmap.ic_event_temperature))
        }
        // A resource id of 0 from the view model means no icon for that field.
        val stateResId = viewModel.getStateResId(recordBean.memberStatus)
        val appetiteResId = viewModel.getAppetiteResId(recordBean.memberAppetite)
        if (stateResId != 0) {
            binding.llContent.addView(getImageView(stateResId))
        }
        if (appetiteResId != 0) {
            binding.llContent.addView(getImageView(appetiteResId))
        }
        if (recordBean.memberSymptom.isNotEmpty()) {
            binding.llContent.addView(getImageView(R.mipmap.ic_event_menu_symptom))
        }
        if (recordBean.memberCollingDeal.isNotEmpty()) {
            binding.llContent.addView(getImageView(R.mipmap.ic_event_menu_deal))
        }
    }

    /** 创建图标 */
    private fun getImageView(resId: Int): ImageView {
        // Each icon is 20dp square with a 16dp right margin, which spaces them out in the
        // horizontal row.
        val imageView = ImageView(this)
        imageView.setImageResource(resId)
        val layoutParams =
            LinearLayout.LayoutParams(SizeUtils.dp2px(20F), SizeUtils.dp2px(20F))
        layoutParams.setMargins(0, 0, SizeUtils.dp2px(16F), 0)
        imageView.layoutParams = layoutParams
        return imageView
    }
}
