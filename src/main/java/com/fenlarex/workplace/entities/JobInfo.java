/*
 * Gson model of a workplace page payload, split into address book, health, my-work, education,
 * banner and app-zone sections. Each section is a tree of nested static classes, mapped from
 * snake_case JSON keys through @SerializedName. Gson fills the fields after the implicit no-arg
 * constructor has run, so field initializers serve as fallbacks for keys missing from the JSON.
 * The only logic is healthWalkExist(), which turns a raw integer flag into a boolean; every other
 * value is read through public fields. Three nested classes declare their own ContentInfo, and
 * inside each of them that name refers to the nested class, not to the package-level one.
 */
package com.fenlarex.workplace.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class JobInfo {

    @SerializedName("address_book")
    public AddressBookInfo addressBook; // 通讯录模块

    @SerializedName("work_health")
    public WorkHealthInfo workHealth; // 健康健康模块

    @SerializedName("my_work")
    public MyWorkInfo myWork;

    @SerializedName("work_education")
    public WorkEducation workEducation;

    @SerializedName("job_square_banners")
    public List<JobBannerInfo> bannerInfos;

    @SerializedName("app_zone")
    public List<AppZoneInfo> appZone;

    /**
     * Boxed so that a JSON null can be stored; the initializer 2 remains when the key is absent,
     * and healthWalkExist() reports that as false.
     */
    @SerializedName("health_walk_exist")
    private Integer healthWalkExist = 2; // 1运动精灵模块存在，

    /**
     * True only for the value 1: an absent key leaves 2 and gives false, a JSON null gives false
     * through the null check, and 1 gives true.
     */
    public boolean healthWalkExist() {
        // The null check has to come first, because comparing with == 1 unboxes the Integer and
        // would throw NullPointerException on null.
        return healthWalkExist != null && healthWalkExist == 1;
    }

    public static class MyWorkInfo {
        @SerializedName("section_title")
        public String sectionTitle;
        @SerializedName("work_medal")
        public WorkMedalInfo workMedal;
        @SerializedName("activity_centre")
        public ActivityCentreInfo activityCentre;
        @SerializedName("like_list")
        public LikeList likeList;

        public static class ActivityCentreInfo {

            @SerializedName("title")
            public String title;
            /**
             * ContentInfo here resolves to the member class declared just below, not to the
             * package-level ContentInfo, because a member type shadows a same-named type of its
             * package.
             */
            @SerializedName("content")
            public List<ContentInfo> content;

            public static class ContentInfo {
                @SerializedName("title")
                public String title;
                @SerializedName("subtitle")
                public String desc;
                @SerializedName("link_title")
                public String linkTitle;
                @SerializedName("link_url")
                public String linkUrl;
                @SerializedName("start_time")
                public String startTime;
                /**
                 * Primitive int, so an absent type key leaves 0.
                 */
                @SerializedName("type")
                public int type;
                /**
                 * Member counts arrive as strings and are kept as given; nothing here parses them
                 * as numbers.
                 */
                @SerializedName("max_members")
                public String maxMembers;
                @SerializedName("current_members")
                public String currentMembers;
            }
            @SerializedName("more_link_title")
            public String moreLinkTitle;
            @SerializedName("more_link_url")
            public String moreLinkUrl;
            @SerializedName("empty_link_url")
            public String emptyLinkUrl;
        }

        public static class WorkMedalInfo {
            @SerializedName("title")
            public String title;
            @SerializedName("notices")
            public List<NoticesInfo> notices;
            @SerializedName("medals")
            public List<MedalsInfo> medals;
            @SerializedName("more_link_title")
            public String moreLinkTitle;
            @SerializedName("more_link_url")
            public String moreLinkUrl;

            public static class NoticesInfo {
                @SerializedName("name")
                public String name;
                @SerializedName("content")
                public String content;
                @SerializedName("link_url")
                public String linkUrl;
                @SerializedName("icon_url")
                public String iconUrl;
            }

            public static class MedalsInfo {
                @SerializedName("title")
                public String title;
                /**
                 * An absent owners_number leaves 0, since the field is a primitive int.
                 */
                @SerializedName("owners_number")
                public int ownersNumber;
                @SerializedName("image")
                public String image;
                @SerializedName("link_url")
                public String linkUrl;
            }
        }

        public static class LikeList {
            @SerializedName("title")
            public String title;
            @SerializedName("like_list_infos")
            public List<LikeListInfo> likeLists;
            @SerializedName("more_link_title")
            public String moreLinkTitle;
            @SerializedName("more_link_url")
            public String moreLinkUrl;
            @SerializedName("empty_link_url")
            public String emptyLinkUrl;
            public static class LikeListInfo {
                @SerializedName("link_url")
                public String linkUrl;
                @SerializedName("list_image")
                public String listImageUrl;
                /**
                 * The key user_infos fills users; each entry is a UserInfo carrying a like count.
                 */
                @SerializedName("user_infos")
                public List<UserInfo> users;
                public static class UserInfo {
                    @SerializedName("name")
                    public String name;
                    @SerializedName("image")
                    public String image;
                    @SerializedName("medal_image")
                    public String medalImage;
                    @SerializedName("likes_num")
                    public int likesNum;
                }
            }
        }
    }



    public static class WorkHealthInfo {
        @SerializedName("section_title")
        public String sectionTitle;

        @SerializedName("mental_health")
        public MentalHealthInfo mentalHealth;

        public static class MentalHealthInfo {
            @SerializedName("title")
            public String title;

            @SerializedName("help_title")
            public String helpTitle;

            @SerializedName("help_link_url")
            public String helpLinkUrl;

            /**
             * The key psy_infos fills psyArticleInfos; the blank line before the field does not
             * detach the annotation from it.
             */
            @SerializedName("psy_infos")

            public List<PsyArticleInfo> psyArticleInfos;

            @SerializedName("advertisements")
            public List<AdvertisementsInfo> advertisements;

            @SerializedName("psy_assessments")
            public List<PsyAssessmentsInfo> psyAssessments;

            @SerializedName("more_link_title")
            public String moreLinkTitle;

            @SerializedName("more_link_url")
            public String moreLinkUrl;

            public static class PsyArticleInfo {
                @SerializedName("title")
                public String title;
                @SerializedName("subtitle")
                public String subtitle;

                @SerializedName("image")
                public String image;
                @SerializedName("link_url")
                public String linkUrl;
                @SerializedName("tags")
                public List<String> tags;
            }

            public static class AdvertisementsInfo {
                @SerializedName("image")
                public String image;
                @SerializedName("link_url")
                public String linkUrl;
                public int height = 120;
                public int width = 158;
            }

            public static class PsyAssessmentsInfo {
                @SerializedName("title")
                public String title;
                @SerializedName("subtitle")
                public String subtitle;

                @SerializedName("image")
                public String image;
                @SerializedName("link_url")
                public String linkUrl;
            }
        }
    }

    public static class WorkEducation {
        @SerializedName("section_title")
        public String sectionTitle;
        @SerializedName("education_zone")
        public EducationZoneInfo educationZone;
        @SerializedName("training")
        public TrainingInfo training;

        public static class EducationZoneInfo {
            @SerializedName("title")
            public String title;
            /**
             * Resolves to EducationZoneInfo.ContentInfo below, whose default size is 104 wide by
             * 60 high.
             */
            @SerializedName("content")
            public List<ContentInfo> content;
            @SerializedName("more_link_title")
            public String moreLinkTitle;
            @SerializedName("more_link_url")
            public String moreLinkUrl;

            public static class ContentInfo {
                @SerializedName("title")
                public String title;
                @SerializedName("image")
                public String image;
                @SerializedName("link_url")
                public String linkUrl;
                /**
                 * Used when the JSON omits width or height; these defaults differ from the 158 by
                 * 132 defaults of TrainingInfo.ContentInfo.
                 */
                public int width = 104;
                public int height = 60;
            }
        }

        public static class TrainingInfo {
            @SerializedName("title")
            public String title;
            /**
             * Resolves to TrainingInfo.ContentInfo, which has no title field, so Gson skips any
             * title key in these items.
             */
            @SerializedName("content")
            public List<ContentInfo> content;
            @SerializedName("more_link_title")
            public String moreLinkTitle;
            @SerializedName("more_link_url")
            public String moreLinkUrl;

            public static class ContentInfo {
                @SerializedName("image")
                public String image;
                @SerializedName("link_url")
                public String linkUrl;
                public int width = 158;
                public int height = 132;
            }
        }
    }

    public static class AppZoneInfo {
        @SerializedName("title")
        public String title;
        /**
         * The JSON key image is stored in imageUrl.
         */
        @SerializedName("image")
        public String imageUrl;
        @SerializedName("link_url")
        public String linkUrl;
        @SerializedName("app_id")
        public String appId;
        @SerializedName("status_title")
        public String statusTitle;
    }

    public static class AddressBookInfo {
        @SerializedName("icon")
        public String icon;
        @SerializedName("link_url")
        public String linkUrl;
    }

    /**
     * Only link_url is renamed; id, width, height, image and name bind to JSON keys spelled like
     * the fields.
     */
    public static class JobBannerInfo {
        public int id;
        public int width;
        public int height;
        public String image;
        /**
         * Stays the empty string when the name key is absent.
         */
        public String name = "";
        @SerializedName("link_url")
        public String linkUrl;
    }
}
