/*
 * Typed model of a home page: a company logo string plus a list of floors, where each floor can
 * carry five sections (ads, apps, areas, banners, lifes), and each section wraps a values list of
 * small item beans. All data moves through plain getters and setters that store and return
 * references as given, with no copying, checks or defaults beyond Java's null and 0. The nested
 * beans implement Serializable, but HomeEntity itself does not.
 */
package com.fenlarex.home.entities;

import java.io.Serializable;
import java.util.List;

public class HomeEntity {

    /**
     * Kept as an unchecked string; it is null when never set.
     */
    private String company_logo;
    /**
     * The list is shared with callers: getFloors returns this same reference and setFloors stores
     * the caller's list, so edits on either side show in both.
     */
    private List<FloorsBean> floors;

    public String getCompany_logo() {
        return company_logo;
    }

    /**
     * Returns the stored list or null; there is no empty-list default.
     */
    public List<FloorsBean> getFloors() {
        return floors;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    /**
     * One floor; any of its five section fields may be null, so readers must test each before use.
     * Every nested field type also implements Serializable, which Java serialization of a floor
     * needs, since ObjectOutputStream fails on a field value that is not Serializable.
     */
    public static class FloorsBean implements Serializable {
        private AdsBean ads;
        private AppsBean apps;
        private AreasBean areas;
        private BannersBean banners;
        private LifesBean lifes;

        public AdsBean getAds() {
            return ads;
        }

        public AppsBean getApps() {
            return apps;
        }

        public AreasBean getAreas() {
            return areas;
        }

        public BannersBean getBanners() {
            return banners;
        }

        public LifesBean getLifes() {
            return lifes;
        }

        public void setAds(AdsBean ads) {
            this.ads = ads;
        }

        public void setApps(AppsBean apps) {
            this.apps = apps;
        }

        public void setAreas(AreasBean areas) {
            this.areas = areas;
        }

        public void setBanners(BannersBean banners) {
            this.banners = banners;
        }

        public void setLifes(LifesBean lifes) {
            this.lifes = lifes;
        }

        /**
         * Ad section: a size pair plus image and link items. image_h and image_w are ints that
         * stay 0 when not set, so a 0 here can mean either a zero size or no value given.
         */
        public static class AdsBean implements Serializable {
            private int image_h;
            private int image_w;
            private List<AdsValuesBean> values;

            public int getImage_h() {
                return image_h;
            }

            public int getImage_w() {
                return image_w;
            }

            /**
             * Returns the stored list or null, never a copy.
             */
            public List<AdsValuesBean> getValues() {
                return values;
            }

            public void setImage_h(int image_h) {
                this.image_h = image_h;
            }

            public void setImage_w(int image_w) {
                this.image_w = image_w;
            }

            /**
             * Stores the caller's list itself, not a copy.
             */
            public void setValues(List<AdsValuesBean> values) {
                this.values = values;
            }

            /**
             * One ad: image and link_url are stored as given; nothing checks that they are well
             * formed.
             */
            public static class AdsValuesBean implements Serializable {
                private String image;
                private String link_url;

                public String getImage() {
                    return image;
                }

                public String getLink_url() {
                    return link_url;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setLink_url(String link_url) {
                    this.link_url = link_url;
                }
            }
        }

        /**
         * App grid section; remain is an int that defaults to 0, and nothing in this class ties it
         * to the size of values.
         */
        public static class AppsBean implements Serializable {
            private int remain;
            private List<AppsValuesBean> values;

            public int getRemain() {
                return remain;
            }

            public List<AppsValuesBean> getValues() {
                return values;
            }

            public void setRemain(int remain) {
                this.remain = remain;
            }

            public void setValues(List<AppsValuesBean> values) {
                this.values = values;
            }

            /**
             * One app entry of icon, link_url and title, all plain strings that may be null.
             */
            public static class AppsValuesBean implements Serializable {
                private String icon;
                private String link_url;
                private String title;

                public String getIcon() {
                    return icon;
                }

                public String getLink_url() {
                    return link_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setLink_url(String link_url) {
                    this.link_url = link_url;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * Area section holding only a values list; it has no size or count fields.
         */
        public static class AreasBean implements Serializable {
            private List<AreasValuesBean> values;

            public List<AreasValuesBean> getValues() {
                return values;
            }

            public void setValues(List<AreasValuesBean> values) {
                this.values = values;
            }

            /**
             * Same three fields as AppsValuesBean but a distinct type, so items of one cannot be
             * put in a list of the other.
             */
            public static class AreasValuesBean implements Serializable {
                private String icon;
                private String link_url;
                private String title;

                public String getIcon() {
                    return icon;
                }

                public String getLink_url() {
                    return link_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setLink_url(String link_url) {
                    this.link_url = link_url;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * Banner section, shaped like AdsBean: image_h and image_w default to 0, and values holds
         * the image and link pairs.
         */
        public static class BannersBean implements Serializable {
            private int image_h;
            private int image_w;
            private List<BannersValuesBean> values;

            public int getImage_h() {
                return image_h;
            }

            public int getImage_w() {
                return image_w;
            }

            public List<BannersValuesBean> getValues() {
                return values;
            }

            public void setImage_h(int image_h) {
                this.image_h = image_h;
            }

            public void setImage_w(int image_w) {
                this.image_w = image_w;
            }

            public void setValues(List<BannersValuesBean> values) {
                this.values = values;
            }

            /**
             * One banner: an image string and its link_url, both unchecked.
             */
            public static class BannersValuesBean implements Serializable {
                private String image;
                private String link_url;

                public String getImage() {
                    return image;
                }

                public String getLink_url() {
                    return link_url;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setLink_url(String link_url) {
                    this.link_url = link_url;
                }
            }
        }

        /**
         * Life section; like AreasBean, it holds only the values list.
         */
        public static class LifesBean implements Serializable {
            private List<LifesValuesBean> values;

            public List<LifesValuesBean> getValues() {
                return values;
            }

            public void setValues(List<LifesValuesBean> values) {
                this.values = values;
            }

            /**
             * The richest item: text fields come with matching colour fields (title with
             * title_color, desc with desc_color, p_name with p_name_color), plus bg_color, icon,
             * p_logo and link_url. Colours are raw strings; nothing here parses or checks them, so
             * any colour value passes through unchanged.
             */
            public static class LifesValuesBean implements Serializable {
                private String bg_color;
                private String desc;
                private String desc_color;
                private String icon;
                private String link_url;
                private String p_logo;
                private String p_name;
                private String p_name_color;
                private String title;
                private String title_color;

                public String getBg_color() {
                    return bg_color;
                }

                public String getDesc() {
                    return desc;
                }

                public String getDesc_color() {
                    return desc_color;
                }

                public String getIcon() {
                    return icon;
                }

                public String getLink_url() {
                    return link_url;
                }

                public String getP_logo() {
                    return p_logo;
                }

                public String getP_name() {
                    return p_name;
                }

                public String getP_name_color() {
                    return p_name_color;
                }

                public String getTitle() {
                    return title;
                }

                public String getTitle_color() {
                    return title_color;
                }

                public void setBg_color(String bg_color) {
                    this.bg_color = bg_color;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setDesc_color(String desc_color) {
                    this.desc_color = desc_color;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setLink_url(String link_url) {
                    this.link_url = link_url;
                }

                public void setP_logo(String p_logo) {
                    this.p_logo = p_logo;
                }

                public void setP_name(String p_name) {
                    this.p_name = p_name;
                }

                public void setP_name_color(String p_name_color) {
                    this.p_name_color = p_name_color;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTitle_color(String title_color) {
                    this.title_color = title_color;
                }
            }
        }
    }
}
