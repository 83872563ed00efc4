/*
 * Shows a bottom sheet with two linked wheel-style lists for picking a province and one of its
 * cities, read from a JSON raw resource. onViewCreated loads the data, builds both lists and wires
 * the buttons. The province adapter's callback swaps in a new city adapter and resets it to its
 * first row. Confirm reads whichever rows sit at each list's vertical center and hands the two
 * names to the result listener before dismissing.
 */
package com.solderia.rebox.widget.sheet.kt

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderia.rebox.R
import com.solderia.rebox.databinding.FragmentSheetDialogBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DemoBottomSheetFragment : SuperBottomSheetFragment() {

    private lateinit var binding: FragmentSheetDialogBinding
    private var listener: ((String, String) -> Unit)? = null

    private lateinit var provinces: List<Province>
    private var defaultProvince: String? = null
    private var defaultCity: String? = null

    // 状态栏颜色
    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    override fun getCornerRadius(): Float = resources.getDimension(R.dimen.dp_16)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The data must load before the lists are built, since setupRecyclerViews indexes into
        // provinces.
        provinces = loadProvincesFromAssets()
        setupRecyclerViews()
        setupButtons()
    }

    private fun setupButtons() {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // Takes the province whose row crosses the province list's midline, then the city at
            // the city list's midline within that province's cities.
            val provinceAdapter = provinces[findCenterPosition(binding.rvProvince)]
            val cityAdapter = provinceAdapter.city[findCenterPosition(binding.rvCity)]
            listener?.invoke(provinceAdapter.name, cityAdapter.name)
            dismiss()
        }
    }

    private fun setupRecyclerViews() {
        val provinceAdapter = PickerAdapter(provinces.map { it.name }) { provinceIndex ->
            // 省份改变时更新城市
            binding.rvCity.adapter = PickerAdapter(provinces[provinceIndex].city.map { it.name })
            scrollToCenter(binding.rvCity, 0) // 重置城市滚动位置
        }

        // 省份列表
        binding.rvProvince.apply {
            adapter = provinceAdapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(CenterScrollListener())
        }
        scrollToCenter(binding.rvProvince, 0) // 初始省份滚动位置

        // 城市列表
        binding.rvCity.apply {
            adapter = PickerAdapter(provinces[0].city.map { it.name })
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(CenterScrollListener())
        }
        scrollToCenter(binding.rvCity, 0) // 初始城市滚动位置

        // 先滚动省份
        val provinceIndex = defaultProvince?.let { prov ->
            provinces.indexOfFirst { it.name == prov }.takeIf { it != -1 }
        }
        if (provinceIndex != null && provinceIndex != -1) {
            scrollToCenter(binding.rvProvince, provinceIndex)
            provinceAdapter.notifyDataSetChanged()  // 强制刷新
            // 再滚动城市（如果有）
            defaultCity?.let { city ->
                val cityIndex = provinces[provinceIndex].city.indexOfFirst { it.name == city }
                // 确保RecyclerView和Adapter已准备好
                if (cityIndex != -1) {
                    val currentCityIndex = cityIndex
                    // post runs the city scroll on a later main-thread turn, after this setup code
                    // has returned.
                    binding.rvCity.post {  // 使用post延迟到UI更新后执行
                        scrollToCenter(binding.rvCity, currentCityIndex)
                    }
                }
            }
        }
    }

    private fun loadProvincesFromAssets(): List<Province> {
        val jsonString = requireContext().resources.openRawResource(R.raw.china_regions).bufferedReader().use { it.readText() }
        // The anonymous TypeToken subclass keeps the List<Province> element type, which Gson needs
        // to build Province objects rather than generic maps.
        return Gson().fromJson(jsonString, object : TypeToken<List<Province>>() {}.type)
    }

    fun setOnResultListener(l: (String, String) -> Unit) {
        this.listener = l
    }

    /**
     * Both values are read only inside setupRecyclerViews, so calling this after the view is
     * created does not change the rows shown.
     */
    fun setDefault(province: String, city: String) {
        defaultProvince = province
        defaultCity = city
    }
}
