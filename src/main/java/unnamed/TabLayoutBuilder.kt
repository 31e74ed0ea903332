/*
 * Turns a JSON array of tab definitions into a flat JSON array of layout containers for a tabbed
 * section. The constructor does all the work: it makes one tab object per entry and gives each tab
 * its own run of indexes, each run starting where the last one ended. It then hands the tabs to
 * the host and writes into result the assembled header, each tab's containers in tab order, and a
 * closing container style. Callers read result, headerObject and the index bounds after
 * construction.
 */
package unnamed

import com.fenlarex.jalvitro.utils.LogUtil
import org.json.JSONArray
import org.json.JSONObject

class TabLayoutBuilder(
        private val tabLayoutViewHost: TabLayoutHost,
        private val contentType: String,
        private val containerStyleObject: JSONObject,
        private val propsObject: JSONObject = JSONObject(),
        private val valuesJsonArray: JSONArray = JSONArray(),
        private val pageName: String,
        private val resourceModuleName: String? = null,
) {

    private val tabCardPrefix: String = "tab_card_"

    private val tabItems: MutableList<TabWrapObject> = mutableListOf()
    val result: JSONArray = JSONArray()

    var initialIndex: Int = 0   // 初始化首个选中的下标
        private set
    var lastIndex: Int = 0  // 最大的数据下标
        private set

    var headerObject: JSONObject? = null

    init {
        // 构建 values
        var startIndex = 0
        // Nothing here changes it, so the first tab is passed to the assembler as the initial
        // selection.
        initialIndex = 0

        val size = valuesJsonArray.length()
        for (index in 0 until size) {
            // The non-null assertion throws if an entry is not a JSON object.
            val valueObject = valuesJsonArray.optJSONObject(index)!!
            val tabObject = createTab(valueObject, index)

            val dataSize = tabObject.bindDataList?.length() ?: 0
            tabObject.startIndex = startIndex
            // A tab's range covers its data items plus one slot for a gap image and one for a
            // section title, the same pieces buildTabArray emits. For example, 3 items with both
            // extras and startIndex 0 give endIndex 5, and the next tab starts at 5.
            tabObject.endIndex = startIndex + dataSize + (if (tabObject.extra != null) 1 else 0) + (if (tabObject.showSectionTitle) 1 else 0)

            LogUtil.d("index: $index, startIndex: $startIndex, endIndex: ${tabObject.endIndex}, dataSize: $dataSize")
            startIndex = tabObject.endIndex
            tabItems.add(tabObject)

            // Ends as the last tab's endIndex, or stays 0 when there are no tabs.
            lastIndex = tabObject.endIndex
        }

        tabLayoutViewHost.setTabItems(tabItems)
        // 构建json
        val headerObject = TabAssembler.assemble(
            host = tabLayoutViewHost,
            tabItems = tabItems,
            initialIndex = initialIndex,
            lastIndex = lastIndex,
            containerStyle = containerStyleObject,
            pageName = pageName
        )
        this.headerObject = headerObject
        result.put(headerObject)

        for (tabWrapObject in tabItems) {
            val ary = buildTabArray(tabWrapObject)
            for (index in 0 until ary.length()) {
                result.put(ary.opt(index))
            }
        }
        result.put(ContainerStyleFactory().buildContainerStyle(containerStyleObject))
    }

    fun buildTabArray(
            tabWrapObject: TabWrapObject,
    ): JSONArray {
        val array = JSONArray()
        LogUtil.d("TabLayoutObject", "tabWrapObject.uiStatus = ${tabWrapObject.viewMode}")
        // View mode 0 turns the tab into a single container item. Any other mode is set to 1 and
        // expanded into gap image, section title and data flow containers, in that order.
        if (tabWrapObject.viewMode == 0) {
            array.put(TabContainerJsonBuilder().buildContainerItem(tabWrapObject, containerStyleObject, pageName, tabWrapObject.tabIndex))
            return array
        }

        tabWrapObject.viewMode = 1
        tabWrapObject.extra?.let { gapImage ->
            array.put(JsonTemplateBuilder().buildContainerJson(gapImage, tabWrapObject, containerStyleObject))
        }

        if (tabWrapObject.showSectionTitle) {
            array.put(ContainerJsonBuilder().buildContainerObject(tabWrapObject, containerStyleObject))
        }

        tabWrapObject.bindDataList?.let { values ->
            array.put(FlowContainerBuilder().buildContainerFlow(tabWrapObject, values, propsObject, containerStyleObject))
        }
        return array
    }

    fun createTab(valueObject: JSONObject, index: Int): TabWrapObject {
        val tabWrapObject = TabWrapObject()

        val tabName = valueObject.optString("name")
        val tabId = tabCardPrefix + index
        val tabResourceName = valueObject.optString("resource_name")
        val gapImg = valueObject.optJSONObject("gap_img")
        // A missing data_list becomes an empty array, so in expanded mode a flow container is
        // still built for such a tab.
        val bindDataList = valueObject.optJSONArray("data_list") ?: JSONArray()
        // Only an explicit 1 shows section titles; the default 2 hides them, and every tab gets
        // the same setting.
        val showSectionTitle = propsObject.optInt("show_section_title", 2) == 1
        val tabRequestId = valueObject.optString("tab_id")

        tabWrapObject.apply {
            this.requestId = tabRequestId
            this.tabId = tabId
            this.text = tabName
            this.trackName = tabResourceName
            this.resourceModuleName = this@TabLayoutBuilder.resourceModuleName
            this.bindContentType = contentType
            this.tabIndex = index
            this.hasGapImage = gapImg != null
            this.pageName = this@TabLayoutBuilder.pageName
            this.extra = gapImg
            this.showSectionTitle = showSectionTitle
            this.bindDataList = bindDataList
            this.viewMode = 1
        }

        tabWrapObject.bindDataList = bindDataList

        return tabWrapObject
    }

}
