/*
 * Converts a WorkPlaceEntity into an ordered list of delegate adapters, one per visible section,
 * and hands the list to the view. It also loads news content when the user picks a news tab.
 * renderEntity calls buildAdapters and then either showAdapters or showEmpty. The sections always
 * follow the same order: app zone, my work, banners, health, education, then a closing divider.
 * The show flags on the entity choose each sub-section, and the matching field is read with !!.
 */
package com.fenlarex.workplace.presenter

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.workplace.adapter.AppZoneAdapter
import com.fenlarex.workplace.adapter.BooksAdapter
import com.fenlarex.workplace.adapter.DividerAdapter
import com.fenlarex.workplace.adapter.EducationZoneAdapter
import com.fenlarex.workplace.adapter.NewsInfoAdapter
import com.fenlarex.workplace.adapter.PsyAiAdapter
import com.fenlarex.workplace.adapter.PsyAssessmentsAdapter
import com.fenlarex.workplace.adapter.PsyMeditationAdapter
import com.fenlarex.workplace.adapter.PsyProtectAdapter
import com.fenlarex.workplace.adapter.RankingListAdapter
import com.fenlarex.workplace.adapter.ReadingAdapter
import com.fenlarex.workplace.adapter.SectionTitleAdapter
import com.fenlarex.workplace.adapter.WorkBannerInfoAdapter
import com.fenlarex.workplace.adapter.WorkCommendAdapter
import com.fenlarex.workplace.entities.NewsTabEntity
import com.fenlarex.workplace.entities.WorkMainTitleEntity
import com.fenlarex.workplace.entities.WorkPlaceEntity
import unnamed.DefaultRecommendDataSource
import unnamed.RecommendDataSource
import unnamed.RecommendPresenter
import unnamed.RecommendView

