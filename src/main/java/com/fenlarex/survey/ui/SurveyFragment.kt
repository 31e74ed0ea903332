/*
 * Shows a survey as one stacked list and submits the user's choices. handleArgsBundle loads the
 * mobile number and the questions, and initView builds the list only if questions are already
 * loaded. The list adapters get the same SurveyQuestion objects that submitSurvey later walks.
 * submitSurvey reads the isSelect flags on those objects to build the answer. The presenter calls
 * back onError or onComplete, and onComplete also notifies the host if it implements
 * SubmitListener.
 */
package com.fenlarex.survey.ui

import com.alibaba.android.vlayout.VirtualLayoutManager
import android.content.Context
import android.os.Bundle
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.survey.adapter.SurveyContactsAdapter
import com.fenlarex.survey.adapter.SurveyPromptAdapter
import com.fenlarex.survey.entity.SurveyAnswer
import com.fenlarex.survey.entity.SurveyAnswerItem
import com.fenlarex.survey.entity.SurveyQuestion
import com.fenlarex.survey.presenter.SurveyPresenter
import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.FragmentSurveyContentBinding
import unnamed.SurveyChoiceAdapter
import unnamed.SurveyContract
import unnamed.SurveyMultiChoiceAdapter
import unnamed.SurveyQuestionTitleAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.requireFragmentContentView

class SurveyFragment : BaseFragment(), SurveyContract.ResultListener {

    companion object {}

    /**
     * Set in initView; populateList replaces its adapters, so it cannot be used before initView
     * has run.
     */
    lateinit var delegateAdapter: DelegateAdapter

    private val binding by viewBinding(FragmentSurveyContentBinding::bind, ::requireFragmentContentView)
    /**
     * Stays empty when the arguments have no "mobile" entry, and is sent in the answer as it is.
     */
    private var mobile: String = ""
    private var questions = ArrayList<SurveyQuestion>()
    /**
     * Set only when the attached context implements SubmitListener; otherwise a successful submit
     * only shows a toast.
     */
    private var listener: SubmitListener? = null
    private lateinit var mPresenter: SurveyPresenter

    interface SubmitListener {
        fun onSubmitSuccess()
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_survey_content
    }

    override fun handleArgsBundle(bundle: Bundle?) {
        super.handleArgsBundle(bundle)
        mobile = bundle?.getString("mobile", "") ?: ""
        // Appends to the current list; a missing "data" entry leaves it unchanged.
        bundle?.getParcelableArrayList<SurveyQuestion>("data")?.let {
            questions.addAll(it)
        }
    }

    override fun initView() {
        super.initView()
        mPresenter = SurveyPresenter(this)
        val manager = VirtualLayoutManager(mActivity)
        delegateAdapter = DelegateAdapter(manager)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = delegateAdapter
        binding.submitButton.setOnClickListener {
            submitSurvey()
        }
        // With no questions the list stays empty, and submitting sends an answer with an empty
        // item list.
        if (questions.isNotEmpty()) {
            populateList()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SubmitListener) {
            listener = context
        }
    }

    private fun submitSurvey() {
        val problems = ArrayList<SurveyAnswerItem>()
        for (question in questions) {
            // selected option keys joined with "|"
            val sb = StringBuffer("")
            var others: String? = null
            question.options?.forEach {
                if (it.isSelect == 1) {
                    // The separator goes only between keys, so selected keys A and C give "A|C".
                    if (sb.isNotEmpty()) {
                        sb.append("|")
                    }
                    sb.append(it.key)
                    // If several selected options allow extra text, each overwrites the last, so
                    // the last such option's otherContent is sent.
                    if (it.hasOther == 1) {
                        others = it.otherContent
                    }
                }
            }
            // The first question with nothing selected ends the whole submit, and nothing is sent,
            // including answers already collected for earlier questions.
            if (sb.isEmpty()) {
                ToastUtil.show(mActivity, "请填写问卷后再提交")
                return
            }
            problems.add(SurveyAnswerItem(question.id, sb.toString(), others))
        }
        val answer = SurveyAnswer(mobile, problems)
        mPresenter.submitAnswer(answer)
    }

    private fun populateList() {
        val adapters = mutableListOf<DelegateAdapter.Adapter<*>>()
        // Throws if the fragment has no activity at this point.
        val activity = mActivity!!
        adapters.add(SurveyPromptAdapter(activity))
        // Each question gets a title numbered from 1, so index 0 shows as 1, followed by its
        // choice block; a type other than 1 or 2 gets only the title.
        questions.forEachIndexed { index, it ->
            adapters.add(SurveyQuestionTitleAdapter(activity, index + 1, it))
            when (it.type) {
                1 -> {
                    adapters.add(SurveyChoiceAdapter(activity, it))
                }
                2 -> {
                    adapters.add(SurveyMultiChoiceAdapter(activity, it))
                }
            }
        }
        adapters.add(SurveyContactsAdapter(activity))
        delegateAdapter.setAdapters(adapters)
        // Forces a full redraw after the adapter set has been replaced.
        delegateAdapter.notifyDataSetChanged()
    }

    override fun onError(e: Throwable) {
        ToastUtil.show(mActivity, "提交失败")
    }

    override fun onComplete() {
        ToastUtil.show(mActivity, "提交成功")
        listener?.onSubmitSuccess()
    }
}
