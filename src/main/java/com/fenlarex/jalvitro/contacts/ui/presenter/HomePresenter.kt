/*
 * Builds the contact page list by joining an optional @ header item, the "other" employees wrapped
 * as EmployeeItem, and all employees. Both employee lists drop excluded uids. It then groups the
 * items by section character and turns each group's size into consecutive start/end ranges for the
 * view.
 */
package com.fenlarex.jalvitro.contacts.ui.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.core.utils.PinyinIndexer
import unnamed.AtItem
import unnamed.ContactsView
import unnamed.DefaultEmployeeSource
import unnamed.EmployeeItem
import unnamed.EmployeeSelectionHelper
import unnamed.EmployeeSource
import unnamed.SectionIndex

class HomePresenter(
    /**
     * 通讯录页面不展示的用户ID
     */
    private val excludedUids: Array<Int>?,
    view: ContactsView
) :
    BasePresenter<ContactsView>(view) {

  private val employeeSource: EmployeeSource

  init {
    //联系人
    employeeSource = DefaultEmployeeSource()
  }

  /**
   * 查询所有联系人
   */
  private fun getEmployeesExcludingUids(): List<Employee> {
    val employeeList  = employeeSource.getEmployees()
    // A null or empty exclusion array returns the source list unchanged with no filtering.
    if (excludedUids == null || excludedUids.isEmpty()) {
      return employeeList
    }
    return employeeList.filter {
      it.uid !in excludedUids
    }
  }

  /**
   * 查询有显示的员工
   */
  private fun getOtherEmployeesExcludingUids(): List<Employee> {
    val otherEmployeeList = employeeSource.getOtherEmployees()
    if (excludedUids == null || excludedUids.isEmpty()) {
      return otherEmployeeList
    }
    return otherEmployeeList.filter {
      it.uid !in excludedUids
    }
  }

  /**
   * Header items map to fixed characters. Employees use the first letter of their uppercased short
   * pinyin, and any other type falls back to '#'.
   */
  private fun getSectionIndex(it: Any): Char {
    return when (it) {
      is AtItem -> '@'
      is EmployeeItem -> '★'
      is Employee -> PinyinIndexer.getIndex(it.pinyinShort.uppercase())
      else -> '#'
    }
  }

  /**
   * 初始化通讯录页面联系人，整合通讯录页面头部模块，整合通讯录页面联系人信息
   */
  fun updateSections() {
    //通讯录页面@功能 是否显示
    val showAtHeader = EmployeeSelectionHelper.isSelectionEnabled
    // Order matters: the header comes first, then the other employees, then all employees. Section
    // keys follow the first appearance in this order.
    val sourceDataList = mutableListOf<Any>()

    // 添加头部模块
    if (showAtHeader) {
      sourceDataList.add(AtItem())
    }
    sourceDataList.addAll(getOtherEmployeesExcludingUids().map {
      val item = EmployeeItem()
      item.employee = it
      item
    })
    //添加联系人列表中所有联系人信息
    sourceDataList.addAll(getEmployeesExcludingUids())

    // 数据整合
    val section = sourceDataList.groupBy { getSectionIndex(it)}
    var start = 0
    // groupBy keeps keys in order of first appearance, and the LinkedHashMap keeps that order.
    // Each range ends at start plus group size. For example, groups '@'=1, '★'=2 and 'A'=3 give
    // (0,1), (1,3) and (3,6).
    val sectionIndexMap = section.mapValuesTo(LinkedHashMap(section.size)) {
      val end = start + it.value.size
      SectionIndex(start, end).also {
        start = end
      }
    }

    //更新UI
    getView().notifyUpdateUI(sourceDataList, sectionIndexMap = sectionIndexMap)
  }
}