class WorkRecommendPresenter(view: RecommendView) : BasePresenter<RecommendView>(view),
    RecommendPresenter {

    /**
     * Source of the per-tab news streams used by selectTab.
     */
    private val dataSource: RecommendDataSource = DefaultRecommendDataSource()

    override fun renderEntity(entity: WorkPlaceEntity?) {
        val adapters = buildAdapters(view.context, entity)
        // A null entity, or one from which no section is built, ends in showEmpty.
        if (adapters.isEmpty()) {
            view.showEmpty()
        } else {
            view.showAdapters(adapters)
        }
    }

    /**
     * Adapters are added in display order, so the order of the blocks below is the order on
     * screen.
     */
    private fun buildAdapters(context: Context, entity: WorkPlaceEntity?): ArrayList<DelegateAdapter.Adapter<*>> {
        val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
        if (entity == null) {
            return adapters
        }
        // Clears observers left from an earlier render, so banner adapters from a previous build
        // stop getting lifecycle callbacks; only the new banner adapter is added back below. This
        // runs only for a non-null entity.
        view.lifecycleDelegate.observers.clear()

        // Skipped when the list is null or empty.
        if (entity.appZoneList != null && entity.appZoneList.isNotEmpty()) {
            adapters.add(
                AppZoneAdapter(
                    context,
                    entity.appZoneList,
                    view.trackHelper
                )
            )
        }
        // Each flag is checked only when myWorkInfo is present; a flag that is true while its
        // field is null throws NullPointerException at the !!.
        if (entity.myWorkInfo != null) {
            if (entity.isShowMyWorkInfoTitle) {
                adapters.add(
                    SectionTitleAdapter(
                        context,
                        WorkMainTitleEntity(
                            entity.myWorkInfo.sectionTitle,
                            entity.myWorkInfo.sectionLinkTitle,
                            entity.myWorkInfo.sectionLinkUrl
                        ),
                        16,
                        view.trackHelper
                    )
                )
            }
            if (entity.isShowWorkCommend) {
                adapters.add(
                    WorkCommendAdapter(
                        context,
                        entity.myWorkInfo.workCommend!!,
                        view.trackHelper
                    )
                )
            }
            if (entity.isShowRankList) {
                adapters.add(RankingListAdapter(view.context, entity.myWorkInfo.rankingList!!, view.trackHelper))
            }
            if (entity.isShowNews) {
                // Given to the view before it is added, so tab selections on it come back to
                // selectTab.
                val newsInfoAdapter = NewsInfoAdapter(context, entity.myWorkInfo.news!!, view.trackHelper)
                view.attachNewsAdapter(newsInfoAdapter)
                adapters.add(newsInfoAdapter)
            }
        }
        if (entity.banners != null && entity.banners.isNotEmpty()) {
            // The banner adapter receives the lifecycle delegate and is registered as one of its
            // observers.
            val bannerAdapter = WorkBannerInfoAdapter(context, entity.banners, view.trackHelper, view.lifecycleDelegate)
            view.lifecycleDelegate.observers.add(bannerAdapter)
            adapters.add(bannerAdapter)
        }
        if (entity.workHealth != null) {
            if (entity.isShowWorkHealthTitle) {
                adapters.add(
                    SectionTitleAdapter(
                        context,
                        WorkMainTitleEntity(
                            entity.workHealth.sectionTitle,
                            entity.workHealth.sectionLinkTitle,
                            entity.workHealth.sectionLinkUrl
                        ),
                        47,
                        view.trackHelper
                    )
                )
            }
            if (entity.isShowWorkHealthProtect) {
                adapters.add(
                    PsyProtectAdapter(context, entity.workHealth.psyProtect!!, view.trackHelper)
                )
            }
            if (entity.isShowPsi) {
                adapters.add(PsyAiAdapter(context, entity.workHealth.psyAi!!, view.trackHelper))
            }
            if (entity.isShowPsyAssessments) {
                adapters.add(
                    PsyAssessmentsAdapter(
                        context,
                        entity.workHealth.psyAssessments!!,
                        view.trackHelper
                    )
                )
            }
            if (entity.isShowPsyMeditation) {
                adapters.add(
                    PsyMeditationAdapter(
                        context,
                        entity.workHealth.psyMeditation!!,
                        view.trackHelper
                    )
                )
            }
            if (entity.isShowReading) {
                adapters.add(ReadingAdapter(context, entity.workHealth.reading!!, view.trackHelper))
            }
        }

        if (entity.workEducation != null) {
            if (entity.isShowWorkEduTitle) {
                // The education title has no link, so its link title and URL are empty strings.
                adapters.add(
                    SectionTitleAdapter(
                        context,
                        WorkMainTitleEntity(
                            entity.workEducation.sectionTitle,
                            "",
                            ""
                        ),
                        46,
                        view.trackHelper
                    )
                )
            }
            if (entity.isShowEducationZone) {
                adapters.add(
                    EducationZoneAdapter(
                        context,
                        entity.workEducation.educationZone!!,
                        view.trackHelper
                    )
                )
            }
            if (entity.isShowBooks) {
                adapters.add(
                    BooksAdapter(
                        context,
                        entity.workEducation.books!!,
                        view.trackHelper
                    )
                )
            }
        }

        // The divider is added only after at least one section. An entity whose sections are all
        // null or hidden therefore still gives an empty list, and the view shows the empty state.
        if (adapters.isNotEmpty()) {
            adapters.add(
                DividerAdapter(
                    view.context,
                    view.context.resources.getDimensionPixelSize(2131165459),
                    52
                )
            )
        }
        return adapters
    }

    override fun selectTab(type: Int) {
        // The stream goes to the base class's subscribe. Each emitted tab goes to onTabDataLoaded,
        // and an error goes to onTabLoadError.
        subscribe(dataSource.loadTab(type)
            .doOnNext {
                onTabDataLoaded(it)
            }.doOnError {
                onTabLoadError(it)
            })
    }

    private fun onTabLoadError(ex: Throwable) {
        // On failure only the loading indicator is hidden; the news already shown is left as it
        // is.
        view.loadingHelper.hideLoading()
    }

    private fun onTabDataLoaded(entity: NewsTabEntity) {
        // A null or empty result is ignored, so the previous tab's items stay on screen.
        if (entity.newsInfos != null && entity.newsInfos.isNotEmpty()) {
            view.showNewsList(entity.newsType, entity.newsInfos)
        }
    }
}
