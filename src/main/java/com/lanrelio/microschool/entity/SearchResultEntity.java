/*
 * Models a global search result with a status, a message and a DataBean that splits hits into two
 * parts. appInfos is a flat list of apps with name, url and logo; allResources is a paged list of
 * resource hits. allResources carries a hasNextPage flag next to its list, so a caller fetching
 * more pages reads that flag to decide whether to ask again and appends each new list itself. Each
 * ListBean has a type string beside the shared id, name and picture fields, so one list can mix
 * kinds of hits.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

/**
 * 全局搜索结果
 */
public class SearchResultEntity extends BaseEntity {

    private String status;
    /**
     * Text beside status; nothing here reads or interprets either value.
     */
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AppInfosBean> appInfos;
        /**
         * A single object rather than a list. It is null when not set, so check it before calling
         * getList or isHasNextPage.
         */
        private AllResourcesBean allResources;

        public List<AppInfosBean> getAppInfos() {
            return appInfos;
        }

        public void setAppInfos(List<AppInfosBean> appInfos) {
            this.appInfos = appInfos;
        }

        public AllResourcesBean getAllResources() {
            return allResources;
        }

        public void setAllResources(AllResourcesBean allResources) {
            this.allResources = allResources;
        }

        /**
         * One app hit; appUrl and appLogo are plain strings with no format checks.
         */
        public static class AppInfosBean {
            private String appName;
            private String appUrl;
            private String appLogo;

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
            }

            public String getAppLogo() {
                return appLogo;
            }

            public void setAppLogo(String appLogo) {
                this.appLogo = appLogo;
            }
        }

        public static class AllResourcesBean {
            /**
             * A primitive boolean, so an unset value reads as false, the same as a last page.
             */
            private boolean hasNextPage;
            private List<ListBean> list;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                /**
                 * A free string, not an enum, and no set of allowed values is checked here. Code
                 * that branches on it must handle unknown values.
                 */
                private String type;
                private String id;
                private String pointId;
                private String name;
                private String pictureUrl;
                private String source;
                /**
                 * Label text only; it stays null when not set.
                 */
                private String articleLabel;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPointId() {
                    return pointId;
                }

                public void setPointId(String pointId) {
                    this.pointId = pointId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getArticleLabel() {
                    return articleLabel;
                }

                public void setArticleLabel(String articleLabel) {
                    this.articleLabel = articleLabel;
                }
            }
        }
    }
}
